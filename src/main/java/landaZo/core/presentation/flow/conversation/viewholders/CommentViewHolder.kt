/*
 * Binds one comment row of a conversation list: after the base binding it sets separator
 * visibility from the row position, applies optional theme colors and custom spacing, then shows
 * or hides the link, text, media and reply sections according to the comment's type. Each section
 * is filled from the first entry of the matching ContentType in the comment's content list. User
 * interactions such as opening a link, tapping an image, reading more, tapping a mention,
 * long-pressing to copy or navigating to the comment are reported through onItemActionCallback as
 * ItemAction values. Every section is explicitly shown or hidden on each bind.
 */
package landaZo.core.presentation.flow.conversation.viewholders

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import java.util.Locale
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.conversation.style.OWConversationSpacing
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.core.R
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.databinding.LandazoCoreItemCommentBinding
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.getContentWidthForHeight
import landaZo.core.presentation.model.CommentType
import landaZo.core.presentation.model.ConversationItem
import landaZo.core.presentation.model.isAnimation
import landaZo.core.presentation.model.isLink
import landaZo.core.presentation.model.isMedia
import landaZo.core.presentation.model.isReply
import landaZo.core.presentation.model.isText
import landaZo.core.utils.applyPrimarySeparatorColor
import landaZo.core.utils.applyPrimaryTextColor
import landaZo.core.utils.dpToPx
import landaZo.core.utils.getConversationStyle
import landaZo.core.utils.gone
import landaZo.core.utils.setupUserMentions
import landaZo.core.utils.showAnimationContent
import landaZo.core.utils.showCloudinaryImageContent
import landaZo.core.utils.showPreviewLinkImage
import landaZo.core.utils.toPx
import landaZo.core.utils.updateMargins
import landaZo.core.utils.visible
import landaZo.core.view.ResizableTextView
import landaZo.core.view.setDebouncedClickListener

/**
 * The class is open, so other row types can extend this binding; all views below come from the one
 * inflated comment binding.
 */
