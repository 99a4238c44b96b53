/*
 * Pairs an optional light-mode color int with an optional dark-mode one and returns the one
 * matching the current mode. Each color is parceled as a presence flag, followed by the value when
 * it is set.
 */
package landaZo.common.api.model.customizations

import android.os.Parcel
import android.os.Parcelable

data class UIColor(
    var lightColor: Int? = null,
    var darkColor: Int? = null,
) : Parcelable {
    fun getColor(isDarkMode: Boolean): Int? =
        if (isDarkMode) {
            darkColor
        } else {
            lightColor
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // A null color writes only 0, while a set color such as 255 writes 1 then 255. This lets
        // the reader know whether a second int follows before reading it.
        lightColor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        darkColor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<UIColor> {
        override fun createFromParcel(parcel: Parcel): UIColor =
            UIColor(
                lightColor = if (parcel.readInt() != 0) parcel.readInt() else null,
                darkColor = if (parcel.readInt() != 0) parcel.readInt() else null,
            )

        override fun newArray(size: Int): Array<UIColor?> = arrayOfNulls(size)
    }
}
