/*
 * Models a video item that Gson builds from JSON, and exposes it through the video, news-list and
 * related-video interfaces. It can also move between Android components as a Parcel. The interface
 * getters turn nullable JSON fields into fixed fallbacks: empty strings, a 0 duration, or -1 for a
 * missing game. Stream URLs are picked on each read from the device type and casting state. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.cast.CastUtils
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Tag slug that makes isHqDvrTagged return true; it is compared by exact string equality.
 */
private const val TAG_HQ_DVR_SLUG = "hq-dvr-segment"

open class RelatableVideo (
    val ad: VideoModel.Ad? = null,
    val description: String? = null,
    val duration: Long? = null,
    @field:SerializedName("id")
    private val videoId: String? = null,
    val image: VideoModel.Image? = null,
    private val mediaUrl: MediaURL? = null,
    val playlist: String? = null,
    val subtitle: String? = null,
    @field:SerializedName("title")
    val videoTitle: String? = null,
    @field:SerializedName("slug")
    val videoSlug: String? = null,
    @field:SerializedName("tag")
    val tags: List<VideoModel.Tag?>? = null,
    val pubDate: Long? = null,
    @field:SerializedName("relatedObject")
    override var relatedObjects: RelatedObjects? = null
): VideoOnDemandInterface, INewsListItem, IRelatableVideo, Parcelable {

    /**
     * Reads the thirteen constructor values in the same order writeToParcel writes them. Nullable
     * Longs use readValue so that a null written by writeValue comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VideoModel.Ad::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readParcelable(VideoModel.Image::class.java.classLoader),
        parcel.readParcelable(MediaURL::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(VideoModel.Tag.CREATOR),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readParcelable(RelatedObjects::class.java.classLoader)
    )

    /**
     * Returns false when tags are null or no slug matches; null entries in the list are passed
     * over by the safe call.
     */
    fun isHqDvrTagged(): Boolean = tags?.asSequence()?.any { tag -> TAG_HQ_DVR_SLUG == tag?.slug } ?: false

    override fun getIsHqDvrTagged() = isHqDvrTagged()

    override fun isRelatedToTeam(teamId: String?) = relatedObjects?.relatesToTeam(teamId) ?: false

    /**
     * Only the first related game counts; -1 comes back when there are no games, the list is
     * empty, or the first game has no id.
     */
    fun getRelatedGameId(): Int = relatedObjects?.games?.firstOrNull()?.id ?: -1

    /**
     * Maps the first league's id through Constants.leagueFromCbsId; it gives null when there is no
     * league or no id.
     */
    fun getRelatedSport(): Int? = relatedObjects?.leagues?.firstOrNull()?.id?.let(Constants::leagueFromCbsId)

    /**
     * Null and empty slugs are dropped, so tags [null, {slug=""}, {slug="nba"}] yield ["nba"].
     */
    override fun getContentTags(): List<String> = tags?.mapNotNull { it?.slug?.takeIf(String::isNotEmpty) }.orEmpty()

    override fun getPublishDate() = pubDate

    /**
     * A missing duration is treated as 0.
     */
    override fun getVideoDuration() = VideoDuration(duration ?: 0L)

    /**
     * pubDate is in seconds and is scaled to epoch milliseconds, so 90 becomes 90000 ms.
     */
    override fun getVideoDate() = pubDate?.let { Date(TimeUnit.SECONDS.toMillis(it)) }

    override val id: String get() = videoId.orEmpty()

    override val title: String get() = videoTitle.orEmpty()

    override val videoDescription: String? get() = description

    /**
     * The GUID is the ad block's mpxRefId, or empty when there is no ad.
     */
    override val videoGuid: String get() = ad?.mpxRefId.orEmpty()

    /**
     * Prefers the large thumbnail and falls back to the 720p one. An empty string counts as
     * absent, so two empty values give null.
     */
    override val videoThumbnailUrl: String? get() = when {
        !image?.largeThumbnail.isNullOrEmpty() -> image?.largeThumbnail
        !image?.hd720pThumbnail.isNullOrEmpty() -> image?.hd720pThumbnail
        else -> null
    }

    override val slug: String get() = videoSlug.orEmpty()

    /**
     * Resolved on every read, so the chosen variant follows the current device and casting state.
     */
    override val videoUrl: String? get() = mediaUrl?.hls?.let(this::pickVideoUrl)

    fun getMp4Url() = mediaUrl?.mp4?.let(this::pickVideoUrl)

    /**
     * The tablet check comes first, so a tablet that is casting still gets the tablet URL; only a
     * non-tablet that is casting gets the ott variant.
     */
    private fun pickVideoUrl(mediaUrls: MediaUrls) = when {
        Configuration.isTabletDevice() -> mediaUrls.tablet
        CastUtils.isConnected() -> mediaUrls.ott
        else -> mediaUrls.phone
    }

    override val highQualityUrl: String? get() = videoUrl

    /**
     * Turns each team's Int id into text so it can be compared with string team ids.
     */
    override fun getRelatedTeamsIds() = relatedObjects?.teams?.map { it.id.toString() }.orEmpty()

    /**
     * List diffing treats two items as the same by id alone; objects of any other type never
     * match.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is RelatableVideo && id == other.id

    /**
     * Only id and description are compared, so changes to other fields do not count as changed
     * content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val video = other as RelatableVideo
        return id == video.id && description == video.description
    }

    /**
     * This write order is the contract that the Parcel constructor reads back; a new field has to
     * go at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ad, flags)
        parcel.writeString(description)
        parcel.writeValue(duration)
        parcel.writeString(videoId)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(mediaUrl, flags)
        parcel.writeString(playlist)
        parcel.writeString(subtitle)
        parcel.writeString(videoTitle)
        parcel.writeString(videoSlug)
        parcel.writeTypedList(tags)
        parcel.writeValue(pubDate)
        parcel.writeParcelable(relatedObjects, flags)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR, the static field Android looks up to rebuild this
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<RelatableVideo> {
        override fun createFromParcel(parcel: Parcel) = RelatableVideo(parcel)

        override fun newArray(size: Int): Array<RelatableVideo?> = arrayOfNulls(size)
    }
}
