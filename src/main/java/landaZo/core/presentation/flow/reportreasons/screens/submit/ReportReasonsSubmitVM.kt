/*
 * Drives the screen where a user picks a reason to report a comment or to appeal a moderation
 * decision, optionally types extra text, and submits it. Each UI event enters through onUIEvent
 * and is dispatched to a private handler, which updates the state flows the fragment observes: the
 * reasons list, the chosen reason, the typed text, the text-mode flag, and the submit button
 * state. onInitializationCompleted must run first, because it reads args and config to fill the
 * list and the counter limits. On submit, args.reportScreenState selects the report or the appeal
 * use case. The handler then either opens the thank-you popup or emits the error-dialog signal.
 */
package landaZo.core.presentation.flow.reportreasons.screens.submit

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.OWViewSourceType
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.domain.usecase.GetBrandColorUseCase
import landaZo.core.domain.usecase.ReportReasonsUseCase
import landaZo.core.domain.usecase.ViewActionCallbackUseCase
import landaZo.core.domain.usecase.appeal.PostCommentAppealUseCase
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.commentThread.CommentThreadFragment
import landaZo.core.presentation.flow.conversation.fragments.ConversationFragment
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.models.ReportReason
import landaZo.core.presentation.flow.reportreasons.screens.popup.ReportReasonsPopupFragment
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import landaZo.core.presentation.flow.reportreasons.state.ReasonsSubmitButtonState
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.sample.ui.NavigationDirection

/**
 * The class implements its own inputs and outputs contracts, so both properties hand out this same
 * instance.
 */
