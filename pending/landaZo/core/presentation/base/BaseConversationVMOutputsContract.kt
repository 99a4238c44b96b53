/*
 * Declares what a conversation view model exposes to its view, on top of what
 * BaseVMOutputsContract already requires. One-shot items such as menus, dialogs and share links
 * come wrapped in LiveEvent. Lasting state comes as LiveData, filter tabs as a StateFlow, realtime
 * updates as a Flow, and a few settings as plain values read once. The methods are requests from
 * the view. getShareLink returns Unit, so the caller gets no link back from the call itself.
 * observeLoginLiveData needs a LifecycleOwner, so it can only be called once the view has one.
 */
package landaZo.core.presentation.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentMenuData
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.TranslationTextOverrides
import landaZo.core.presentation.flow.model.ReadOnlyData
import landaZo.core.utils.LiveEvent
import landaZo.core.view.rankview.CommentStyle
import landaZo.core.view.typingview.OWLiveIndicatorType

internal interface BaseConversationVMOutputsContract : BaseVMOutputsContract {

    val commentsMenuLiveData: LiveData<LiveEvent<CommentMenuData>>

    val showDialog: LiveData<LiveEvent<ConversationDialogData>>

    val shareLinkLiveData: LiveData<LiveEvent<String>>

    val shouldDisplayLoginPromptLiveData: LiveData<Boolean>

    /**
     * A StateFlow always holds a value, so a new collector gets the current tab list at once; the
     * list itself is non-null here.
     */
    val conversationFilterTabsState: StateFlow<List<Tab>>

    val communityQuestionLiveData: LiveData<String>

    val communityGuidelinesLiveData: LiveData<String>

    val conversationErrorLiveData: LiveData<ConversationErrorType>

    /**
     * A plain value rather than a stream, so later changes are not pushed to readers.
     */
    val commentStyle: CommentStyle

    val readOnlyLiveData: LiveData<ReadOnlyData>

    val liveIndicatorTypeLiveData: LiveData<OWLiveIndicatorType>

    val conversationLiveData: LiveData<Conversation>

    /**
     * Offered both as a one-time Boolean and, below, as LiveData for observers that need changes.
     */
    val disableOnlineDotIndicator: Boolean

    val disableOnlineDotIndicatorLiveData: LiveData<Boolean>

    val realTimeAvailability: LiveData<RealTimeAvailability>

    val realtimeDataFlow: Flow<RealtimeData>

    /**
     * Values are nullable, so a key may be present with no override text.
     */
    val translationTextOverrides: Map<TranslationTextOverrides, String?>

    val extractLiveData: LiveData<ExtractData>

    val extraPaddingViewStateLiveData: LiveData<Boolean>

    fun observeLoginLiveData(viewOwner: LifecycleOwner)

    /**
     * Nullable result: callers must handle label sets that have no config.
     */
    fun getCommentLabelConfigForCommentLabels(commentLabels: CommentLabels): CommentLabelConfig?

    fun getCommentMenuActions(context: Context, commentMenuData: CommentMenuData): List<MenuAction>?

    fun getShareLink(commentData: Comment)
}
