/*
 * Drives a RecyclerView that shows a conversation: full comments, removed and hidden comments,
 * show-more-replies rows, community question and guidelines headers, a social reviews summary and
 * a paging loader. Lists arrive through updateCommentsData or addCommentItemsForPreConversation
 * and go to SpotAsyncListDiffer, whose current list is the single source for counts, view types,
 * ids and binding. Settings such as user id, read-only mode and brand color are kept in fields and
 * handed to holders at bind time, so changing them triggers a rebind. A highlight request stores a
 * position, and the next bind of that position fades the row's background to a translucent brand
 * color and back.
 */
package landaZo.core.presentation.flow.conversation.adapters

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.ConversationOptions
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreCommunityGuidelinesItemBinding
import landaZo.core.databinding.LandazoCoreCommunityQuestionItemBinding
import landaZo.core.databinding.LandazoCoreItemCommentBinding
import landaZo.core.databinding.LandazoCoreItemCommentHiddenBinding
import landaZo.core.databinding.LandazoCoreItemHiddenViewBinding
import landaZo.core.databinding.LandazoCoreItemLoaderBinding
import landaZo.core.databinding.LandazoCoreItemSocialReviewsSummaryBinding
import landaZo.core.databinding.LandazoCoreLayoutShowHideRepliesBinding
import landaZo.core.databinding.LandazoCoreSocialReviewSummaryBinding
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.TranslationTextOverrides
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.presentation.flow.conversation.BatchingCallback
import landaZo.core.presentation.flow.conversation.ConversationDiffUtilCallback
import landaZo.core.presentation.flow.conversation.SpotAsyncListDiffer
import landaZo.core.presentation.flow.conversation.viewholders.BaseViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.CommentViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.CommunityGuidelinesViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.CommunityQuestionViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.HiddenViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.ItemRemovedViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.LoaderViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.ShowMoreRepliesViewHolder
import landaZo.core.presentation.flow.conversation.viewholders.SocialReviewsSummaryViewHolder
import landaZo.core.presentation.model.CommentType
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.presentation.model.getHeadersCount
import landaZo.core.view.rankview.CommentStyle
import landaZo.core.view.socialreviews.SocialReviewsSummaryView

/**
 * The lint suppression covers the setters below, which rebind every row with notifyDataSetChanged
 * because their values are read by every holder.
 */
