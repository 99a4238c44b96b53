/*
 * Extension functions that build the argument objects for the comment-creation and
 * pre-conversation screens from the conversation flow's arguments, passing on the post id and
 * conversation options.
 */
package landaZo.core.presentation.navigation.args

import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.presentation.flow.comment.CommentCreationArguments
import landaZo.core.presentation.flow.preconversation.PreConversationFragment

/**
 * A createCommentInfo passed in replaces the receiver's own value. Reply and edit info come only
 * from the parameters, so leaving them out gives null.
 */
internal fun ConversationArguments.toCommentCreationArgs(
    userAction: UserActionEventType,
    createCommentInfo: CreateCommentInfo? = null,
    replyCommentInfo: ReplyCommentInfo? = null,
    editCommentInfo: EditCommentInfo? = null
) = CommentCreationArguments(
    postId,
    conversationOptions,
    userAction,
    createCommentInfo ?: this.createCommentInfo,
    replyCommentInfo,
    editCommentInfo
)

internal fun ConversationArguments.toPreConversationArgs() =
    PreConversationFragment.PreConversationArguments(
        postId,
        conversationOptions
    )
