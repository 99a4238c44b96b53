/*
 * Carries the post, message, options and optional report reasons for a report-reasons screen by
 * flattening them into a Parcel and rebuilding them from it. writeToParcel and createFromParcel
 * must stay in lockstep: each field is written and read in the same order. Nested
 * ConversationOptions and ReportReason values are handled by their own parcel code at the matching
 * positions.
 */
package landaZo.core.presentation.flow.reportreasons.extras

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.ConversationOptions
import landaZo.core.presentation.flow.reportreasons.models.ReportReason
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.sample.ui.BaseArgs

data class ReportReasonsArgs(
    override val postId: String,
    override val conversationOptions: ConversationOptions,
    val reportScreenState: ReportScreenState,
    val messageId: String,
    val parentId: String?,
    val isThread: Boolean,
    val reportReasons: List<ReportReason>? = null
) : BaseArgs, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(postId)
            conversationOptions.writeToParcel(this, flags)
            // The enum is stored by its name, so a name that no longer matches a ReportScreenState
            // constant makes valueOf throw when the parcel is read.
            writeString(reportScreenState.name)
            writeString(messageId)
            writeString(parentId)
            // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isThread) 1 else 0)
            // A leading flag tells a null list from an empty one: null writes only 0, while an
            // empty list writes 1 followed by a size of 0.
            if (reportReasons == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reportReasons.size)
                reportReasons.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportReasonsArgs> = object : Parcelable.Creator<ReportReasonsArgs> {
            override fun createFromParcel(parcel: Parcel): ReportReasonsArgs {
                return with(parcel) {
                    // Reads mirror writeToParcel field by field, and postId and messageId are
                    // forced non-null with !!, so a parcel holding null for either throws here.
                    ReportReasonsArgs(
                        postId = readString()!!,
                        conversationOptions = ConversationOptions.CREATOR.createFromParcel(this),
                        reportScreenState = ReportScreenState.valueOf(readString()!!),
                        messageId = readString()!!,
                        parentId = readString(),
                        isThread = readInt() != 0,
                        reportReasons = if (readInt() == 0) {
                            null
                        } else {
                            // For example, flag 1 followed by size 2 reads exactly two
                            // ReportReason entries into a list presized to 2.
                            val reportReasonsSize = readInt()
                            val reportReasonsList = ArrayList<ReportReason>(reportReasonsSize)
                            repeat(reportReasonsSize) {
                                reportReasonsList.add(ReportReason.CREATOR.createFromParcel(this))
                            }
                            reportReasonsList
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<ReportReasonsArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

}
