package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.video.IVideoListContainer
import com.cydevia.common.video.VideoOnDemandInterface
import com.google.gson.annotations.SerializedName

/**
 * A list of on-demand videos as the video service returns it.
 */
open class VideoModel : IVideoListContainer {
    @SerializedName("data")
    val videoList: List<@JvmSuppressWildcards Video>? = null

    /**
     * Copies into a new list so it can be returned as the interface type. Gives an empty list
     * when videoList is null.
     */
    override fun getVideos(): List<VideoOnDemandInterface> = videoList?.let { ArrayList<VideoOnDemandInterface>(it) } ?: emptyList()

    override fun getCount() = videoList?.size ?: 0

    override fun isEmpty() = videoList.isNullOrEmpty()

    /** The last video related to the game, or null when none is. */
    fun getVideoByGameId(gameId: Int): RelatableVideo? = videoList?.lastOrNull { it.getRelatedGameId() == gameId }

    /** One video of the list. */
    class Video : RelatableVideo, Parcelable {
        constructor() : super()

        constructor(parcel: Parcel) : super(parcel)

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) = Video(parcel)

            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }

    /** Ad settings of a video; its MPX reference id is the video's guid. */
    class Ad(val mpxRefId: String? = null) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mpxRefId)
        }

        companion object CREATOR : Parcelable.Creator<Ad> {
            override fun createFromParcel(parcel: Parcel) = Ad(parcel.readString())

            override fun newArray(size: Int): Array<Ad?> = arrayOfNulls(size)
        }
    }

    /** Thumbnail URLs of a video. */
    class Image(
        val largeThumbnail: String? = null,
        val hd720pThumbnail: String? = null,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(largeThumbnail)
            dest.writeString(hd720pThumbnail)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = Image(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }

    /** A tag of a video, named by its slug. */
    class Tag(val slug: String? = null) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(slug)
        }

        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel) = Tag(parcel.readString())

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
