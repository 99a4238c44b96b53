package com.cydevia.eventdetails.v2.soccer.common.keymoments.model

import android.os.Parcelable
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.KeyMomentVideo
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class KeyMomentVod(private val vodId: String,
                   private val vodTitle: String,
                   private val vodGuid: String,
                   private val thumbnailUrl: String?,
                   private val hlsUrl: String,
                   private val duration: VideoDuration,
                   private val vodSlug: String?) : VideoOnDemandInterface, Parcelable {

    override fun getId(): String = vodId
    override fun getTitle(): String = vodTitle
    override fun getVideoGuid(): String = vodGuid
    override fun getVideoThumbnailUrl(): String? = thumbnailUrl
    override fun getVideoUrl(): String = hlsUrl
    override fun getSlug(): String? = vodSlug

    /**
     * There is only one stream URL, so the high-quality URL is always the HLS url.
     */
    override fun getHighQualityUrl(): String = hlsUrl

    /**
     * Derived from the parceled duration, so it is not written to the parcel a second time.
     */
    override fun getVideoDuration(): VideoDuration = duration
    override fun getVideoDescription(): String? = null
    override fun getPublishDate(): Long? = null
    override fun getVideoDate(): Date? = null
    override fun getContentTags(): List<String>? = null

    companion object {
        /** @return a KeyMomentVod if the CMS video has the required fields; otherwise null  */
        fun build(cmsVideo: KeyMomentVideo?): KeyMomentVod? {
            // id, title and hls are required. If any is missing this returns null, but with
            // diagnostics enabled it throws instead so incomplete CMS videos show up during
            // testing.
            return if (cmsVideo?.id == null || cmsVideo.title == null || cmsVideo.hls == null) {
                if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Unable to create video from $cmsVideo")
                null
            }
            else {
                // videoGuid falls back to the id when trackingId is absent, and a missing duration
                // becomes 0 seconds.
                KeyMomentVod(
                        cmsVideo.id,
                        cmsVideo.title,
                        cmsVideo.trackingId ?: cmsVideo.id,
                        cmsVideo.imageUrl,
                        cmsVideo.hls,
                        VideoDuration((cmsVideo.durationSeconds ?: 0).toLong()),
                        cmsVideo.slug
                )
            }
        }
	}

}
