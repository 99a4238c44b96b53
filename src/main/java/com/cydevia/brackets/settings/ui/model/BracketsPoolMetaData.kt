/*
 * Carries the pool fields the settings screen needs between fragments and across state saves, as a
 * Parcelable with a hand-written format. Nullable numbers, enums and booleans are written as a 0/1
 * presence flag, followed by the value only when it is present. Plain booleans are written as 0/1
 * ints, the pool type by enum name, and strings directly. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.cydevia.brackets.settings.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.brackets.PoolType

data class BracketsPoolMetaData(
    val poolId: String,
    val seasonId: String?,
    val leagueId: Int?,
    val poolName: String?,
    val isBpm: Boolean,
    val isOpenInvitesEnabled: Boolean,
    val poolUrl: String?,
    val useMagicLink : Boolean,
    val poolType : PoolType?,
    val hasTournamentStarted : Boolean?,
    val isLocked : Boolean?,
    val password: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any field added here needs a matching read at the same position in createFromParcel, or
     * every later field is read from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(poolId)
        dest.writeString(seasonId)

        // For example, leagueId 42 writes 1 then 42, while null writes only 0, so the reader takes
        // a second int only after it sees 1.
        if (leagueId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(leagueId)
        }

        dest.writeString(poolName)
        dest.writeInt( if(isBpm)1 else 0 )
        dest.writeInt( if(isOpenInvitesEnabled) 1 else 0 )
        dest.writeString(poolUrl)
        dest.writeInt( if(useMagicLink)1 else 0 )

        if (poolType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(poolType.name)
        }

        if (hasTournamentStarted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt( if(hasTournamentStarted) 1 else 0)
        }

        if (isLocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt( if(isLocked) 1 else 0)
        }

        dest.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<BracketsPoolMetaData> {

        override fun createFromParcel(parcel: Parcel): BracketsPoolMetaData {

            // poolId is a non-null String when written, so the assertion holds for parcels
            // produced by writeToParcel.
            val poolId = parcel.readString()!!
            val seasonId = parcel.readString()

            val leagueId = if (parcel.readInt() == 0) { null } else { parcel.readInt() }

            val poolName = parcel.readString()

            val isBpm = parcel.readInt() != 0
            val isOpenInvitesEnabled = parcel.readInt() != 0
            val poolUrl = parcel.readString()
            val useMagicLink = parcel.readInt() != 0

            // valueOf throws IllegalArgumentException if the stored name matches no PoolType
            // constant.
            val poolType : PoolType? = if (parcel.readInt() == 0) { null } else { PoolType.valueOf(parcel.readString()!!) }
            // A present value takes two ints, 1 and then 0 or 1: the pair 1, 0 reads back as
            // false, and a lone 0 reads back as null.
            val hasTournamentStarted : Boolean? = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
            val isLocked : Boolean? = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }

            val password = parcel.readString()

            return BracketsPoolMetaData(poolId, seasonId, leagueId, poolName, isBpm, isOpenInvitesEnabled, poolUrl,useMagicLink, poolType,
                hasTournamentStarted, isLocked, password)
        }

        override fun newArray(size: Int) = arrayOfNulls<BracketsPoolMetaData?>(size)
    }
}
