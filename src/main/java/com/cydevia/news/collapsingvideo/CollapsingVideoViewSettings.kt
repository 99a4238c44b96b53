/*
 * Holds the view state of a collapsing video component and carries it across process or
 * configuration changes as a Parcelable. That state covers header collapse and close-button
 * visibility, mute and caption choices, a pending resume position and the video GUIDs already
 * watched. writeToParcel and createFromParcel must write and read fields in exactly the same order
 * and format, so any new field has to go at the same position in both. Each nullable number is
 * written as a 0/1 presence flag, followed by its value only when the flag is 1. The watched list
 * is private and is reached only through setVideoGuidWatched and hasUserWatchedVideoGuid.
 */
package com.cydevia.news.collapsingvideo

import android.os.Parcel
import android.os.Parcelable

class CollapsingVideoViewSettings (
    var headerCollapsed: Boolean = false,
    var headerCloseShown: Boolean = false,
    var lastPayloadId: Long? = null,
    var isComponentClosedByUser: Boolean = false
    ,
    var wasClosedWhileLive: Boolean = false,
    var shouldMuteVideo: Boolean = true,
    var shouldClosedCaption: Boolean = false,
    var nextVideoIsPending: Boolean = false,
    var videoGuidToResume: String? = null,
    var videoPositionToResume: Int? = null,
    private val videoGuidsWatched: ArrayList<String> = arrayListOf(),
    /**
     * When true, the preroll ad is skipped on live streams.
     */
    var shouldOmitPrerollOnLive: Boolean = false
) : Parcelable {

    /**
     * Appends without checking for duplicates, so a GUID marked twice is stored, and parcelled,
     * twice; lookups give the same answer either way.
     */
    fun setVideoGuidWatched(guid: String) {
        videoGuidsWatched.add(guid)
    }

    /**
     * Linear scan using exact, case-sensitive string equality.
     */
    fun hasUserWatchedVideoGuid(guid: String): Boolean {
        return videoGuidsWatched.contains(guid)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (headerCollapsed) 1 else 0)
        dest.writeInt(if (headerCloseShown) 1 else 0)

        // A 0 flag alone stands for null, and a 1 flag is followed by the long. The elvis fallback
        // is never used; it is there because a var property cannot be smart-cast after the null
        // check.
        if (lastPayloadId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastPayloadId ?: 0);
        }

        dest.writeInt(if (isComponentClosedByUser) 1 else 0)

        dest.writeInt(if (wasClosedWhileLive) 1 else 0)
        dest.writeInt(if (shouldMuteVideo) 1 else 0)
        dest.writeInt(if (shouldClosedCaption) 1 else 0)
        dest.writeInt(if (nextVideoIsPending) 1 else 0)
        dest.writeString(videoGuidToResume)

        if (videoPositionToResume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoPositionToResume ?: 0);
        }

        // The count is written before the strings, and createStringArrayList reads them back into
        // a new list.
        dest.writeStringList(videoGuidsWatched)
        dest.writeInt(if (shouldOmitPrerollOnLive) 1 else 0)
    }


    /**
     * Creator Object for Parcelization
     */
    companion object CREATOR : Parcelable.Creator<CollapsingVideoViewSettings> {

        /**
         * For Reading Purposes
         */
        override fun createFromParcel(parcel: Parcel): CollapsingVideoViewSettings {
            val headerCollapsed = parcel.readInt() != 0
            val headerCloseShown = parcel.readInt() != 0


            // Example: a flag of 1 followed by 42L gives payloadId 42, while a flag of 0 gives
            // null and no long is read.
            val payloadId = if (parcel.readInt() == 0) {
                null
            } else {
                 parcel.readLong();
            }

            val closedByUser = parcel.readInt() != 0
            val closedWhileLive = parcel.readInt() != 0
            val shouldMuteVideo = parcel.readInt() != 0
            val shouldClosedCaption = parcel.readInt() != 0
            val nextVideoIsPending = parcel.readInt() != 0
            val videoGuidToResume = parcel.readString()

            val videoPositionToResume = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val guids = parcel.createStringArrayList()
            val shouldOmitPrerollOnLive = parcel.readInt() != 0

            // Arguments are positional and must match the constructor's parameter order exactly.
            return CollapsingVideoViewSettings(headerCollapsed, headerCloseShown, payloadId, closedByUser, closedWhileLive,
                shouldMuteVideo, shouldClosedCaption, nextVideoIsPending, videoGuidToResume, videoPositionToResume, guids,
                shouldOmitPrerollOnLive)
        }

        /**
         * For Populating Puporses
         */
        override fun newArray(size: Int): Array<CollapsingVideoViewSettings?> {
            // Entries start as null; the framework fills them.
            return arrayOfNulls<CollapsingVideoViewSettings>(size)
        }
    }
}
