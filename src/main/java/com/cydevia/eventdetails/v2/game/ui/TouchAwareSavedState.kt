/*
 * Saved view state that stores a touched flag after the superclass data, written to the parcel as
 * an int.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class TouchAwareSavedState : View.BaseSavedState {

    constructor(superState: Parcelable) : super(superState)

    private constructor(parcel: Parcel) : super(parcel) {
        // Any value other than 1 reads back as false.
        touched = parcel.readInt() == 1
    }

    var touched = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(if (touched) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TouchAwareSavedState> {
            override fun createFromParcel(parcel: Parcel): TouchAwareSavedState {
                return TouchAwareSavedState(parcel)
            }

            override fun newArray(size: Int): Array<TouchAwareSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
