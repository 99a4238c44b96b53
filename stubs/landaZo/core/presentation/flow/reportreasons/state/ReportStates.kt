// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.state

/** Whether the reasons screen reports someone else's comment or appeals the moderation of one's own. */
enum class ReportScreenState { CommentReport, CommenterAppeal }

/** What the submit button of the reasons screen shows. */
sealed class ReasonsSubmitButtonState {
    object SubmitDisabled : ReasonsSubmitButtonState()
    object SubmitEnabled : ReasonsSubmitButtonState()
    object Loading : ReasonsSubmitButtonState()
    object TryAgain : ReasonsSubmitButtonState()
}
