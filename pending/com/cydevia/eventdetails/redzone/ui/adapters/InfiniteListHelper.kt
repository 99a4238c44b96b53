package com.cydevia.eventdetails.redzone.ui.adapters

/**
 * Special helper for handling infinite lists
 */
class InfiniteListHelper<E> {

    private var maxBoundIndex = 0
    var isInfinite = true

    /**
     * Inflate list infinite up to the last requested position (inclusive).
     * E.g. list = [1, 2, 3], last requested position = 6 returns: [1, 2, 3, 1, 2, 3, 1]
     */
    fun inflateInfiniteList(finiteList: List<E>): List<E> {
        // Inflation happens only once a requested position has reached the finite size. Size 3 with
        // max position 6 gives seven items, indices 0 through 6.
        if (isInfinite && finiteList.isNotEmpty() && maxBoundIndex >= finiteList.size) {
            val largestList = ArrayList<E>()
            for (i in 0..maxBoundIndex) {
                largestList.add(finiteList[i % finiteList.size])
            }
            return largestList
        }
        return finiteList
    }

    /**
     * Get real position in the finite list
     */
    fun getRealPosition(infinitePosition: Int, finiteList: List<E>?): Int {
        // A null list leaves the position unchanged and does not record it.
        finiteList ?: return infinitePosition

        var position = infinitePosition
        if (isInfinite) {
            // Records the latest requested position so inflateInfiniteList can grow up to it. Size
            // 3, position 7 maps to 1. An empty list throws ArithmeticException here.
            maxBoundIndex = position
            position %= finiteList.size
        }
        return position
    }

    companion object {
        // Max size of int
        const val MAX_SIZE: Int = 0x7FFFFFFF
    }
}
