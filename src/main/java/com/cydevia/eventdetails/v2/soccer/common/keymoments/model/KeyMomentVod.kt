/*
 * Adapts a CMS key-moment video to the app's video-on-demand interface so it can be played and
 * passed between Android components as a Parcelable. The companion build method converts the
 * server model and rejects any video that lacks an id, title or HLS stream. The constructor stores
 * the accepted values, and the interface getters read from them, returning fixed null or empty
 * answers for data this model does not carry.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.model

import android.os.Parcelable
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.KeyMomentVideo
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class KeyMomentVod(override val id: String,
                   override val title: String,
                   override val videoGuid: String,
                   override val videoThumbnailUrl: String?,
                   override val videoUrl: String,
                   private val duration: VideoDuration,
                   private val vodSlug: String?) : VideoOnDemandInterface, Parcelable {

    /**
     * A missing slug is reported as an empty string rather than null.
     */
    override val slug: String get() = vodSlug.orEmpty()

    override val highQualityUrl get() = videoUrl

    override fun getVideoDuration(): VideoDuration = duration
    override val videoDescription: String? get() = null
    override fun getPublishDate(): Long? = null
    override fun getVideoDate(): Date? = null
    override fun getContentTags(): List<String> = emptyList()

    companion object {
        /** @return a KeyMomentVod if the CMS video has the required fields; otherwise null  */
        fun build(cmsVideo: KeyMomentVideo?): KeyMomentVod? {
            // When diagnostics are enabled, a missing id, title or hls throws instead of returning
            // null; otherwise the caller gets null and must skip the video.
            return if (cmsVideo?.id == null || cmsVideo.title == null || cmsVideo.hls == null) {
                if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Unable to create video from $cmsVideo")
                null
            }
            else {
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
