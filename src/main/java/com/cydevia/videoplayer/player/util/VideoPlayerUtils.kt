/*
 * Stateless helpers for the video player. One turns a video's age into a short label in its
 * largest whole unit. The other joins the playlists of a video's related objects into one
 * comma-separated string.
 */
package com.cydevia.videoplayer.player.util

import android.content.Context
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.model.RelatedObject
import com.cydevia.common.video.model.RelatedObjects
import com.cysario.sclib.R
import java.util.Date
import java.util.concurrent.TimeUnit

object VideoPlayerUtils {

    fun getElapsedTime(context: Context, videoDate: Date): String {
        val date = Date()
        // If videoDate is in the future, the difference is negative and every unit is at most
        // zero, so the result falls through to the one-minute label.
        var difference = date.time - videoDate.time

        // The largest non-zero unit wins. For example, 26 hours gives days = 1 and returns "1"
        // plus the days suffix, while 90 minutes gives days = 0 and hours = 1.
        val days = TimeUnit.MILLISECONDS.toDays(difference)
        difference -= TimeUnit.DAYS.toMillis(days)
        if (days > 0) {
            return days.toString() + context.getString(R.string.video_playlist_ellapsed_time_days)
        }

        val hours = TimeUnit.MILLISECONDS.toHours(difference)
        difference -= TimeUnit.HOURS.toMillis(hours)
        if (hours > 0) {
            return hours.toString() + context.getString(R.string.video_playlist_ellapsed_time_hours)
        }

        val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
        // Anything under a minute, such as 30 seconds, is shown as 1 minute.
        val normalizedMinutes = if (minutes < 1L) 1L else minutes
        return normalizedMinutes.toString() + context.getString(R.string.video_playlist_ellapsed_time_minutes)
    }

    /**
     * Playlists are gathered in the order leagues, players, teams, games, events, with no
     * de-duplication. Null or empty playlists are skipped. If there are no related objects, the
     * result is an empty string.
     */
    fun buildVideoPlayerPlaylistForRelatableVideo(video: IRelatableVideo): String {
        val relatedObjects: RelatedObjects? = video.relatedObjects

        var playString = ""
        relatedObjects?.let {
            val relatedObjectsList: MutableList<RelatedObject> = mutableListOf()

            if (it.leagues != null) {
                relatedObjectsList.addAll(it.leagues)
            }
            if (it.players != null) {
                relatedObjectsList.addAll(it.players)
            }
            if (it.teams != null) {
                relatedObjectsList.addAll(it.teams)
            }
            if (it.games != null) {
                relatedObjectsList.addAll(it.games)
            }
            if (it.events != null) {
                relatedObjectsList.addAll(it.events)
            }

            for (element in relatedObjectsList) {
                val playlist = element.playlist ?: continue

                if (playlist.isEmpty()) {
                    continue
                }

                // The comma goes only between entries, so there is none leading or trailing.
                if (playString.isNotEmpty()) {
                    playString += ","
                }
                playString += element.playlist
            }
        }
        return playString
    }
}
