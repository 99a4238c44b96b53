package com.cydevia.common.redzone

/**
 * Repeats a finite list up to the largest position seen, so it can be scrolled as if endless.
 */
class InfiniteListHelper<E> {

    companion object {
        const val MAX_SIZE = Integer.MAX_VALUE
        const val AUTO_SCROLL_PERIOD = 60L
    }

    /**
     * Only ever grows. It starts at 0, so the list is returned as is until a position is reported.
     */
    private var maxBoundIndex = 0

    var isInfinite = true

    /**
     * Request a finite list and an infinite list will be returned. This is done by appending the
     * original list until the max bound index has been reached. Make sure to update that value
     * with {@link updateMaxBoundIndex} to avoid unexpected end results
     */
    fun inflateInfiniteList(finiteList: List<E>): List<E> {

        // An empty list returns early, which also keeps the modulo below from dividing by zero.
        if (!isInfinite || maxBoundIndex < finiteList.size || finiteList.isEmpty()) {
            return finiteList
        }

        val searchResultsInfinite = mutableListOf<E>()

        // The range is inclusive, so maxBoundIndex + 1 items are produced. For [a, b, c] with
        // bound 4 the result is a, b, c, a, b.
        for (loopCount in 0..maxBoundIndex) {
            searchResultsInfinite.add(finiteList[loopCount % finiteList.size])
        }

        return searchResultsInfinite
    }

    fun updateMaxBoundIndex(position: Int) {
        // Smaller positions are ignored, so the inflated list never shrinks.
        if (position > maxBoundIndex) {
            maxBoundIndex = position
        }
    }

    /**
     * Translate from the virtual whole numbers used in the infinite list to real position of
     * elements in the underlying finite list, so that the data is fetched from it.
     */
    fun getRealPosition(infinitePosition: Int, finiteList: List<E>?): Int {

        if (finiteList == null || !isInfinite || finiteList.isEmpty()) {
            return infinitePosition
        }

        // For example, position 7 in a list of 3 maps to index 1.
        return infinitePosition % finiteList.size
    }
}
