/*
 * Holds a pool's shared settings and identity as a flat Parcelable value, so it can be handed
 * between Android components. build fills it from the common-data query result. writeToParcel and
 * CREATOR must write and read the fields in exactly the same order and encoding. Adding, removing
 * or reordering a property therefore means changing both together, or later fields will be read
 * from the wrong slots.
 */
package com.cydevia.pickem.pool.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.pickem.pool.server.getCurrentRoundId
import com.cydevia.pickem.pool.server.getInviteUrl
import com.cydevia.pickem.pool.server.getParentPoolId
import com.cydevia.pickem.pool.server.getPoolName
import com.cydevia.pickem.pool.server.getPoolPassword
import com.cydevia.pickem.pool.server.getPoolUrl
import com.cydevia.pickem.pool.server.getSeasonYear
import com.cydevia.pickem.pool.server.getSurvivorWinnerCount
import com.cydevia.pickem.pool.server.getUserName
import com.cydevia.pickem.pool.server.hasEnded
import com.cydevia.pickem.pool.server.isAlertMembersEmailSent
import com.cydevia.pickem.pool.server.isChallengePool
import com.cydevia.pickem.pool.server.isCollegeChallengePool
import com.cydevia.pickem.pool.server.isManager
import com.cydevia.pickem.pool.server.isOpenInvitesEnabled
import com.cydevia.pickem.pool.server.isRestartSurvivorPoolEnabled
import com.cydevia.pickem.pool.server.isSurvivor
import com.cydevia.pickem.pool.server.useCustomGames
import com.cydevia.picks.PicksGetPoolCommonDataQuery
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * The constructor order matches the parcel order. isCollegeChallenge's default of false applies
 * only to direct construction, because both createFromParcel and build pass it explicitly.
 */
data class PicksCommonPoolData (
        val poolName: String,
        val isManager: Boolean,
        val poolUrl: String,
        val inviteUrl: String,
        val seasonYear: Int,
        val useCustomGames: Boolean,
        val isSurvivor: Boolean,
        val isChallengePool: Boolean,
        val isCollegeChallenge: Boolean = false,
        val hasPoolEnded: Boolean,
        val isOpenInvitesEnabled: Boolean,
        val isAlertMembersEmailSent: Boolean,
        val poolPassword: String?,
        val userName: String?,
        val parentPoolId: String?,
        val restartSurvivorPoolIfWinner: Boolean,
        val survivorWinnerCount: Int?,
        val currentRoundId: String?
    ): Parcelable {

    /**
     * Only strings and ints are written, with no file descriptors, so no special content flags are
     * reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is stored as an int, 1 for true and 0 for false. Nullable strings go through
     * writeString unchanged, so null survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(poolName)
        dest.writeInt(if (isManager) 1 else 0)
        dest.writeString(poolUrl)
        dest.writeString(inviteUrl)
        dest.writeInt(seasonYear)
        dest.writeInt(if (useCustomGames) 1 else 0)
        dest.writeInt(if (isSurvivor) 1 else 0)
        dest.writeInt(if (isChallengePool) 1 else 0)
        dest.writeInt(if (isCollegeChallenge) 1 else 0)
        dest.writeInt(if (hasPoolEnded) 1 else 0)
        dest.writeInt(if (isOpenInvitesEnabled) 1 else 0)
        dest.writeInt(if (isAlertMembersEmailSent) 1 else 0)
        dest.writeString(poolPassword)
        dest.writeString(userName)
        dest.writeString(parentPoolId)
        dest.writeInt(if (restartSurvivorPoolIfWinner) 1 else 0)
        // Presence flag precedes the nullable winner count
        if (survivorWinnerCount == null) {
            // A null count writes only this 0 and nothing after it, so the reader must not consume
            // a second int. For example, a count of 3 writes 1 and then 3.
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(survivorWinnerCount)
        }
        dest.writeString(currentRoundId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PicksCommonPoolData> = object : Parcelable.Creator<PicksCommonPoolData> {

            override fun createFromParcel(parcel: Parcel): PicksCommonPoolData {
                // Reads in the same sequence as writeToParcel. Any nonzero int becomes true. The
                // !! on poolName, poolUrl and inviteUrl makes unparcelling throw if any of those
                // slots holds null. The winner count first reads its presence int and reads the
                // value only when that int is nonzero.
                return PicksCommonPoolData(parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            // The array comes back filled with nulls, and the caller fills its entries.
            override fun newArray(size: Int): Array<PicksCommonPoolData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps each query accessor onto the constructor in parameter order. A null manager flag
         * becomes false and a null invite URL becomes an empty string. The other nullable values,
         * such as password, parent pool and winner count, are passed through as null.
         */
        fun build(poolCommonData: PicksGetPoolCommonDataQuery.Data): PicksCommonPoolData {
            return PicksCommonPoolData(
                    poolCommonData.getPoolName(),
                    poolCommonData.isManager() ?: false,
                    poolCommonData.getPoolUrl(),
                    poolCommonData.getInviteUrl() ?: "",
                    poolCommonData.getSeasonYear(),
                    poolCommonData.useCustomGames(),
                    poolCommonData.isSurvivor(),
                    poolCommonData.isChallengePool(),
                    poolCommonData.isCollegeChallengePool(),
                    poolCommonData.poolHasEndedWithDebug(),
                    poolCommonData.isOpenInvitesEnabled(),
                    poolCommonData.isAlertMembersEmailSent(),
                    poolCommonData.getPoolPassword(),
                    poolCommonData.getUserName(),
                    poolCommonData.getParentPoolId(),
                    poolCommonData.isRestartSurvivorPoolEnabled(),
                    poolCommonData.getSurvivorWinnerCount(),
                    poolCommonData.getCurrentRoundId()
            )
        }

        private fun PicksGetPoolCommonDataQuery.Data.poolHasEndedWithDebug(): Boolean {
            // The check is `== true` because the setting may be null, and both null and false fall
            // through to the real ended state. With the setting on, every pool built here reports
            // as ended.
            return if (DebugSettingsRepository.forceDebugPicksPoolHasEndedMessage == true) {
                true
            }
            else {
                hasEnded()
            }
        }
    }
}
