/*
 * Holds the settings for one hint popup: image, title and body text resources, alignment, the
 * point the hint targets, an optional highlight shape, a vertical offset, animation, pointer color
 * and button label. It is parcelable, and writeToParcel emits the fields in a fixed order that
 * createFromParcel reads back in that same order. Each nullable Int field is encoded with a 0 or 1
 * presence flag ahead of its value.
 */
package com.cydevia.ui.hint

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import com.cysario.sclib.R

class HintConfig(
    val hintImage: Int?,
    val hintTextRes: Int,
    val popupAlignment: Paint.Align,
    val hintPointsTo: Pair<Float, Float>,
    val highlightShape: BaseHighlightShape? = null,
    val hintYAdjustmentIfBelow: Float = 0f,
    val hintBodyTextRes: Int? = null,
    val hintAnimation: Int? = R.anim.hint_popup_default_anim,
    val hintPointerUpColorRes: Int? = null,
    val buttonLabelRes: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every nullable Int is written as a flag: 0 alone for null, or 1 followed by the value; a
     * hintImage of 5 writes 1 then 5, while a null hintImage writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(hintImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hintImage)
        }
        parcel.writeInt(hintTextRes)
        parcel.writeString(popupAlignment.name)
        parcel.writeSerializable(hintPointsTo)
        // writeParcelable records the shape's class along with its data, so readParcelable can
        // rebuild the right subclass, or null when no shape is set.
        parcel.writeParcelable(highlightShape, flags)
        parcel.writeFloat(hintYAdjustmentIfBelow)
        if(hintBodyTextRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hintBodyTextRes)
        }
        if(hintAnimation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hintAnimation)
        }
        if(hintPointerUpColorRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hintPointerUpColorRes)
        }
        if(buttonLabelRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttonLabelRes)
        }
    }

    companion object CREATOR : Parcelable.Creator<HintConfig> {
        /**
         * Arguments are read in exactly the write order, and each conditional reads the presence
         * flag first, reading a value only after a 1; any change to writeToParcel must be mirrored
         * here field for field.
         */
        override fun createFromParcel(parcel: Parcel): HintConfig {
            return HintConfig(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                Paint.Align.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Pair<Float, Float>,
                parcel.readParcelable(HintConfig::class.java.classLoader),
                parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HintConfig?> {
            return arrayOfNulls(size)
        }
    }
}
