/*
 * What the floating screen observes: mentions and the combined config model on top of the base
 * comment-creation outputs. updatePostButtonStateIfNeeded is also declared on the inputs contract,
 * and the one override in FloatingCommentCreationVM satisfies both.
 */
package landaZo.core.presentation.flow.comment.floating

import androidx.lifecycle.LiveData

import kotlinx.coroutines.flow.StateFlow

import landaZo.core.presentation.flow.comment.CommentCreationVMOutputsContract
import landaZo.core.presentation.flow.comment.mentions.UserMentionItem

internal interface FloatingCommentCreationVMOutputsContract : CommentCreationVMOutputsContract {

    override fun getMentionsFlow(): StateFlow<List<UserMentionItem>>

    val configModelLiveData: LiveData<ConfigDataModel>

    fun updatePostButtonStateIfNeeded(message: String?)
}
