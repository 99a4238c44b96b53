package com.zalravio.android.avia.player.dao

import android.graphics.Bitmap
import com.zalravio.android.avia.player.dao.serializer.BitmapSerializer
import kotlinx.serialization.Serializable

/**
 * Data class for a AviaThumbnail
 * @param position position of the thumbnail,
 * @param image bitmap of the thumbnail,
 * @param width width of the thumbnail
 * @param height height of the thumbnail
 * @param processingTime duration to process thumbnail
 */
@Serializable
data class AviaThumbnail(
    val position: Long,
    @Serializable(with = BitmapSerializer::class)
    val image: Bitmap?,
    val isCache: Boolean,
    val width: Long,
    val height: Long,
    val processingTime: Long
) {
    /**
     * Data class for a AviaThumbnail Uri
     * @param smallThumbnailUri uri for the small size thumbnail image,
     * @param largeThumbnailUri uri for the large size thumbnail image,
     */
    data class Uri(
        val smallThumbnailUri: String,
        val largeThumbnailUri: String
    )
}
