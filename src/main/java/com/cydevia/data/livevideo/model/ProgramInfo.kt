/*
 * Pairs a source string with an optional frequency and parcels them: the string goes first, then a
 * presence int, and the long follows only when that int is 1.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class ProgramInfo(val source: String?, val frequency: Long?) : Parcelable {

    @SuppressWarnings("unused")
    constructor(source: Parcel) : this(
            source.readString(),
            (if(source.readInt() != 0) {
                source.readLong()
            } else{
                null
            })
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)

        // An int flag is needed because a nullable Long has no null encoding of its own in Parcel;
        // for example, null writes just 0, while 60 writes 1 then 60.
        if(frequency != null){
            dest.writeInt(1)
            dest.writeLong(frequency)
        }else{
            dest.writeInt(0)
        }
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgramInfo> = object : Parcelable.Creator<ProgramInfo> {
            override fun createFromParcel(source: Parcel): ProgramInfo = ProgramInfo(source)
            override fun newArray(size: Int): Array<ProgramInfo?> = arrayOfNulls(size)
        }
    }
}