internal open class CommentViewHolder(
    binding: LandazoCoreItemCommentBinding,
    fields: BaseViewHolder.Fields
) : BaseViewHolder(binding, fields) {
    private val imageContentLayout = binding.landazoCoreImageContentLayout
    private val linkContentLayout = binding.landazoCorePreviewLinkContentLayout
    private val textContentLayout = binding.landazoCoreTextContent
    /**
     * The reply label and its dot live inside the user info block, not in the comment body.
     */
    private val tvReply = binding.landazoCoreUserInfo.landazoCoreReply
    private val tvReplyDot = binding.landazoCoreUserInfo.landazoCoreReplyDot

    override fun bind(args: BindArguments) {
        super.bind(args)

        setupCustomThemeColors(args.customizedTheme)
        // The top separator appears only after the header rows. For example, with headersCount 1,
        // position 1 (the first comment) hides it and position 2 shows it.
        topSeparator.visibility = if (args.position > args.headersCount) View.VISIBLE else View.GONE
        // The bottom separator appears only on the last adapter item, index getItemCount() - 1,
        // and only when the arguments ask for it.
        bottomSeparator.visibility =
            if (args.shouldShowBottomSeparatorOfLastComment && args.position == fields.getItemCount() - 1) View.VISIBLE else View.GONE
        setSpacing(args.isPreConversation)
        // This runs after the separator setup on purpose, because the reply branch hides both
        // separators and must override the values set above.
        handleCommentContentType(args, args.commentItem.type)
    }

    /**
     * The checks are independent, so one type can turn on several sections at once, for example
     * text together with media.
     */
    private fun handleCommentContentType(args: BindArguments, type: CommentType) {
        val comment = args.commentItem
        if (type.isLink()) {
            showLink()
            bindPreviewLinkContent(comment)
        } else hideLink()

        if (type.isText()) {
            showTextContainer()
            bindTextContent(args)
            bindClickListener(comment, args.isPreConversation)
        } else hideTextContainer()

        if (type.isMedia()) {
            showMediaContainer()
            bindImageContent(comment)
            // Animations reuse the image view. Removing the listener and turning off clickability
            // keeps an image click handler from an earlier bind from firing on an animation.
            if (type.isAnimation()) {
                bindAnimationContent(comment.content)
                imageContentLayout.imageView.setOnClickListener(null)
                imageContentLayout.imageView.isClickable = false
            } else setImageClickListener(comment)
        } else hideMediaContainer()

        if (type.isReply()) {
            showReplyInfo(comment.parentUserName)
        } else hideReplyInfo()
    }

    private fun showTextContainer() {
        textContentLayout.root.visible()
        // Links use the configured brand color, or the library's brand color resource when
        // fields.brandColor is null.
        textContentLayout.root.setLinkTextColor(fields.brandColor
            ?: ContextCompat.getColor(context, R.color.landazo_core_brand_color))
    }

    private fun hideTextContainer() = textContentLayout.root.gone()

    private fun showMediaContainer() {
        imageContentLayout.root.visible()
        applyImageDirection()
    }

    private fun hideMediaContainer() = imageContentLayout.root.gone()

    private fun setImageClickListener(comment: ConversationItem.CommentItem) {
        imageContentLayout.imageView.setDebouncedClickListener {
            onItemActionCallback(ItemAction(ItemActionType.COMMENT_IMAGE_CLICKED, comment))
        }
    }

    private fun showLink() = linkContentLayout.root.visible()
    private fun hideLink() = linkContentLayout.root.gone()

    private fun showReplyInfo(parentUserName: String?) {
        // Reply rows drop both separators, whatever bind decided earlier.
        bottomSeparator.visibility = View.GONE
        topSeparator.visibility = View.GONE
        tvReply.visibility = View.VISIBLE
        tvReplyDot.visibility = View.VISIBLE
        // parentUserName is passed unchanged into the format string, even when it is null.
        tvReply.text = context.getString(R.string.landazo_core_replying_to, parentUserName)
    }

    private fun hideReplyInfo() {
        tvReply.visibility = View.GONE
        tvReplyDot.visibility = View.GONE
    }

    private fun setupCustomThemeColors(theme: OWTheme?) {
        // With no customized theme the current colors are left as they are.
        theme ?: return
        theme.applyPrimarySeparatorColor(isDarkMode, topSeparator, bottomSeparator)
        theme.applyPrimaryTextColor(isDarkMode, textContentLayout.resizableTextView)
    }

    private fun applyImageDirection() {
        // The choice follows the default locale, not the view's own layout direction:
        // left-to-right locales pin the image to the start with FIT_START, others to the end with
        // FIT_END.
        imageContentLayout.imageView.scaleType =
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
                ImageView.ScaleType.FIT_START
            } else {
                ImageView.ScaleType.FIT_END
            }
    }

    private fun setSpacing(isPreConversation: Boolean) {
        // Spacing changes only in the full conversation, and only when both the conversation style
        // and its spacing are Custom. Otherwise the margins are not touched.
        if (isPreConversation) return
        val conversationStyle = fields.conversationOptions.getConversationStyle()
        if (conversationStyle !is OWConversationStyle.Custom) return
        val spacing = conversationStyle.spacing
        if (spacing is OWConversationSpacing.Custom) {
            // betweenComments is converted to pixels and used as both the top and bottom margin of
            // the top separator.
            val betweenCommentsPadding = spacing.betweenComments.toPx(topSeparator.context)
            topSeparator.updateMargins(
                top = betweenCommentsPadding,
                bottom = betweenCommentsPadding
            )
        }
    }

    private fun bindPreviewLinkContent(comment: ConversationItem.CommentItem) {
        // Only the first PREVIEW_LINK entry is used. Without one, the method returns before
        // binding any link views.
        val linkContent = comment.content.firstOrNull { it.type == ContentType.PREVIEW_LINK }
            ?: return
        showPreviewLinkImage(
            context,
            linkContent.imageId,
            linkContentLayout.landazoCorePreviewLinkImage
        )
        linkContentLayout.landazoCorePreviewLinkText.text = linkContent.title
        linkContentLayout.landazoCoreDomainName.text = linkContent.domain
        // Tapping anywhere on the link card reports CLICK_ON_URL with the link's url as the
        // payload.
        linkContentLayout.root.setDebouncedClickListener {
            onItemActionCallback(
                ItemAction(
                    itemActionType = ItemActionType.CLICK_ON_URL,
                    conversationItem = comment,
                    payload = linkContent.url
                )
            )
        }
    }

    private fun bindTextContent(args: BindArguments) {
        textContentLayout.root.setCustomTheme(args.theme, args.customizedTheme)
        val comment = args.commentItem
        val isPreConversation = args.isPreConversation
        val textContent = comment.content.firstOrNull { it.type == ContentType.TEXT }
        // A missing TEXT entry or null or empty text hides the container, even though the type
        // said text, and stops binding here.
        if (textContent?.text.isNullOrEmpty()) {
            textContentLayout.root.gone()
            return
        }
        textContentLayout.root.visible()

        textContentLayout.root.setOnViewMaximizedListener {
            onItemActionCallback(ItemAction(ItemActionType.READ_MORE, comment))
        }

        // The view passes back the processed text as a SpannableString. Mention spans are added to
        // it and the result is written into the text view, and a mention tap reports
        // TEXT_CONTENT_CLICK with that mention's content.
        textContentLayout.root.setAfterTextModifyAction { content ->
            styleTextByContents(content, comment) { mentionedContent ->
                onItemActionCallback(
                    ItemAction(ItemActionType.TEXT_CONTENT_CLICK, comment, mentionedContent)
                )
            }
        }

        // Plain URLs found in the text report CLICK_ON_URL with the tapped url as the payload,
        // separate from preview links.
        textContentLayout.root.setResizableText(
            inputText = textContent?.text.orEmpty(),
            isTextFromPreConv = isPreConversation,
            isCommentEdited = comment.edited
        ) { url ->
            onItemActionCallback(
                ItemAction(ItemActionType.CLICK_ON_URL, conversationItem = comment, payload = url)
            )
        }

        // The collapsed or expanded state is restored from comment.isTextMinimized, so the row
        // shows the state stored on the item.
        textContentLayout.root.setMinimizedState(textContent?.text.orEmpty(), comment.isTextMinimized)
    }

    private fun bindClickListener(
        comment: ConversationItem.CommentItem,
        isPreConversation: Boolean
    ) {
        // Tapping the text to open the comment is wired only in the pre-conversation view.
        if (isPreConversation) textContentLayout.root.setDebouncedClickListener {
            onItemActionCallback(ItemAction(ItemActionType.NAVIGATE_TO_COMMENT, comment))
        }

        textContentLayout.root.setOnLongClickListener {
            onItemActionCallback(ItemAction(ItemActionType.COPY_MESSAGE_TEXT, comment))
            // Returning true consumes the long click, so the normal click does not also run.
            true
        }
    }

    private fun styleTextByContents(
        spannableString: SpannableString,
        comment: ConversationItem.CommentItem,
        onTextItemClick: (Content) -> Unit
    ) {
        // Only USER_MENTION entries add styling. Every other content type is ignored here.
        comment.content.forEach { content ->
            when (content.type) {
                ContentType.USER_MENTION -> setupUserMentions(
                    spannableString,
                    itemView.context,
                    content,
                    onTextItemClick
                )
                else -> Unit
            }
        }

        // The text view is set once, after all mention spans have been applied.
        textContentLayout.resizableTextView.text = spannableString
    }

    private fun bindAnimationContent(contents: List<Content>) {
        // Only the first ANIMATION entry is shown, loaded from its originalUrl. With none, the
        // image view is left as bindImageContent set it.
        contents.firstOrNull { it.type == ContentType.ANIMATION }?.apply {
            showAnimationContent(
                context,
                originalUrl,
                imageContentLayout.imageView
            )
        }
    }

    private fun bindImageContent(comment: ConversationItem.CommentItem) {
        val imageContent =
            comment.content.firstOrNull { it.type == ContentType.IMAGE } ?: return
        // Images are shown at a fixed height of 220dp
        val height = 220.dpToPx(context)
        // The width is derived from the image content for the fixed height, and both sizes are
        // passed to the loader together with the imageId.
        val contentWidth = imageContent.getContentWidthForHeight(height)
        showCloudinaryImageContent(
            context,
            imageContent.imageId,
            contentWidth,
            height,
            imageContentLayout.imageView
        )
    }
}
