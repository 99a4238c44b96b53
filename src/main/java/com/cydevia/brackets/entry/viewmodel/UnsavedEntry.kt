/*
 * Carries the user's unsaved picks and optional tiebreaker through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and createFromParcel must read them back in
 * that same order. The picks go in as a count followed by each pick's own parcel data. The
 * nullable tiebreaker goes in as a presence flag followed by the value.
 */
package com.cydevia.brackets.entry.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the current user picks and tiebreaker
 * which are not yet saved to the server.
 */
data class UnsavedEntry(
    val unsavedPicks: List<EntryPick>,
    val tiebreaker: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unsavedPicks.size)
        unsavedPicks.forEach {
            it.writeToParcel(dest, flags)
        }
        // A 0 flag marks a missing tiebreaker, while a real value of 0 is written as 1 then 0, so
        // null and zero stay distinct.
        if (tiebreaker == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tiebreaker)
        }
    }

    companion object CREATOR : Parcelable.Creator<UnsavedEntry> {

        override fun createFromParcel(source: Parcel): UnsavedEntry {
            val listSize = source.readInt()
            val pickList = mutableListOf<EntryPick>()
            for (i in 0 until listSize) {
                pickList.add(EntryPick.CREATOR.createFromParcel(source))
            }
            // The value is read only when the flag is nonzero, mirroring the write side, where a
            // null tiebreaker leaves one int fewer in the stream.
            val tiebreaker: Int? = if (source.readInt() == 0) null else source.readInt()
            return UnsavedEntry(
                unsavedPicks = pickList,
                tiebreaker = tiebreaker
            )
        }

        override fun newArray(size: Int): Array<UnsavedEntry?> {
            return arrayOfNulls(size)
        }
    }
}
