/*
 * Base holder of the mutable settings describing one playable resource: source URI, DRM, headers,
 * captions, ad fetching and playback flags. Every field is a plain var with a default, except
 * customProps, which accepts only one non-null assignment.
 */
package com.zalravio.android.avia.player.resource

import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.common.DrmType
import com.zalravio.android.avia.player.dao.AviaThumbnail

abstract class AbstractBaseResourceConfiguration
{
    var id: Long? = null

    var contentId: String? = null
    var title: String? = null
    var contentType: ContentType = ContentType.VOD
    // Any content type other than VOD counts as live.
    val isLive: Boolean
        get() = contentType != ContentType.VOD

    var uri: String? = null
    var drmType: DrmType = DrmType.NONE
    var drmLicenseUri: String? = null
    var drmHeaders: Map<String, String>? = null
    var contentHeaders: Map<String, String>? = null
    var startPosition: Long = -1
    var isAutoPlay: Boolean = true
    var captionUris: HashMap<String, String> = HashMap()
    var thumbnailUri: AviaThumbnail.Uri? = null
    var fetchAdUri: String? = null
    var fetchAdDelay: Long? = null
    var multiViewTileIndex: String? = null
    var isVr360: Boolean = false
    var customResourceProvider: AviaResourceProvider? = null
    var isLimitAdTracking: Boolean= false
    var advertisingId: String? = null
    var customProps: Map<String, Any>?
        get() = customPropsField
        set(value) {
            // The check and the write run under the instance lock so two concurrent setters cannot
            // both pass the null check; the volatile backing field lets the getter see the stored
            // map.
            synchronized(this@AbstractBaseResourceConfiguration) {
                // Assigning null leaves the field null, so a later non-null assignment still
                // succeeds; once a map is stored, any further assignment throws.
                if (customPropsField != null) {
                    throw IllegalStateException("customProps can be set only once")
                }
                customPropsField = value
            }
        }

    var isTimeTokenized: Boolean = false
    var isChildProtection: Boolean = false
    var isLtsRestricted: Boolean = false
    var playerSessionId: String? = null

    var offlineKeySetId: ByteArray? = null

    @Volatile
    private var customPropsField: Map<String, Any>? = null

    /**
     * Sets the URI of the caption track with the specified [language] and the chosen [uri].
     */
    fun setCaptionUri(language: String, uri: String) {
        // A second call with the same language replaces the earlier URI.
        captionUris[language] = uri
    }

}
