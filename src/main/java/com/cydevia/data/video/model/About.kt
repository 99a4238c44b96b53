/*
 * Holds the descriptive text, duration and images of a video and flattens them into an Android
 * Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: description, duration, images, then title, prefix, segmentTitle and shortTitle. Nullable
 * duration and images are each preceded by an int flag, 0 for null and 1 for present, because they
 * have no null encoding of their own, while the strings are written directly.
 */
package com.cydevia.data.video.model

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.data.livevideo.model.Image

class About(
        val description: String?,
        val duration: Long?,
        val images: Image?,
        val title: String?,
        val prefix: String?,
        val segmentTitle: String?,
        val shortTitle: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)

        // Reordering or dropping this flag would shift every later read in createFromParcel.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }

        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }

        dest.writeString(title)
        dest.writeString(prefix)
        dest.writeString(segmentTitle)
        dest.writeString(shortTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<About> = object : Creator<About> {
            override fun createFromParcel(source: Parcel): About {
                return About(
                        source.readString(),
                        if (source.readInt() == 0) null else source.readLong(),
                        if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<About?> {
                return arrayOfNulls(size)
            }
        }
    }
}
