/*
 * Describes a circular highlight by its center and radius. It adds a clockwise circle to a given
 * path and derives the circle's square bounding box. It parcels the center as a serialized pair,
 * followed by the radius.
 */
package com.cydevia.ui.hint

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

class CircleHighlightShape(private val centerPoint: Pair<Float, Float>, val radius: Int) :
    BaseHighlightShape() {

    override fun addHighlightToPath(path: Path) {
        path.addCircle(centerPoint.first, centerPoint.second, radius.toFloat(), Path.Direction.CW)
    }

    /**
     * The bounding box extends the radius in every direction from the center; center (100, 50)
     * with radius 20 gives left 80, top 30, right 120, bottom 70.
     */
    override val highlightRectF: RectF
        get() = RectF(
            centerPoint.first - radius, centerPoint.second - radius,
            centerPoint.first + radius, centerPoint.second + radius
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: the serialized center pair first, then the radius
     * int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(centerPoint)
        dest.writeInt(radius)
    }

    companion object CREATOR : Parcelable.Creator<CircleHighlightShape> {
        override fun createFromParcel(parcel: Parcel): CircleHighlightShape {
            return CircleHighlightShape(
                parcel.readSerializable() as Pair<Float, Float>,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CircleHighlightShape?> {
            return arrayOfNulls(size)
        }
    }
}
