/*
 * Shows a comment that survives in the list only as a removal notice, one line saying it was
 * deleted, reported, muted or rejected. bind works out dark mode once from the theme enforcement
 * and passes it to each step. It draws the reply indent, sets the notice text and builds a
 * ShowHideRepliesController over the embedded replies layout. That controller's two click lambdas
 * send SHOW_MORE_REPLIES or HIDE_REPLIES actions for this comment through onItemActionCallback.
 * Last, bind sets the separator and applies theme colours over the bound content.
 */
package landaZo.core.presentation.flow.conversation.viewholders

import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreItemCommentHiddenBinding
import landaZo.core.databinding.LandazoCoreItemCommentLinesBinding
import landaZo.core.databinding.LandazoCoreLayoutShowHideRepliesBinding
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.presentation.flow.conversation.viewholders.BaseIndentViewHolder.Fields
import landaZo.core.presentation.flow.model.IndentData
import landaZo.core.presentation.model.CommentType
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.applyTertiaryTextColor
import landaZo.core.view.RepliesData
import landaZo.core.view.ShowHideRepliesController

internal class ItemRemovedViewHolder(
    val binding: LandazoCoreItemCommentHiddenBinding,
    fields: Fields
) : BaseIndentViewHolder<Fields>(binding.root, fields) {
    override val replyLeaf: ImageView = binding.replyLeaf
    override val replyLines: LandazoCoreItemCommentLinesBinding = binding.replyLines
    private val tvCauseRemoval: AppCompatTextView = binding.landazoCoreCauseRemoval
    private val viewCommentSeparator: View = binding.landazoCoreViewCommentSeparator
    private val viewMoreReplies: LandazoCoreLayoutShowHideRepliesBinding =
        binding.landazoViewMoreReplies

    fun bind(args: BindArguments) {
        val isDarkMode = args.theme.isDarkModeEnabled(context)
        args.comment.apply {
            // The indent depth comes from the comment itself, so a removed reply keeps the same
            // nesting lines as a visible reply at that depth.
            bindReplyIndent(IndentData(depth, this), isDarkMode, args.darkColor)
            bindMessage(type)
            // The controller is built fresh on every bind and not stored. Its RepliesData counts
            // loaded replies as 0 when repliesIds is null. A null brand colour in the arguments
            // falls back to defaultBrandColor.
            ShowHideRepliesController(
                viewMoreReplies.root,
                RepliesData(
                    depth,
                    repliesCount,
                    repliesShownAmount,
                    repliesIds?.size ?: 0,
                    areRepliesHidden()
                ),
                args.isPreConversation,
                args.brandColor ?: defaultBrandColor,
                { onItemActionCallback.invoke(ItemAction(ItemActionType.SHOW_MORE_REPLIES, this)) },
                { onItemActionCallback.invoke(ItemAction(ItemActionType.HIDE_REPLIES, this)) },
                isDarkMode = isDarkMode,
                darkColor = args.darkColor
            )
        }
        // The separator is hidden only in the full conversation, and only for rows at or before
        // the header count or for replies. Example: with headersCount 2, position 2 is hidden and
        // a top-level comment at position 3 is shown. In the pre-conversation it is always shown.
        viewCommentSeparator.isVisible =
            !(args.isPreConversation.not() && (args.position <= args.headersCount || args.comment.parent != null))
        setupCustomThemeColors(isDarkMode, fields.customizedTheme)
    }

    /**
     * Any type without a case leaves the label with whatever text it already had.
     */
    private fun bindMessage(type: CommentType) {
        when (type) {
            CommentType.DELETED -> tvCauseRemoval.setText(
                landaZo.core.R.string.landazo_core_this_message_was_deleted
            )

            CommentType.REPORTED -> tvCauseRemoval.setText(
                landaZo.core.R.string.landazo_core_this_message_was_reported
            )

            CommentType.MUTED -> tvCauseRemoval.setText(
                landaZo.core.R.string.landazo_core_this_user_is_muted
            )

            CommentType.REJECTED -> tvCauseRemoval.setText(
                landaZo.core.R.string.landazo_core_this_message_was_rejected
            )
            // ignore other type
            else -> Unit
        }
    }

    /**
     * The text and background colours come from the customized theme, and the dark-mode flag picks
     * which variant applies.
     */
    private fun setupCustomThemeColors(
        isDarkMode: Boolean,
        customizedTheme: OWTheme
    ) {
        customizedTheme.apply {
            applyTertiaryTextColor(isDarkMode, tvCauseRemoval)
            applyPrimaryBgColor(isDarkMode, binding.commentCellId)
        }
    }

    /**
     * position and headersCount are only used to decide the separator.
     */
    data class BindArguments(
        val comment: ConversationItem.CommentItem,
        val headersCount: Int,
        val position: Int,
        val isPreConversation: Boolean,
        @ColorInt val brandColor: Int? = null,
        val theme: OWThemeStyleEnforcement,
        @ColorInt val darkColor: Int
    )
}
