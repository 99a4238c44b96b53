// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.conversation.viewholders

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreCommunityGuidelinesItemBinding
import landaZo.core.databinding.LandazoCoreCommunityQuestionItemBinding
import landaZo.core.databinding.LandazoCoreItemHiddenViewBinding
import landaZo.core.databinding.LandazoCoreItemLoaderBinding
import landaZo.core.databinding.LandazoCoreItemSocialReviewsSummaryBinding
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.utils.applyPrimaryTextColor
import landaZo.core.utils.setHtmlTextCompact
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.socialreviews.SocialReviewsSummaryView

/** The community question opening a conversation; a tap on it is reported to the view model. */
internal class CommunityQuestionViewHolder(
    private val binding: LandazoCoreCommunityQuestionItemBinding,
    private val onItemActionCallback: (ItemAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ConversationItem.CommunityQuestionItem, customizedTheme: OWTheme, theme: OWThemeStyleEnforcement) {
        val textView = binding.landazoCoreCommunityQuestion
        textView.text = item.question
        customizedTheme.applyPrimaryTextColor(theme.isDarkModeEnabled(itemView.context), textView)
        onItemActionCallback(ItemAction(ItemActionType.CUSTOMIZE_COMMUNITY_QUESTION_VIEW, item, sender = textView))
        binding.root.setDebouncedClickListener {
            onItemActionCallback(ItemAction(ItemActionType.COMMUNITY_QUESTION_CLICKED, item))
        }
    }
}

/** The community guidelines line; its link opens the guidelines page. */
internal class CommunityGuidelinesViewHolder(
    private val binding: LandazoCoreCommunityGuidelinesItemBinding,
    private val onItemActionCallback: (ItemAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ConversationItem.CommunityGuidelinesItem, customizedTheme: OWTheme, theme: OWThemeStyleEnforcement) {
        val textView = binding.landazoCoreCommunityGuidelinesText
        textView.setHtmlTextCompact(
            itemView.context,
            item.htmlString,
            onClickOnUrl = { url -> onItemActionCallback(ItemAction(ItemActionType.COMMUNITY_GUIDELINES_CLICKED, item, payload = url)) },
            linkColor = item.brandColor,
        )
        customizedTheme.applyPrimaryTextColor(theme.isDarkModeEnabled(itemView.context), textView)
    }
}

/** A comment hidden from this user: an empty row. */
internal class HiddenViewHolder(binding: LandazoCoreItemHiddenViewBinding) : RecyclerView.ViewHolder(binding.root)

/** The spinner at the end of the list while the next page loads, in the brand color. */
internal class LoaderViewHolder(private val binding: LandazoCoreItemLoaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(brandColor: Int?) {
        brandColor?.let { binding.landazoCoreLoadMore.indeterminateTintList = ColorStateList.valueOf(it) }
    }
}

/** The star-rating summary of a conversation, shown by the shared summary view. */
internal class SocialReviewsSummaryViewHolder(
    private val binding: LandazoCoreItemSocialReviewsSummaryBinding,
    private val summaryView: SocialReviewsSummaryView,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        val container = binding.root as? ViewGroup ?: return
        if (summaryView.parent === container) return
        (summaryView.parent as? ViewGroup)?.removeView(summaryView)
        container.addView(summaryView)
    }
}
