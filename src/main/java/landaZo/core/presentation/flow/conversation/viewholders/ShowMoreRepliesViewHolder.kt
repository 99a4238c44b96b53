/*
 * Binds the standalone row under a reply thread that offers to show more replies or hide them. The
 * constructor wraps the theme, options and callback into the base class Fields. Dark mode and the
 * dark colour are fixed for the holder's lifetime. bind indents the row and sets its start padding
 * from the reply leaf's visibility. It then builds a ShowHideRepliesController whose actions carry
 * the row root as sender, and paints the background.
 */
package landaZo.core.presentation.flow.conversation.viewholders

import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative

import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.ConversationOptions
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreItemCommentLinesBinding
import landaZo.core.databinding.LandazoCoreLayoutShowHideRepliesBinding
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.presentation.flow.conversation.viewholders.BaseIndentViewHolder.Fields
import landaZo.core.presentation.flow.model.IndentData
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.dpToPx
import landaZo.core.view.RepliesData
import landaZo.core.view.ShowHideRepliesController

/**
 * The ViewHolder for the show more / hide replies item.
 */
internal class ShowMoreRepliesViewHolder(
    private val binding: LandazoCoreLayoutShowHideRepliesBinding,
    customizedTheme: OWTheme,
    conversationOptions: ConversationOptions,
    itemActionCallBack: (ItemAction) -> Unit,
    private val isDarkMode: Boolean,
    private val darkColor: Int
) : BaseIndentViewHolder<Fields>(
    binding.root,
    Fields(
        customizedTheme,
        conversationOptions,
        itemActionCallBack
    )
) {

    override val replyLines: LandazoCoreItemCommentLinesBinding get() = binding.replyLines
    override val replyLeaf: View get() = binding.replyLeaf

    /**
     * The lazy value is resolved from resources only the first time a bind arrives without a brand
     * colour.
     */
    private val defaultBrandColorColor by lazy {
        ContextCompat.getColor(context, landaZo.core.R.color.landazo_core_brand_color)
    }

    fun bind(isPreConversation: Boolean, @ColorInt brandColor: Int?, item: ConversationItem.ShowMoreRepliesItem?) {
        // This shadows the nullable parameter, so code below always sees a concrete colour.
        @ColorInt val brandColor = brandColor ?: defaultBrandColorColor
        // A null item makes bind do nothing, leaving the view as the previous bind left it.
        item?.apply {
            // The indent is built from the item's depth and the comment it belongs to.
            bindReplyIndent(IndentData(depth, comment, true), isDarkMode, darkColor)
            // This reads the leaf visibility as it stands after the indent binding above, so the
            // two calls keep this order.
            applyPaddingIfReplyLeafVisible()
            // The action now carries binding.root as sender, so the handler gets the clicked row
            // as well as the item.
            ShowHideRepliesController(
                binding.root,
                RepliesData(depth, repliesCount, repliesShownAmount, repliesIds.size, true),
                isPreConversation,
                brandColor,
                { onItemActionCallback.invoke(ItemAction(ItemActionType.SHOW_MORE_REPLIES, item, sender = binding.root)) },
                { onItemActionCallback.invoke(ItemAction(ItemActionType.HIDE_REPLIES, item, sender = binding.root)) },
                false,
                isDarkMode = isDarkMode,
                darkColor = darkColor
            )
            fields.customizedTheme.applyPrimaryBgColor(isDarkMode, binding.clShowHideLayout)
        }
    }

    /**
     * This is read once at construction, before any bind changes the padding, so it holds the
     * layout's own start padding.
     */
    private val initialPaddingStart = binding.root.paddingStart

    /**
     * Padding is added while the leaf is visible and restored to its initial value when the leaf is hidden.
     */
    private fun applyPaddingIfReplyLeafVisible() {
        // The start padding is replaced by a fixed 6 dp converted for this context, not added to
        // the initial value.
        if (binding.replyLeaf.isVisible) {
            binding.root.updatePaddingRelative(start = 6.dpToPx(context))
        } else {
            binding.root.updatePaddingRelative(start = initialPaddingStart)
        }
    }
}
