// Stand-in for OneSignal's SimpleModelStore (OneSignal is served by no registry here): builds models with its factory.
package com.onesignal.common.modeling

import functions.FactoryFunction

open class SimpleModelStore(private val factory: FactoryFunction<*>) {
    fun create(): Any? = factory.invoke()
}
