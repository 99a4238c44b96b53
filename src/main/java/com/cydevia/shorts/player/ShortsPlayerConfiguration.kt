/*
 * Carries everything ShortsActivity needs, through an Intent extra, to open on a list of shorts
 * that is already known. writeToParcel writes the fields, and the private constructor reads them
 * back in the same order: the tracking id; a presence flag, then a count and the items for the
 * shorts; the autoplay flag as an int; the tracking data; and a presence flag, then a count and
 * key/value strings for the extra params.
 */
package com.cydevia.shorts.player

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.OmnitureData

class ShortsPlayerConfiguration(
    val shortTrackingIdToPlay: String,
    val shorts: List<ShortVideo>?,
    val wasClickedShortAutoplaying: Boolean,
    val omnitureData: OmnitureData,
    val extraTrackingParams: Map<String, String>? = null
) : Parcelable {


    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if(parcel.readInt() != 0) {
            mutableListOf<ShortVideo>().apply {
                val size = parcel.readInt()
                for(i in 0 until size) {
                    add(
                        ShortVideo.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        } else null,
        parcel.readInt() != 0,
        OmnitureData.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() != 0) {
            mutableMapOf<String, String>().apply {
                val mapSize = parcel.readInt()
                for(i in 0 until mapSize) {
                    put(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(shortTrackingIdToPlay)
            if(shorts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shorts.size)
                shorts.forEach {
                    it.writeToParcel(this, flags)
                }
            }

            // Booleans are written as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (wasClickedShortAutoplaying) 1 else 0)
            omnitureData.writeToParcel(parcel, flags)
            if(extraTrackingParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(extraTrackingParams.size)
                // Entries are written in the map's iteration order. mutableMapOf creates a
                // LinkedHashMap, so reading rebuilds the map in that same order.
                extraTrackingParams.entries.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortsPlayerConfiguration> {
        override fun createFromParcel(parcel: Parcel): ShortsPlayerConfiguration {
            return ShortsPlayerConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ShortsPlayerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
