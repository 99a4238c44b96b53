/*
 * One team's video page whose watch state is read live from RundownManager and never stored.
 * firstUnwatchedIndex, unwatchedVideos and hasUnwatchedVideos all apply the same rule: a video
 * counts as unwatched if it has an id that RundownManager does not report as watched. The page can
 * be parcelled, including the last started video URL.
 */
package com.cydevia.rundown.model

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.database.teams.Team
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.ui.adapter.RundownFragmentStatePagerAdapter

/**
 * Sentinel that firstUnwatchedIndex returns when no video counts as unwatched.
 */
const val NO_INDEX = -1

class RundownTeamPage(
    val team: Team,
    val videos: List<RelatableVideo>
) : Parcelable, RundownFragmentStatePagerAdapter.IRundownPage {
    /**
     * Mutable per-page state; it survives parcelling but is not part of the constructor.
     */
    var lastVideoUrlStartedForTeamThisSession: String? = null

    fun hasUnwatchedVideos(): Boolean {
        return firstUnwatchedIndex != NO_INDEX
    }

    /**
     * Returns the position in videos, not a count. For example, for the sequence watched, id-less,
     * unwatched, it returns 2. Id-less videos never count as unwatched.
     */
    val firstUnwatchedIndex: Int
        get() {
            for (i in videos.indices) {
                val relatableVideo = videos[i]
                val id = relatableVideo.id ?: continue
                if (!RundownManager.isVideoWatched(id)) {
                    return i
                }
            }
            return NO_INDEX
        }

    val unwatchedVideos: List<RelatableVideo>
        get() {
            val unwatchedVideos = ArrayList<RelatableVideo>()
            for (relatableVideo in videos) {
                val id = relatableVideo.id ?: continue
                if (!RundownManager.isVideoWatched(id)) {
                    unwatchedVideos.add(relatableVideo)
                }
            }
            return unwatchedVideos
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (team, videos, string) must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(team, flags)
        parcel.writeTypedList(videos)
        parcel.writeString(lastVideoUrlStartedForTeamThisSession)
    }

    companion object CREATOR : Parcelable.Creator<RundownTeamPage> {
        override fun createFromParcel(parcel: Parcel): RundownTeamPage {
            // This throws if the parcel holds no team.
            val team = parcel.readParcelable<Team>(Team::class.java.classLoader)!!
            // A null list read from the parcel becomes an empty page.
            val videos: List<RelatableVideo> = parcel.createTypedArrayList(RelatableVideo) ?: listOf()
            val page = RundownTeamPage(team, videos)
            page.lastVideoUrlStartedForTeamThisSession = parcel.readString()
            return page
        }

        override fun newArray(size: Int): Array<RundownTeamPage?> {
            return arrayOfNulls(size)
        }
    }
}
