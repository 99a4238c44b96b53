/*
 * Stores one height fraction per comments-board host in its own preferences store, keyed by the
 * host's heightFractionKey.
 */
package com.cydevia.common.commentsv2.data

import com.cydevia.data.persistence.common.PersistenceHelper

private const val COMMENTS_BOARD_STORAGE = "comments_board_storage_name"

private const val NOT_STORED = -1f

/**
 * Persists the height fraction of the Comments Board per host.
 */
object CommentsBoardHeightRepository {

    private val sharedPreferences = PersistenceHelper(COMMENTS_BOARD_STORAGE)

    /**
     * Zero, negative or missing values (missing reads as -1) come back as null.
     */
    fun getHeightFraction(host: CommentsBoardHost): Float? =
        sharedPreferences.readFloat(host.heightFractionKey, NOT_STORED).takeIf { it > 0f }

    fun saveHeightFraction(
        host: CommentsBoardHost,
        fraction: Float,
    ) = sharedPreferences.writeFloat(host.heightFractionKey, fraction)
}
