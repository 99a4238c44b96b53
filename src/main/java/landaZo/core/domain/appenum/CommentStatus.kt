/*
 * Parses server status strings into a parcelable comment status and tells whether a status counts
 * as approved, meaning Approved or ApproveAll.
 */
package landaZo.core.domain.appenum

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CommentStatus : Parcelable {
    Approved,
    ApproveAll,
    Blocked,
    Deleted,
    Pending,
    Processing,
    Reject,
    RequireApproval,
    Unknown;

    fun isApproved() =
        this == Approved || this == ApproveAll

    companion object {

        fun getCommentStatus(from: String?): CommentStatus = when {
            // Checked first and by substring, so any string containing "block", "blocked"
            // included, yields Blocked. The rest need an exact, case-sensitive match, and null or
            // unlisted text gives Unknown.
            from?.contains("block") == true -> Blocked
            from == "require_approval" -> RequireApproval
            from == "reject" -> Reject
            from == "pending" -> Pending
            from == "blocked" -> Blocked
            from == "processing" -> Processing
            from == "approve_all" -> ApproveAll
            from == "approved" -> Approved
            from == "deleted" -> Deleted
            else -> Unknown
        }
    }
}
