/*
 * Carries a deep link into ShortsActivity: the playlist to request, an optional short to start on,
 * the tracking data and optional extra params. Fields are written and read in the same order. The
 * optional short id uses the nullable string encoding, while the playlist id is read with !!. The
 * extra params use a 0/1 presence flag followed by a count and key/value strings.
 */
package com.cydevia.shorts.player

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.utils.OmnitureData

class ShortsPlayerDeepLinkConfiguration(
    val shortIdToPlay: String?,
    val shortPlaylistToRequest: String,
    val omnitureData: OmnitureData,
    val extraTrackingParams: Map<String, String>? = null
) : Parcelable {
    /**
     * A null shortIdToPlay round-trips as null. ShortsActivity then finds no index for it and
     * starts on the first page.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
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
            writeString(shortIdToPlay)
            writeString(shortPlaylistToRequest)
            omnitureData.writeToParcel(parcel, flags)
            if(extraTrackingParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(extraTrackingParams.size)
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

    companion object CREATOR : Parcelable.Creator<ShortsPlayerDeepLinkConfiguration> {
        override fun createFromParcel(parcel: Parcel): ShortsPlayerDeepLinkConfiguration {
            return ShortsPlayerDeepLinkConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ShortsPlayerDeepLinkConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
