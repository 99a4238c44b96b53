/*
 * Holds the collapsing video view's state and makes it Parcelable so it can be saved and restored.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order, or every
 * later value is read from the wrong position. Booleans are stored as 0 or 1 ints. The nullable
 * Long and Int are each stored as a presence flag followed by the value when present. The
 * watched-GUID list is private and is reached only through the add and lookup methods.
 */
package com.cydevia.eventdetails.common.videobanner.ui

import android.os.Parcel
import android.os.Parcelable

class CollapsingVideoViewSettings(
        var headerCollapsed: Boolean = false,
        var headerCloseShown: Boolean = false,
        var lastPayloadId: Long? = null,
        var isComponentClosedByUser: Boolean = false,
        var wasClosedWhileLive: Boolean = false,
        var shouldMuteVideo: Boolean = true,
        var shouldClosedCaption: Boolean = false,
        var nextVideoIsPending: Boolean = false,
        var videoGuidToResume: String? = null,
        var videoPositionToResume: Int? = null,
        private val videoGuidsWatched: ArrayList<String> = ArrayList(),
        var shouldOmitPrerollOnLive: Boolean = false): Parcelable {

    /**
     * A null GUID is ignored. Duplicates are appended again, which does not change the lookup
     * result.
     */
    fun setVideoGuidWatched(guid: String?) {
        if (guid != null) {
            videoGuidsWatched.add(guid)
        }
    }

    fun hasUserWatchedVideoGuid(guid: String?): Boolean {
        // A null GUID never counts as watched.
        return guid != null && videoGuidsWatched.contains(guid)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (headerCollapsed) 1 else 0)
        dest.writeInt(if (headerCloseShown) 1 else 0)
        val payloadId = lastPayloadId
        // A flag of 0 means null. A flag of 1 is followed by the value, so a payload id of 42 is
        // written as int 1, then long 42.
        if (payloadId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(payloadId)
        }
        dest.writeInt(if (isComponentClosedByUser) 1 else 0)
        dest.writeInt(if (wasClosedWhileLive) 1 else 0)
        dest.writeInt(if (shouldMuteVideo) 1 else 0)
        dest.writeInt(if (shouldClosedCaption) 1 else 0)
        dest.writeInt(if (nextVideoIsPending) 1 else 0)
        // writeString accepts null directly, so unlike the numeric fields this one needs no
        // presence flag.
        dest.writeString(videoGuidToResume)
        val videoPosition = videoPositionToResume
        if (videoPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoPosition)
        }
        dest.writeStringList(videoGuidsWatched)

        // Written after the string list, so the reader must read it only after
        // createStringArrayList.
        dest.writeInt(if (shouldOmitPrerollOnLive) 1 else 0)
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollapsingVideoViewSettings> = object : Parcelable.Creator<CollapsingVideoViewSettings> {
            override fun createFromParcel(source: Parcel): CollapsingVideoViewSettings {
                val headerCollapsed = source.readInt() != 0
                val headerCloseShown = source.readInt() != 0
                // Mirrors the writer: the value is read only when the flag is non-zero. Reading it
                // unconditionally would shift every later field.
                val payloadId = if (source.readInt() == 0) null else source.readLong()
                val isClosedByUser = source.readInt() != 0
                val wasClosedWhileLive = source.readInt() != 0
                val shouldMuteVideo = source.readInt() != 0
                val shouldClosedCaption = source.readInt() != 0
                val nextVideoIsPending = source.readInt() != 0
                val videoGuidToResume: String? = source.readString()
                // Uses the same flag-then-value layout that writeToParcel uses for the resume
                // position.
                val videoPositionToResume = if (source.readInt() == 0) null else source.readInt()
                val videoGuidsWatched = source.createStringArrayList()
                val shouldOmitPrerollOnLive = source.readInt() != 0
                return CollapsingVideoViewSettings(
                        headerCollapsed,
                        headerCloseShown,
                        payloadId,
                        isClosedByUser,
                        wasClosedWhileLive,
                        shouldMuteVideo,
                        shouldClosedCaption,
                        nextVideoIsPending,
                        videoGuidToResume,
                        videoPositionToResume,
                        videoGuidsWatched,
                        shouldOmitPrerollOnLive)
            }

            override fun newArray(size: Int): Array<CollapsingVideoViewSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
