/*
 * Orders values by their natural compareTo, or in reverse when order is nonzero, by swapping the
 * two operands; a value that is not Comparable throws ClassCastException.
 */
package app.util

/**
 * Compares comparables in natural order when [order] is 0, in reverse order otherwise.
 */
class OrderComparator(val order: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        if (this.order == 0) {
            val comparable = o1 as Comparable<Any>
            return comparable.compareTo(o2 as Comparable<Any>)
        }
        val comparable = o2 as Comparable<Any>
        return comparable.compareTo(o1 as Comparable<Any>)
    }

    /**
     * The opposite shared instance is returned instead of a wrapper, so any nonzero order, even 5,
     * reverses to NATURAL.
     */
    override fun reversed(): Comparator<Any> {
        if (this.order == 0) {
            return REVERSE
        }
        return NATURAL
    }

    companion object {
        @JvmField
        val NATURAL = OrderComparator(0)

        @JvmField
        val REVERSE = OrderComparator(1)
    }
}
