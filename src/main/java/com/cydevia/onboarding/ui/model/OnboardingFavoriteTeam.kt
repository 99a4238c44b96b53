/*
 * Holds one team offered as a favorite during onboarding, in a form that can be parceled between
 * Android components and compared during list diffing. Instances come either from JSON, where
 * teamId and abbrev map onto cbsId and cbsAbbrev, or from a database Team through the nested
 * builder. Identity rests on cbsId alone: equals, hashCode and both diff checks ignore every other
 * field, so two teams with the same id but different names count as identical.
 */
package com.cydevia.onboarding.ui.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.teams.Team
import com.cydevia.utils.Utils
import com.google.gson.annotations.SerializedName

data class OnboardingFavoriteTeam(@SerializedName("teamId") var cbsId: String? = ""): Parcelable, IDiffCompare {

    @SerializedName("abbrev")
    var cbsAbbrev: String? = null
    var fullName: String? = null
    /**
     * Private, so outside this class it is set only through the parcel constructor or the builder.
     */
    private var location: String? = null
    var league: String? = null
    var shortName: String? = null
    var mediumName: String? = null
    var nickName: String? = null
    var methodOfAddition: String? = null
    var color: Int? = null


    companion object CREATOR : Parcelable.Creator<OnboardingFavoriteTeam> {
        override fun createFromParcel(parcel: Parcel): OnboardingFavoriteTeam = OnboardingFavoriteTeam(parcel)
        override fun newArray(size: Int): Array<OnboardingFavoriteTeam?> = arrayOfNulls(size)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later field. A null color is written as 0, so it comes back as 0 rather than
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        fullName = parcel.readString()
        cbsAbbrev = parcel.readString()
        location = parcel.readString()
        league = parcel.readString()
        shortName = parcel.readString()
        mediumName = parcel.readString()
        nickName = parcel.readString()
        methodOfAddition = parcel.readString()
        color = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cbsId)
        parcel.writeString(fullName)
        parcel.writeString(cbsAbbrev)
        parcel.writeString(location)
        parcel.writeString(league)
        parcel.writeString(shortName)
        parcel.writeString(mediumName)
        parcel.writeString(nickName)
        parcel.writeString(methodOfAddition)
        parcel.writeInt(color ?: 0)
    }
    
    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingFavoriteTeam) return false
        if (cbsId != other.cbsId) return false
        return true
    }

    /**
     * Hashes the same single field that equals compares, so equal objects always share a hash; a
     * null cbsId hashes to 0.
     */
    override fun hashCode(): Int = cbsId?.hashCode() ?: 0

    override fun areItemsSame(other: IDiffCompare): Boolean
            = other is OnboardingFavoriteTeam && cbsId == other.cbsId

    /**
     * Because equals compares only cbsId, this gives the same result as areItemsSame for another
     * OnboardingFavoriteTeam.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = equals(other)

    object OnboardingFavoriteTeamBuilder {
        // Copies display fields from a database Team and leaves methodOfAddition null;
        // Color.TRANSPARENT, which equals 0, is passed alongside the primary hex color, and bind
        // treats 0 as no team color.
        fun buildOnboardingFavoriteTeam (team: com.cydevia.database.teams.Team) : OnboardingFavoriteTeam {
            return OnboardingFavoriteTeam(team.cbsId).apply {
                fullName = team.fullName
                cbsAbbrev = team.cbsAbbrev
                location = team.location
                league = team.league
                shortName = team.shortName
                mediumName = team.mediumName
                nickName = team.nickName
                color = Utils.getColorFromHexString(team.colorPrimaryHex, Color.TRANSPARENT)
            }
        }
    }
}
