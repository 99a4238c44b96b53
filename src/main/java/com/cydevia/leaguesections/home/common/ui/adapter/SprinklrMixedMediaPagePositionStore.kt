package com.cydevia.leaguesections.home.common.ui.adapter

/**
 * Stores and retrieves the current page position for Sprinklr mixed media carousels.
 *
 * This class acts as a simple in-memory cache, keyed by model id, that keeps at most
 * [maxEntries] entries and evicts the least recently accessed one first.
 */
class SprinklrMixedMediaPagePositionStore(
    private val maxEntries: Int = DEFAULT_MAX_ENTRIES
) {
    /**
     * The third argument turns on access order, so each getPage read also marks that entry as
     * recently used and protects it from eviction.
     */
    private val pageByModelId = object : LinkedHashMap<String, Int>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>): Boolean {
            // Runs after every insert; with the default of 50, saving a 51st model id drops the
            // entry least recently read or written.
            return size > maxEntries
        }
    }

    /**
     * Retrieves the saved page index for [modelId].
     * @param modelId The unique identifier for the carousel data model.
     * @return The saved index if present, or 0 as the default starting page.
     */
    fun getPage(modelId: String): Int = pageByModelId[modelId] ?: 0

    /**
     * Saves the [page] index for [modelId].
     * If the [page] is 0, it removes the entry from the cache to keep storage minimal.
     */
    fun setPage(modelId: String, page: Int) {
        // Page 0 is already what getPage returns for a missing id, so removing it frees a slot
        // without changing any result.
        if (page == 0) {
            pageByModelId.remove(modelId)
            return
        }

        pageByModelId[modelId] = page
    }

    companion object {
        private const val DEFAULT_MAX_ENTRIES = 50
    }
}
