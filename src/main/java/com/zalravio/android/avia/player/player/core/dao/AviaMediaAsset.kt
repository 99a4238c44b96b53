/*
 * Extends the shared asset fields with an optional Media3 DataSource.Factory and builds a readable
 * summary of the asset in toString.
 */
package com.zalravio.android.avia.player.player.core.dao

import androidx.media3.datasource.DataSource

class AviaMediaAsset : AbstractAviaMediaAsset() {
    var dataSourceFactory: DataSource.Factory? = null

    override fun toString(): String {
        // The summary labels videoFormat as fileType and captionUris as captionUri. It leaves out
        // ltsRestricted and offlineKeySetId, and it prints the factory through the factory's own
        // toString.
        return "AviaMediaAsset{" +
                "fileType=" + videoFormat +
                ", startPosition=" + startPosition +
                ", autoPlay=" + isAutoPlay +
                ", contentType=" + contentType +
                ", uri='" + uri + '\'' +
                ", drmUri='" + drmUri + '\'' +
                ", drmType=" + drmType +
                ", captionUri='" + captionUris + '\'' +
                ", contentHeaders=" + contentHeaders +
                ", drmHeaders=" + drmHeaders +
                ", repeat=" + isRepeat +
                ", preview=" + isPreview +
                ", child=" + isChild +
                ", dataSource=" + dataSourceFactory +
                '}'
    }
}
