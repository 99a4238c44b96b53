/*
 * Defines the outputs a comment-creation view model exposes to its screen as getter functions
 * returning LiveData, StateFlow and SharedFlow streams, plus a few plain values, then adds one
 * internal extension property per getter so callers can use property syntax. Each extension
 * property has no backing field and calls its getter on every read, so whatever the implementation
 * returns, cached or fresh, is what the caller sees. postButtonStateEnabledLiveData and
 * progressLiveData are abstract vals instead, and isCameraPermissionGranted takes an argument, so
 * none of these three gets an extension.
 */
package landaZo.core.presentation.flow.comment

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import landaZo.common.api.ui.gif.GiphyMedia
import landaZo.common.api.ui.gif.GiphyRating
import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.domain.appenum.UserRegistrationState
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.User
import landaZo.core.presentation.base.BaseVMOutputsContract
import landaZo.core.presentation.flow.comment.mentions.UserMentionItem
import landaZo.core.utils.LiveEvent

/**
 * Internal, so only code in the same module can implement or read it; the members of
 * BaseVMOutputsContract come on top of these.
 */
internal interface CommentCreationVMOutputsContract : BaseVMOutputsContract {

    /**
     * Unlike several streams here, the user in the pair is non-null, so an implementation cannot
     * emit a pair without a user.
     */
    fun getUserPostLiveData(): LiveData<Pair<User, UserRegistrationState>>

    fun getErrorRequestFailedLiveData(): LiveData<Int>

    /**
     * Signals such as hiding the keyboard and showing a dialog are wrapped in LiveEvent rather
     * than posted as bare values.
     */
    fun getHideKeyboardLiveData(): LiveData<LiveEvent<Unit>>

    fun getCommentCreatedOrReplyLiveData(): LiveData<Comment>

    fun getGiphyProviderLiveData(): LiveData<SpotGiphyProvider?>

    fun getAutoRejectedCommentLiveData(): LiveData<Comment>

    /**
     * Declared as a property, so implementations override it directly and callers use it without
     * an extension.
     */
    val postButtonStateEnabledLiveData: LiveData<Boolean>

    fun getUpdatePostButtonTextLiveData(): LiveData<String>

    fun getImageLoadingLiveData(): LiveData<Boolean>

    fun getDisableOnlineDotIndicatorLiveData(): LiveData<Boolean>

    fun getLightStyleHeaderVisibilityLiveData(): LiveData<Boolean>

    fun getShowLoginButtonLiveData(): LiveData<Boolean>

    fun getDescriptionLiveData(): LiveData<String?>

    /**
     * Checks the permission at call time against the given Activity; it is a query, not an
     * observable stream.
     */
    fun isCameraPermissionGranted(activity: Activity): Boolean

    fun getDisableImageButtonLiveData(): LiveData<Boolean>

    fun getArticleHeaderData(): LiveData<CreateCommentInfo?>

    fun getSubHeaderVisibilityLiveData(): LiveData<Boolean>

    fun getArticleHeaderVisibility(): LiveData<Boolean>

    fun getArticleReplyMessageLiveData(): LiveData<String?>

    fun getEditCommentLiveData(): LiveData<EditCommentInfo>

    /**
     * Nullable, so callers must handle null separately from an empty list.
     */
    fun getCommentLabels(): List<String>?

    fun getCommentLabelsConfigLiveData(): LiveData<CommentLabelsConfig?>

    fun getCounterTextLiveData(): LiveData<String?>

    fun getMaxCommentTextLengthLiveData(): LiveData<Int>

    fun getShouldDisplayCounterTextLiveData(): LiveData<Boolean>

    fun getInitialTextSharedFlow(): SharedFlow<List<Content>>

    fun getRatingStarVisiblityStateFlow(): StateFlow<Boolean>

    /**
     * Its value may be null, yet as a StateFlow it still always has a current value that a new
     * collector receives at once.
     */
    fun getRatingStarStateFlow(): StateFlow<Int?>

    /**
     * Carries only the fact that an event happened; as a SharedFlow it keeps no current value
     * beyond any replay its implementation configures.
     */
    fun getUserPostedOnlyRatingSharedFlow(): SharedFlow<Unit>

    fun getMentionsFlow(): StateFlow<List<UserMentionItem>>

    fun getShowDialogLiveData(): LiveData<LiveEvent<ConversationDialogData>>

    fun getShowGiphyFragmentLiveData(): LiveData<GiphyRating>

    /**
     * Returns MutableLiveData, so any holder of the contract can set or post GIF media, including
     * null.
     */
    fun getGiphyMediaLiveData(): MutableLiveData<GiphyMedia?>

    /**
     * A plain non-null String read on demand, not a stream, so the caller sees changes only when
     * it calls again.
     */
    fun getNickname(): String

    fun getCommentHintLiveData(): LiveData<String>

    fun getShowNicknameLiveData(): LiveData<Boolean>

    /**
     * Also a plain property, matching postButtonStateEnabledLiveData.
     */
    val progressLiveData: LiveData<Boolean>

    fun getGifButtonVisibility(): LiveData<Boolean>
}

/**
 * Each extension property just forwards to its getter; extensions are resolved statically, so an
 * implementation cannot override them and any change in behaviour belongs in the getter.
 */
internal val CommentCreationVMOutputsContract.userPostLiveData: LiveData<Pair<User, UserRegistrationState>>
    get() = getUserPostLiveData()

