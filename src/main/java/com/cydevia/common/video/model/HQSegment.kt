/*
 * Gson-mapped model of one segment of an HQ stream, exposed through IHqVideoSegment. Its getters
 * convert the raw JSON values, for example seconds to milliseconds and the story type to a
 * commercial flag. streamUrl picks a URL based on the device layout and cast state.
 */
package com.cydevia.common.video.model

import android.text.TextUtils

import com.cydevia.cast.CastUtils
import com.cydevia.data.Configuration
import com.google.gson.annotations.SerializedName

import java.util.Date
import java.util.concurrent.TimeUnit

private const val STORY_TYPE_COMMERCIAL = "commercial"

class HQSegment : IHqVideoSegment {

    @SerializedName("mpxId")
    override val guid: String? = null
    @SerializedName("dvr_slug")
    override val slug: String? = null
    private val url: MediaURL? = null

    /** The property {@link HQSegment#startDate} is a "Unix Time Stamp", and is a count of SECONDS since "1970-01-01 00:00" */
    val startDate: Long = 0

    val endDate: Long = 0
    private val duration: String? = null
    @SerializedName("story_id")
    val storyId: String? = null
    var type: Status? = null
    private val storyType: String? = null
    val startDateEpoch: Long? = null

    @SerializedName("headlineshort")
    val headlineShort: String? = null

    val headline: String? = null

    val isCommercial: Boolean get() = STORY_TYPE_COMMERCIAL == storyType
    override val segmentId: String? get() = storyId
    override val isLive: Boolean get() = Status.LIVE == type
    override val pubDate: Long? get() = startDateEpoch
    /**
     * Converts seconds to milliseconds, so a startDate of 1,700 gives Date(1,700,000).
     */
    override val segmentDate: Date get() = Date(TimeUnit.SECONDS.toMillis(startDate))
    override val streamUrl: String?
        get() {
            // Tablet layout takes priority over casting. Otherwise a connected cast session gets
            // ott and a phone gets phone. With no url or no hls the result is null.
            if (url?.hls != null) {
                if (Configuration.isTabletLayout())
                    return url.hls.tablet
                return if (CastUtils.isConnected) url.hls.ott else url.hls.phone
            }
            return null
        }

    override val durationInMilliseconds: Long
        get() {
            // The isNotEmpty check is needed because TextUtils.isDigitsOnly("") returns true, and
            // toLong would then throw. "90" gives 90,000, while "1.5" or null gives 0.
            if (duration != null && duration.isNotEmpty() && TextUtils.isDigitsOnly(duration)) {
                return TimeUnit.SECONDS.toMillis(duration.toLong())
            }
            return 0
        }

    override val title: String?
        get() = headlineShort

    override val thumbnailUrl: String? get() = null // No thumbnails

    enum class Status {
        @SerializedName("dvr")
        DVR,
        @SerializedName("live")
        LIVE,
        @SerializedName("comingup")
        UPCOMING
    }
}
