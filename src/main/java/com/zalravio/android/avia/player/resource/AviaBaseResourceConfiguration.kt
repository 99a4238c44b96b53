/*
 * Extends the base resource settings with Media3 hooks: an optional data source factory, a DRM
 * session manager provider and stream keys for offline content.
 */
package com.zalravio.android.avia.player.resource

import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider

abstract class AviaBaseResourceConfiguration() : AbstractBaseResourceConfiguration() {

    var dataSource: DataSource.Factory? = null
    var drmSessionManager: DrmSessionManagerProvider? = null

    var offlineStreamKeys: List<StreamKey>? = null

    /**
     * Lists most settings for logging; customProps, offlineKeySetId, offlineStreamKeys,
     * multiViewTileIndex and isLtsRestricted are left out.
     */
    override fun toString(): String {
        return "AviaBaseResourceConfiguration(id=$id, contentId=$contentId, title=$title, type=$contentType" +
                ", uri=$uri, drmType=$drmType, drmLicenseUri=$drmLicenseUri, drmHeaders=$drmHeaders, " +
                "contentHeaders=$contentHeaders, startPosition=$startPosition, isAutoPlay=$isAutoPlay, " +
                "captionUris=$captionUris, thumbnailUri=$thumbnailUri, fetchAdUri=$fetchAdUri, " +
                "fetchAdDelay=$fetchAdDelay, isVr360=$isVr360, customResourceProvider=$customResourceProvider, " +
                "drmSessionManager=$drmSessionManager, isLimitAdTracking=$isLimitAdTracking, " +
                "advertisingId=$advertisingId, isTimeTokenized=$isTimeTokenized, " +
                "isChildProtection=$isChildProtection, dataSource=$dataSource, " +
                "playerSessionId=$playerSessionId)"
    }
}
