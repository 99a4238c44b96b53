package com.cydevia.livelikecomments.data

import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry

/**
 * In-memory cache of the reaction pack list for a single board.
 * Expires after [CACHE_TTL] ms.
 */
object ReactionPacksCache {
    // 120 minutes
    private const val CACHE_TTL = 7_200_000L

    /**
     * This cache holds one board only. Saving another board replaces the entry.
     */
    private var boardId: String? = null
    private var packs: List<MelmeTixReactionPackEntry>? = null
    private var cachedAtMs: Long = 0L

    /** Stores the pack list for [boardId], overwriting any previous entry. */
    fun savePacks(boardId: String, packs: List<MelmeTixReactionPackEntry>) {
        this.boardId = boardId
        this.packs = packs
        this.cachedAtMs = System.currentTimeMillis()
    }

    /**
     * Returns cached packs if cached for [boardId] and within [CACHE_TTL], otherwise null.
     * Clears the cache on a board mismatch.
     */
    fun getPacksIfValid(boardId: String): List<MelmeTixReactionPackEntry>? {
        return when {
            this.boardId == boardId -> {
                // An entry expires once its age reaches 7,200,000 ms. An entry saved at t is still
                // returned at t + 7,199,999.
                if (System.currentTimeMillis() - cachedAtMs < CACHE_TTL) packs else null
            }
            else -> {
                // Any other board clears the entry. Alternating between two boards therefore
                // always misses.
                clear()
                null
            }
        }
    }

    /** Clears all stored data. Called on client-env change. */
    fun clear() {
        boardId = null
        packs = null
        cachedAtMs = 0L
    }
}
