/*
 * Closed set of report popup user actions sent to its view model; because the class is sealed, a
 * when over them needs no else branch.
 */
package landaZo.core.presentation.flow.reportreasons.screens.popup

import landaZo.core.sample.ui.UIEvent

sealed class ReportPopupUIEvent : UIEvent {
    data object OnBtnContinueReportingClick : ReportPopupUIEvent()
    data object OnBtnCancelReportClick : ReportPopupUIEvent()
    data object OnBtnCloseClicked : ReportPopupUIEvent()
    data object OnBtnGotItClick : ReportPopupUIEvent()
    data object OnBackPressed : ReportPopupUIEvent()
}