internal class ReportReasonsSubmitVM @Inject constructor(
    private val reportReasonsUseCase: ReportReasonsUseCase,
    private val viewActionCallbackUseCase: ViewActionCallbackUseCase,
    private val postCommentAppealUseCase: PostCommentAppealUseCase,
    private val getBrandColorUseCase: GetBrandColorUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseFragmentViewModel<ReportReasonsArgs>(
    authorizationRepository
),
    ReportReasonsSubmitVMOutputsContract,
    ReportReasonsSubmitVMInputsContract,
    ReportReasonsSubmitVMContract {

    companion object {
        // Returns the href value of the first anchor tag, if any
        private fun String.extractHtml(): String? {
            // The capture is lazy and needs double quotes and whitespace right after the tag name,
            // e.g. <a href="x">Rules</a> yields "x", while a single-quoted href or another
            // attribute placed before href gives null.
            val regex = "<a\\s+href=\"(.*?)\"".toRegex()
            val matchResult = regex.find(this)
            return matchResult?.groupValues?.getOrNull(1)
        }

        /**
         * These defaults stay in effect when the config omits the matching values in
         * onInitializationCompleted.
         */
        private const val REASONS_COUNTER_MAX_LENGTH_DEFAULT = 280
        private const val REASONS_COUNTER_MIN_LENGTH_DEFAULT = 10
    }

    override val inputs: ReportReasonsSubmitVMInputsContract = this

    override val outputs: ReportReasonsSubmitVMOutputsContract = this

    /** Output Signals **/
    private val _showEditTextStateFlow = MutableStateFlow(false)
    override val showEditTextStateFlow = _showEditTextStateFlow.asStateFlow()

    private val _submitButtonStateFlow = MutableStateFlow<Pair<ReportScreenState, ReasonsSubmitButtonState>?>(null)
    override val submitButtonStateFlow = _submitButtonStateFlow.asStateFlow()

    private val _reasonsStateFlow = MutableStateFlow<List<ReportReason>>(listOf())
    override val reasonsListStateFlow = _reasonsStateFlow.asStateFlow()

    /**
     * With extraBufferCapacity 1, tryEmit succeeds without suspending while a collector is busy;
     * with no subscriber at all, the Unit is dropped, so an error raised while nothing collects is
     * not replayed.
     */
    private val _displayErrorDialogSharedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val displayErrorDialogSharedFlow = _displayErrorDialogSharedFlow.asSharedFlow()

    private val _textInputStateFlow = MutableStateFlow<String?>(null)
    override val textInputStateFlow = _textInputStateFlow.asStateFlow()

    /**
     * This is set once in loadArgs; it stays null until initialization runs.
     */
    private val _screenStateWithBrandColorStateFlow = MutableStateFlow<Pair<ReportScreenState, Int>?>(null)
    override val screenStateWithBrandColorStateFlow = _screenStateWithBrandColorStateFlow.asStateFlow()

    private val _isAdditionalTextModeStateFlow = MutableStateFlow(false)

    override val isAdditionalTextModeStateFlow = _isAdditionalTextModeStateFlow.asStateFlow()

    /**
     * It starts true, so the counter is allowed unless config explicitly turns it off.
     */
    private val _shouldShowReportReasonsCounterByConfigStateFlow = MutableStateFlow(true)
    override val shouldShowReportReasonsCounterByConfigStateFlow = _shouldShowReportReasonsCounterByConfigStateFlow.asStateFlow()

    private val _reportReasonsCounterMaxLengthStateFlow = MutableStateFlow(REASONS_COUNTER_MAX_LENGTH_DEFAULT)
    override val reportReasonsCounterMaxLengthStateFlow = _reportReasonsCounterMaxLengthStateFlow.asStateFlow()

    /**
     * This is written only by OnReportReasonSelected and is separate from selectedReason, which
     * the list-checking path maintains.
     */
    private val selectedReportReasonMutableStateFlow = MutableStateFlow<ReportReason?>(null)
    override val selectedReportReasonStateFlow: StateFlow<ReportReason?> = selectedReportReasonMutableStateFlow.asStateFlow()

    private val _reportReasonsCounterMinLengthStateFlow = MutableStateFlow(REASONS_COUNTER_MIN_LENGTH_DEFAULT)
    override val reportReasonsCounterMinLengthStateFlow = _reportReasonsCounterMinLengthStateFlow.asStateFlow()

    /**
     * Visibility of the report reasons counter
     */
    override val reportReasonsCounterVisibility: StateFlow<Boolean> = combine(
        shouldShowReportReasonsCounterByConfigStateFlow,
        isAdditionalTextModeStateFlow
    ) { shouldShowReportReasonsCounterByConfig, isAdditionalMode ->
        shouldShowReportReasonsCounterByConfig && isAdditionalMode
    }.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = true
    )

    /**
     * This holds the element taken from the current copied list, not the argument passed in, so
     * positionOfSelectedReason can find it by equality.
     */
    override var selectedReason: ReportReason? = null

    /**
     * initReasonsList fills the list asynchronously on IO, so the list may still be empty when the
     * button is first disabled. A null counter flag counts as shown. A configured minimum of 0
     * becomes 1, and a missing one falls back to 10.
     */
    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        loadArgs()
        initReasonsList()
        setSubmitButtonState(ReasonsSubmitButtonState.SubmitDisabled)
        _shouldShowReportReasonsCounterByConfigStateFlow.value = config.mobileSdk?.shouldShowReportReasonsCounter != false
        _reportReasonsCounterMaxLengthStateFlow.value = config.mobileSdk?.reportReasonsCounterMaxLength ?: REASONS_COUNTER_MAX_LENGTH_DEFAULT
        _reportReasonsCounterMinLengthStateFlow.value =
            config.shared?.reportReasonsMinimumAdditionalTextLength?.coerceAtLeast(1) ?: REASONS_COUNTER_MIN_LENGTH_DEFAULT
    }

    /**
     * Every event is logged as a breadcrumb before it is handled, so the crash trail keeps the UI
     * sequence even if the handler throws.
     */
    override fun onUIEvent(uiEvent: ReportSubmitUIEvent) {
        CrashSystemManager.addBreadcrumb(
            CrashSystemBreadCrumb.UiEvent(
                ReportReasonsSubmitVM::class.simpleName,
                uiEvent.toString(),
            )
        )
        when (uiEvent) {
            is ReportSubmitUIEvent.InitSelectedReportReason -> initSelectedReportReason(uiEvent.reason)
            is ReportSubmitUIEvent.OnInputTextChanged -> onInputTextChanged(uiEvent.text)
            is ReportSubmitUIEvent.OnReasonChecked -> onReasonChecked(uiEvent.reason)
            is ReportSubmitUIEvent.OnReportReasonSelected -> onReportReasonSelected(uiEvent)
            ReportSubmitUIEvent.OnSubmitBtnClicked -> onSubmitBtnClicked()
            ReportSubmitUIEvent.OnCancelBtnClicked -> onCancelBtnClicked()
            ReportSubmitUIEvent.OnEditTextClick -> onEditTextClick()
            ReportSubmitUIEvent.OnErrorDialogPositiveButtonClicked -> onErrorDialogPositiveButtonClicked()
            ReportSubmitUIEvent.OnBackPressed -> onBackPressed()
        }
    }

    override fun onLoading() {}

    private fun onReportReasonSelected(uiEvent: ReportSubmitUIEvent.OnReportReasonSelected) {
        selectedReportReasonMutableStateFlow.tryEmit(uiEvent.reportReason)
    }

    /**
     * A null text counts as length 0. For example, with a minimum of 10, a reason that requires
     * info and the text "abc" (length 3), the button stays disabled; a reason that doesn't require
     * info enables it whatever the text is.
     */
    private fun initSelectedReportReason(reason: ReportReason) {
        updateSelectedReasonInsideList(reason)
        showEditText()
        val currentTextLength = textInputStateFlow.value?.length ?: 0
        if (reason.requiredAdditionalInfo && currentTextLength < reportReasonsCounterMinLengthStateFlow.value) {
            setSubmitButtonState(ReasonsSubmitButtonState.SubmitDisabled)
            return
        }
        setSubmitButtonState(ReasonsSubmitButtonState.SubmitEnabled)
    }

    /**
     * Returns -1 when no element equals selectedReason, which includes the case where nothing is
     * selected yet.
     */
    override fun positionOfSelectedReason(): Int =
        reasonsListStateFlow.value.indexOfFirst { reason ->
            reason == selectedReason
        }

    override fun isCommunityGuidelinesEnabled(): Boolean =
        config.conversationConfig?.communityGuidelinesEnabled ?: false

    /**
     * Returns null when any link in the guidelines title chain is missing or the HTML holds no
     * anchor that matches the regex.
     */
    override fun getCommunityGuidelinesHtml(): String? =
        config.conversationConfig
            ?.communityGuidelinesTitle
            ?.html
            ?.extractHtml()

    private fun onInputTextChanged(text: String) {
        _textInputStateFlow.value = text
        validateSubmitButtonState()
    }

    /**
     * Only an explicit false for requiredAdditionalInfo bypasses the length check. With no reason
     * selected, the null comparison fails, so, e.g., 12 characters against a minimum of 10 enables
     * the button and 9 does not.
     */
    private fun validateSubmitButtonState() {
        val currentTextLength = textInputStateFlow.value.orEmpty().length
        val isButtonEnabled = selectedReason?.requiredAdditionalInfo == false ||
            (currentTextLength >= reportReasonsCounterMinLengthStateFlow.value)
        if (isButtonEnabled) {
            setSubmitButtonState(ReasonsSubmitButtonState.SubmitEnabled)
        } else {
            setSubmitButtonState(ReasonsSubmitButtonState.SubmitDisabled)
        }
    }

    /**
     * validateSubmitButtonState recomputes the button from the same inputs
     * initSelectedReportReason just used. Reasons that require extra info then switch the screen
     * into additional-text mode.
     */
    private fun onReasonChecked(reason: ReportReason) {
        initSelectedReportReason(reason)
        validateSubmitButtonState()
        if (selectedReason?.requiredAdditionalInfo == true) {
            navigateToAdditionalInfoMode()
        }
    }

    /**
     * Loading is shown before the request starts so the button reflects the call in flight. The
     * when covers both screen states, and each branch later replaces Loading with SubmitDisabled
     * or TryAgain.
     */
    private fun onSubmitBtnClicked() {
        setSubmitButtonState(ReasonsSubmitButtonState.Loading)
        when (args.reportScreenState) {
            ReportScreenState.CommentReport -> {
                sendCommentReport(args)
            }

            ReportScreenState.CommenterAppeal -> {
                sendAppeal()
            }
        }
    }

    /**
     * With no typed text the flow closes directly. Otherwise the cancel popup opens and receives
     * the current text through navigateToPupUpFragment.
     */
    private fun onCancelBtnClicked() {
        if (textInputStateFlow.value.isNullOrEmpty()) {
            notifyCloseReportReasons()
        } else {
            navigateToPupUpFragment(PopupViewState.CANCEL)
        }
    }

    /**
     * In additional-text mode, back only returns to the reasons view and keeps the typed text;
     * otherwise it follows the cancel path.
     */
    private fun onBackButtonClicked() {
        if (isAdditionalTextModeStateFlow.value == true) {
            navigateToSubmitMode()
        } else {
            onCancelBtnClicked()
        }
    }

    private fun onEditTextClick() {
        navigateToAdditionalInfoMode()
    }

    /**
     * This only relabels the button; the user must press submit again to resend.
     */
    private fun onErrorDialogPositiveButtonClicked() {
        setSubmitButtonState(ReasonsSubmitButtonState.TryAgain)
    }

    private fun onBackPressed() {
        onBackButtonClicked()
    }

    /**
     * A null text or a missing reason is sent as an empty string. Every response emitted by the
     * use case's flow is handled, so each emission sets the popup or error state again.
     */
    private fun sendAppeal() {
        viewModelScope.launch(Dispatchers.IO) {
            val params = PostCommentAppealUseCase.InParams(
                postId = args.postId,
                message = this@ReportReasonsSubmitVM.textInputStateFlow.value ?: "",
                messageId = args.messageId,
                reason = selectedReason?.reportType?.value() ?: ""
            )
            postCommentAppealUseCase.execute(params).collect { response ->
                if (response.isSuccessful) {
                    navigateToPupUpFragment(PopupViewState.THANK_YOU)
                    setSubmitButtonState(ReasonsSubmitButtonState.SubmitDisabled)
                } else {
                    displayErrorDialog()
                    setSubmitButtonState(ReasonsSubmitButtonState.TryAgain)
                }
            }
        }
    }

    /**
     * The brand color is resolved from config once and paired with the screen state for the
     * fragment's styling.
     */
    private fun loadArgs() {
        _screenStateWithBrandColorStateFlow.value = Pair(args.reportScreenState, getBrandColorUseCase.getBrandColor(config))
    }

    /**
     * Each element is copied before checked is toggled, so the previously emitted list's objects
     * are not mutated. Matching compares reportType values, so two reasons with a null reportType
     * also match. If several elements match, all are checked and the last one becomes
     * selectedReason.
     */
    private fun updateSelectedReasonInsideList(reason: ReportReason) {
        val tempReasonsList = _reasonsStateFlow.value.map { it.copy() }.toMutableList()
        tempReasonsList.forEach {
            if (it.reportType?.value() == reason.reportType?.value()) {
                selectedReason = it
                it.checked = true
            } else {
                it.checked = false
            }
        }
        _reasonsStateFlow.value = tempReasonsList
    }

    private fun showEditText() = _showEditTextStateFlow.tryEmit(true)

    /**
     * The screen state travels with the button state so the observer can choose labels for report
     * versus appeal.
     */
    fun setSubmitButtonState(state: ReasonsSubmitButtonState) {
        _submitButtonStateFlow.value = Pair(args.reportScreenState, state)
    }

    fun displayErrorDialog() = _displayErrorDialogSharedFlow.tryEmit(Unit)

    /**
     * Report reasons come from config and are rebuilt as new ReportReason objects, with checked
     * left at its default. Appeal reasons come from args, and a null list becomes empty.
     */
    private fun initReasonsList() {
        viewModelScope.launch(Dispatchers.IO) {
            when (args.reportScreenState) {
                ReportScreenState.CommentReport -> _reasonsStateFlow.value = getCommentReportReasons().map {
                    ReportReason(it.reportType, it.requiredAdditionalInfo)
                }

                ReportScreenState.CommenterAppeal -> _reasonsStateFlow.value = args.reportReasons.orEmpty()
            }
        }
    }

    /**
     * A missing parentId is sent as an empty string. The headline is the string resource mapped
     * from the selected reason's type. isAdmin is true only when a user is loaded and flagged as
     * admin.
     */
    private fun sendCommentReport(params: ReportReasonsArgs) {
        viewModelScope.launch(Dispatchers.IO) {
            val inParams = ReportReasonsUseCase.InParams(
                spotId = params.postId,
                messageId = params.messageId,
                parentId = params.parentId ?: "",
                reportMetadata = ActionCommentRequest.ReportMetadata(
                    reportText = (this@ReportReasonsSubmitVM.textInputStateFlow.value.orEmpty())
                ),
                reasons = ActionCommentRequest.Reasons(
                    headline = resourceProvider.getString(selectedReason?.reportType?.descriptionMapper() ?: 0),
                    reportedReason = selectedReason?.reportType?.value() ?: ""
                ),
                fromReply = params.isThread,
                isAdmin = userLiveData.value?.isAdmin == true
            )
            // Unlike sendAppeal, this use case returns a single response rather than a flow, so
            // exactly one outcome branch runs.
            val response = reportReasonsUseCase.execute(inParams)
            if (response.isSuccessful) {
                navigateToPupUpFragment(PopupViewState.THANK_YOU)
                setSubmitButtonState(ReasonsSubmitButtonState.SubmitDisabled)
            } else {
                displayErrorDialog()
                setSubmitButtonState(ReasonsSubmitButtonState.TryAgain)
            }
        }
    }

    /**
     * The popup receives the current typed text and the thread flag so it can act on them after a
     * cancel or a thank-you.
     */
    fun navigateToPupUpFragment(popUpViewState: PopupViewState) {
        navigateTo(
            direction = NavigationDirection.ReportReasonPopup(
                arguments = ReportReasonsPopupFragment.Arguments(
                    postId = args.postId,
                    conversationOptions = args.conversationOptions,
                    popUpViewState = popUpViewState,
                    reportScreenState = args.reportScreenState,
                    additionalText = textInputStateFlow.value,
                    isThread = args.isThread
                )
            )
        )
    }

    /**
     * Flipping this flag also drives reportReasonsCounterVisibility through the combine above.
     */
    private fun navigateToAdditionalInfoMode() {
        _isAdditionalTextModeStateFlow.tryEmit(true)
    }

    private fun navigateToSubmitMode() {
        _isAdditionalTextModeStateFlow.tryEmit(false)
    }

    private fun getCommentReportReasons() =
        config.shared?.reportReasonsOptions?.reasons ?: emptyList()

    /**
     * Closing from additional-text mode only leaves that mode. Otherwise, a comment report in
     * independent viewable mode notifies the host callback instead of navigating, and in every
     * other case the screen pops back to the thread or the conversation fragment, depending on
     * isThread.
     */
    private fun notifyCloseReportReasons() {
        if (_isAdditionalTextModeStateFlow.value == true) {
            navigateToSubmitMode()
            return
        }
        when {
            args.conversationOptions.viewableMode.isIndependent &&
                args.reportScreenState == ReportScreenState.CommentReport -> {
                viewActionCallbackUseCase.notify(
                    OWViewActionCallbackType.CloseReportReasons,
                    OWViewSourceType.ReportReason
                )
            }

            args.isThread -> {
                navigateBackTo(fragment = CommentThreadFragment::class.java)
            }

            else -> {
                navigateBackTo(fragment = ConversationFragment::class.java)
            }
        }
    }
}
