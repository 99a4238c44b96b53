// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.models

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.domain.appenum.CommentReportType

/** A reason in the list of the reasons screen, and whether the user picked it. */
data class ReportReason(
    val reportType: CommentReportType?,
    val requiredAdditionalInfo: Boolean = false,
) : Parcelable {

    var checked: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reportType?.name)
        parcel.writeInt(if (requiredAdditionalInfo) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ReportReason> {
        override fun createFromParcel(parcel: Parcel): ReportReason =
            ReportReason(
                reportType = parcel.readString()?.let { CommentReportType.valueOf(it) },
                requiredAdditionalInfo = parcel.readInt() != 0,
            ).apply { checked = parcel.readInt() != 0 }

        override fun newArray(size: Int): Array<ReportReason?> = arrayOfNulls(size)
    }
}
