/*
 * Describes one alert a user can toggle and maps it to a push tag. urbanAirTagName picks the tag
 * builder by checking for an event, then league news, then team or player news, and falls back to
 * a plain participant alert, in that order. Parcelable support writes only the constructor fields.
 */
package com.cydevia.data.persistence.alerts.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.alerts.repository.UaTagHelper

class AlertItem(
    val cbsId: String,
    val leagueId: Int,
    val displayName: String,
    val keyName: String,
    val isEvent: Boolean,
    val header: String? = null
) : Parcelable {

    var description: String? = null
    val urbanAirTagName: String
        get() = if (isEvent) {
            if (keyName == "mute-game") {
                UaTagHelper.buildMuteGameTag(cbsId)
            } else UaTagHelper.buildEventUaTag(keyName, cbsId, leagueId)
        } else if (isLeagueNewsAlert) {
            keyName
        } else if (isTeamOrPlayerNewsAlert) {
            UaTagHelper.buildParticipantNewsUaTagPrefix(cbsId, leagueId)
        } else {
            UaTagHelper.buildParticipantUaTag(keyName, cbsId, leagueId)
        }
    /**
     * Recomputed on every read by looking up the league for leagueId; an unknown league gives
     * false.
     */
    val isLeagueNewsAlert: Boolean
        get() {
            val league = NavigationManager.getLeagueBySportCode(leagueId)
            return if (league != null) {
                val leagueNewsUaTag = AlertsManager.getLeagueNewsTagForArenaId(league.id)
                keyName == leagueNewsUaTag
            } else {
                false
            }
        }
    /**
     * Computed once at construction, and true only when keyName is exactly one of the two
     * prefixes.
     */
    val isTeamOrPlayerNewsAlert = (keyName == "news-team-"
            || keyName == "news-player-")
    var isEnabled = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel; description and isEnabled are not
     * written, so an unparceled item has null and false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cbsId)
        dest.writeInt(leagueId)
        dest.writeString(displayName)
        dest.writeString(keyName)
        dest.writeInt(if (isEvent) 1 else 0)
        dest.writeString(header)
    }

    class Creator : Parcelable.Creator<AlertItem> {
        override fun createFromParcel(parcel: Parcel): AlertItem {
            // Null strings for the three non-null fields fail here, and the boolean is rebuilt
            // from the 1 or 0 int.
            return AlertItem(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<AlertItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertItem> = Creator()
    }
}
