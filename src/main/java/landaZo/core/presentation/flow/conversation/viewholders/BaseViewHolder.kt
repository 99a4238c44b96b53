/*
 * Fills one conversation row with a comment. It covers the moderation notice, author details,
 * time, featured highlight, label, star rating, subscriber badge, reply indent, replies toggle,
 * footer (votes, share, reply) and a highlight for newly arrived comments. Taps and long presses
 * become ItemAction values passed to onItemActionCallback, so the row never acts on its own. The
 * row does change some state directly: it edits the comment's rank counts and vote state in place,
 * and it keeps one animation controller across binds. bind must run on each reuse, because every
 * visible part is reset from the item handed in.
 */
package landaZo.core.presentation.flow.conversation.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import landaZo.common.api.model.customizations.CommentActionsButtonsColor
import landaZo.common.api.model.customizations.CommentActionsButtonsFont
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.common.internal.helpers.isNonEmpty
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.data.cache.model.ItemAction
import landaZo.core.data.remote.model.config.ShareButtonStyle
import landaZo.core.databinding.LandazoCoreDisabledOverlayBinding
import landaZo.core.databinding.LandazoCoreItemCommentBinding
import landaZo.core.databinding.LandazoCoreItemCommentModerationStatusBinding
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.LikeState
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.TranslationTextOverrides
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.domain.model.config.VoteType
import landaZo.core.domain.model.config.VotesPosition
import landaZo.core.presentation.flow.model.IndentData
import landaZo.core.presentation.flow.profile.ProfileHelper
import landaZo.core.presentation.model.ConversationItem.CommentItem
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.utils.applyBgColorTo
import landaZo.core.utils.applyPrimaryBgColor
import landaZo.core.utils.applyTextColorTo
import landaZo.core.utils.gone
import landaZo.core.utils.getThemeColor
import landaZo.core.utils.makeLinks
import landaZo.core.utils.visible
import landaZo.core.utils.logger.OWLogger
import landaZo.core.view.CommentLabel
import landaZo.core.view.NewMessageAnimationController
import landaZo.core.view.RepliesData
import landaZo.core.view.ShowHideRepliesController
import landaZo.core.view.setDebouncedClickListener
import landaZo.core.view.wrapWithBrandColor
import landaZo.core.view.rankview.CommentStyle
import landaZo.core.view.rankview.VoteButton

/**
 * Shared comment-row holder. Subclasses build on bind, and typeContentTypeError gives them a
 * common error log. Everything is set through one entry point: bind, called with a fresh
 * BindArguments for each item.
 */
