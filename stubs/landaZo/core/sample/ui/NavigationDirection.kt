// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.sample.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import landaZo.core.presentation.flow.clarity.CommentClarityFragment
import landaZo.core.presentation.flow.clarity.CommunityGuidelinesFragment
import landaZo.core.presentation.flow.comment.CommentCreationArguments
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.notifications.NotificationsFragment
import landaZo.core.presentation.flow.profile.ProfileFragment
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupFragment
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity
import landaZo.core.presentation.navigation.args.ConversationArguments

/** A screen to go to, with its arguments (readable as args whatever the builder named them). */
internal sealed class NavigationDirection : Parcelable {
    @Parcelize
    data class ConversationIntent(val extras: ConversationArguments) : NavigationDirection() {
        val args get() = extras
    }

    @Parcelize
    data class Conversation(val args: ConversationArguments) : NavigationDirection()

    @Parcelize
    data class CommentCreation(val flowArguments: CommentCreationArguments) : NavigationDirection() {
        val args get() = flowArguments
    }

    @Parcelize
    data class FloatingCommentCreation(val flowArguments: CommentCreationArguments) : NavigationDirection() {
        val args get() = flowArguments
    }

    @Parcelize
    data class ReportReasonSubmit(val args: ReportReasonsArgs) : NavigationDirection()

    @Parcelize
    data class ReportReasonPopup(val arguments: ReportReasonsPopupFragment.Arguments) : NavigationDirection() {
        val args get() = arguments
    }

    @Parcelize
    data class CommentClarity(val args: CommentClarityFragment.Arguments) : NavigationDirection()

    @Parcelize
    data class CommentThread(val arguments: CommentThreadFragment.Arguments) : NavigationDirection() {
        val args get() = arguments
    }

    @Parcelize
    data class CommunityGuidelines(val args: CommunityGuidelinesFragment.Arguments) : NavigationDirection()

    @Parcelize
    data class FullScreenImageIntent(val extras: FullScreenImageActivity.Arguments) : NavigationDirection() {
        val args get() = extras
    }

    @Parcelize
    data class Profile(val args: ProfileFragment.Arguments) : NavigationDirection()

    @Parcelize
    data class Notifications(val args: NotificationsFragment.Arguments) : NavigationDirection()
}
