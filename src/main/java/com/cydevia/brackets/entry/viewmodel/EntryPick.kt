/*
 * Holds one bracket pick as a list of nullable matchup slots plus an optional team id, and writes
 * it to an Android Parcel and reads it back. writeToParcel and createFromParcel must keep the same
 * order: a slot count, then a 0/1 presence flag before each slot value, then a flag and value for
 * teamId.
 */
package com.cydevia.brackets.entry.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Encapsulate the structure of a bracket pick
 */
class EntryPick(val matchupSlots: List<Int?>, val teamId: Int?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells the reader how many flag/value pairs follow; for example, slots
        // [3, null] with teamId 7 write 2, 1, 3, 0, 1, 7.
        dest.writeInt(matchupSlots.size)
        matchupSlots.forEach {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        if (teamId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(teamId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntryPick> {
            override fun createFromParcel(parcel: Parcel): EntryPick {
                val slotPickSize = parcel.readInt()
                val slotPicks = ArrayList<Int?>(slotPickSize)
                (0 until slotPickSize).forEach {
                    // A 0 flag means no value follows, so the next read belongs to the next slot
                    // or to teamId.
                    if (parcel.readInt() == 0) {
                        slotPicks.add(null)
                    } else {
                        slotPicks.add(parcel.readInt())
                    }
                }
                val teamId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                return EntryPick(slotPicks, teamId)
            }

            override fun newArray(size: Int): Array<EntryPick?> {
                return arrayOfNulls(size)
            }
        }
    }
}
