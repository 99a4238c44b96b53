/*
 * Drives the report popup. On initialization it publishes the popup variant from the screen
 * arguments and the brand color, then turns each UI event into a navigation step or a close
 * notification. Both values live in StateFlows that stay null until onInitializationCompleted
 * runs, so an event arriving earlier sees no view type. Every event is recorded as a crash-system
 * breadcrumb before it is handled. Closing the flow either notifies the host through a callback or
 * navigates back to the thread or conversation screen, depending on the arguments.
 */
package landaZo.core.presentation.flow.reportreasons.screens.popup

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.domain.usecase.GetBrandColorUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import landaZo.core.presentation.flow.reportreasons.screens.submit.ReportReasonsSubmitFragment
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState

internal class ReportReasonsPopupVM @Inject constructor(
    private val viewActionCallbackUseCase: ViewActionCallbackUseCase,
    private val getBrandColorUseCase: GetBrandColorUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseFragmentViewModel<ReportReasonsPopupFragment.Arguments>(authorizationRepository),
    ReportReasonsPopupVMOutputsContract, ReportReasonsPopupVMInputsContract,
    ReportReasonsPopupVMContract {


    /**
     * inputs and outputs both point at this same instance and expose it through separate
     * contracts.
     */
    override val inputs: ReportReasonsPopupVMInputsContract = this
    override val outputs: ReportReasonsPopupVMOutputsContract = this

    private val brandColorMutableStateFlow = MutableStateFlow<Int?>(
        null
    )
    private val viewTypeMutableStateFlow = MutableStateFlow<PopupViewState?>(
        null
    )

    override val brandColorStateFlow: StateFlow<Int?> =
        brandColorMutableStateFlow.asStateFlow()

    override val viewTypeStateFlow: StateFlow<PopupViewState?> =
        viewTypeMutableStateFlow.asStateFlow()

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        // tryEmit on a MutableStateFlow always succeeds, so it has the same effect as setting
        // value.
        viewTypeMutableStateFlow.tryEmit(args.popupView)
        brandColorMutableStateFlow.value = getBrandColorUseCase.getBrandColor(config)
    }

    override fun onUIEvent(uiEvent: ReportPopupUIEvent) {
        // The breadcrumb is logged before the when, so every event leaves a trace, including one
        // that ends up doing nothing.
        CrashSystemManager.addBreadcrumb(
            breadcrumb = CrashSystemBreadCrumb.UiEvent(
                className = ReportReasonsPopupVM::class.simpleName,
                event = uiEvent.toString()
            )
        )
        when (uiEvent) {
            ReportPopupUIEvent.OnBtnCloseClicked -> onBtnCloseClicked()
            ReportPopupUIEvent.OnBtnGotItClick -> notifyCloseReportReasons()
            ReportPopupUIEvent.OnBtnContinueReportingClick -> navigateBackTo(
                ReportReasonsSubmitFragment::class.java
            )

            ReportPopupUIEvent.OnBtnCancelReportClick -> notifyCloseReportReasons()
            // Back always returns to the submit screen, whatever popup is showing, unlike the
            // close button.
            ReportPopupUIEvent.OnBackPressed -> navigateBackTo(ReportReasonsSubmitFragment::class.java)
        }
    }

    private fun onBtnCloseClicked() {
        // Close depends on the popup that is showing: THANK_YOU ends the report flow, CANCEL
        // returns to the submit screen, and a null view type is ignored.
        when (viewTypeStateFlow.value) {
            PopupViewState.THANK_YOU -> notifyCloseReportReasons()
            PopupViewState.CANCEL -> navigateBackTo(ReportReasonsSubmitFragment::class.java)
            else -> {
                // Do nothing
            }
        }

    }


    override fun onLoading() {
        // Do nothing
    }

    private fun notifyCloseReportReasons() {
        // Only an independent viewable mode combined with a comment report notifies the host
        // through the callback. Otherwise the flow navigates back, to the thread screen when
        // isThread is true and to the conversation screen when it is not. For example, an
        // independent comment report sends the notification even when isThread is true.
        if (args.conversationOptions.viewableMode.isIndependent && args.reportScreenState == ReportScreenState.CommentReport) {
            viewActionCallbackUseCase.notify(
                OWViewActionCallbackType.CloseReportReasons,
                OWViewSourceType.ReportReason
            )
        } else if (args.isThread) {
            navigateBackTo(CommentThreadFragment::class.java)
        } else {
            navigateBackTo(ConversationFragment::class.java)
        }
    }

}
