package com.zalravio.android.avia.player.common

/**
 * Stands in for the com.zalravio video SDK's MIME type checks; media3's MimeTypes does the work.
 */
object MimeTypes {
    fun isVideo(mimeType: String?): Boolean = androidx.media3.common.MimeTypes.isVideo(mimeType)

    fun isAudio(mimeType: String?): Boolean = androidx.media3.common.MimeTypes.isAudio(mimeType)

    fun isText(mimeType: String?): Boolean = androidx.media3.common.MimeTypes.isText(mimeType)

    fun isImage(mimeType: String?): Boolean = androidx.media3.common.MimeTypes.isImage(mimeType)
}
