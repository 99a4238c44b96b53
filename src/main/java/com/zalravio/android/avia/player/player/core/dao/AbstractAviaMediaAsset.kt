/*
 * Holds the mutable settings for one playable asset, such as format, start point, content and DRM
 * URIs, caption URIs and several flags. Each instance creates its own empty header maps. The add
 * methods fill these maps and replace the old value when a key repeats.
 */
package com.zalravio.android.avia.player.player.core.dao

import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.common.DrmType
import com.zalravio.android.avia.common.VideoFormat

abstract class AbstractAviaMediaAsset {
    var videoFormat: VideoFormat? = null
    /**
     * Defaults to -1L until a caller sets a position.
     */
    var startPosition: Long = -1L

    var isAutoPlay = true
    var contentType: ContentType? = null
    var uri: String? = null
    var ltsRestricted = false
    var drmUri: String? = null
    var drmType: DrmType? = DrmType.NONE
    var captionUris: Map<String, String>? = null
    var offlineKeySetId: ByteArray? = null
    val contentHeaders: MutableMap<String, String> = HashMap()

    val drmHeaders: MutableMap<String, String> = HashMap()
    var isRepeat = false
    var isPreview = false
    var isChild = false

    // Add key-value data to DRM request header
    fun addDrmHeader(key: String, value: String) {
        drmHeaders[key] = value
    }

    // Add key-value data to content request header
    fun addContentHeader(key: String, value: String) {
        contentHeaders[key] = value
    }
}