internal val CommentCreationVMOutputsContract.errorRequestFailedLiveData: LiveData<Int>
    get() = getErrorRequestFailedLiveData()

internal val CommentCreationVMOutputsContract.hideKeyboardLiveData: LiveData<LiveEvent<Unit>>
    get() = getHideKeyboardLiveData()

internal val CommentCreationVMOutputsContract.commentCreatedOrReplyLiveData: LiveData<Comment>
    get() = getCommentCreatedOrReplyLiveData()

internal val CommentCreationVMOutputsContract.giphyProviderLiveData: LiveData<SpotGiphyProvider?>
    get() = getGiphyProviderLiveData()

internal val CommentCreationVMOutputsContract.autoRejectedCommentLiveData: LiveData<Comment>
    get() = getAutoRejectedCommentLiveData()

internal val CommentCreationVMOutputsContract.updatePostButtonTextLiveData: LiveData<String>
    get() = getUpdatePostButtonTextLiveData()

internal val CommentCreationVMOutputsContract.imageLoadingLiveData: LiveData<Boolean>
    get() = getImageLoadingLiveData()

internal val CommentCreationVMOutputsContract.disableOnlineDotIndicatorLiveData: LiveData<Boolean>
    get() = getDisableOnlineDotIndicatorLiveData()

internal val CommentCreationVMOutputsContract.lightStyleHeaderVisibilityLiveData: LiveData<Boolean>
    get() = getLightStyleHeaderVisibilityLiveData()

internal val CommentCreationVMOutputsContract.showLoginButtonLiveData: LiveData<Boolean>
    get() = getShowLoginButtonLiveData()

internal val CommentCreationVMOutputsContract.descriptionLiveData: LiveData<String?>
    get() = getDescriptionLiveData()

internal val CommentCreationVMOutputsContract.disableImageButtonLiveData: LiveData<Boolean>
    get() = getDisableImageButtonLiveData()

internal val CommentCreationVMOutputsContract.articleHeaderData: LiveData<CreateCommentInfo?>
    get() = getArticleHeaderData()

internal val CommentCreationVMOutputsContract.subHeaderVisibilityLiveData: LiveData<Boolean>
    get() = getSubHeaderVisibilityLiveData()

internal val CommentCreationVMOutputsContract.articleHeaderVisibility: LiveData<Boolean>
    get() = getArticleHeaderVisibility()

internal val CommentCreationVMOutputsContract.articleReplyMessageLiveData: LiveData<String?>
    get() = getArticleReplyMessageLiveData()

internal val CommentCreationVMOutputsContract.editCommentLiveData: LiveData<EditCommentInfo>
    get() = getEditCommentLiveData()

internal val CommentCreationVMOutputsContract.commentLabels: List<String>?
    get() = getCommentLabels()

internal val CommentCreationVMOutputsContract.commentLabelsConfigLiveData: LiveData<CommentLabelsConfig?>
    get() = getCommentLabelsConfigLiveData()

internal val CommentCreationVMOutputsContract.counterTextLiveData: LiveData<String?>
    get() = getCounterTextLiveData()

internal val CommentCreationVMOutputsContract.maxCommentTextLengthLiveData: LiveData<Int>
    get() = getMaxCommentTextLengthLiveData()

internal val CommentCreationVMOutputsContract.shouldDisplayCounterTextLiveData: LiveData<Boolean>
    get() = getShouldDisplayCounterTextLiveData()

internal val CommentCreationVMOutputsContract.initialTextSharedFlow: SharedFlow<List<Content>>
    get() = getInitialTextSharedFlow()

internal val CommentCreationVMOutputsContract.ratingStarVisiblityStateFlow: StateFlow<Boolean>
    get() = getRatingStarVisiblityStateFlow()

internal val CommentCreationVMOutputsContract.ratingStarStateFlow: StateFlow<Int?>
    get() = getRatingStarStateFlow()

internal val CommentCreationVMOutputsContract.userPostedOnlyRatingSharedFlow: SharedFlow<Unit>
    get() = getUserPostedOnlyRatingSharedFlow()

internal val CommentCreationVMOutputsContract.mentionsFlow: StateFlow<List<UserMentionItem>>
    get() = getMentionsFlow()

internal val CommentCreationVMOutputsContract.showDialogLiveData: LiveData<LiveEvent<ConversationDialogData>>
    get() = getShowDialogLiveData()

internal val CommentCreationVMOutputsContract.showGiphyFragmentLiveData: LiveData<GiphyRating>
    get() = getShowGiphyFragmentLiveData()

/**
 * The mutable type passes through unchanged, so writing through this property writes to whatever
 * LiveData the getter returns on that read.
 */
internal val CommentCreationVMOutputsContract.giphyMediaLiveData: MutableLiveData<GiphyMedia?>
    get() = getGiphyMediaLiveData()

/**
 * Calls getNickname on every read, so two reads may yield different strings if the implementation
 * changes the value in between.
 */
internal val CommentCreationVMOutputsContract.nickname: String
    get() = getNickname()

internal val CommentCreationVMOutputsContract.commentHintLiveData: LiveData<String>
    get() = getCommentHintLiveData()

internal val CommentCreationVMOutputsContract.showNicknameLiveData: LiveData<Boolean>
    get() = getShowNicknameLiveData()

/**
 * The visibility arrives as a non-null Boolean here, so observers need no null check.
 */
internal val CommentCreationVMOutputsContract.gifButtonVisibility: LiveData<Boolean>
    get() = getGifButtonVisibility()
