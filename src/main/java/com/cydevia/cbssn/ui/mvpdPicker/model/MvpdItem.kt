/*
 * Describes one provider by name, id and logo URL, and can be passed through a Parcel. It can also
 * be built from AdobePassMvpd objects, one at a time or as a whole collection. It is also an
 * IProviderAdapterItem, so it can sit in the top providers list.
 */
package com.cydevia.cbssn.ui.mvpdPicker.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.adobepass.model.AdobePassMvpd
import com.cydevia.cbssn.ui.mvpdPicker.adapters.IProviderAdapterItem

open class MvpdItem(val name: String?, val id: String?, val logoUrl: String?) : IProviderAdapterItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in Creator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.id)
        dest.writeString(this.logoUrl)
    }

    companion object {
        fun from(mvpd: AdobePassMvpd) : MvpdItem {
            return MvpdItem(mvpd.displayName, mvpd.id, mvpd.logoUrl)
        }

        /**
         * Keeps the collection's iteration order, and the size of the result equals the input
         * size.
         */
        fun fromAdobePassMvpds(mvpds: Collection<AdobePassMvpd>): ArrayList<MvpdItem> {
            return mvpds.mapTo(ArrayList(mvpds.size), this::from)
        }

        /**
         * Android finds this static CREATOR field by name when it rebuilds items from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<MvpdItem> = Creator()
    }

    class Creator : Parcelable.Creator<MvpdItem> {
        override fun createFromParcel(parcel: Parcel): MvpdItem {
            return MvpdItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MvpdItem?> {
            return arrayOfNulls(size)
        }
    }
}
