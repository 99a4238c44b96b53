/*
 * Groups five nullable string identifiers of a video and parcels them as strings in a fixed order.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

class Identifiers(
    val id: String?,
    val trackingId: String?,
    val slug: String?,
    val viacomContentId: String?,
    val baseEventId: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Identifiers> = object : Parcelable.Creator<Identifiers> {
            override fun createFromParcel(source: Parcel): Identifiers = Identifiers(source)
            override fun newArray(size: Int): Array<Identifiers?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow the write order: id, trackingId, slug, viacomContentId, baseEventId.
     */
    private constructor(source: Parcel) : this(
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(trackingId)
        writeString(slug)
        writeString(viacomContentId)
        // This value backs EventData.baseID.
        writeString(baseEventId)
    }
}
