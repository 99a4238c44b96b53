// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.screens.submit

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import landaZo.core.presentation.flow.reportreasons.models.ReportReason
import landaZo.core.presentation.flow.reportreasons.state.ReasonsSubmitButtonState
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

internal interface ReportReasonsSubmitVMInputsContract {
    fun onUIEvent(uiEvent: ReportSubmitUIEvent)
}

internal interface ReportReasonsSubmitVMOutputsContract {
    val showEditTextStateFlow: StateFlow<Boolean>
    val submitButtonStateFlow: StateFlow<Pair<ReportScreenState, ReasonsSubmitButtonState>?>
    val reasonsListStateFlow: StateFlow<List<ReportReason>>
    val displayErrorDialogSharedFlow: SharedFlow<Unit>
    val textInputStateFlow: StateFlow<String?>
    val screenStateWithBrandColorStateFlow: StateFlow<Pair<ReportScreenState, Int>?>
    val isAdditionalTextModeStateFlow: StateFlow<Boolean>
    val shouldShowReportReasonsCounterByConfigStateFlow: StateFlow<Boolean>
    val reportReasonsCounterMaxLengthStateFlow: StateFlow<Int>
    val selectedReportReasonStateFlow: StateFlow<ReportReason?>
    val reportReasonsCounterMinLengthStateFlow: StateFlow<Int>
    val reportReasonsCounterVisibility: StateFlow<Boolean>
    var selectedReason: ReportReason?
    fun positionOfSelectedReason(): Int
    fun isCommunityGuidelinesEnabled(): Boolean
    fun getCommunityGuidelinesHtml(): String?
}

internal interface ReportReasonsSubmitVMContract : BaseViewModelContract {
    val inputs: ReportReasonsSubmitVMInputsContract
    val outputs: ReportReasonsSubmitVMOutputsContract
}

/** What the user does on the report (or appeal) reasons screen. */
internal sealed class ReportSubmitUIEvent : UIEvent {
    data class InitSelectedReportReason(val reason: ReportReason) : ReportSubmitUIEvent()
    data class OnInputTextChanged(val text: String) : ReportSubmitUIEvent()
    data class OnReasonChecked(val reason: ReportReason) : ReportSubmitUIEvent()
    data class OnReportReasonSelected(val reportReason: ReportReason) : ReportSubmitUIEvent()
    data object OnSubmitBtnClicked : ReportSubmitUIEvent()
    data object OnCancelBtnClicked : ReportSubmitUIEvent()
    data object OnEditTextClick : ReportSubmitUIEvent()
    data object OnErrorDialogPositiveButtonClicked : ReportSubmitUIEvent()
    data object OnBackPressed : ReportSubmitUIEvent()
}
