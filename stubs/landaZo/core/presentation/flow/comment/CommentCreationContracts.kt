// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.comment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.view.View
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.ui.gif.GiphyMedia
import landaZo.core.sample.ui.BaseViewModelContract
import landaZo.core.sample.ui.UIEvent

internal interface CommentCreationVMContract : BaseViewModelContract {
    val inputs: CommentCreationVMInputsContract
    val outputs: CommentCreationVMOutputsContract
}

/** What the writer does on the comment creation screen. */
sealed class CommentCreationUIEvent : UIEvent {
    data class OnResume(val isVisible: Boolean) : CommentCreationUIEvent()
    data object OnPause : CommentCreationUIEvent()

    data class OnPostClicked(val nickname: String?, val context: Context, val isThread: Boolean) : CommentCreationUIEvent() {
        val activityContext: Context
            get() = context
    }

    data object OpenGifClicked : CommentCreationUIEvent()
    data object OnArticleHeaderClicked : CommentCreationUIEvent()
    data class OnGifSelected(val media: GiphyMedia) : CommentCreationUIEvent()
    data object OnGifOrImageRemoved : CommentCreationUIEvent()
    data class OnImageSelected(val bitmap: Bitmap) : CommentCreationUIEvent()

    data class OnBackPressed(val text: String) : CommentCreationUIEvent() {
        val commentText: String
            get() = text
    }

    data class OnLoginClicked(val activityContext: Context) : CommentCreationUIEvent()
    data class OnSelectedLabelsChanged(val labelIds: List<String>?) : CommentCreationUIEvent()
    data class ShowCameraNonNativeAlert(val activity: Activity) : CommentCreationUIEvent()

    data class CustomizeView(val view: View, val type: CustomizableViewType, val isDarkMode: Boolean) : CommentCreationUIEvent() {
        override fun toString(): String = "CustomizeView(type=$type, isDarkMode=$isDarkMode)"
    }

    data object OnCloseAction : CommentCreationUIEvent()
    data class AfterTextChanged(val inputText: Editable, val selectionEnd: Int) : CommentCreationUIEvent()
    data object OnAddMentionFailed : CommentCreationUIEvent()

    data class OnMentionClicked(val text: Editable) : CommentCreationUIEvent() {
        val inputText: Editable
            get() = text
    }

    data class OnTextSpanChanged(val text: Editable) : CommentCreationUIEvent() {
        val inputText: Editable
            get() = text
    }

    data object OnCameraIconClicked : CommentCreationUIEvent()
    data object OnCameraDialogClose : CommentCreationUIEvent()
    data object OnCameraTakePhotoClicked : CommentCreationUIEvent()
    data object OnCameraChooseFromGalleryClicked : CommentCreationUIEvent()
    data class OnViewVisibilityChanged(val isFirstTimeVisible: Boolean, val isVisible: Boolean) : CommentCreationUIEvent()
    data class OnRatingSelected(val rating: Int) : CommentCreationUIEvent()
}
