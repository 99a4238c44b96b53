/*
 * An immutable record of a file path, a name format, a hash, and player, resource and sprite IDs.
 */
package com.zalravio.android.avia.player.player.core.thumbnail.dao

data class LiveThumbnailCacheEntry(
    val filePath: String,
    val fileNameFormat: String,
    val playerId: String,
    val hash: String,
    val resourceId: String,
    val spriteId: String,
)
