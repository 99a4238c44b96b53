/*
 * Carries optional ad insertion settings for a video as a Parcelable, with the nested Dai class
 * holding six nullable string keys. Ads writes a presence int before its Dai. Its CREATOR reads
 * that int to decide whether to delegate to Dai.CREATOR, so both sides must stay in step.
 */
package com.cydevia.data.video.model

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable

class Ads(
        val dai: Dai?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeToParcel returns Unit, which is non-null, so the elvis branch runs only when dai is
        // null, and the stream then holds a single 0.
        dai?.run {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Creator<Ads> {
            override fun createFromParcel(parcel: Parcel): Ads {
                return Ads(
                        parcel.readInt().takeIf { it != 0 }?.run {
                            Dai.CREATOR.createFromParcel(parcel)
                        }
                )
            }

            override fun newArray(size: Int): Array<Ads?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Dai(
            val daiAssetKey: String?,
            val daiIu: String?,
            val daiOt: String?,
            val daiOv: String?,
            val daiApto: String?,
            val daiCsid: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the six readString calls in the CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(daiAssetKey)
            dest.writeString(daiIu)
            dest.writeString(daiOt)
            dest.writeString(daiOv)
            dest.writeString(daiApto)
            dest.writeString(daiCsid)
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<Dai> {
                override fun createFromParcel(parcel: Parcel): Dai {
                    return Dai(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Dai?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
