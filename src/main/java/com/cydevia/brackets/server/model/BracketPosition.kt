/*
 * Lists the bracket regions, each paired with the string that server groups carry in their
 * position field. fromPosition maps that string back to a constant. Parcelable support writes the
 * enum name, not the position string, and Creator reads it back with valueOf.
 */
package com.cydevia.brackets.server.model

import android.os.Parcel
import android.os.Parcelable

enum class BracketPosition (val position: String) : Parcelable {
    TOP_LEFT("top_left"),
    TOP_RIGHT("top_right"),
    BOTTOM_LEFT("bottom_left"),
    BOTTOM_RIGHT("bottom_right"),
    FIRST_FOUR("top"),
    FINAL_FOUR("bottom"),
    CONSOLATION("consolation");


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BracketPosition> = Creator()
        /**
         * Returns null both for a null input and for a string that matches no constant's position.
         */
        fun fromPosition(position: String?): BracketPosition? {
            if (position == null) {
                return null
            }
            return values().firstOrNull { it.position == position }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum name is written here because createFromParcel resolves it with valueOf, which
        // matches names only.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<BracketPosition> {
        override fun createFromParcel(parcel: Parcel): BracketPosition {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BracketPosition?> {
            return arrayOfNulls(size)
        }
    }
}