internal abstract class BaseViewHolder(
    binding: LandazoCoreItemCommentBinding,
    arguments: Fields
) : BaseIndentViewHolder<BaseViewHolder.Fields>(
    binding.root,
    arguments
) {

    /**
     * Controller of the running highlight animation. It is kept so that a later bind of a non-new
     * item, or clearAnimation, can stop the highlight and drop it.
     */
    private var newMessageAnimationController: NewMessageAnimationController? =
        null

    /**
     * Worked out once at construction from the theme and context. A change of night mode is not
     * seen by an existing holder until it is created again.
     */
    @get:JvmName("isDarkModeValue") protected val isDarkMode: Boolean =
        arguments.theme.isDarkModeEnabled(context)
    @get:JvmName("bottomSeparatorView") protected val bottomSeparator = binding.landazoCoreCommentBottomSeparator
    @get:JvmName("topSeparatorView") protected val topSeparator = binding.landazoCoreCommentTopSeparator
    private val disabledLayoutView = binding.landazoCoreCommentDisabledView
    private val footerInfoLayout = binding.landazoCoreCommentFooterInfo
    private val labelView = binding.landazoCoreCommentLabel
    private val ratingBarView = binding.landazoCoreRatingBar
    private val statusLayout = binding.landazoCoreStatus
    private val userInfoLayout = binding.landazoCoreUserInfo
    private val featuredCommentBackgroundView = binding.featuredCommentBackground
    private val viewMoreReplies = binding.landazoViewMoreReplies
    /**
     * Views handed to the indent base class through these overrides; bindReplyIndent is given the
     * depth that goes with them.
     */
    override val replyLeaf = binding.replyLeaf
    override val replyLines = binding.replyLines

    protected fun isDarkMode() = isDarkMode
    protected fun getBottomSeparator() = bottomSeparator
    protected fun getTopSeparator() = topSeparator

    /**
     * Data for one bind call. bind's destructuring skips headersCount, position,
     * shouldShowBottomSeparatorOfLastComment, theme and conversationConfig. conversationConfig is
     * still read, through args, by bindSubscriberBadge.
     */
    data class BindArguments(
        val userId: String?,
        val commentItem: CommentItem,
        val headersCount: Int,
        val position: Int,
        val isPreConversation: Boolean,
        val brandColor: Int? = null,
        val shouldShowBottomSeparatorOfLastComment: Boolean = false,
        val theme: OWThemeStyleEnforcement,
        val customizedTheme: OWTheme,
        val conversationConfig: ConversationConfig? = null,
        @ColorInt val darkColor: Int
    )

    /**
     * Dependencies fixed when the holder is created. Most are lambdas, so values such as read-only
     * mode or comment style are read fresh on each bind rather than captured once.
     */
    class Fields(
        conversationOptions: ConversationOptions,
        onItemActionCallback: (ItemAction) -> Unit,
        customizedTheme: OWTheme,
        val theme: OWThemeStyleEnforcement,
        val isReadOnly: () -> Boolean,
        val getCommentLabelConfig: (CommentLabels) -> CommentLabelConfig?,
        val getDisableOnlineDotIndicator: () -> Boolean,
        val getTranslationTextOverrides: () -> Map<TranslationTextOverrides, String>?,
        val getCommentStyle: () -> CommentStyle,
        val getItemCount: () -> Int,
        val brandColor: Int?,
        val getUserImageInitialsSettings: UserImageInitialsSettings?,
    ) : BaseIndentViewHolder.Fields(
        customizedTheme,
        conversationOptions,
        onItemActionCallback
    )

    open fun bind(args: BindArguments) {
        /**
         * Positional destructuring: the order must match the BindArguments constructor. Adding or
         * moving a property there silently shifts which value lands in each name here.
         */
        val (
            userId,
            commentItem,
            _,
            _,
            isPreConversation,
            brandColor,
            _,
            _,
            customizedTheme,
            _,
            darkColor
        ) = args
        /**
         * A missing brand color falls back to the base class default, so every later step gets a
         * real color int.
         */
        val actualBrandColor = brandColor ?: defaultBrandColor

        /**
         * Only the comment's owner ever sees a status line. The three callbacks turn status and
         * overlay taps into the rejected-info, pending-info and moderation-menu actions. The menu
         * action uses the more-button as sender.
         */
        bindModerationStatus(
            comment = commentItem,
            currentUserId = userId,
            actionColor = actualBrandColor,
            statusesLayout = statusLayout,
            disableCommentLayout = disabledLayoutView,
            customizedTheme = customizedTheme,
            onRejectedStatusClicked = {
                onItemActionCallback.invoke(
                    ItemAction(ItemActionType.SHOW_REJECTED_INFO, commentItem)
                )
            },
            onPendingStatusClicked = {
                onItemActionCallback.invoke(
                    ItemAction(ItemActionType.SHOW_PENDING_INFO, commentItem)
                )
            },
            onItemClicked = {
                onItemActionCallback.invoke(
                    ItemAction(
                        ItemActionType.CALL_MODERATION_MENU,
                        commentItem,
                        sender = userInfoLayout.landazoCoreMoreComments
                    )
                )
            }
        )

        bindUserInformation(userId, commentItem, actualBrandColor)
        bindTime(commentItem.writtenAt)
        bindFeaturedComment(commentItem.featured, actualBrandColor)
        bindMoreMenuClickListener(commentItem)
        bindFooter(commentItem, actualBrandColor, customizedTheme)
        /**
         * The indent is driven by the comment's depth and also gets the dark-mode flag and dark
         * color.
         */
        bindReplyIndent(
            IndentData(
                commentItem.depth,
                commentItem
            ), isDarkMode, darkColor
        )
        bindLabel(commentItem)
        bindRatingBar(
            comment = commentItem,
            brandColor = actualBrandColor
        )
        bindSubscriberBadge(
            args = args,
            iconColor = actualBrandColor
        )
        /**
         * The count of loaded replies comes from the size of repliesIds, or 0 when the list is
         * null. Declared repliesCount and repliesShownAmount are passed as they are.
         */
        val repliesData = RepliesData(
            depth = commentItem.depth,
            repliesCount = commentItem.repliesCount,
            repliesShownAmount = commentItem.repliesShownAmount,
            actualRepliesCount = commentItem.repliesIds?.size ?: 0,
            areRepliesHidden = commentItem.areRepliesHidden()
        )
        /**
         * A new controller is built on each bind and not stored; its show and hide taps are only
         * forwarded as actions. isPreConversation is passed as isRepliesIgnoring.
         */
        ShowHideRepliesController(
            view = viewMoreReplies.root,
            repliesData = repliesData,
            isRepliesIgnoring = isPreConversation,
            brandColor = actualBrandColor,
            showMoreReplies = {
                onItemActionCallback.invoke(
                    ItemAction(ItemActionType.SHOW_MORE_REPLIES, commentItem)
                )
            },
            hideReplies = {
                onItemActionCallback.invoke(
                    ItemAction(ItemActionType.HIDE_REPLIES, commentItem)
                )
            },
            isDarkMode = isDarkMode,
            darkColor = darkColor
        )
        bindNewCommentsAnimation(commentItem, actualBrandColor, isPreConversation)
        setOnLongClickListener(commentItem)

        /**
         * Runs last on purpose. The custom text colors here override colors set earlier in the
         * same bind, such as the reply button color from bindReplyButton.
         */
        setupCustomThemeColors(customizedTheme)
    }

    /**
     * Each of the three custom colors is applied only when the theme sets it and it resolves for
     * the current light or dark mode. Otherwise the colors already on the views stay. The primary
     * background of the replies toggle is handled by applyPrimaryBgColor.
     */
    private fun setupCustomThemeColors(
        customizedTheme: OWTheme
    ) {
        customizedTheme.secondaryTextColor?.let { customColor ->
            customColor.getColor(isDarkMode)?.let { color ->
                applyTextColorTo(color, userInfoLayout.landazoCoreName, statusLayout.landazoCoreModerationStatusMessage)
            }
        }

        customizedTheme.tertiaryTextColor?.let { customColor ->
            customColor.getColor(isDarkMode)?.let { color ->
                applyTextColorTo(
                    color,
                    userInfoLayout.landazoCoreReply,
                    userInfoLayout.landazoCoreCreatedTime,
                    footerInfoLayout.landazoCoreButtonReply,
                    footerInfoLayout.landazoCoreShareText,
                )
            }
        }

        customizedTheme.tertiarySeparatorColor?.let { customColor ->
            customColor.getColor(isDarkMode)?.let { color ->
                applyBgColorTo(
                    color,
                    footerInfoLayout.landazoCoreReplyDot,
                    footerInfoLayout.landazoCoreShareDot,
                )
            }
        }

        applyPrimaryBgColor(customizedTheme, isDarkMode, viewMoreReplies.clShowHideLayout)
    }

    /**
     * The badge shows only when the author's SSO data marks them as a subscriber; a null user or
     * null SSO data hides it. configure runs either way, using the config's subscriberBadge when
     * there is one.
     */
    private fun bindSubscriberBadge(
        args: BindArguments,
        iconColor: Int
    ) {
        with(args) {
            val commentUser = commentItem.commentUser
            userInfoLayout.landazoCoreUserSubscriberBadge.apply {
                isVisible = commentUser?.ssoData?.isSubscriber == true
                configure(
                    subscriberBadge = conversationConfig?.subscriberBadge,
                    iconColor = iconColor
                )
            }
        }
    }

    /**
     * All four conditions must hold: star rating enabled in the article's additional settings,
     * stars not null, stars above 0, and a root comment. For example, a reply with 4 stars, or a
     * root comment with 0 stars, gets a hidden bar.
     */
    private fun bindRatingBar(
        comment: CommentItem,
        @ColorInt brandColor: Int,
    ) {
        val isStarRatingEnabled = fields.conversationOptions.articleSettings
            ?.additionalSettings?.starRating

        if (isStarRatingEnabled == true && comment.stars != null && comment.stars > 0 && comment.isRootComment()) {
            ratingBarView.applyBrandColor(brandColor)
            ratingBarView.fillStars(
                starsCount = comment.stars,
                brandColor = brandColor,
                isEditable = false
            )
            ratingBarView.visible()
        } else {
            ratingBarView.gone()
        }
    }

    /**
     * The label is shown only when the comment has labels and the config lookup returns a config
     * for them. A null at either step takes the run branch and hides the view.
     */
    private fun bindLabel(comment: CommentItem) {
        comment.labels
            ?.let { labels -> fields.getCommentLabelConfig.invoke(labels) }
            ?.let { config ->
                labelView.configureCommentLabel(
                    CommentLabel.Params(
                        id = config.id,
                        text = config.text,
                        colorInt = config.colorInt,
                        imageUrlString = config.imageUrlString
                    )
                )
                labelView.isVisible = true
            }
            ?: run { labelView.isVisible = false }
    }

    /**
     * Fills avatar, name, click targets, online dot and role badge. The name and avatar come from
     * the same commentUser, so a null user leaves the name empty.
     */
    private fun bindUserInformation(
        userId: String?,
        comment: CommentItem,
        @ColorInt brandColor: Int
    ) {
        val landazoCoreUserName = userInfoLayout.landazoCoreName
        val indicator = userInfoLayout.avatar.avatarOnlineIndicator
        val name = comment.commentUser?.displayName

        ProfileHelper.bindUserAvatar(
            context = context,
            isDarkMode = isDarkMode,
            avatarImageView = userInfoLayout.avatar.avatarImage,
            avatarInitialsView = userInfoLayout.avatar.avatarInitials,
            displayName = comment.commentUser?.displayName,
            isStaff = comment.commentUser?.isStaff == true,
            imageId = comment.commentUser?.imageId,
            userImageInitialsSettings = fields.getUserImageInitialsSettings
        )
        landazoCoreUserName.text = name

        bindUserInformationClickListener(comment)

        // The dot is hidden whenever the fields disable it. Otherwise it shows for an online
        // author, or when the comment's author id equals the current user id.
        indicator.isVisible =
            !fields.getDisableOnlineDotIndicator.invoke() &&
            (comment.commentUser?.online == true || userId == comment.commentUser?.id)

        // With no commentUser, bindUserBadge is skipped and the tag views are not touched in this
        // bind.
        comment.commentUser?.let { bindUserBadge(it, brandColor = brandColor) }
    }

    /**
     * The name sends CALL_USER_NAME. Both avatar views send CALL_USER_AVATAR with the tapped view
     * itself as sender, so a popup can anchor to whichever was tapped.
     */
    private fun bindUserInformationClickListener(comment: CommentItem) {
        val landazoCoreUserName = userInfoLayout.landazoCoreName
        val avatar = userInfoLayout.avatar.avatarImage
        val avatarInitials = userInfoLayout.avatar.avatarInitials

        landazoCoreUserName.setDebouncedClickListener {
            onItemActionCallback.invoke(
                ItemAction(
                    ItemActionType.CALL_USER_NAME,
                    comment,
                    sender = landazoCoreUserName
                )
            )
        }
        listOf(
            avatar,
            avatarInitials
        ).forEach { view ->
            view.setDebouncedClickListener {
                onItemActionCallback.invoke(
                    ItemAction(
                        ItemActionType.CALL_USER_AVATAR,
                        comment,
                        sender = view
                    )
                )
            }
        }
    }

    /**
     * writtenAt is a Double timestamp; formatHelper turns it into relative text.
     */
    private fun bindTime(time: Double) {
        val landazoCoreTime = userInfoLayout.landazoCoreCreatedTime
        landazoCoreTime.text = formatHelper.formatRelativeTime(time)
    }

    /**
     * A featured comment gets both a tinted background and a brand-colored marker. A non-featured
     * one has both removed, so a reused row does not keep an old highlight.
     */
    private fun bindFeaturedComment(
        featured: Boolean,
        @ColorInt brandColor: Int
    ) {
        val landazoCoreFeatured = userInfoLayout.landazoCoreFeaturedComment
        if (featured) {
            featuredCommentBackgroundView.visible()
            featuredCommentBackgroundView.backgroundTintList =
                ColorStateList.valueOf(brandColor)

            landazoCoreFeatured.visible()
            landazoCoreFeatured.wrapWithBrandColor(brandColor)
        } else {
            featuredCommentBackgroundView.gone()
            landazoCoreFeatured.gone()
        }
    }

    /**
     * Custom text overrides come first. They cover admin, journalist, moderator and community
     * moderator, in that order. If there are no overrides, the matching key is missing, or no role
     * matches, built-in strings are used: admin, moderator, journalist, community moderator, then
     * staff. The two orders differ. A user flagged as both moderator and journalist gets the
     * journalist override when overrides exist, but the built-in moderator string when they do
     * not. Staff has no override entry.
     */
    private fun User.getUserBadgeText(context: Context): String? {
        val translationTextOverrides = fields.getTranslationTextOverrides.invoke()

        return translationTextOverrides?.let { overrides ->
            when {
                isAdmin -> overrides[TranslationTextOverrides.USER_BADGES_ADMIN]
                isJournalist -> overrides[TranslationTextOverrides.USER_BADGES_JOURNALIST]
                isModerator -> overrides[TranslationTextOverrides.USER_BADGES_MODERATOR]
                isCommunityModerator -> overrides[TranslationTextOverrides.USER_BADGES_COMMUNITY_MODERATOR]
                else -> null
            }
        } ?: run {
            when {
                isAdmin -> context.getString(R.string.landazo_core_admin)
                isModerator -> context.getString(R.string.landazo_core_moderator)
                isJournalist -> context.getString(R.string.landazo_core_journalist)
                isCommunityModerator ->
                    context.getString(R.string.landazo_core_user_label_community_moderator)
                isStaff -> context.getString(R.string.landazo_core_user_label_staff)
                else -> null
            }
        }
    }

    /**
     * The tag and its card outline both use the brand color. The card's visibility copies the
     * tag's, so both appear only when a non-empty badge text was found.
     */
    private fun bindUserBadge(user: User, @ColorInt brandColor: Int) {
        val userLabelText = user.getUserBadgeText(context = context)

        val tag = userInfoLayout.landazoCoreTag
        val card = userInfoLayout.landazoCoreTagCard
        tag.setTextColor(brandColor)
        tag.text = userLabelText
        tag.isVisible = userLabelText.isNonEmpty()
        card.setStrokeColor(brandColor)
        card.isVisible = tag.isVisible
    }

    /**
     * Comment style is read once here for share and reply. The votes position is set first, so the
     * layout is in place before the counts and buttons are filled.
     */
    private fun bindFooter(
        comment: CommentItem,
        @ColorInt brandColor: Int,
        customizedTheme: OWTheme
    ) {
        val commentStyle = fields.getCommentStyle.invoke()
        setVotesPosition(commentStyle.votesPosition)
        bindRank(comment, brandColor, customizedTheme)
        bindShareButton(comment, brandColor, commentStyle)
        bindReplyButton(comment, brandColor, commentStyle)
    }

    /**
     * END_BOTTOM removes the votes layout and adds it back, which makes it the last child of the
     * footer root. It also swaps the share dot for the end-style divider. Every other position
     * leaves the footer as it is.
     */
    private fun setVotesPosition(votesPosition: VotesPosition) {
        footerInfoLayout.apply {
            val footerLayoutRoot = footerInfoLayout.root
            val votesLayout = landazoCoreVotesLayout
            val votesEndStyleDivider = landazoCoreVotesEndStyleDivider
            val shareDot = landazoCoreShareDot

            when (votesPosition) {
                VotesPosition.END_BOTTOM -> {
                    footerLayoutRoot.removeView(votesLayout)
                    footerLayoutRoot.addView(votesLayout)
                    shareDot.gone()
                    votesEndStyleDivider.visible()
                }
                else -> {}
            }
        }
    }

    /**
     * Button color is either the theme attribute color (DEFAULT) or the brand color (BRAND_COLOR).
     * SEMI_BOLD only adds bold on top of the current typeface; other fonts leave the typeface
     * untouched. In read-only mode the button and its dot are hidden, but the click listener is
     * still set.
     */
    private fun bindReplyButton(
        comment: CommentItem,
        @ColorInt brandColor: Int,
        commentStyle: CommentStyle
    ) {
        val replyButton = footerInfoLayout.landazoCoreButtonReply
        val replyButtonDot = footerInfoLayout.landazoCoreReplyDot
        val commentActionButtonsFont = commentStyle.commentActionButtonsFont
        val commentActionButtonsColor = commentStyle.commentActionButtonsColor.let { brandColorEnum ->
            when (brandColorEnum) {
                CommentActionsButtonsColor.DEFAULT ->
                    context.getThemeColor(R.attr.landazo_core_color_l5_d3)
                CommentActionsButtonsColor.BRAND_COLOR -> brandColor
            }
        }

        replyButton.setTextColor(commentActionButtonsColor)
        if (commentActionButtonsFont == CommentActionsButtonsFont.SEMI_BOLD) {
            replyButton.setTypeface(replyButton.typeface, Typeface.BOLD)
        }

        replyButton.isVisible = !fields.isReadOnly()
        replyButtonDot.isVisible = replyButton.isVisible

        replyButton.setDebouncedClickListener {
            onItemActionCallback.invoke(
                ItemAction(
                    ItemActionType.REPLY,
                    comment,
                    sender = replyButton
                )
            )
        }
    }

    /**
     * The more-button sends CALL_MENU with itself as sender, for anchoring the menu.
     */
    private fun bindMoreMenuClickListener(comment: CommentItem) {
        val menu = userInfoLayout.landazoCoreMoreComments

        menu.setDebouncedClickListener {
            onItemActionCallback.invoke(
                ItemAction(
                    ItemActionType.CALL_MENU,
                    comment,
                    sender = menu
                )
            )
        }
    }

    /**
     * In pre-conversation, or for a comment not flagged as a new blitz comment, any running
     * highlight is stopped and forgotten. Otherwise the highlight is started.
     */
    private fun bindNewCommentsAnimation(
        comment: CommentItem,
        @ColorInt brandColor: Int,
        isPreConversation: Boolean
    ) {
        if (isPreConversation || !comment.isNewBlitzComment) {
            newMessageAnimationController?.clearAnimation()
            newMessageAnimationController = null
            return
        }

        // Alpha 50 of 255 gives about a 20% tint of the brand color over the row.
        val colorWithAlpha =
            ColorUtils.setAlphaComponent(brandColor, 50)

        // The onAnimationInvoke callback clears isNewBlitzComment, so a later bind of the same
        // item takes the early return instead of running again. onAnimationEnd reports
        // MARK_AS_VIEWED for the comment.
        newMessageAnimationController = NewMessageAnimationController().also {
            it.startAnimation(
                itemView = itemView,
                backgroundColor = colorWithAlpha,
                onAnimationEnd = {
                    onItemActionCallback.invoke(
                        ItemAction(
                            ItemActionType.MARK_AS_VIEWED,
                            comment
                        )
                    )
                },
                onAnimationInvoke = {
                    comment.isNewBlitzComment = false
                }
            )
        }
    }

    /**
     * Lets code outside the holder stop the highlight and release the controller without
     * rebinding.
     */
    fun clearAnimation() {
        newMessageAnimationController?.clearAnimation()
        newMessageAnimationController = null
    }

    /**
     * VoteType picks the icons. RECOMMEND and HEART set only the like icon and leave the dislike
     * icon as it was. Checked tint is the custom selected color, or else the brand color.
     * Unchecked tint is the custom unselected color, or else the theme attribute color. The count
     * texts use the custom selected color or the theme color, never the brand color.
     */
    private fun setVoteIcons(
        voteType: VoteType,
        customizedTheme: OWTheme?,
        @ColorInt brandColor: Int
    ) {
        val cbLike = footerInfoLayout.landazoCoreCbLike
        val cbDislike = footerInfoLayout.landazoCoreCbDislike
        val likesCount = footerInfoLayout.landazoCoreLikesCount
        val dislikesCount = footerInfoLayout.landazoCoreDislikesCount

        val unselectedColor = context.getThemeColor(R.attr.landazo_core_color_l5_d3)
        val customSelectedLikeColor = customizedTheme?.voteUpSelectedColor
            ?.getColor(isDarkMode = isDarkMode)
        val customUnselectedLikeColor = customizedTheme?.voteUpUnselectedColor
            ?.getColor(isDarkMode = isDarkMode)
        val customSelectedDislikeColor = customizedTheme?.voteDownSelectedColor
            ?.getColor(isDarkMode = isDarkMode)
        val customUnselectedDislikeColor = customizedTheme?.voteDownUnselectedColor
            ?.getColor(isDarkMode = isDarkMode)

        when (voteType) {
            VoteType.LIKE -> {
                cbLike.setIcon(R.drawable.landazo_core_ic_vote_like)
                cbDislike.setIcon(R.drawable.landazo_core_ic_vote_dislike)
            }
            VoteType.UP_DOWN -> {
                cbLike.setIcon(R.drawable.landazo_core_ic_vote_up)
                cbDislike.setIcon(R.drawable.landazo_core_ic_vote_down)
            }
            VoteType.RECOMMEND -> cbLike.setIcon(R.drawable.landazo_core_ic_vote_recommend)
            VoteType.HEART -> cbLike.setIcon(R.drawable.landazo_core_ic_vote_heart)
        }

        cbLike.setTint(buttonCheckedColor = customSelectedLikeColor ?: brandColor,
            buttonUncheckedColor = customUnselectedLikeColor ?: unselectedColor)
        likesCount.setTextColor(customSelectedLikeColor ?: unselectedColor)

        cbDislike.setTint(buttonCheckedColor = customSelectedDislikeColor ?: brandColor,
            buttonUncheckedColor = customUnselectedDislikeColor ?: unselectedColor)
        dislikesCount.setTextColor(customSelectedDislikeColor ?: unselectedColor)
    }

    /**
     * Restores vote state and counts from comment.rank, then wires listeners that keep the counts
     * and rankedByCurrentUser in step with taps.
     */
    private fun bindRank(
        comment: CommentItem,
        @ColorInt brandColor: Int,
        customizedTheme: OWTheme
    ) {
        val cbLike = footerInfoLayout.landazoCoreCbLike
        cbLike.tag = LikeState.LIKE

        val cbDislike = footerInfoLayout.landazoCoreCbDislike
        val likesCount = footerInfoLayout.landazoCoreLikesCount
        val dislikesCount = footerInfoLayout.landazoCoreDislikesCount

        val commentStyle = fields.getCommentStyle.invoke()
        val rank = comment.rank

        setVoteIcons(commentStyle.voteType, customizedTheme, brandColor)

        // The listener is cleared before isChecked is restored. This stops the restore from
        // running a listener left by the item this row showed before, which would change that
        // item's count and send a vote action.
        cbLike.setOnCheckedChangeListener(null)
        if (commentStyle.disableVoteUp) {
            cbLike.gone()
        } else {
            cbLike.isChecked = rank?.rankedByCurrentUser == LikeState.LIKE.state
            // Each change first runs onLikeClick, which edits the count, may uncheck dislike and
            // notifies. Only then is the stored vote written: LIKE when checked, NONE when
            // unchecked. So the like handler's value is written after anything an unchecked
            // dislike wrote.
            cbLike.setOnCheckedChangeListener {
                onLikeClick(cbLike, comment)
                rank?.rankedByCurrentUser = if (it) LikeState.LIKE.state else LikeState.NONE.state
            }
            cbLike.visible()
        }
        // A null rank shows as 0. A disabled vote-up also hides its count.
        setRank(rank?.ranksUp ?: 0, likesCount, commentStyle.disableVoteUp)

        cbDislike.setOnCheckedChangeListener(null)
        if (commentStyle.disableVoteDown) {
            cbDislike.gone()
        } else {
            cbDislike.isChecked = rank?.rankedByCurrentUser == LikeState.DISLIKE.state
            // Mirrors the like listener: onDislikeClick runs first, then the stored vote becomes
            // DISLIKE or NONE.
            cbDislike.setOnCheckedChangeListener {
                onDislikeClick(cbDislike, comment)
                rank?.rankedByCurrentUser = if (it) LikeState.DISLIKE.state else LikeState.NONE.state
            }
            cbDislike.visible()
        }
        setRank(rank?.ranksDown ?: 0, dislikesCount, commentStyle.disableVoteDown)
    }

    /**
     * Adjusts the shown like count in place on the comment's rank. For example, ranksUp 3 goes to
     * 4 on check and back to 3 on uncheck. Checking like while dislike is checked unchecks
     * dislike, so one comment never shows both. A comment without rank returns at once, with no
     * count change and no action sent.
     */
    private fun onLikeClick(
        cbLike: VoteButton,
        comment: CommentItem,
        notify: Boolean = true
    ) {
        val rank = comment.rank ?: return
        val cbDislike = footerInfoLayout.landazoCoreCbDislike
        val likesCount = footerInfoLayout.landazoCoreLikesCount

        if (cbLike.isChecked) {
            rank.ranksUp += 1
            setRank(rank.ranksUp, likesCount)
            if (cbDislike.isChecked) {
                cbDislike.isChecked = false
            }
        } else {
            rank.ranksUp -= 1
            setRank(rank.ranksUp, likesCount)
        }

        if (notify) {
            onItemActionCallback.invoke(
                ItemAction(ItemActionType.RANK_LIKE, comment, sender = cbLike)
            )
        }
    }

    /**
     * Same steps as onLikeClick for ranksDown. Checking dislike unchecks like, and RANK_DISLIKE is
     * sent with the dislike button as sender.
     */
    private fun onDislikeClick(
        cbDislike: VoteButton,
        comment: CommentItem,
        notify: Boolean = true
    ) {
        val rank = comment.rank ?: return
        val cbLike = footerInfoLayout.landazoCoreCbLike
        val dislikesCount = footerInfoLayout.landazoCoreDislikesCount

        if (cbDislike.isChecked) {
            rank.ranksDown += 1
            setRank(rank.ranksDown, dislikesCount)
            if (cbLike.isChecked) {
                cbLike.isChecked = false
            }
        } else {
            rank.ranksDown -= 1
            setRank(rank.ranksDown, dislikesCount)
        }

        if (notify) {
            onItemActionCallback.invoke(
                ItemAction(ItemActionType.RANK_DISLIKE, comment, sender = cbDislike)
            )
        }
    }

    /**
     * Counts of 0 or below are never shown as numbers. RECOMMEND shows the plain recommend label
     * instead, and any other type hides the view. A positive count is formatted by formatHelper.
     * RECOMMEND merges it into the recommend-rank string with the label, and other types show it
     * alone. For example, a count of 0 with LIKE hides the text.
     */
    private fun setRank(
        rank: Int,
        rankView: TextView,
        forceHideView: Boolean = false
    ) {
        if (forceHideView) {
            rankView.isVisible = false
            return
        }

        val commentStyle = fields.getCommentStyle.invoke()
        val formattedRank = formatHelper.formatCount(rank)
        if (rank <= 0) {
            when {
                commentStyle.voteType == VoteType.RECOMMEND -> {
                    rankView.isVisible = true
                    rankView.text = context.getString(R.string.landazo_core_recommend_vote)
                }
                else -> rankView.isVisible = false
            }
            return
        }

        rankView.isVisible = true
        when {
            commentStyle.voteType == VoteType.RECOMMEND -> {
                rankView.text = context.getString(
                    R.string.landazo_core_recommend_vote_rank,
                    context.getString(R.string.landazo_core_recommend_vote),
                    formattedRank
                )
            }
            else -> rankView.text = formattedRank
        }
    }

    /**
     * Returning true marks the long press as handled, so no normal click follows it. The action
     * reports a CLICK_BACKGROUND on the comment.
     */
    private fun setOnLongClickListener(comment: CommentItem) {
        itemView.setOnLongClickListener {
            onItemActionCallback.invoke(ItemAction(ItemActionType.CLICK_BACKGROUND, comment))
            return@setOnLongClickListener true
        }
    }

    /**
     * Lets subclasses log an error when they are given content they cannot show.
     */
    protected fun typeContentTypeError() {
        OWLogger.e(message = "You try to setup wrong for current view holder")
    }

    /**
     * Picks an icon and message for the owner's own comment from its status and appeal state.
     * Blocked: speaker with "already appealed" if appealed, else blocked icon with "rejected".
     * Reject: speaker with "appeal rejected" if appealed, else rejected icon with "rejected".
     * Pending or RequireApproval that is not yet published gets the pending icon, and strict mode
     * wins over an appeal when picking the text. Both rejected cases open rejected info; pending
     * opens pending info.
     */
    private fun bindModerationStatus(
        comment: CommentItem,
        currentUserId: String?,
        @ColorInt actionColor: Int,
        statusesLayout: LandazoCoreItemCommentModerationStatusBinding,
        disableCommentLayout: LandazoCoreDisabledOverlayBinding,
        customizedTheme: OWTheme?,
        onRejectedStatusClicked: () -> Unit,
        onPendingStatusClicked: () -> Unit,
        onItemClicked: () -> Unit
    ) {
        // Every branch below assigns both ids exactly once, which Kotlin requires before a val can
        // be read. Zero marks "no status".
        val iconId: Int
        val messageId: Int
        var action: () -> Unit = {}

        when {
            comment.isCommentOwner(currentUserId) ->  {
                when {
                    comment.status == CommentStatus.Blocked -> {
                        if (comment.hasAppealed()) {
                            iconId = R.drawable.landazo_core_ic_speaker
                            messageId = R.string.landazo_core_appeal_status_already_appealed
                        } else {
                            iconId = R.drawable.landazo_core_ic_blocked
                            messageId = R.string.landazo_core_status_comment_rejected
                        }
                        action = onRejectedStatusClicked
                    }
                    comment.status == CommentStatus.Reject -> {
                        if (comment.hasAppealed()) {
                            iconId = R.drawable.landazo_core_ic_speaker
                            messageId = R.string.landazo_core_appeal_status_rejected
                        } else {
                            iconId = R.drawable.landazo_core_ic_rejected
                            messageId = R.string.landazo_core_status_comment_rejected
                        }
                        action = onRejectedStatusClicked
                    }
                    (comment.status == CommentStatus.Pending || comment.status == CommentStatus.RequireApproval) && !comment.published -> {
                        iconId = R.drawable.landazo_core_ic_pending
                        messageId = when {
                            comment.strictMode -> R.string.landazo_core_status_comment_pending_strict
                            comment.hasAppealed() -> R.string.landazo_core_appeal_status_already_appealed
                            else -> R.string.landazo_core_status_comment_pending
                        }
                        action = onPendingStatusClicked
                    }
                    else -> {
                        iconId = 0
                        messageId = 0
                    }
                }
            }
            else -> {
                iconId = 0
                messageId = 0
            }
        }

        // Tints the disabled overlay with the theme's primary background at alpha 128, about half
        // opacity. This happens even when the overlay is about to be hidden, and only when the
        // theme sets that color.
        val primaryBackgroundColorInt = customizedTheme?.primaryBackgroundColor?.getColor(isDarkMode)
        primaryBackgroundColorInt?.let {
            val disableLayoutBackgroundColor = ColorUtils.setAlphaComponent(it, 128)
            val disableLayoutBackgroundColorStateList = ColorStateList.valueOf(disableLayoutBackgroundColor)
            disableCommentLayout.root.backgroundTintList = disableLayoutBackgroundColorStateList
        }

        // A zero message id means there is no moderation status to show
        if (messageId != 0) {
            // Once the owner has appealed, the "learn more" link is left out and only the status
            // text is shown.
            bindModeration(
                statusesLayout = statusesLayout,
                disableCommentLayout = disableCommentLayout,
                statusIconId = iconId,
                statusTextId = messageId,
                actionColor = actionColor,
                onClick = action,
                onItemClicked = onItemClicked,
                shouldDisplayModerationTitle = !comment.hasAppealed()
            )
        } else {
            hideModerationStatus(statusesLayout, disableCommentLayout)
        }
    }

    /**
     * Hides the status line and the disabled overlay together, so a comment without status is
     * fully usable.
     */
    private fun hideModerationStatus(
        statusesLayout: LandazoCoreItemCommentModerationStatusBinding,
        disableCommentLayout: LandazoCoreDisabledOverlayBinding
    ) {
        statusesLayout.root.gone()
        disableCommentLayout.root.gone()
    }

    /**
     * The icon and message views come from the holder's statusLayout field; bind also passes that
     * same binding in as statusesLayout. A zero icon id hides the icon but keeps the message.
     */
    private fun bindModeration(
        statusesLayout: LandazoCoreItemCommentModerationStatusBinding,
        disableCommentLayout: LandazoCoreDisabledOverlayBinding,
        @DrawableRes statusIconId: Int,
        @StringRes statusTextId: Int,
        @ColorInt actionColor: Int,
        onClick: () -> Unit,
        onItemClicked: () -> Unit,
        shouldDisplayModerationTitle: Boolean = true
    ) {
        val mainView = statusesLayout.root
        val iconView = statusLayout.landazoCoreModerationStatusIcon
        val messageView = statusLayout.landazoCoreModerationStatusMessage
        val disabledView = disableCommentLayout.root

        mainView.visible()

        if (statusIconId != 0) {
            iconView.setImageResource(statusIconId)
            iconView.visible()
        } else {
            iconView.gone()
        }

        // The trailing space keeps the status text apart from the appended link text. The result
        // reads as "<status> <learn more>". Only the learn-more part becomes a link, underlined
        // and colored with actionColor, and it runs the status action.
        val prefixText = "${messageView.context.getString(statusTextId)} "
        val postfixText = messageView.context.getString(R.string.landazo_core_clarity_learn_more)

        if (shouldDisplayModerationTitle) {
            messageView.text = "$prefixText$postfixText"
            messageView.makeLinks(
                links = arrayOf(Pair(postfixText, View.OnClickListener { onClick() })),
                linkColor = actionColor,
                setUnderlineStyle = true
            )
        } else {
            messageView.text = prefixText
        }

        // While a status is shown, the overlay covers the comment, and a tap on it calls
        // onItemClicked, which bind maps to the moderation menu.
        disabledView.visible()
        disabledView.setDebouncedClickListener { onItemClicked() }
    }

    /**
     * Shows the share control as text or as an icon, based on the style. A style that is neither
     * hides both, but the layout still takes taps. Color follows the same DEFAULT or BRAND_COLOR
     * rule as the reply button.
     */
    private fun bindShareButton(
        comment: CommentItem,
        brandColor: Int,
        commentStyle: CommentStyle
    ) {
        val shareButtonStyle = commentStyle.shareButtonStyle
        val shareLayout = footerInfoLayout.landazoCoreShareLayout
        val shareButtonText = footerInfoLayout.landazoCoreShareText
        val shareButtonIcon = footerInfoLayout.landazoCoreShareIcon
        val commentActionButtonsFont = commentStyle.commentActionButtonsFont
        val colorInt = commentStyle.commentActionButtonsColor.let { brandColorEnum ->
            when (brandColorEnum) {
                CommentActionsButtonsColor.DEFAULT ->
                    context.getThemeColor(R.attr.landazo_core_color_l5_d3)
                CommentActionsButtonsColor.BRAND_COLOR -> brandColor
            }
        }

        shareButtonText.isVisible = shareButtonStyle == ShareButtonStyle.TEXT
        shareButtonIcon.isVisible = shareButtonStyle == ShareButtonStyle.ICON

        shareButtonText.setTextColor(colorInt)
        shareButtonIcon.setColorFilter(colorInt)
        // The icon's alpha is copied from the color's top byte, because the color filter alone
        // does not carry it to the view. For example, 0xFF gives 1.0 and 0x80 gives 128/255, about
        // 0.5.
        shareButtonIcon.alpha = ((colorInt shr 24) and 0xFF) / 255f

        if (commentActionButtonsFont == CommentActionsButtonsFont.SEMI_BOLD) {
            shareButtonText.setTypeface(shareButtonText.typeface, Typeface.BOLD)
        }

        // The whole share layout is the tap target, and it is also the sender, so a share sheet or
        // popup can anchor to it.
        shareLayout.setDebouncedClickListener {
            onItemActionCallback.invoke(
                ItemAction(ItemActionType.SHARE, comment, sender = shareLayout)
            )
        }
    }

}
