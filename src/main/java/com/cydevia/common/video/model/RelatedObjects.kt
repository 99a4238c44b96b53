/*
 * Groups the teams, players, leagues, games and events related to a video, as deserialized from
 * JSON, and parcels the five lists by hand. Each list is written as a presence marker, then a
 * size, then each RelatedObject. Creator reads them back in the same fixed order, so a null list
 * stays null and an empty one stays empty. relatesToTeam matches a team id given as text.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class RelatedObjects(
    @SerializedName("team") val teams: List<RelatedObject>? = null,
    @SerializedName("player") val players: List<RelatedObject>? = null,
    @SerializedName("league") val leagues: List<RelatedObject>? = null,
    @SerializedName("game") val games: List<RelatedObject>? = null,
    @SerializedName("event") val events: List<RelatedObject>? = null,
) : Parcelable {

    /**
     * Only all-digit ids can match: null, empty or text like "abc" return false, while "42"
     * matches a team whose id is 42. Both sides are compared as Long.
     */
    fun relatesToTeam(id: String?): Boolean {
        if (teams != null && !id.isNullOrEmpty() && TextUtils.isDigitsOnly(id)) {
            val teamId = id.toLong()
            return teams.any { it.id?.toLong() == teamId }
        }
        return false
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker 0 means the list is null; marker 1 is followed by the count and then the entries.
        if (teams == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(teams.size)
            for (relatedObject in teams) {
                relatedObject.writeToParcel(dest, flags)
            }
        }

        if (players == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(players.size)
            for (relatedObject in players) {
                relatedObject.writeToParcel(dest, flags)
            }
        }

        if (leagues == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(leagues.size)
            for (relatedObject in leagues) {
                relatedObject.writeToParcel(dest, flags)
            }
        }

        if (games == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(games.size)
            for (relatedObject in games) {
                relatedObject.writeToParcel(dest, flags)
            }
        }

        if (events == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(events.size)
            for (relatedObject in events) {
                relatedObject.writeToParcel(dest, flags)
            }
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RelatedObjects> = Creator()
    }

    class Creator : Parcelable.Creator<RelatedObjects> {
        override fun createFromParcel(input: Parcel): RelatedObjects {
            // Argument order must match the write order: teams, players, leagues, games, events.
            return RelatedObjects(
                    readRelatedObjects(input),
                    readRelatedObjects(input),
                    readRelatedObjects(input),
                    readRelatedObjects(input),
                    readRelatedObjects(input))
        }

        /**
         * Reads one list as written by writeToParcel. Marker 0 gives null; otherwise it reads size
         * entries, so markers 1 and 2 followed by two RelatedObjects give a two-item list, and 1
         * then 0 gives an empty list.
         */
        private fun readRelatedObjects(input: Parcel): List<RelatedObject>? {
            return when {
                input.readInt() == 0 -> null
                else -> {
                    val size = input.readInt()
                    ArrayList<RelatedObject>(size).apply {
                        for(i in 0 until size){
                            add(RelatedObject.CREATOR.createFromParcel(input))
                        }
                    }
                }
            }
        }

        override fun newArray(size: Int): Array<RelatedObjects?> {
            return arrayOfNulls(size)
        }
    }

}
