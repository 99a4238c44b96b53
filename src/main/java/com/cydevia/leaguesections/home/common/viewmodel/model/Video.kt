/*
 * A parcelable video model built from a CMS video fragment and exposed to video-on-demand
 * consumers through the interface overrides. The companion's build picks portrait or landscape
 * files, takes the first HLS entry's streaming URL and size, and returns null when no such URL
 * exists. writeToParcel and CREATOR must keep one field order, with an int flag of 0 or 1 before
 * the nullable image, duration, height and width. The companion also holds state shared by every
 * instance: one date parser and a map from string ids to sequential numeric ids.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.VideoDuration
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.type.CMSVideoOrientation
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Video(override val id: String,
                 val url: String,
                 val videoTitle: String?,
                 val description: String?,
                 val videoSlug: String?,
                 val trackingId: String?,
                 val isPortrait: Boolean,
                 val thumbnail: Image?,
                 val duration: Long?,
                 val tags: List<String>?,
                 val videoPublishedDate: Date?,
                 val videoNativeHeight: Int?,
                 val videoNativeWidth: Int?,
                 val isExternalVideo: Boolean = false): VideoOnDemandInterface, Parcelable {

    companion object {
        private const val HLS_FORMAT = "hls"
        @JvmField val CREATOR = object: Parcelable.Creator<Video>{
            override fun createFromParcel(parcel: Parcel): Video {
                // Kotlin evaluates arguments left to right, so reads follow writeToParcel's order
                // exactly; a flag of 0 means the value was never written and must not be read. The
                // two !! reads rely on id and url always being written non-null.
                return Video(parcel.readString()!!, parcel.readString()!!,parcel.readString(),parcel.readString(),parcel.readString(),
                        parcel.readString(),parcel.readInt() != 0, if(parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
                        if(parcel.readInt() == 0) null else parcel.readLong(), parcel.createStringArrayList(), parcel.readSerializable() as Date?,
                        if(parcel.readInt() == 0) null else parcel.readInt(),  if(parcel.readInt() == 0) null else parcel.readInt(),  parcel.readInt() != 0)
            }
            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The X pattern requires a zone offset such as Z or +0100 at the end; input without one
         * fails to parse and yields a null date.
         */
        private val publishedAtSimpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        /**
         * Shared by all Video instances, so two videos with the same id get the same numeric id.
         */
        private var nextId: Long = 0
        private val uniqueIdMap = mutableMapOf<String, Long>()

        fun build(videoFragment: CMSVideoFragment, preferPortrait: Boolean, titleOverride: String? = null): Video? {
            // Portrait applies when the CMS marks the video portrait, or when the caller prefers
            // portrait and portrait is supported; for example LANDSCAPE with supported [LANDSCAPE,
            // PORTRAIT] and preferPortrait true selects portrait files and the portrait image.
            val isPortraitOrientation = videoFragment.orientation == CMSVideoOrientation.PORTRAIT ||
                    (preferPortrait && videoFragment.supportedOrientations.contains(CMSVideoOrientation.PORTRAIT))

            val cmsVideoFileFragment = if (isPortraitOrientation)
                videoFragment.portraitFiles?.map { it.cMSVideoFileFragment }
            else
                videoFragment.files?.map { it.cMSVideoFileFragment }

            // Height and width come from the same HLS file as the URL, so they may still be null
            // when the URL is present.
            val videoMetadata = cmsVideoFileFragment?.firstOrNull { it.videoFormat == HLS_FORMAT }
            val url = videoMetadata?.streamingUrl
            val height = videoMetadata?.height
            val width = videoMetadata?.width
            // Uses the landscape image when no portrait image exists, even for portrait videos.
            val cmsImageFragment = if (isPortraitOrientation && videoFragment.portraitImage != null) videoFragment.portraitImage.cMSImageFragment else videoFragment.image?.cMSImageFragment

            // Without an HLS streaming URL no Video is made, so callers receive null.
            return url?.let {
                // Title prefers titleOverride, then headline, then promoHed; description prefers
                // dek over promoDek; the date prefers displayUpdatedAt over displayPublishedAt,
                // each used only if it is a String; tags keep only non-null slugs.
                Video(videoFragment.id,
                        it,
                        titleOverride ?: videoFragment.headline ?: videoFragment.promoHed,
                        videoFragment.dek ?: videoFragment.promoDek,
                        videoFragment.slug,
                        videoFragment.trackingID,
                        isPortraitOrientation,
                        Image.build(cmsImageFragment),
                        videoFragment.duration?.toLong(),
                        videoFragment.tags?.mapNotNull { it.slug },
                        buildPublishedDate(videoFragment.displayUpdatedAt as? String ?: videoFragment.displayPublishedAt as? String),
                        height,
                        width)
            }
        }

        /**
         * Returns null both for null input and for text the parser rejects, since the
         * ParseException is swallowed.
         */
        private fun buildPublishedDate(publishedAt: String?): Date? {
            var date: Date? = null
            publishedAt?.let { publishedAtDate ->
                try {
                    date = publishedAtSimpleDateFormatInput.parse(publishedAtDate)
                } catch (pe: ParseException) {
                }
            }

            return date
        }
    }

    // Assigns each distinct string id a sequential numeric id, kept for the life of the process
    fun getUniqueNumericalId(): Long {
        // For ids "a", "b", "a" this returns 0, 1, 0: only an unseen id consumes nextId.
        return uniqueIdMap[id] ?: run {
            val uniqueId = nextId++
            uniqueIdMap[id] = uniqueId
            uniqueId
        }
    }

    /**
     * Returns a ConstraintLayout dimension ratio; a 1920x1080 video gives "H,1920:1080" (height
     * follows width) or "W,1920:1080" with fillHeight. Without both native sizes it falls back to
     * a string resource chosen by isPortrait.
     */
    fun getConstraintLayoutAspectRatio(fillHeight: Boolean = false): String {
        if (videoNativeHeight != null && videoNativeWidth != null) {
            return if (fillHeight) {
                "W,${videoNativeWidth}:${videoNativeHeight}"
            } else {
                "H,${videoNativeWidth}:${videoNativeHeight}"
            }
        }

        return if (isPortrait) {
            SportCaster.getInstance().getString(R.string.home_video_player_ratio_35)
        } else {
            SportCaster.getInstance().getString(R.string.home_video_player_ratio_169)
        }
    }

    fun isGameHighlightVideo(): Boolean {
        // Needs an exact tag slug match; null tags give false.
        return tags?.contains("game-highlights-video") == true
    }

    override fun getVideoDuration(): VideoDuration {
        // A missing duration is reported as 0.
        return VideoDuration(duration ?: 0)
    }

    override fun getVideoDate(): Date? {
        return videoPublishedDate
    }

    override fun getContentTags(): List<String> {
        return tags.orEmpty()
    }

    override fun getPublishDate(): Long? {
        return videoPublishedDate?.time
    }

    /**
     * Null title, guid and slug are exposed as empty strings.
     */
    override val title: String
        get() = videoTitle.orEmpty()

    override val videoDescription: String?
        get() = description

    override val videoGuid: String
        get() = trackingId.orEmpty()

    override val videoThumbnailUrl: String?
        get() = thumbnail?.url

    override val videoUrl: String
        get() = url

    /**
     * Only one stream URL is kept, so the high-quality URL is the same HLS URL.
     */
    override val highQualityUrl: String
        get() = url

    override val slug: String
        get() = videoSlug.orEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order must be mirrored in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(url)
            writeString(videoTitle)
            writeString(description)
            writeString(videoSlug)
            writeString(trackingId)
            writeInt(if(isPortrait) 1 else 0)
            if(thumbnail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                thumbnail.writeToParcel(dest, flags)
            }

            if(duration == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeLong(duration)
            }

            // A null list is written so that createStringArrayList reads it back as null.
            writeStringList(tags)
            // Read back with readSerializable and cast to Date?.
            writeSerializable(videoPublishedDate)

            if(videoNativeHeight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoNativeHeight)
            }

            if(videoNativeWidth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoNativeWidth)
            }

            // build never passes isExternalVideo, so videos it makes carry false here.
            writeInt(if(isExternalVideo) 1 else 0)
        }
    }
}
