/*
 * Declares a conversation view model's outputs as getter functions and pairs most of them with
 * extension properties of the same name. Each extension simply calls its getter, so callers can
 * write contract.showDialog while implementers only override functions. Extension properties are
 * resolved statically and cannot be overridden; every read calls the getter again, and whether the
 * same object comes back is up to the implementation. communityQuestionLiveData is the one output
 * kept as an abstract property, so it has no extension. Two types need care: the tab list inside
 * the StateFlow may be null, and the translation override map itself may be null while its values
 * are not.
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

/**
 * Implementers override only the get functions; the property-style names come from the internal
 * extensions after the interface.
 */
internal interface BaseConversationVMOutputsContract : BaseVMOutputsContract {

    fun getCommentsMenuLiveData(): LiveData<LiveEvent<CommentMenuData>>

    fun getShowDialog(): LiveData<LiveEvent<ConversationDialogData>>

    fun getShareLinkLiveData(): LiveData<LiveEvent<String>>

    fun getShouldDisplayLoginPromptLiveData(): LiveData<Boolean>

    /**
     * The list inside the StateFlow is nullable, so collectors must handle a null list as well as
     * an empty one.
     */
    fun getConversationFilterTabsState(): StateFlow<List<Tab>?>

    /**
     * Kept as an abstract property, unlike the rest, so no extension below shadows it.
     */
    val communityQuestionLiveData: LiveData<String>

    fun getCommunityGuidelinesLiveData(): LiveData<String>

    fun getConversationErrorLiveData(): LiveData<ConversationErrorType>

    fun getCommentStyle(): CommentStyle

    fun getReadOnlyLiveData(): LiveData<ReadOnlyData>

    fun getLiveIndicatorTypeLiveData(): LiveData<OWLiveIndicatorType>

    fun getConversationLiveData(): LiveData<Conversation>

    /**
     * Read at call time only; observers that need changes use
     * getDisableOnlineDotIndicatorLiveData.
     */
    fun getDisableOnlineDotIndicator(): Boolean

    fun getDisableOnlineDotIndicatorLiveData(): LiveData<Boolean>

    fun getRealTimeAvailability(): LiveData<RealTimeAvailability>

    fun getRealtimeDataFlow(): Flow<RealtimeData>

    /**
     * Here the whole map may be null while its values are non-null, so callers must handle a
     * missing map as well as a missing key.
     */
    fun getTranslationTextOverrides(): Map<TranslationTextOverrides, String>?

    fun getExtractLiveData(): LiveData<ExtractData>

    fun getExtraPaddingViewStateLiveData(): LiveData<Boolean>

    /**
     * Needs the view's LifecycleOwner, so it can only be called once the view has one.
     */
    fun observeLoginLiveData(viewOwner: LifecycleOwner)

    /**
     * Nullable result: callers must handle label sets that have no config.
     */
    fun getCommentLabelConfigForCommentLabels(commentLabels: CommentLabels): CommentLabelConfig?

    fun getCommentMenuActions(context: Context, commentMenuData: CommentMenuData): List<MenuAction>?

    fun getShareLink(commentData: Comment)
}

/**
 * No backing field: each read calls getCommentsMenuLiveData again, so observers receive whatever
 * the implementation returns at that moment.
 */
internal val BaseConversationVMOutputsContract.commentsMenuLiveData: LiveData<LiveEvent<CommentMenuData>>
    get() = getCommentsMenuLiveData()

internal val BaseConversationVMOutputsContract.showDialog: LiveData<LiveEvent<ConversationDialogData>>
    get() = getShowDialog()

internal val BaseConversationVMOutputsContract.shareLinkLiveData: LiveData<LiveEvent<String>>
    get() = getShareLinkLiveData()

internal val BaseConversationVMOutputsContract.shouldDisplayLoginPromptLiveData: LiveData<Boolean>
    get() = getShouldDisplayLoginPromptLiveData()

/**
 * Keeps the getter's nullable list type; a null list passes straight through to collectors.
 */
internal val BaseConversationVMOutputsContract.conversationFilterTabsState: StateFlow<List<Tab>?>
    get() = getConversationFilterTabsState()

internal val BaseConversationVMOutputsContract.communityGuidelinesLiveData: LiveData<String>
    get() = getCommunityGuidelinesLiveData()

internal val BaseConversationVMOutputsContract.conversationErrorLiveData: LiveData<ConversationErrorType>
    get() = getConversationErrorLiveData()

/**
 * Since CommentStyle is a plain value, each read calls getCommentStyle again rather than using a
 * stored copy.
 */
internal val BaseConversationVMOutputsContract.commentStyle: CommentStyle
    get() = getCommentStyle()

internal val BaseConversationVMOutputsContract.readOnlyLiveData: LiveData<ReadOnlyData>
    get() = getReadOnlyLiveData()

internal val BaseConversationVMOutputsContract.liveIndicatorTypeLiveData: LiveData<OWLiveIndicatorType>
    get() = getLiveIndicatorTypeLiveData()

internal val BaseConversationVMOutputsContract.conversationLiveData: LiveData<Conversation>
    get() = getConversationLiveData()

/**
 * Evaluated on each access, so two reads can differ if the implementation's value changes between
 * them.
 */
internal val BaseConversationVMOutputsContract.disableOnlineDotIndicator: Boolean
    get() = getDisableOnlineDotIndicator()

internal val BaseConversationVMOutputsContract.disableOnlineDotIndicatorLiveData: LiveData<Boolean>
    get() = getDisableOnlineDotIndicatorLiveData()

internal val BaseConversationVMOutputsContract.realTimeAvailability: LiveData<RealTimeAvailability>
    get() = getRealTimeAvailability()

internal val BaseConversationVMOutputsContract.realtimeDataFlow: Flow<RealtimeData>
    get() = getRealtimeDataFlow()

/**
 * A null map is passed through unchanged, so callers need a safe call before looking up keys.
 */
internal val BaseConversationVMOutputsContract.translationTextOverrides: Map<TranslationTextOverrides, String>?
    get() = getTranslationTextOverrides()

internal val BaseConversationVMOutputsContract.extractLiveData: LiveData<ExtractData>
    get() = getExtractLiveData()

internal val BaseConversationVMOutputsContract.extraPaddingViewStateLiveData: LiveData<Boolean>
    get() = getExtraPaddingViewStateLiveData()
