/*
 * Converts analytics data in two directions. toPayload copies a send-event parameter object into
 * the payload sent with an event. toBIAnalyticEvent turns a stored event into the public
 * OWBIAnalyticEvent type. The payload's strategy field carries a small JSON string built from the
 * language or locale strategy. The reverse mapping keys on the event type, takes the comment ids
 * and sort options from the payload, and yields null for any type it does not list.
 */
package landaZo.core.data.remote.analytics

import landaZo.common.api.model.analytics.OWBIAnalyticEvent
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticEventPayload
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.domain.usecase.SendEventUseCase

/**
 * Every field is copied as it is except strategy, which folds two optional inputs into one string.
 */
internal fun SendEventUseCase.InParam.toPayload() = AnalyticEventPayload(
    commentId = commentId,
    replyToCommentId = replyToCommentId,
    userId = userId,
    source = source,
    numberOfComments = numberOfComments,
    paginationOffset = paginationOffset,
    style = style,
    communityGuidelinesStyle = communityGuidelinesStyle,
    communityQuestionsStyle = communityQuestionsStyle,
    spacing = spacing,
    accessoryViewStrategy = accessoryViewStrategy,
    font = font,
    theme = theme,
    sort = sort,
    initialSort = initialSort,
    currentSort = currentSort,
    previousSort = previousSort,
    selectedSort = selectedSort,
    title = title,
    strategy = languageStrategy?.toJsonString() ?: localeStrategy?.toJsonString(),
    timeInS = timeInS,
    reactionsId = reactionsId
)

/**
 * Builds the JSON text with string templates and no escaping, so a custom language tag is written
 * between the quotes as it stands; for example, a Custom with lang "fr" gives {"use": {"language":
 * "fr"}}. The when has no else, so it must cover every subtype, and a new subtype stops this from
 * compiling.
 */
private fun OWLanguageStrategy.toJsonString() = when (this) {
    is OWLanguageStrategy.Device -> """{"use": {"language": "device"}}"""
    is OWLanguageStrategy.Custom -> """{"use": {"language": "${language.lang}"}}"""
    is OWLanguageStrategy.ServerConfig -> """{"use": {"language": "serverConfig"}}"""
}

/**
 * Same shape as the language form but under the key "locale"; a Custom contributes only the
 * language property of its locale, not the whole value.
 */
private fun OWLocaleStrategy.toJsonString() = when (this) {
    is OWLocaleStrategy.Device -> """{"use": {"locale": "device"}}"""
    is OWLocaleStrategy.Custom -> """{"use": {"locale": "${locale.language}"}}"""
    is OWLocaleStrategy.ServerConfig -> """{"use": {"locale": "serverConfig"}}"""
}

/**
 * Returns null for event types not matched below, so callers have to handle a missing result.
 */