@SuppressLint("NotifyDataSetChanged")
internal class ConversationAdapter(
    private val theme: OWThemeStyleEnforcement,
    private val customizedTheme: OWTheme,
    private val onItemActionCallback: (ItemAction) -> Unit,
    private val conversationOptions: ConversationOptions,
    private val onAddListFinished: () -> Unit,
    private val getCommentLabelConfig: (CommentLabels) -> CommentLabelConfig?,
    private val getTranslationTextOverrides: () -> Map<TranslationTextOverrides, String>?,
    private val getCommentStyle: () -> CommentStyle,
    private val getUserImageInitialsSettings: UserImageInitialsSettings?,
    private val getDisableOnlineDotIndicator: () -> Boolean,
    private val socialReviewsSummaryView: SocialReviewsSummaryView? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setUserId is first called. setUserId compares against this value to skip needless
     * rebinds.
     */
    private var userId: String? = null
    /**
     * Derived from the list last passed to updateCommentsData and handed to each comment and
     * removed-comment bind together with its position.
     */
    private var headersCount: Int = 0
    private var isReadOnly: Boolean = false
    private var brandColor: Int? = null
    private var publisherName: String? = null
    /**
     * Read into every BaseViewHolder bind; showBottomSeparatorForLastComment changes it and
     * rebinds only the last row.
     */
    private var shouldShowBottomSeparatorOfLastComment: Boolean = false
    private var conversationConfig: ConversationConfig? = null

    /**
     * The batching callback's onDispatch forwards to onAddListFinished, so the caller is told when
     * the differ dispatches its updates.
     */
    private val differ = SpotAsyncListDiffer(
        this,
        ConversationDiffUtilCallback(),
        object : BatchingCallback() {
            override fun onDispatch() {
                onAddListFinished.invoke()
            }
        }
    )

    /**
     * Set to true by addCommentItemsForPreConversation, and nothing in this class sets it back to
     * false.
     */
    private var isPreConversation = false
    /**
     * -1 means no row is highlighted. highlightCell sets it, and the delayed reverse animation
     * resets it.
     */
    private var highlightedIndex: Int = -1
    /**
     * Holds the background a row had before its highlight started. Keys are weak, so views that
     * RecyclerView drops can still be collected.
     */
    private val originalColors = WeakHashMap<View, Int>()

    init {
        // RecyclerView throws if stable ids are switched on after observers register, and init
        // runs before the adapter can be attached. The ids come from getItemId.
        setHasStableIds(true)
    }

    companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder switches on them. Its else
         * branch also serves ITEM_LOADER and any unlisted value.
         */
        const val ITEM_REMOVED_COMMENT = 0
        const val ITEM_HIDDEN_COMMENT = 1
        const val ITEM_SHOW_MORE_REPLIES = 2
        const val ITEM_COMMENT = 3
        const val ITEM_COMMUNITY_QUESTION = 4
        const val ITEM_COMMUNITY_GUIDELINES = 5
        const val ITEM_SOCIAL_REVIEWS_SUMMARY = 6
        const val ITEM_LOADER = 7
    }

    fun updateCommentsData(
        comments: List<ConversationItem>,
        isNewRealTimeMessagesAdding: Boolean = false
    ) {
        // The headers count is recomputed before submitting, so rows bound from the new list see a
        // count that matches it.
        headersCount = comments.getHeadersCount()
        differ.submitList(comments, isNewRealTimeMessagesAdding)
    }

    fun addCommentItemsForPreConversation(comments: List<ConversationItem>) {
        isPreConversation = true
        // Unlike updateCommentsData, this does not recompute headersCount. It keeps the value from
        // the last updateCommentsData call, or 0.
        differ.submitList(comments, false, true)
    }

    fun setUserId(userId: String) {
        // Rebinds only when the id actually changes. Setting the same id twice costs nothing.
        if (userId != this.userId) {
            this.userId = userId
            this.notifyDataSetChanged()
        }
    }

    fun setReadOnly(isReadOnly: Boolean) {
        if (isReadOnly != this.isReadOnly) {
            this.isReadOnly = isReadOnly
            this.notifyDataSetChanged()
        }
    }

    fun setBrandColor(brandColor: Int) {
        if (this.brandColor != brandColor) {
            this.brandColor = brandColor
            this.notifyDataSetChanged()
        }
    }

    fun setConversationConfig(newConfig: ConversationConfig?) {
        // Does not rebind. The new config reaches rows only when they are next bound.
        conversationConfig = newConfig
    }

    fun setPublisherName(publisherName: String?) {
        this.publisherName = publisherName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val inflater = LayoutInflater.from(ctx)

        return when (viewType) {
            ITEM_REMOVED_COMMENT -> {
                val binding = LandazoCoreItemCommentHiddenBinding.inflate(inflater, parent, false)
                return ItemRemovedViewHolder(binding, createArguments())
            }
            ITEM_HIDDEN_COMMENT -> {
                val binding = LandazoCoreItemHiddenViewBinding.inflate(inflater, parent, false)
                HiddenViewHolder(binding)
            }
            ITEM_SHOW_MORE_REPLIES -> {
                val binding = LandazoCoreLayoutShowHideRepliesBinding.inflate(inflater, parent, false)
                // The dark-mode flag is read once, from the parent's context, so a holder keeps
                // the mode it was created with.
                return ShowMoreRepliesViewHolder(
                    binding,
                    customizedTheme,
                    conversationOptions,
                    onItemActionCallback,
                    theme.isDarkModeEnabled(ctx),
                    theme.darkColor
                )
            }
            ITEM_COMMENT -> {
                val binding = LandazoCoreItemCommentBinding.inflate(inflater, parent, false)
                return CommentViewHolder(binding, createArguments())
            }
            ITEM_COMMUNITY_QUESTION -> {
                val binding = LandazoCoreCommunityQuestionItemBinding.inflate(inflater, parent, false)
                return CommunityQuestionViewHolder(binding, onItemActionCallback)
            }
            ITEM_COMMUNITY_GUIDELINES -> {
                val binding =
                    LandazoCoreCommunityGuidelinesItemBinding.inflate(inflater, parent, false)
                return CommunityGuidelinesViewHolder(binding, onItemActionCallback)
            }
            ITEM_SOCIAL_REVIEWS_SUMMARY -> {
                val binding =
                    LandazoCoreItemSocialReviewsSummaryBinding.inflate(inflater, parent, false)

                // Create a SocialReviewsSummaryView if it is null
                val summaryView = socialReviewsSummaryView ?: SocialReviewsSummaryView(parent.context).also {
                    // A freshly built view gets the summary layout added as its content. An
                    // injected view is used as is, and every holder of this type receives that
                    // same instance.
                    val reviewBinding = LandazoCoreSocialReviewSummaryBinding.inflate(inflater, parent, false)
                    it.addView(reviewBinding.root)
                }

                return SocialReviewsSummaryViewHolder(
                    binding,
                    summaryView
                )
            }
            else -> {
                // Covers ITEM_LOADER and any view type not listed above.
                val binding = LandazoCoreItemLoaderBinding.inflate(inflater, parent, false)
                return LoaderViewHolder(binding)
            }
        }
    }

    /**
     * brandColor is copied as a value when the holder is created. isReadOnly and itemCount are
     * read live, through the lambdas.
     */
    private fun createArguments() =
        BaseViewHolder.Fields(
            conversationOptions,
            onItemActionCallback,
            customizedTheme,
            theme,
            { this.isReadOnly },
            getCommentLabelConfig,
            getDisableOnlineDotIndicator,
            getTranslationTextOverrides,
            getCommentStyle,
            { this.itemCount },
            brandColor,
            getUserImageInitialsSettings
        )

    override fun getItemViewType(position: Int): Int {
        // Positions past the end of the list fall back to the loader type. For example, position 5
        // on a five-item list returns ITEM_LOADER.
        val item = differ.currentList.getOrNull(getItemIndex(position)) ?: return ITEM_LOADER
        // The four moderation states map to the removed-comment row and every content variant maps
        // to the full comment row. This when has no else, so a new CommentType or ConversationItem
        // subtype must be mapped here before it will compile.
        return when (item) {
            is ConversationItem.CommentItem -> when (item.type) {
                CommentType.DELETED,
                CommentType.REPORTED,
                CommentType.MUTED,
                CommentType.REJECTED
                -> ITEM_REMOVED_COMMENT
                CommentType.STANDARD,
                CommentType.REPLY,
                CommentType.STANDARD_IMAGE,
                CommentType.REPLY_IMAGE,
                CommentType.STANDARD_TEXT_AND_IMAGE,
                CommentType.REPLY_TEXT_AND_IMAGE,
                CommentType.STANDARD_ANIMATION,
                CommentType.REPLY_ANIMATION,
                CommentType.STANDARD_TEXT_AND_ANIMATION,
                CommentType.REPLY_TEXT_AND_ANIMATION,
                CommentType.STANDARD_LINK,
                CommentType.REPLY_LINK,
                CommentType.STANDARD_TEXT_AND_LINK,
                CommentType.REPLY_TEXT_AND_LINK
                -> ITEM_COMMENT
            }
            is ConversationItem.CommunityGuidelinesItem -> ITEM_COMMUNITY_GUIDELINES
            is ConversationItem.CommunityQuestionItem -> ITEM_COMMUNITY_QUESTION
            is ConversationItem.HiddenItem -> ITEM_HIDDEN_COMMENT
            is ConversationItem.ShowMoreRepliesItem -> ITEM_SHOW_MORE_REPLIES
            is ConversationItem.SocialReviewsSummaryItem -> ITEM_SOCIAL_REVIEWS_SUMMARY
            is ConversationItem.LoadingItem -> ITEM_LOADER
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up with the same index mapping getItemViewType used, so each cast
        // below matches the holder type created for this position.
        val item = getItem(position)
        // The first matching branch wins. Any holder type more specific than BaseViewHolder must
        // stay above that branch, or it is bound as a plain comment.
        when (holder) {
            is CommunityQuestionViewHolder -> {
                holder.bind(item as ConversationItem.CommunityQuestionItem, customizedTheme, theme)
            }
            is CommunityGuidelinesViewHolder -> {
                holder.bind(item as ConversationItem.CommunityGuidelinesItem, customizedTheme, theme)
            }
            is SocialReviewsSummaryViewHolder -> {
                holder.bind()
            }
            is ItemRemovedViewHolder -> {
                val bindArgs = ItemRemovedViewHolder.BindArguments(
                    item as ConversationItem.CommentItem,
                    headersCount,
                    position,
                    isPreConversation,
                    brandColor,
                    theme,
                    theme.darkColor
                )
                holder.bind(bindArgs)
            }
            is BaseViewHolder -> {
                val bindArgs = BaseViewHolder.BindArguments(
                    userId = userId,
                    commentItem = item as ConversationItem.CommentItem,
                    headersCount = headersCount,
                    position = position,
                    isPreConversation = isPreConversation,
                    brandColor = brandColor,
                    shouldShowBottomSeparatorOfLastComment = shouldShowBottomSeparatorOfLastComment,
                    theme = theme,
                    customizedTheme = customizedTheme,
                    conversationConfig = conversationConfig,
                    darkColor = theme.darkColor
                )
                holder.bind(bindArgs)
            }
            is LoaderViewHolder -> {
                holder.bind(brandColor)
            }
            is ShowMoreRepliesViewHolder -> {
                // The cast uses as?, so the holder receives null rather than throwing when the
                // item is of another type.
                holder.bind(isPreConversation, brandColor, item as? ConversationItem.ShowMoreRepliesItem)
            }
        }

        if (position == highlightedIndex) {
            // A null brand color falls back to 0, which gives 0x33000000, a translucent black. A
            // brand color of 0xFF1E88E5 becomes 0x331E88E5, about 20% opacity (51/255).
            val brandColor = brandColor ?: 0
            val transparentColorCode = ColorUtils.setAlphaComponent(brandColor, 51)
            animateColorChange(holder.itemView, transparentColorCode)
        }
    }

    private fun animateColorChange(view: View, targetColor: Int) {
        // Only a ColorDrawable background can be read. Any other background is treated as
        // transparent.
        val shownColor = (view.background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        // A row rebound mid-highlight fades back to the color it had before the highlight.
        val currentColor = originalColors[view] ?: shownColor
        // When the row already shows the target color, for example when it is rebound after the
        // fade-in finished, no second fade or reverse is started.
        if (shownColor != targetColor) {
            originalColors[view] = currentColor
            // ObjectAnimator calls View.setBackgroundColor through the "backgroundColor" property,
            // and ArgbEvaluator blends each channel separately.
            val colorAnimation = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), shownColor, targetColor)
            colorAnimation.duration = 500
            colorAnimation.start()

            // Runs 1000 ms after the fade-in starts, so 500 ms after it ends. Clearing
            // highlightedIndex here keeps later rebinds of the same position from highlighting
            // again.
            Handler(Looper.getMainLooper()).postDelayed({
                val reverseAnimation = ObjectAnimator.ofObject(view, "backgroundColor", ArgbEvaluator(), targetColor, currentColor)
                reverseAnimation.duration = 500
                reverseAnimation.start()
                originalColors.remove(view)
                highlightedIndex = -1
            }, 1000)
        }
    }

    override fun getItemId(position: Int): Long {
        // Id 0 is returned for a negative index. For real items the id is the hash of the item's
        // id, so the same id yields the same value across lists, but two different ids can share a
        // hash.
        val index = getItemIndex(position)
        if (index < 0) {
            return 0
        }
        val item = differ.currentList[index]
        return item.id.hashCode().toLong()
    }

    private fun getItem(
        position: Int
    ): ConversationItem? {
        val index = getItemIndex(position)
        if (index < 0) {
            return null
        }
        return differ.currentList[index]
    }

    fun showNextPageLoader() {
        // LoadingItem is a single object found by equality, so this adds at most one loader. It is
        // appended at the end through updateCommentsData, which recomputes headersCount.
        val loadingItem = ConversationItem.LoadingItem
        if (!isCommentInList(loadingItem)) {
            updateCommentsData(differ.currentList + loadingItem)
        }
    }

    fun hideNextPageLoader() {
        val loadingItem = ConversationItem.LoadingItem
        if (isCommentInList(loadingItem)) {
            // Removing the single LoadingItem drops the loader while keeping every other item in
            // order.
            updateCommentsData(differ.currentList - loadingItem)
        }
    }

    fun highlightCell(index: Int) {
        // The rebind this triggers runs the highlight in onBindViewHolder. The index is an adapter
        // position, which maps one-to-one to the list index.
        this.highlightedIndex = index
        notifyItemChanged(index)
    }

    private fun isCommentInList(comment: ConversationItem): Boolean {
        return differ.currentList.contains(comment)
    }

    private fun getItemIndex(
        position: Int
    ): Int {
        // Adapter positions map directly to list indices. getItem and getItemId still check for a
        // negative result.
        return position
    }

    // Stop a running animation when the view is detached.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only BaseViewHolder rows have clearAnimation. The background highlight from
        // animateColorChange is not cancelled here, and its delayed reverse still runs.
        if (holder is BaseViewHolder) {
            holder.clearAnimation()
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun showBottomSeparatorForLastComment(shouldShow: Boolean) {
        shouldShowBottomSeparatorOfLastComment = shouldShow
        // Only the last row is rebound. Other comment rows pick up the flag the next time they are
        // bound.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Counts header-like items among the first three list entries. For example, [Guidelines,
     * Question, Comment, ...] gives 2. Items of these kinds beyond index 2 are not counted.
     */
    val additinalItemsCount: Int get() {
        return differ.currentList.take(3).count {
            it is ConversationItem.CommunityGuidelinesItem ||
                it is ConversationItem.CommunityQuestionItem ||
                it is ConversationItem.SocialReviewsSummaryItem
        }
    }
}
