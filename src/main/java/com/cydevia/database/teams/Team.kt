/*
 * Defines the Room row for a team, keyed by cbs id and league number together, and builds that row
 * from a PrimpyTeam in build. Display values such as full name, city, primary color and logo URL
 * are computed on each read from the stored columns. Soccer leagues use the medium name where
 * other leagues use the location. Rows are also Parcelable, so writeToParcel and Creator must
 * handle the same fields in the same order. Equality and hashing look only at cbsId, so rows for
 * one team in two leagues compare equal even though the table holds both.
 */
package com.cydevia.database.teams

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.cydevia.common.team.PrimpyTeam
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils

/**
 * Team row stored in the Room database.
 */
@Entity(
    tableName = "team",
    primaryKeys = ["cbs_id", "league_int"],
)
/**
 * The composite key lets one cbs id appear once per league; conferenceId falls back to 0 when a
 * caller leaves it out.
 */
data class Team(
    @ColumnInfo(name = "cbs_id")
    val cbsId: String,
    @ColumnInfo(name = "stats_id")
    val statsId: String?,
    @ColumnInfo(name = "league_int")
    val leagueInt: Int,
    @ColumnInfo(name = COLUMN_NICK_NAME)
    val nickName: String?,
    @ColumnInfo(name = COLUMN_MEDIUM_NAME)
    val mediumName: String?,
    @ColumnInfo(name = "short_name")
    val shortName: String?,
    val location: String?,
    @ColumnInfo(name = "cbs_abbrev")
    private val cbs_Abbrev: String?,
    @ColumnInfo(name = "conference_id")
    val conferenceId: Int = 0,
    @ColumnInfo(name = "fanium_value")
    val faniumValue: String?,
    @ColumnInfo(name = "color_hex")
    val colorHex: String?,
    val status: String?,
    @ColumnInfo(name = "sort_name")
    val sortName: String?,
    @ColumnInfo(name = "color_primary_hex")
    val colorPrimaryHex: String?,
    @ColumnInfo(name = "color_secondary_hex")
    val colorSecondaryHex: String?
) : Parcelable {
    companion object {
        const val COLUMN_NICK_NAME = "nick_name"
        const val COLUMN_MEDIUM_NAME = "medium_name"
        /**
         * Placeholder city returned for a non-soccer team that has no location.
         */
        private const val TBD = "TBD"

        /**
         * Returns null when the PrimpyTeam lacks an abbreviation or cbs id, and throws instead
         * when diagnostics are enabled. Otherwise it copies the fields and stores the computed
         * full name as sortName, which the DAO orders and filters by.
         */
        fun build(leagueInt: Int, primpyTeam: PrimpyTeam): Team? {
            return if (primpyTeam.abbreviation != null && primpyTeam.cbsId != null) {
                val cbsId = primpyTeam.cbsId
                val statsId = primpyTeam.statsId
                val shortName = primpyTeam.shortName
                val abbreviation = primpyTeam.abbreviation
                // A missing conference becomes 0, the same value as the column's default.
                val conferenceId = primpyTeam.conference?.conferenceId ?: 0
                val faniumValue = primpyTeam.meta?.faniumValue
                val colorHex = primpyTeam.colorHex
                val status = primpyTeam.status
                val colorPrimaryHex = primpyTeam.colorPrimaryHex
                val colorSecondaryHex = primpyTeam.colorSecondaryHex
                // Example: location "Springfield" with nickName "Hawks" in a non-soccer league
                // gives "Springfield Hawks", which is saved as sortName.
                val fullName = getFullName(leagueInt, primpyTeam.location, primpyTeam.mediumName, primpyTeam.nickName)
                val nickName = primpyTeam.nickName
                val mediumName = primpyTeam.mediumName
                val location = primpyTeam.location

                Team(
                    cbsId = cbsId,
                    statsId = statsId,
                    leagueInt = leagueInt,
                    nickName = nickName,
                    mediumName = mediumName,
                    shortName = shortName,
                    location = location,
                    cbs_Abbrev = abbreviation,
                    conferenceId = conferenceId,
                    faniumValue = faniumValue,
                    colorHex = colorHex,
                    status = status,
                    sortName = fullName,
                    colorPrimaryHex = colorPrimaryHex,
                    colorSecondaryHex = colorSecondaryHex,
                )
            } else {
                // Only under diagnostics does a bad feed entry fail loudly; otherwise the team is
                // dropped.
                if (Diagnostics.getInstance().isEnabled()) {
                    throw IllegalStateException("PrimpyTeam without an id or abbreviation $primpyTeam")
                }
                null
            }
        }

        /**
         * Joins the place part and the nick name with one space, skipping whichever of them is
         * null or empty. Soccer uses mediumName as the place part. A nick name alone gives just
         * the nick name, and when both parts are empty the result is "".
         */
        fun getFullName(
            leagueInt: Int,
            location: String?,
            mediumName: String?,
            nickName: String?
        ): String {
            // Soccer teams use the medium name in place of the location
            val workingLocation = if (Constants.isSoccerLeague(leagueInt)) mediumName else location
            var fullName = workingLocation
            if (!nickName.isNullOrEmpty()) {
                fullName = if (!workingLocation.isNullOrEmpty()) "$workingLocation $nickName" else nickName
            }
            // This covers the case of a null place part with no nick name, which becomes an empty
            // string.
            return fullName.orEmpty()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Team> = Creator()
    }

    class Creator : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            // Reads values in exactly the order writeToParcel writes them. cbsId is forced
            // non-null, so a null first string throws.
            return Team(parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Recomputed from the current columns on every read, not read from sortName.
     */
    val fullName: String
        get() = getFullName(leagueInt = leagueInt, location = location, mediumName = mediumName, nickName = nickName)

    val league: String
        get() = Constants.leagueDescFromId(leagueInt)

    /**
     * Ignored by Room as a column. A null abbreviation throws under diagnostics and otherwise
     * yields an empty string.
     */
    @get:Ignore
    val cbsAbbrev: String
        get() = cbs_Abbrev ?: run {
            if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Team with null abbrev: id:$cbsId name:$fullName")
            }
            ""
        }

    /**
     * Getter named after the private cbs_Abbrev field. It returns the same non-null fallback as
     * cbsAbbrev rather than the raw nullable value.
     */
    fun getCbs_Abbrev(): String {
        return cbsAbbrev
    }

    /**
     * Matches status "S" or "s"; a null status is false.
     */
    val isAllStarTeam: Boolean
        get() {
            return "S".equals(status, ignoreCase = true)
        }

    /**
     * Soccer teams get the full name; other teams get only the nick name, or "" when it is null.
     */
    val relatedTeamName: String
        get() = if (Constants.isSoccerLeague(leagueInt)) getFullName(
            leagueInt = leagueInt,
            location = location,
            mediumName = mediumName,
            nickName = nickName
        ) else nickName.orEmpty()

    /**
     * Falls back to colorHex when colorPrimaryHex is null or empty.
     */
    val primaryColor: String?
        get() {
            return if (colorPrimaryHex.isNullOrEmpty()) {
                colorHex
            } else {
                colorPrimaryHex
            }
        }

    /**
     * Null when there is no color string, or when Utils cannot turn the string into a color.
     */
    val primaryColorInt: Int?
        get() {
            return primaryColor?.let { Utils.getNullableColorFromHexString(it) }
        }

    /**
     * Soccer returns mediumName even when it is null. Other leagues return the location, or TBD
     * when the location is null or empty.
     */
    val city: String?
        get() {
            return when {
                Constants.isSoccerLeague(leagueInt) -> mediumName
                location.isNullOrEmpty() -> TBD
                else -> location
            }
        }

    @get:Ignore
    val logoUrl: String?
        get() = getLogoUrl(-1)

    /**
     * Returns null while the debug generic-logos setting is on. Soccer logos are looked up by cbs
     * id and other logos by abbreviation, both under the league description. The abbreviation path
     * can throw under diagnostics through cbsAbbrev.
     */
    @Ignore
    fun getLogoUrl(size: Int): String? {
        val workingLeague = league
        return if (DebugSettingsRepository.isHudGenericLogos()) {
            null
        } else if (Constants.isSoccerLeague(workingLeague)) {
            TeamLogoHelper.getSoccerTeamLogoUrlSync(workingLeague, cbsId, size)
        } else {
            TeamLogoHelper.getTeamLogoUrlSync(workingLeague, cbsAbbrev, size)
        }
    }

    /**
     * League is ignored, so sets or maps keyed by Team fold the same cbs id from different leagues
     * into one entry; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Team && other.cbsId == this.cbsId
    }

    override fun hashCode(): Int {
        return cbsId.hashCode()
    }

    override fun describeContents() = 0

    /**
     * Order must stay in step with Creator.createFromParcel. The raw cbs_Abbrev is written, so a
     * null abbreviation survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cbsId)
        dest.writeString(statsId)
        dest.writeInt(leagueInt)
        dest.writeString(nickName)
        dest.writeString(mediumName)
        dest.writeString(shortName)
        dest.writeString(location)
        dest.writeString(cbs_Abbrev)
        dest.writeInt(conferenceId)
        dest.writeString(faniumValue)
        dest.writeString(colorHex)
        dest.writeString(status)
        dest.writeString(sortName)
        dest.writeString(colorPrimaryHex)
        dest.writeString(colorSecondaryHex)
    }
}
