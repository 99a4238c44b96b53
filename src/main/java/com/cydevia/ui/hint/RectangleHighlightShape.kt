/*
 * Describes a rounded-rectangle highlight. It adds a clockwise rounded rect, with equal x and y
 * corner radii, to a given path. It parcels the rectangle and then the corner radius.
 */
package com.cydevia.ui.hint

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

class RectangleHighlightShape(val rect: RectF, private val cornerRadius: Int) :
    BaseHighlightShape() {

    override fun addHighlightToPath(path: Path) {
        path.addRoundRect(
            rect.left, rect.top, rect.right, rect.bottom,
            cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
        )
    }

    /**
     * Returns the stored rect instance itself, so changes made through either reference are
     * shared.
     */
    override val highlightRectF: RectF
        get() = rect

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The rect is written first, then the corner radius, matching the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(rect, flags)
        dest.writeInt(cornerRadius)
    }

    companion object CREATOR : Parcelable.Creator<RectangleHighlightShape> {
        override fun createFromParcel(parcel: Parcel): RectangleHighlightShape {
            return RectangleHighlightShape(
                parcel.readParcelable<RectF>(RectangleHighlightShape::class.java.classLoader) as RectF,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RectangleHighlightShape?> {
            return arrayOfNulls(size)
        }
    }
}