internal fun AnalyticEvent.toBIAnalyticEvent(): OWBIAnalyticEvent? {
    // The ids are read once and passed on as they are, possibly null; each event takes only the id
    // it needs.
    val commentId = payload.commentId
    val replyToCommentId = payload.replyToCommentId
    // The three sort values are converted up front, even for events that ignore them; a null sort
    // in the payload stays null.
    val currentSort = payload.currentSort?.let { OWConversationSortOption.toOWSortOption(it) }
    val previousSort = payload.previousSort?.let { OWConversationSortOption.toOWSortOption(it) }
    val selectedSort = payload.selectedSort?.let { OWConversationSortOption.toOWSortOption(it) }
    return when (eventName) {
        AnalyticEventType.FULL_CONVERSATION_LOADED -> OWBIAnalyticEvent.FullConversationLoaded
        AnalyticEventType.PRE_CONVERSATION_LOADED -> OWBIAnalyticEvent.PreConversationLoaded
        AnalyticEventType.FULL_CONVERSATION_VIEWED -> OWBIAnalyticEvent.FullConversationViewed
        AnalyticEventType.PRE_CONVERSATION_VIEWED -> OWBIAnalyticEvent.PreConversationViewed
        // Comment-menu, rank, share and read-more events carry commentId, while the reply events
        // further down carry replyToCommentId instead.
        AnalyticEventType.COMMENT_MENU_CLICKED -> OWBIAnalyticEvent.CommentMenuClicked(commentId)
        AnalyticEventType.COMMENT_MENU_CLOSED -> OWBIAnalyticEvent.CommentMenuClosed(commentId)
        AnalyticEventType.COMMENT_MENU_REPORT_CLICKED -> OWBIAnalyticEvent.CommentMenuReportClicked(
            commentId
        )
        AnalyticEventType.COMMENT_MENU_DELETE_CLICKED -> OWBIAnalyticEvent.CommentMenuDeleteClicked(
            commentId
        )
        AnalyticEventType.COMMENT_MENU_CONFIRM_DELETE_CLICKED ->
            OWBIAnalyticEvent.CommentMenuConfirmDeleteClicked(commentId)
        AnalyticEventType.COMMENT_MENU_EDIT_CLICKED -> OWBIAnalyticEvent.CommentMenuEditClicked(
            commentId
        )
        AnalyticEventType.COMMENT_MENU_MUTE_CLICKED -> OWBIAnalyticEvent.CommentMenuMuteClicked(
            commentId
        )
        AnalyticEventType.EDIT_COMMENT_CLICKED -> OWBIAnalyticEvent.EditCommentClicked(commentId)
        // Unlike POST_REPLY_CLICKED on the next line, posting a top-level comment carries no id.
        AnalyticEventType.POST_COMMENT_CLICKED -> OWBIAnalyticEvent.PostCommentClicked
        AnalyticEventType.POST_REPLY_CLICKED -> OWBIAnalyticEvent.PostReplyClicked(replyToCommentId)
        AnalyticEventType.SIGNUP_TO_POST_CLICKED -> OWBIAnalyticEvent.SignUpToPostClicked
        AnalyticEventType.COMMENT_SHARE_CLICKED -> OWBIAnalyticEvent.CommentShareClicked(commentId)
        AnalyticEventType.COMMENT_READ_MORE_CLICKED ->
            OWBIAnalyticEvent.CommentReadMoreClicked(commentId)
        AnalyticEventType.COMMENT_RANK_UP_BUTTON_CLICKED ->
            OWBIAnalyticEvent.CommentRankUpButtonClicked(commentId)
        AnalyticEventType.COMMENT_RANK_DOWN_BUTTON_CLICKED ->
            OWBIAnalyticEvent.CommentRankDownButtonClicked(commentId)
        AnalyticEventType.COMMENT_RANK_UP_UNDO_BUTTON_CLICKED ->
            OWBIAnalyticEvent.CommentRankUpUndoButtonClicked(commentId)
        AnalyticEventType.COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED ->
            OWBIAnalyticEvent.CommentRankDownUndoButtonClicked(commentId)
        AnalyticEventType.LOAD_MORE_COMMENTS -> OWBIAnalyticEvent.LoadMoreComments
        AnalyticEventType.LOAD_MORE_REPLIES_CLICKED ->
            OWBIAnalyticEvent.LoadMoreRepliesClicked(commentId)
        AnalyticEventType.HIDE_MORE_REPLIES_CLICKED ->
            OWBIAnalyticEvent.HideMoreRepliesClicked(commentId)
        // Clicked and closed report the sort in use, while changed reports both the previous and
        // the selected sort.
        AnalyticEventType.SORT_BY_CLICKED -> OWBIAnalyticEvent.SortByClicked(currentSort)
        AnalyticEventType.SORT_BY_CLOSED -> OWBIAnalyticEvent.SortByClosed(currentSort)
        AnalyticEventType.SORT_BY_CHANGED -> OWBIAnalyticEvent.SortByChanged(
            previousSort,
            selectedSort
        )
        AnalyticEventType.USER_PROFILE_CLICKED -> OWBIAnalyticEvent.UserProfileClicked
        // The only branch that passes a payload field other than an id or a sort.
        AnalyticEventType.MY_PROFILE_CLICKED -> OWBIAnalyticEvent.MyProfileClicked(payload.source)
        AnalyticEventType.CREATE_COMMENT_CTA_CLICKED -> OWBIAnalyticEvent.CreateCommentCTAClicked
        AnalyticEventType.REPLY_CLICKED -> OWBIAnalyticEvent.ReplyClicked(replyToCommentId)
        AnalyticEventType.COMMENT_CREATION_CLOSE_PAGE -> OWBIAnalyticEvent.CommentCreationClosePage
        AnalyticEventType.COMMENT_CREATION_LEAVE_PAGE -> OWBIAnalyticEvent.CommentCreationLeavePage
        AnalyticEventType.COMMENT_CREATION_CONTINUE_WRITING ->
            OWBIAnalyticEvent.CommentCreationContinueWriting
        AnalyticEventType.LOGIN_PROMPT_CLICKED -> OWBIAnalyticEvent.LoginPromptClicked
        AnalyticEventType.COMMENT_VIEWED -> OWBIAnalyticEvent.CommentViewed(commentId)
        AnalyticEventType.CAMERA_ICON_CLICKED_OPEN -> OWBIAnalyticEvent.CameraIconClickedOpen
        AnalyticEventType.CAMERA_ICON_CLICKED_TAKE_PHOTO ->
            OWBIAnalyticEvent.CameraIconClickedTakePhoto
        AnalyticEventType.CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY ->
            OWBIAnalyticEvent.CameraIconClickedChooseFromGallery
        AnalyticEventType.CAMERA_ICON_CLICKED_CLOSE -> OWBIAnalyticEvent.CameraIconClickedClose
        AnalyticEventType.SHOW_MORE_COMMENTS -> OWBIAnalyticEvent.ShowMoreComments
        AnalyticEventType.COMMUNITY_GUIDELINES_LINK_CLICKED ->
            OWBIAnalyticEvent.CommunityGuidelinesLinkClicked
        AnalyticEventType.REPORT_MESSAGE_SUBMIT_SUCCESS ->
            OWBIAnalyticEvent.ReportMessageSubmitSuccess
        AnalyticEventType.SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS ->
            OWBIAnalyticEvent.SuperReportMessageSubmitSuccess
        // The notification events map to names that differ from their enum constants; for example,
        // BELL_CLICKED becomes NotificationBellClicked.
        AnalyticEventType.BELL_CLICKED -> OWBIAnalyticEvent.NotificationBellClicked
        AnalyticEventType.NOTIFICATION_FEED_CLOSED -> OWBIAnalyticEvent.NotificationFeedClosed
        AnalyticEventType.NOTIFICATION_VIEWED -> OWBIAnalyticEvent.NotificationViewed
        AnalyticEventType.NOTIFICATION_ITEM_CLICKED -> OWBIAnalyticEvent.NotificationItemClicked
        // Any AnalyticEventType not listed above falls to the else branch and yields null rather
        // than an event.
        AnalyticEventType.ERROR_TRY -> OWBIAnalyticEvent.ErrorTry
        else -> null
    }
}
