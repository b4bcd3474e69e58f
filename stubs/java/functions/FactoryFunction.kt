// Stand-in for the Kotlin function type () -> T that OneSignal's model stores take as their factory.
package functions

fun interface FactoryFunction<T> {
    fun invoke(): T
}
