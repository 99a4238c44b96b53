/*
 * Adapts a relatable video or a league-section Video into a parcelable ShortVideo that list
 * diffing and playback code can use through the IDiffCompare and VideoOnDemandInterface contracts.
 * The companion builders copy fields from the source. For relatable videos with an MP4 url, they
 * also derive an autoplay clip address on the API host. writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order, and each nullable Long is preceded by an int
 * presence flag.
 */
package com.cydevia.shorts.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.api.Api
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.utils.Base64
import com.cydevia.utils.SafeLet
import java.util.Date

/**
 * Log tag for the mp4 url message that build writes.
 */
private val tag = "ShortVideo"

/**
 * Holds the data necessary for a Short Videos display.
 */
class ShortVideo(
    override val id: String,
    val videoTitle: String,
    val description: String?,

    val date: Long?,
    val guid: String,

    val thumbnailUrl: String?,
    val hlsUrl: String,
    val autoplayMp4Url: String?,

    private val videoDuration: VideoDuration,
    private val contentTags: List<String>?,
    private val videoSlug: String?,

    val pubDate: Long?

): IDiffCompare, Parcelable, VideoOnDemandInterface {
    override fun getVideoDuration(): VideoDuration = videoDuration
    override fun getContentTags(): List<String> = contentTags.orEmpty()
    override val slug: String get() = videoSlug.orEmpty()
    /**
     * Returns publishDate, which is assigned from pubDate below; as a function it reads the
     * property only when called, after construction has finished.
     */
    override fun getPublishDate() = publishDate


    /**
     * A missing date becomes the epoch, Date(0), rather than null.
     */
    override fun getVideoDate(): Date = Date(date ?: 0)
    override val title = videoTitle
    override val videoDescription = description
    override val videoGuid = guid
    override val videoThumbnailUrl = thumbnailUrl
    override val videoUrl = hlsUrl
    /**
     * videoUrl and highQualityUrl both point at the same HLS url.
     */
    override val highQualityUrl = hlsUrl;
    private val publishDate = pubDate;

    /**
     * Items match on id alone; a null or non-ShortVideo argument gives false.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other as? ShortVideo)?.run {
            this@ShortVideo.id == this.id
        } ?: false
    }

    /**
     * Compares the displayed fields, with durations compared by their duration value; id,
     * videoSlug and pubDate are left out, so two items that differ only there count as the same
     * content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val original = (other as ShortVideo)
        return videoTitle == original.videoTitle &&
                description == original.description &&
                date == original.date &&
                guid == original.guid &&
                thumbnailUrl == original.thumbnailUrl &&
                hlsUrl == original.hlsUrl &&
                autoplayMp4Url == original.autoplayMp4Url &&
                contentTags == original.contentTags &&
                videoDuration.duration == original.videoDuration.duration
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(videoTitle)
            writeString(description)

            // A nullable Long is written as an int flag followed by the value, or as a lone 0 when
            // absent; createFromParcel reads the flag first to know whether a long follows.
            date?.also {
                writeInt(1) // Bool: exists
                writeLong(it)
            } ?: run {
                writeInt(0) // Bool: doesnt exist
            }

            writeString(guid)
            writeString(thumbnailUrl)
            writeString(hlsUrl)
            writeString(autoplayMp4Url)
            // The duration writes its own fields at this position, and the reader calls
            // VideoDuration.CREATOR at the same position.
            videoDuration.writeToParcel(this, flags)
            writeStringList(contentTags)
            writeString(videoSlug)

            pubDate?.also {
                writeInt(1) // Bool: exists
                writeLong(it)
            } ?: run {
                writeInt(0) // Bool: doesnt exist
            }
        }
    }

    companion object {

        /**
         * Passes the video's id, title, videoUrl and videoGuid to SafeLet.safeLet and returns its
         * result; the block receives them as non-null values for the required constructor fields,
         * while the remaining fields may stay null.
         */
        fun build(video: RelatableVideo): ShortVideo? {
            return SafeLet.safeLet(video.id, video.title, video.videoUrl, video.videoGuid) {
                    id, title, videoUrl, guid ->

                val description = video.description

                val pubDate = video.pubDate

                val thumbUrl = video.videoThumbnailUrl

                var autoplayMp4Url: String? = null;

                video.getMp4Url()?.also { mp4Url ->
                    Diagnostics.i(tag, "mp4 url: $mp4Url")
                    // The mp4 url bytes are base64-encoded and every trailing '=' is removed, so
                    // an encoding ending in "==" loses both characters before it is used as a path
                    // segment.
                    val base64 = Base64.encode(mp4Url.encodeToByteArray())
                    var trimmedStartingLength = base64
                    // Strip the base64 padding
                    while (trimmedStartingLength.endsWith("=")) {
                        trimmedStartingLength = trimmedStartingLength.removeSuffix("=")
                    }


                    // The clip url uses the stripped encoding as the file name under /v2/u/ on
                    // Api.host, with .mp4 and fixed query parameters appended; when there is no
                    // mp4 url, autoplayMp4Url stays null.
                    autoplayMp4Url = "${Api.host}/v2/u/$trimmedStartingLength.mp4?h=320&t=7&s=0"
                }

                val duration = video.getVideoDuration()

                val contentTags = video.getContentTags()

                val slug = video.slug

                val publishDate = video.pubDate

                // The video's pubDate fills both the date slot and the pubDate slot.
                ShortVideo(

                    id, title, description,

                    pubDate,

                    guid,

                    thumbUrl,
                    videoUrl,
                    autoplayMp4Url,

                    duration,
                    contentTags,
                    slug,
                    publishDate
                )
            }
        }

        /**
         * Returns null when the video has no guid; date and pubDate both come from getVideoDate()
         * in milliseconds, and autoplayMp4Url is left null.
         */
        fun buildForShortPlayer(video: Video): ShortVideo? {
            return video.videoGuid?.let { videoGuid ->
                var autoplayMp4Url: String? = null;
                ShortVideo(
                    video.id,
                    video.title,
                    video.description,
                    video.getVideoDate()?.time,
                    videoGuid,
                    video.videoThumbnailUrl,
                    video.url,
                    autoplayMp4Url,
                    video.getVideoDuration(),
                    video.getContentTags(),
                    video.slug,
                    video.getVideoDate()?.time,
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShortVideo> = Creator()
    }

    class Creator : Parcelable.Creator<ShortVideo> {

        /**
         * Reads fields in exactly the order writeToParcel writes them; the !! reads correspond to
         * fields that were written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): ShortVideo {
            return parcel.run {
                ShortVideo(

                readString()!!,         // id
                readString()!!,         // title
                readString(),           // descr

                if (readInt() /* hasDate */ == 0) null else readLong(),           // date
                readString()!!,           // guid

                readString(),             // thumbnail url
                readString()!!,           // hls url
                readString(),             // autoplay url (clip)

                VideoDuration.CREATOR.createFromParcel(this),

                createStringArrayList(),

                readString(),           // slug
                if (readInt() /* hasDate */ == 0) null else readLong()            // pubDate


                )
            }
        }

        /**
         * The array starts with every slot null, ready for the parcel framework to fill.
         */
        override fun newArray(size: Int): Array<ShortVideo?> {
            return arrayOfNulls(size)
        }
    }
}
