/*
 * Carries a video's identity, URL, playback position, analytics fields and an optional highlight
 * playlist as a Parcelable so it can be passed between Android components. The secondary
 * constructors build it from a CommonVideoInterface, starting at position 0 with the analytics
 * fields null, and then overwrite only the fields they take. writeToParcel and the nested Creator
 * must use the same field order: five strings, the position, a 0/1 marker before the Adobe data,
 * three strings, the casting flag, the playlist spec, and then a count followed by that many
 * highlight entries.
 */
package com.cydevia.cast

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.common.video.CommonVideoInterface
import com.cydevia.common.video.model.VideoModel

class CastVideoData(
    val title: String?,
    val guid: String?,
    val id: String?,
    val slug: String?,
    val url: String?,
    var position: Int,
    var adobeCMUserData: AdobeCMUserData?,
    var resourceId: String?,
    var networkAbbreviation: String?,
    var channelName: String?,
    var shouldAttemptCasting: Boolean = true,
    var playlistSpec: String? = null,
    // key moments
    var highlightPlaylist: ArrayList<CommonVideoInterface> = ArrayList()
) : Parcelable {

    /**
     * Creates the cast data for a video
     * @param video
     */
    constructor(video: CommonVideoInterface) : this(
        video.title,
        video.videoGuid,
        video.id,
        if (video is VideoModel.Video) {
            // Only VideoModel.Video supplies a slug, so every other video type gets an empty
            // string rather than null.
            video.slug
        } else {
            ""
        },
        video.highQualityUrl,
        0,
        null,
        null,
        null,
        null
    )

    /**
     * Creates the cast data for a video and sets the video position
     * @param video
     * @param pos
     */
    constructor(video: CommonVideoInterface, pos: Int) : this(video) {
        // Position is assigned after delegation because the single-video constructor always passes
        // 0.
        position = pos
    }

    /**
     * Creates the cast data for a video and sets [shouldAttemptCasting]
     * @param video
     * @param shouldAttemptCasting
     */
    constructor(video: CommonVideoInterface, shouldAttemptCasting: Boolean) : this(video) {
        this.shouldAttemptCasting = shouldAttemptCasting
    }

    /**
     * Creates the cast data for a video along with its analytics entry information
     * @param video
     * @param adobeCMUserData
     * @param resourceId
     * @param networkAbbreviation
     * @param channelName
     */
    constructor(
        video: CommonVideoInterface,
        adobeCMUserData: AdobeCMUserData?,
        resourceId: String?,
        networkAbbreviation: String?,
        channelName: String?
    ) : this(video) {
        // These assignments replace the nulls set by the single-video constructor.
        this.adobeCMUserData = adobeCMUserData
        this.resourceId = resourceId
        this.networkAbbreviation = networkAbbreviation
        this.channelName = channelName
    }

    /**
     * Reads the basic fields from a parcel, leaving the remaining ones at their defaults
     * @param in
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readInt(),
        `in`.readParcelable<AdobeCMUserData>(AdobeCMUserData::class.java.classLoader),
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(guid)
        dest.writeString(id)
        dest.writeString(slug)
        dest.writeString(url)
        dest.writeInt(position)
        // The 0/1 marker tells the Creator whether Adobe data follows. When the marker is 1, the
        // data's fields are written inline rather than through writeParcelable, so the reader must
        // call AdobeCMUserData.CREATOR directly.
        if (adobeCMUserData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adobeCMUserData?.writeToParcel(dest, flags)
        }
        dest.writeString(resourceId)
        dest.writeString(networkAbbreviation)
        dest.writeString(channelName)
        dest.writeInt(if (shouldAttemptCasting) 1 else 0)

        // playlist for key moments
        dest.writeString(playlistSpec)
        // The size is written first so the reader knows how many entries follow. For example,
        // three highlights produce 3 followed by three parcelable records.
        dest.writeInt(highlightPlaylist.size)
        for (highlightProgram in highlightPlaylist) {
            // Entries that are not Parcelable are written as null and then dropped by the reader,
            // so the list can come back shorter than it went in.
            dest.writeParcelable(highlightProgram as? Parcelable, flags)
        }
    }

    class Creator : Parcelable.Creator<CastVideoData> {
        override fun createFromParcel(`in`: Parcel): CastVideoData {
            val title = `in`.readString()
            val guid = `in`.readString()
            val id = `in`.readString()
            val slug = `in`.readString()
            val url = `in`.readString()
            val position = `in`.readInt()
            // Each read must mirror writeToParcel's order exactly, because one shifted read
            // corrupts every field after it.
            val adobeCMUserData = if (`in`.readInt() == 0) {
                null
            } else {
                AdobeCMUserData.CREATOR.createFromParcel(`in`)
            }
            val resourceId = `in`.readString()
            val networkAbbreviation = `in`.readString()
            val channelName = `in`.readString()
            // Any nonzero value counts as true, which matches the 1 or 0 that was written.
            val shouldAttemptCasting = `in`.readInt() != 0
            val playlistSpec = `in`.readString()
            val highlightsSize = `in`.readInt()
            // The count only presizes the list, and the final size can be smaller once null
            // entries are skipped.
            val highlightPlaylist = ArrayList<CommonVideoInterface>(highlightsSize)
            for (i in 0 until highlightsSize) {
                // Entries are resolved with this class's class loader, and any result that is not
                // a CommonVideoInterface becomes null and is skipped.
                val highlightProgram = `in`.readParcelable<Parcelable>(
                    CastVideoData::class.java.classLoader
                ) as? CommonVideoInterface
                highlightProgram?.let { highlight -> highlightPlaylist.add(highlight) }
            }
            return CastVideoData(
                title,
                guid,
                id,
                slug,
                url,
                position,
                adobeCMUserData,
                resourceId,
                networkAbbreviation,
                channelName,
                shouldAttemptCasting,
                playlistSpec,
                highlightPlaylist
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<CastVideoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CastVideoData> = Creator()
    }
}
