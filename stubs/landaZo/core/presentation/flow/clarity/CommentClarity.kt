// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.clarity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.databinding.LandazoCoreFragmentCommentClarityStatusBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.appenum.CommentReportType
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.usecase.GetCommentLocallyUseCase
import landaZo.core.domain.usecase.appeal.GetAppealOptionsUseCase
import landaZo.core.domain.usecase.appeal.IsEligibleToAppealUseCase
import landaZo.core.presentation.base.BaseFragmentViewModel
import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.flow.reportreasons.extras.ReportReasonsArgs
import landaZo.core.presentation.flow.reportreasons.models.ReportReason
import landaZo.core.presentation.flow.reportreasons.state.ReportScreenState
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.NavigationDirection
import landaZo.core.sample.ui.UIEvent
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.view.setDebouncedClickListener

/** What the user's own moderated comment shows: its status, and the appeal when one is open. */
internal data class ClarityState(
    val status: CommentStatus,
    val appealReasons: List<ReportReason>? = null,
)

internal sealed class CommentClarityUIEvent : UIEvent {
    data object OnCloseClicked : CommentClarityUIEvent()
    data object OnAppealClicked : CommentClarityUIEvent()
}

internal interface CommentClarityVMInputsContract {
    fun onUIEvent(uiEvent: CommentClarityUIEvent)
}

internal interface CommentClarityVMOutputsContract {
    val clarityStateFlow: StateFlow<ClarityState?>
}

internal interface CommentClarityVMContract : BaseViewModelContract {
    val inputs: CommentClarityVMInputsContract
    val outputs: CommentClarityVMOutputsContract
}

/**
 * Explains to a writer why their comment is pending or rejected. A rejected comment the server
 * lets them appeal offers the appeal, which opens the reasons screen in appeal mode.
 */
internal class CommentClarityVM @Inject constructor(
    private val isEligibleToAppealUseCase: IsEligibleToAppealUseCase,
    private val getCommentLocallyUseCase: GetCommentLocallyUseCase,
    private val getAppealOptionsUseCase: GetAppealOptionsUseCase,
    authorizationRepository: AuthorizationRepository,
) : BaseFragmentViewModel<CommentClarityFragment.Arguments>(authorizationRepository),
    CommentClarityVMInputsContract,
    CommentClarityVMOutputsContract,
    CommentClarityVMContract {

    override val inputs: CommentClarityVMInputsContract = this
    override val outputs: CommentClarityVMOutputsContract = this

    private val clarityMutableStateFlow = MutableStateFlow<ClarityState?>(null)
    override val clarityStateFlow: StateFlow<ClarityState?> = clarityMutableStateFlow.asStateFlow()

    override fun onInitializationCompleted(initializationArgs: BaseInitializationArgs) {
        viewModelScope.launch(dispatchers.io) {
            val status = getCommentLocallyUseCase.execute(postId, args.commentId)?.status ?: args.commentStatus
            clarityMutableStateFlow.value = ClarityState(status)
            if (status != CommentStatus.Reject) return@launch
            val eligible = isEligibleToAppealUseCase.execute(postId, args.commentId)
            if (eligible !is LandaZoResponse.Success || !eligible.data) return@launch
            val options = getAppealOptionsUseCase.execute(postId)
            if (options is LandaZoResponse.Success && options.data.isNotEmpty()) {
                clarityMutableStateFlow.value = ClarityState(status, options.data.map { it.toAppealReason() })
            }
        }
    }

    override fun onLoading() = Unit

    override fun onUIEvent(uiEvent: CommentClarityUIEvent) {
        when (uiEvent) {
            CommentClarityUIEvent.OnCloseClicked -> navigateBack()
            CommentClarityUIEvent.OnAppealClicked -> clarityStateFlow.value?.appealReasons?.let { reasons ->
                navigateTo(
                    NavigationDirection.ReportReasonSubmit(
                        ReportReasonsArgs(
                            postId = postId,
                            conversationOptions = conversationOptions,
                            reportScreenState = ReportScreenState.CommenterAppeal,
                            messageId = args.commentId,
                            parentId = null,
                            isThread = false,
                            reportReasons = reasons,
                        ),
                    ),
                )
            }
        }
    }

    private fun String.toAppealReason(): ReportReason {
        val type = CommentReportType.entries.firstOrNull { it.value() == this } ?: CommentReportType.OTHER
        return ReportReason(type, requiredAdditionalInfo = type == CommentReportType.OTHER)
    }
}

/** The screen of [CommentClarityVM]: the status explained, a close button and the appeal button. */
internal class CommentClarityFragment : BaseFragment<LandazoCoreFragmentCommentClarityStatusBinding,
    CommentClarityVM,
    CommentClarityVMContract,
    CommentClarityFragment.Arguments>() {

    override fun getViewBinding(owInflater: LayoutInflater): LandazoCoreFragmentCommentClarityStatusBinding =
        LandazoCoreFragmentCommentClarityStatusBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) = coreComponent.injectCommentClarityFragment(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.landazoCoreCloseBtn.setDebouncedClickListener {
            viewModel.inputs.onUIEvent(CommentClarityUIEvent.OnCloseClicked)
        }
        collectLatestLifecycleFlow(viewModel.outputs.clarityStateFlow) { state -> state?.let { showState(it) } }
    }

    private fun showState(state: ClarityState) {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { text = getString(statusText(state.status)) })
        content.addView(TextView(context).apply { text = getString(R.string.landazo_core_clarity_learn_more) })
        state.appealReasons?.let {
            content.addView(AppCompatButton(context).apply {
                text = getString(R.string.landazo_core_appeal)
                setDebouncedClickListener { viewModel.inputs.onUIEvent(CommentClarityUIEvent.OnAppealClicked) }
            })
        }
        with(binding.landazoCoreStatusContainer) {
            removeAllViews()
            addView(content)
        }
    }

    private fun statusText(status: CommentStatus): Int = when (status) {
        CommentStatus.Reject, CommentStatus.Blocked -> R.string.landazo_core_status_comment_rejected
        CommentStatus.RequireApproval -> R.string.landazo_core_status_comment_pending_strict
        else -> R.string.landazo_core_status_comment_pending
    }

    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val commentId: String,
        val commentStatus: CommentStatus,
    ) : BaseArgs
}
