/*
 * Holds one on-demand video as a data class that can be passed between Android components as a
 * Parcelable. The interface getters expose the private constructor fields, turning a null slug or
 * tag list into empty values and epoch milliseconds into a Date. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order, with the same
 * presence flags, because a Parcel is read back by position. The companion's from copies any
 * VideoOnDemandInterface into this form, filling missing strings with empty text. It takes the
 * related objects and DVR tag only when the source is also an IRelatableVideo.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import java.util.Date

data class VodModel(
    private val videoId: String,
    private val videoTitle: String,
    private val description: String,
    private val guid: String,
    private val thumbnailUrl: String,
    private val url: String,
    private val highQualityStreamUrl: String,
    private val videoSlug: String?,
    private val videoDuration: VideoDuration,
    private val videoDateMillis: Long?,
    private val publishDateMillis: Long?,
    private val contentTags: List<String>?,
    override var relatedObjects: RelatedObjects?,
    private val hqDvrTagged: Boolean,
) : VideoOnDemandInterface, IRelatableVideo, Parcelable {

    override val id: String get() = videoId

    override val title: String get() = videoTitle

    override val videoDescription: String? get() = description

    override val videoGuid: String get() = guid

    override val videoThumbnailUrl: String? get() = thumbnailUrl

    override val videoUrl: String? get() = url

    override val highQualityUrl: String? get() = highQualityStreamUrl

    /**
     * A null slug is exposed as an empty string, but parceling still keeps the null.
     */
    override val slug: String get() = videoSlug.orEmpty()

    override fun getVideoDuration() = videoDuration

    override fun getContentTags() = contentTags.orEmpty()

    /**
     * The date is stored as epoch milliseconds; each call builds a new Date, or returns null when
     * no date was given.
     */
    override fun getVideoDate() = videoDateMillis?.let { Date(it )}

    override fun getPublishDate() = publishDateMillis

    override fun getIsHqDvrTagged() = hqDvrTagged

    /**
     * Comparing with true turns a missing relatedObjects into false.
     */
    override fun isRelatedToTeam(teamId: String?) = relatedObjects?.relatesToTeam(teamId) == true

    /**
     * Yields an empty list when relatedObjects is null; team ids are converted to strings.
     */
    override fun getRelatedTeamsIds() = relatedObjects?.teams?.map { it.id.toString() }.orEmpty()

    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = with(dest) {
        writeString(videoId)
        writeString(videoTitle)
        writeString(description)
        writeString(guid)
        writeString(thumbnailUrl)
        writeString(url)
        writeString(highQualityStreamUrl)
        writeString(videoSlug)
        // VideoDuration writes its fields inline here, so createFromParcel must read it with
        // VideoDuration.CREATOR at the same position.
        videoDuration.writeToParcel(dest, flags)

        if (videoDateMillis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(videoDateMillis)
        }

        if (publishDateMillis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(publishDateMillis)
        }
        writeStringList(contentTags)

        if (relatedObjects == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The !! is needed because relatedObjects is a mutable property, so it is not
            // smart-cast after the null check.
            relatedObjects!!.writeToParcel(dest, flags)
        }

        // The Boolean is written as 1 or 0; true writes 1 and reads back as true through readInt()
        // != 0.
        writeInt(if (hqDvrTagged) 1 else 0)
    }

    class Creator : Parcelable.Creator<VodModel> {
        /**
         * Reads each value in the order writeToParcel wrote it. The seven non-null strings use !!,
         * so a null in any of those positions throws.
         */
        override fun createFromParcel(dest: Parcel) = VodModel(
            videoId = dest.readString()!!,
            videoTitle = dest.readString()!!,
            description = dest.readString()!!,
            guid = dest.readString()!!,
            thumbnailUrl = dest.readString()!!,
            url = dest.readString()!!,
            highQualityStreamUrl = dest.readString()!!,
            videoSlug = dest.readString(),
            videoDuration = VideoDuration.CREATOR.createFromParcel(dest),
            videoDateMillis = if (dest.readInt() == 0) null else dest.readLong(),
            publishDateMillis = if (dest.readInt() == 0) null else dest.readLong(),
            contentTags = dest.createStringArrayList(),
            relatedObjects = if (dest.readInt() == 0) null else RelatedObjects.CREATOR.createFromParcel(dest),
            hqDvrTagged = dest.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<VodModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodModel> = Creator()

        @JvmStatic
        fun from(vod: VideoOnDemandInterface) = VodModel(
            videoId = vod.id ?: "",
            videoTitle = vod.title ?: "",
            description = vod.videoDescription ?: "",
            guid = vod.videoGuid ?: "",
            thumbnailUrl = vod.videoThumbnailUrl ?: "",
            url = vod.videoUrl ?: "",
            highQualityStreamUrl = vod.highQualityUrl ?: "",
            videoSlug = vod.slug,
            videoDuration = vod.getVideoDuration() ?: VideoDuration(0),
            videoDateMillis = vod.getVideoDate()?.time,
            publishDateMillis = vod.getPublishDate(),
            contentTags = vod.getContentTags(),
            relatedObjects = getRelatedObjects(vod),
            hqDvrTagged = getHqDvrTagged(vod),
        )

        /**
         * Only sources that also implement IRelatableVideo carry related objects; other sources
         * give null here, and the tag helper below gives false.
         */
        private fun getRelatedObjects(vod: VideoOnDemandInterface) = (vod as? IRelatableVideo)?.relatedObjects

        private fun getHqDvrTagged(vod: VideoOnDemandInterface) = (vod as? IRelatableVideo)?.getIsHqDvrTagged() ?: false

        @JvmStatic
        fun fromCommonVideoList(videos: List<CommonVideoInterface>) = videos.map { from(it as VideoOnDemandInterface) }
    }
}
