/*
 * Declares, as abstract properties, the streams a comment-creation screen observes from its view
 * model: LiveData for most UI state, StateFlow for the rating stars and the mentions list, and
 * SharedFlow for the initial text and a rating-only post signal. Implementers own the values, and
 * the screen reads these properties and subscribes. Many values are nullable, so observers must
 * handle null. giphyMediaLiveData is exposed as MutableLiveData, so its readers can also write to
 * it.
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

interface CommentCreationVMOutputsContract : BaseVMOutputsContract {

    /**
     * Pairs the current user, which may be null, with the registration state computed for that
     * user.
     */
    val userPostLiveData: LiveData<Pair<User?, UserRegistrationState>>

    val errorRequestFailedLiveData: LiveData<Int>

    /**
     * Signals with no payload are wrapped in LiveEvent rather than sent as a bare Unit.
     */
    val hideKeyboardLiveData: LiveData<LiveEvent<Unit>>

    val commentCreatedOrReplyLiveData: LiveData<Comment?>

    val giphyProviderLiveData: LiveData<SpotGiphyProvider?>

    val autoRejectedCommentLiveData: LiveData<Comment?>

    val postButtonStateEnabledLiveData: LiveData<Boolean>

    val updatePostButtonTextLiveData: LiveData<String?>

    val imageLoadingLiveData: LiveData<Boolean>

    val disableOnlineDotIndicatorLiveData: LiveData<Boolean>

    val lightStyleHeaderVisibilityLiveData: LiveData<Boolean>

    val showLoginButtonLiveData: LiveData<Boolean>

    val descriptionLiveData: LiveData<String?>

    /**
     * A synchronous query, not a stream; it needs the Activity to check the camera permission at
     * call time.
     */
    fun isCameraPermissionGranted(activity: Activity): Boolean

    val disableImageButtonLiveData: LiveData<Boolean>

    val articleHeaderData: LiveData<CreateCommentInfo?>

    val subHeaderVisibilityLiveData: LiveData<Boolean>

    val articleHeaderVisibility: LiveData<Boolean>

    val articleReplyMessageLiveData: LiveData<String>

    val editCommentLiveData: LiveData<EditCommentInfo?>

    val commentLabels: List<String>

    val commentLabelsConfigLiveData: LiveData<CommentLabelsConfig>

    val counterTextLiveData: LiveData<String>

    val maxCommentTextLengthLiveData: LiveData<Int>

    val shouldDisplayCounterTextLiveData: LiveData<Boolean>

    val initialTextSharedFlow: SharedFlow<List<Content>>

    /**
     * A StateFlow always holds a current value that a new collector gets at once, whereas a
     * SharedFlow replays only what its configuration keeps.
     */
    val ratingStarVisiblityStateFlow: StateFlow<Boolean>

    val ratingStarStateFlow: StateFlow<Int>

    val userPostedOnlyRatingSharedFlow: SharedFlow<Unit>

    val mentionsFlow: StateFlow<List<UserMentionItem>>

    val showDialogLiveData: LiveData<LiveEvent<ConversationDialogData>>

    val showGiphyFragmentLiveData: LiveData<GiphyRating?>

    val giphyMediaLiveData: MutableLiveData<GiphyMedia>

    /**
     * A plain value read at access time, not observed, so later changes reach the screen only when
     * it reads again.
     */
    val nickname: String?

    val commentHintLiveData: LiveData<String>

    val showNicknameLiveData: LiveData<Boolean>

    val progressLiveData: LiveData<Boolean>

    val gifButtonVisibility: LiveData<Boolean?>
}
