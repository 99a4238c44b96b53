/*
 * Holds one prospect's profile and its Parcelable form, written by writeToParcel and read back by
 * the parcel constructor in the same field order. Only id is in the primary constructor, so
 * data-class equality, hashCode and copy consider the id alone. compareTo orders players by
 * overall rank with unranked ones first, so sorting a list puts them at the front.
 */
package com.cydevia.drafttracker.model

import android.os.Parcel
import android.os.Parcelable

data class PlayerItem(val id: Int) : Parcelable, Comparable<PlayerItem> {
    var height: String? = null
        private set
    var weight: String? = null
        private set
    var draftLeague: String? = null
        private set
    var posAbbr: String? = null
        private set
    /**
     * Kept nullable and exposed as text by getOverallRank: 12 gives "12", and no rank gives null.
     */
    private var overallRank: Int? = null
    var teamCbsId: String? = null
        private set
    var schoolAbbr: String? = null
        private set
    var schoolName: String? = null
        private set
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var logoUrl: String? = null

    fun getOverallRank(): String? {
        return overallRank?.toString()
    }

    val playerPosition: String
        get() {
            // Both a null abbreviation and the literal text "null" give an empty string, never
            // null.
            return if (posAbbr == null || posAbbr == "null") {
                ""
            } else {
                posAbbr!!
            }
        }

    val playerTeam: String?
        get() {
            return schoolAbbr
        }

    val playerFullName: String
        get() {
            // Same "first last" joining as for picks, but no name yields "" instead of null.
            return if (firstName != null && lastName != null) {
                "$firstName $lastName"
            } else if (lastName != null) {
                lastName!!
            } else if (firstName != null) {
                firstName!!
            } else {
                ""
            }
        }

    constructor(parcel: Parcel) : this(parcel.readInt()) {
        // readValue pairs with writeValue and gives null back for a null rank; as? Int also maps
        // any other value to null.
        overallRank = parcel.readValue(Int::class.java.classLoader) as? Int
        logoUrl = parcel.readString()
        draftLeague = parcel.readString()
        posAbbr = parcel.readString()
        // Legacy int copy of the rank; the nullable value above is kept
        parcel.readInt()
        firstName = parcel.readString()
        lastName = parcel.readString()
        teamCbsId = parcel.readString()
        schoolName = parcel.readString()
        height = parcel.readString()
        weight = parcel.readString()
        schoolAbbr = parcel.readString()
    }


    /**
     * Takes the team id as an Int and stores its text form; logoUrl is left null.
     */
    constructor(
            draftLeague: String?,
            id: Int,
            firstName: String?,
            lastName: String?,
            posAbbr: String?,
            overallRank: Int?,
            teamCbsId: Int?,
            schoolAbbr: String?,
            schoolName: String?,
            height: String?,
            weight: String?) : this(id) {
        this.draftLeague = draftLeague
        this.posAbbr = posAbbr
        this.overallRank = overallRank
        this.teamCbsId = teamCbsId?.toString()
        this.firstName = firstName
        this.lastName = lastName
        this.schoolAbbr = schoolAbbr
        this.schoolName = schoolName
        this.height = height
        this.weight = weight
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(overallRank)
        parcel.writeString(logoUrl)
        parcel.writeString(draftLeague)
        parcel.writeString(posAbbr)
        // A null rank is written as 0 so the int slot the reader skips is always present.
        parcel.writeInt(overallRank ?: 0)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(teamCbsId)
        parcel.writeString(schoolName)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(schoolAbbr)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: PlayerItem): Int {
        return when {
            this.overallRank == null && other.overallRank == null -> 0
            this.overallRank == null -> -1
            other.overallRank == null -> 1
            else -> this.overallRank!! - other.overallRank!!
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PlayerItem> {
        override fun createFromParcel(parcel: Parcel): PlayerItem {
            return PlayerItem(parcel)
        }

        override fun newArray(size: Int): Array<PlayerItem?> {
            return arrayOfNulls(size)
        }
    }
}
