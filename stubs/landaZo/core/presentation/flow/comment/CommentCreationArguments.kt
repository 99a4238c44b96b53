// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.comment

import kotlinx.parcelize.Parcelize
import landaZo.core.ConversationOptions
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.sample.ui.BaseArgs

/** Arguments of the comment writing screens: what is written (new, reply, edit) and where. */
@Parcelize
internal data class CommentCreationArguments(
    override val postId: String,
    override val conversationOptions: ConversationOptions,
    val userAction: UserActionEventType,
    val createCommentInfo: CreateCommentInfo? = null,
    val replyCommentInfo: ReplyCommentInfo? = null,
    val editCommentInfo: EditCommentInfo? = null,
    val isThread: Boolean = false
) : BaseArgs
