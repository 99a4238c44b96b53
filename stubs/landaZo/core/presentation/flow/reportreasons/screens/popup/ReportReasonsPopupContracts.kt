// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.reportreasons.screens.popup

import kotlinx.coroutines.flow.StateFlow
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import landaZo.core.sample.ui.BaseViewModelContract

interface ReportReasonsPopupVMInputsContract {
    fun onUIEvent(uiEvent: ReportPopupUIEvent)
}

interface ReportReasonsPopupVMOutputsContract {
    val brandColorStateFlow: StateFlow<Int?>
    val viewTypeStateFlow: StateFlow<PopupViewState?>
}

interface ReportReasonsPopupVMContract : BaseViewModelContract {
    val inputs: ReportReasonsPopupVMInputsContract
    val outputs: ReportReasonsPopupVMOutputsContract
}
