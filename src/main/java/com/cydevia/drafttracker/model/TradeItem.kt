/*
 * Holds one trade entry for a draft slot, identified by round and pick, with an optional comment
 * and the team ids from a note. Instances come from a TradeNote through build, or are re-marked as
 * war-room entries by the copying build. They travel between Android components as a Parcelable. A
 * diff-based list uses areItemsSame for identity and areContentsSame for changed content.
 */
package com.cydevia.drafttracker.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.drafttracker.model.torq.TradeNote

data class TradeItem(val pick: Int,
                     val round: Int,
                     val comment: String?,
                     val isFromWarRoom: Boolean,
                     private val teamsFromNote: List<String>) : Parcelable, IDiffCompare {

    companion object {
        @JvmStatic
        fun build(note: TradeNote, round: Int, pick: Int): TradeItem {
            val teamIds = mutableListOf<String>()
            // A null or empty team list on the note leaves teamIds empty, so teamsFromNote is
            // never null here.
            if (!note.teams.isNullOrEmpty()) {
                teamIds.addAll(note.teams)
            }
            return TradeItem(
                pick = pick,
                round = round,
                comment = note.note,
                isFromWarRoom = false,
                teamsFromNote = teamIds)
        }

        @JvmStatic
        fun build(item: TradeItem): TradeItem {
            return TradeItem(
                pick = item.pick,
                round = item.round,
                comment = item.comment,
                isFromWarRoom = true,
                teamsFromNote = item.teamsFromNote)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TradeItem> = object : Parcelable.Creator<TradeItem> {
            override fun createFromParcel(parcel: Parcel): TradeItem {
                return TradeItem(parcel)
            }

            override fun newArray(size: Int): Array<TradeItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    val teamsInvolved: List<String>
        get() = teamsFromNote

    /**
     * Reads fields in the exact order writeToParcel writes them, and the flag travels as an int
     * where non-zero means true.
     */
    private constructor(parcel: Parcel) : this(
        pick = parcel.readInt(),
        round = parcel.readInt(),
        comment = parcel.readString(),
        isFromWarRoom = parcel.readInt() != 0,
        teamsFromNote = parcel.createStringArrayList()!!)

    /**
     * Copies only the pick; all other values are kept from this item.
     */
    fun copy(): TradeItem = copy(pick = pick)

    override fun equals(other: Any?): Boolean {
        if (other !is TradeItem) return false

        return pick == other.pick && round == other.round &&
            teamsFromNote == other.teamsFromNote
    }

    override fun hashCode(): Int {
        // Built only from pick and round, which equals also compares, so equal items get equal
        // hashes; pick 5 in round 2 gives 370.
        return 37 * (pick * round)
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return if (other is TradeItem) {
            round == other.round && pick == other.pick
        } else {
            false
        }
    }

    /**
     * Compares team ids position by position, then the comment; round and pick are left to
     * areItemsSame.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val compareItem = other as TradeItem
        if (teamsFromNote.size != compareItem.teamsFromNote.size) return false
        for (i in teamsFromNote.indices) {
            if (teamsFromNote[i] != compareItem.teamsFromNote[i]) return false
        }
        return comment == compareItem.comment
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pick)
        dest.writeInt(round)
        dest.writeString(comment)
        dest.writeInt(if (isFromWarRoom) 1 else 0)
        dest.writeStringList(teamsFromNote)
    }
}
