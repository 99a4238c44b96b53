/*
 * Keeps the display state for one post's star-rating summary and exposes it as a StateFlow.
 * initWithArgs stores the post id and options, then starts two independent coroutines: one loads
 * the config to derive the brand color, and the other follows the locally cached conversation and
 * copies its rating summary into the state. UI events are recorded as crash breadcrumbs, and a
 * view click flips the expanded flag. Background work goes through execute, which logs failures
 * instead of rethrowing them.
 */
package landaZo.core.view.socialreviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import landaZo.core.ConversationOptions
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.remote.model.responses.data
import landaZo.core.data.repository.CommentRepository
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.config.StarRatingSummary
import landaZo.core.domain.usecase.GetBrandColorUseCase
import landaZo.core.domain.usecase.GetConfigUseCase
import landaZo.core.domain.usecase.GetSocialReviewsSummaryUseCase
import landaZo.core.utils.logger.OWLogger

internal class SocialReviewsSummaryVM @Inject constructor(
    private val getConfigUseCase: GetConfigUseCase,
    private val getBrandColorUseCase: GetBrandColorUseCase,
    private val getSocialReviewsSummaryUseCase: GetSocialReviewsSummaryUseCase,
    private val commentRepository: CommentRepository,
): ViewModel(), SocialReviewsSummaryVMContract, SocialReviewsSummaryVMInputsContract, SocialReviewsSummaryVMOutputsContract {

    /**
     * Both accessors return this, so one object serves as the inputs and the outputs.
     */
    override fun getInputs(): SocialReviewsSummaryVM = this
    override fun getOutputs(): SocialReviewsSummaryVM = this

    private var config: Config? = null
    private var conversationOptions: ConversationOptions? = null
    /**
     * Set only in initWithArgs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var postId: String

    /**
     * Every change goes through update, an atomic read-modify-write, so the config job and the
     * summary job cannot overwrite each other's fields.
     */
    private val _uiState: MutableStateFlow<SocialReviewUIState> = MutableStateFlow(SocialReviewUIState())
    private val uiState: StateFlow<SocialReviewUIState> = _uiState.asStateFlow()
    override fun getUiState(): StateFlow<SocialReviewUIState> = uiState

    override fun initWithArgs(args: SocialReviewsSummaryView.Arguments) {
        this.postId = args.postId
        this.conversationOptions = args.conversationOptions

        // If fetching the config throws, the brand color keeps its default, and summary
        // observation still starts because it is a separate job.
        execute( {
            config = getConfigUseCase.getConfig(postId).data
            _uiState.update {
                it.copy(
                    brandColor = getBrandColorUseCase.getBrandColor(config),
                )
            }
        })

        // Launched without waiting on the config job, so either job may update the state first.
        observeSummaryUpdates(postId)
    }

    override fun onUIEvent(uiEvent: SocialReviewsSummaryUIEvent) {
        CrashSystemManager.addBreadcrumb(
            breadcrumb = CrashSystemBreadCrumb.UiEvent(
                className = SocialReviewsSummaryVM::class.simpleName,
                event = uiEvent.toString(),
            ),
        )
        when (uiEvent) {
            is SocialReviewsSummaryUIEvent.OnViewClicked -> _uiState.update { it.copy(expanded = !it.expanded) }
        }
    }

    /**
     * Null conversations and conversations without a summary are dropped, so the state keeps the
     * last non-null summary; collection runs until viewModelScope is cancelled.
     */
    private fun observeSummaryUpdates(postId: String) {
        execute(
            call = {
                commentRepository.observeLocalConversation(postId, false)
                    .asFlow()
                    .filterNotNull()
                    .mapNotNull { conversation -> conversation.starRatingSummary }
                    .map { summary: StarRatingSummary -> summary }
                    .collectLatest { summary ->
                        _uiState.update { it.copy(summary = summary) }
                    }
            },
        )
    }

    /**
     * No caller in this class passes onError or uses the returned Job.
     */
    private fun execute(
        call: suspend () -> Unit,
        onError: ((Throwable) -> Unit)? = null,
    ): Job = viewModelScope.launch {
        try {
            withContext(Dispatchers.IO) { call.invoke() }
        } catch (e: Throwable) {
            // A throwable with a null message is logged with an empty string.
            OWLogger.w(e.message.orEmpty(), throwable = e)
            onError?.invoke(e)
        }
    }
}
