/*
 * Holds the color and font choices for comment action buttons. It carries them across a Parcel as
 * the two enum constant names, written and read in the same fixed order.
 */
package landaZo.common.api.model.customizations

import android.os.Parcel
import android.os.Parcelable

data class OWCommentActionsCustomizations(
    var commentActionsButtonsColor: CommentActionsButtonsColor = CommentActionsButtonsColor.DEFAULT,
    var commentActionsButtonsFont: CommentActionsButtonsFont = CommentActionsButtonsFont.DEFAULT,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(commentActionsButtonsColor.name)
        parcel.writeString(commentActionsButtonsFont.name)
    }

    companion object CREATOR : Parcelable.Creator<OWCommentActionsCustomizations> {
        /**
         * Reads color then font, matching the write order. enumValueOf throws if a name matches no
         * constant, and the !! throws if a string is missing.
         */
        override fun createFromParcel(parcel: Parcel): OWCommentActionsCustomizations =
            OWCommentActionsCustomizations(
                commentActionsButtonsColor = enumValueOf(parcel.readString()!!),
                commentActionsButtonsFont = enumValueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<OWCommentActionsCustomizations?> = arrayOfNulls(size)
    }
}
