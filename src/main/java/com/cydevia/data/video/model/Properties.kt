/*
 * Holds game, league, playlist and type strings plus an optional ProgramInfo, and moves them
 * through an Android Parcel. All five are written in constructor order; ProgramInfo is written
 * inline after a presence int and read back through its own CREATOR.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.data.livevideo.model.ProgramInfo

class Properties(
    val gameId: String?,
    val league: String?,
    val playlist: String?,
    val programInfo: ProgramInfo?,
    val type: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(gameId)
            it.writeString(league)
            it.writeString(playlist)
            // 0 marks a missing ProgramInfo; otherwise 1 is followed by its fields, and the reader
            // must consume both the flag and those fields before it reads type.
            if (programInfo == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                programInfo.writeToParcel(it, flags)
            }
            it.writeString(type)
        }
    }

    class Creator : Parcelable.Creator<Properties> {
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProgramInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Properties> = Creator()

        const val STREAM_TYPE_LINEAR = "live-linear"
    }
}
