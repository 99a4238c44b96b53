/*
 * Carries descriptive metadata for a live video item and implements Parcelable by hand, with the
 * write and read sides mirroring each other field by field.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

class About constructor(
    val description: String?,
    val duration: Long?,
    val images: Image?,
    val title: String?,
    val prefix: String?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Each nullable non-string field is preceded by a presence int, 1 or 0, so the reader
        // knows whether a value follows; createFromParcel must read in exactly this order.
        parcel.writeInt(duration?.let { 1 } ?: 0)
        duration?.let { parcel.writeLong(it) }
        parcel.writeInt(images?.let { 1 } ?: 0)
        // The image is written inline, so it is read back through Image.CREATOR directly rather
        // than as a separate parcelable.
        images?.let { it.writeToParcel(parcel, 0) }
        parcel.writeString(title)
        parcel.writeString(prefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<About> {
        override fun createFromParcel(parcel: Parcel): About {
            return About(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<About?> {
            return arrayOfNulls(size)
        }
    }
}
