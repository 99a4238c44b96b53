package com.zalravio.android.avia.player.player.core.thumbnail

/**
 * Stands in for the com.zalravio video SDK's thumbnail tile: the time span it shows (ms), its
 * rectangle in the sprite image, and that image's URI.
 */
data class ThumbnailEntry(
    val position: Long,
    val duration: Long,
    val posX: Int,
    val posY: Int,
    val width: Int,
    val height: Int,
    val uri: String?
)
