/*
 * Holds one leaders category: its name, a label and the players listed under it, with the player
 * list mapped from the JSON key "player". It is parcelled as category, then the optional player
 * list, then label, and createFromParcel reads back in exactly that order.
 */
package com.cydevia.dailyleaders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeadersCategory(val category: String? = null,
                           @SerializedName("player") val players: List<LeadersPlayer>?,
                           val label: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.category)
        // A null player list writes only a 0 flag. Otherwise it writes 1, the count and each
        // player, with no per-element flag because the elements are non-null.
        if (this.players == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.players.size)
            for (i in this.players) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.label)
    }

    companion object CREATOR : Parcelable.Creator<LeadersCategory> {
        override fun createFromParcel(parcel: Parcel): LeadersCategory {
            return LeadersCategory(
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Rebuilds the players as a new mutable list, so after a parcel round trip
                        // the contents match but the list is a different instance.
                        val list = mutableListOf<LeadersPlayer>()
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            list.add(LeadersPlayer.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LeadersCategory?> {
            return arrayOfNulls(size)
        }
    }
}
