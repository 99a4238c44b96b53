// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.socialreviews

import kotlinx.coroutines.flow.StateFlow
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

/** What the star rating summary shows: the summary, the brand color, and whether it is open. */
data class SocialReviewUIState(
    val summary: StarRatingSummary? = null,
    val brandColor: Int? = null,
    val expanded: Boolean = false
)

sealed class SocialReviewsSummaryUIEvent : UIEvent {
    object OnViewClicked : SocialReviewsSummaryUIEvent()
}

internal interface SocialReviewsSummaryVMInputsContract {
    fun initWithArgs(args: SocialReviewsSummaryView.Arguments)
    fun onUIEvent(uiEvent: SocialReviewsSummaryUIEvent)
}

internal interface SocialReviewsSummaryVMOutputsContract {
    fun getUiState(): StateFlow<SocialReviewUIState>
}

internal interface SocialReviewsSummaryVMContract : BaseViewModelContract {
    fun getInputs(): SocialReviewsSummaryVMInputsContract
    fun getOutputs(): SocialReviewsSummaryVMOutputsContract
}
