/*
 * Holds one podcast row for the list UI. It supports diff comparison, first by id and then by
 * field values. It is Parcelable, writing and reading its six nullable strings in one fixed order.
 */
package com.cydevia.leaguesections.podcasts.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.common.callbacks.IDiffCompare

class PodcastModel(
    val id: String?,
    val category: String?,
    val slug: String?,
    val imageUrl: String?,
    val title: String?,
    val description: String?
) : IDiffCompare, Parcelable {
    /**
     * Identity is the id only, so a null id on both sides counts as the same item.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PodcastModel && id == other.id

    /**
     * Casts other without a check, so it must be given a PodcastModel. The id is skipped here
     * because areItemsSame already compares it.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as PodcastModel
        return category == other.category
                && slug == other.slug
                && imageUrl == other.imageUrl
                && title == other.title
                && description == other.description
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, so reordering either side
     * would swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        parcel.writeString(slug)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PodcastModel> {
        override fun createFromParcel(parcel: Parcel): PodcastModel {
            return PodcastModel(parcel)
        }

        override fun newArray(size: Int): Array<PodcastModel?> {
            return arrayOfNulls(size)
        }
    }
}
