/*
 * Draws the left-hand reply indent of a RecyclerView conversation row: a leaf marker and up to
 * four vertical thread lines, whose views subclasses supply. bindReplyIndent picks a depth, clears
 * every line, then shows or hides each one by asking shouldShowParentCommentLine about the comment
 * and its ancestors.
 */
package landaZo.core.presentation.flow.conversation.viewholders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreItemCommentLinesBinding
import landaZo.core.presentation.flow.model.IndentData
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.gone
import landaZo.core.utils.setCustomBackgroundColor
import landaZo.core.utils.FormatHelper

/**
 * Generic over Fields so a subclass can carry extra constructor data, while this base reads only
 * the action callback.
 */
internal abstract class BaseIndentViewHolder<F : BaseIndentViewHolder.Fields>(
    itemView: View,
    internal val fields: F
) : RecyclerView.ViewHolder(itemView) {

    internal abstract val replyLeaf: View
    internal abstract val replyLines: LandazoCoreItemCommentLinesBinding

    protected val onItemActionCallback: (ItemAction) -> Unit = fields.onItemActionCallback

    protected val context: Context = itemView.context
    protected val defaultBrandColor by lazy { ContextCompat.getColor(context, R.color.landazo_core_brand_color) }
    protected val formatHelper = FormatHelper(context)

    open fun bindReplyIndent(
        indentData: IndentData,
        isDarkMode: Boolean,
        darkColor: Int
    ) {
        if (isDarkMode) {
            itemView.setCustomBackgroundColor(
                itemView.context.getColor(R.color.landazo_core_l6), darkColor
            )
        }
        var commentItem = indentData.comment
        // Only four indent levels are drawn, so climb to the closest ancestor that fits
        while (commentItem.depth > 4) {
            // A comment with no parent ends the climb, so such an item keeps its own depth even
            // when that is above four.
            commentItem = commentItem.parent ?: break
        }
        // A view-more-replies row takes its depth from IndentData, not from the climbed comment.
        val depth = if (indentData.isViewMoreReplies) {
            indentData.depth
        } else {
            commentItem.depth
        }
        val isReply = depth >= 1
        replyLeaf.isVisible = isReply
        replyLines.root.isVisible = isReply
        // All four lines start as GONE because holders are recycled. Lines past the depth stay
        // gone, and lines within it become VISIBLE or INVISIBLE, so the column keeps its width.
        replyLines.replyLine1.gone()
        replyLines.replyLine2.gone()
        replyLines.replyLine3.gone()
        replyLines.replyLine4.gone()
        if (isReply) {
            val isParent = shouldShowParentCommentLine(
                commentId = commentItem.id,
                parent = commentItem.parent,
                isLoadMoreReplies = indentData.isViewMoreReplies
            )
            replyLines.replyLine1.visibility = if (isParent) View.VISIBLE else View.INVISIBLE
            // Each deeper level rewrites the columns so the rightmost line always belongs to this
            // comment and each column to its left belongs to one ancestor further up. At depth 3,
            // line1 reflects the grandparent, line2 the parent and line3 this comment.
            if (depth >= 2) {
                val isParent1 = shouldShowParentCommentLine(
                    commentId = commentItem.parent?.id,
                    parent = commentItem.parent?.parent
                )
                replyLines.replyLine1.visibility = if (isParent1) View.VISIBLE else View.INVISIBLE
                replyLines.replyLine2.visibility = if (isParent) View.VISIBLE else View.INVISIBLE
                if (depth >= 3) {
                    val isParent2 = shouldShowParentCommentLine(
                        commentId = commentItem.parent?.parent?.id,
                        parent = commentItem.parent?.parent?.parent
                    )
                    replyLines.replyLine1.visibility = if (isParent2) View.VISIBLE else View.INVISIBLE
                    replyLines.replyLine2.visibility = if (isParent1) View.VISIBLE else View.INVISIBLE
                    replyLines.replyLine3.visibility = if (isParent) View.VISIBLE else View.INVISIBLE
                    if (depth >= 4) {
                        val isParent3 = shouldShowParentCommentLine(
                            commentId = commentItem.parent?.parent?.parent?.id,
                            parent = commentItem.parent?.parent?.parent?.parent
                        )
                        replyLines.replyLine1.visibility = if (isParent3) View.VISIBLE else View.INVISIBLE
                        replyLines.replyLine2.visibility = if (isParent2) View.VISIBLE else View.INVISIBLE
                        replyLines.replyLine3.visibility = if (isParent1) View.VISIBLE else View.INVISIBLE
                        replyLines.replyLine4.visibility = if (isParent) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Returns true when a thread line should continue below a comment, because the comment has a
     * later sibling or its parent still has unloaded replies. A view-more row, a missing id or a
     * missing parent gives false.
     */
    private fun shouldShowParentCommentLine(
        commentId: String?,
        parent: ConversationItem.CommentItem?,
        isLoadMoreReplies: Boolean = false
    ): Boolean {
        commentId ?: return false
        if (isLoadMoreReplies) {
            return false
        }
        parent ?: return false
        val isLast: Boolean = parent.repliesIds?.lastOrNull() == commentId
        // With repliesIds [a, b], commentId b and 2 of 2 replies loaded, the result is false. If
        // repliesCount were 5, the line stays, since more replies will appear below.
        val isNeedShowLine = parent.alreadyLoadedCommentRepliesSize < parent.repliesCount
        return !isLast || isNeedShowLine
    }

    /**
     * Open so a subclass holder can add its own fields beside the theme, options and callback.
     */
    internal open class Fields(
        val customizedTheme: OWTheme,
        val conversationOptions: ConversationOptions,
        val onItemActionCallback: (ItemAction) -> Unit,
    )
}
