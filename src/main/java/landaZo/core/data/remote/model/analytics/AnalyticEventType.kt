/*
 * Lists the analytic event names as an enum whose constants Gson writes and reads by their
 * @SerializedName strings rather than by the constant names. The strings are mostly camelCase
 * forms of the constant names, but the match is not mechanical, so the annotation string, not the
 * constant, is what gets sent. Each constant is also mapped to a group by toEventGroup, whose
 * exhaustive when means a new constant must be given a group there before the code compiles.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

/**
 * Renaming a constant leaves its serialized value unchanged, while editing an annotation string
 * changes what is sent.
 */
internal enum class AnalyticEventType {
    @SerializedName("fullConversationLoaded")
    FULL_CONVERSATION_LOADED,

    @SerializedName("preConversationLoaded")
    PRE_CONVERSATION_LOADED,

    @SerializedName("fullConversationViewed")
    FULL_CONVERSATION_VIEWED,

    @SerializedName("preConversationViewed")
    PRE_CONVERSATION_VIEWED,

    @SerializedName("commentMenuClicked")
    COMMENT_MENU_CLICKED,

    @SerializedName("commentMenuClosed")
    COMMENT_MENU_CLOSED,

    @SerializedName("commentMenuReportClicked")
    COMMENT_MENU_REPORT_CLICKED,

    @SerializedName("commentMenuDeleteClicked")
    COMMENT_MENU_DELETE_CLICKED,

    @SerializedName("commentMenuConfirmDeleteClicked")
    COMMENT_MENU_CONFIRM_DELETE_CLICKED,

    @SerializedName("commentMenuEditClicked")
    COMMENT_MENU_EDIT_CLICKED,

    @SerializedName("commentMenuMuteClicked")
    COMMENT_MENU_MUTE_CLICKED,

    @SerializedName("editCommentClicked")
    EDIT_COMMENT_CLICKED,

    @SerializedName("postCommentClicked")
    POST_COMMENT_CLICKED,

    @SerializedName("postReplyClicked")
    POST_REPLY_CLICKED,

    /**
     * The constant says SIGNUP while the string says signUp, so a search for the camelCased
     * constant name will not match this event's value.
     */
    @SerializedName("signUpToPostClicked")
    SIGNUP_TO_POST_CLICKED,

    @SerializedName("commentShareClicked")
    COMMENT_SHARE_CLICKED,

    @SerializedName("commentReadMoreClicked")
    COMMENT_READ_MORE_CLICKED,

    @SerializedName("commentRankUpButtonClicked")
    COMMENT_RANK_UP_BUTTON_CLICKED,

    @SerializedName("commentRankDownButtonClicked")
    COMMENT_RANK_DOWN_BUTTON_CLICKED,

    @SerializedName("commentRankUpUndoButtonClicked")
    COMMENT_RANK_UP_UNDO_BUTTON_CLICKED,

    @SerializedName("commentRankDownUndoButtonClicked")
    COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED,

    /**
     * Unlike its neighbours, this string has no Clicked suffix: the value sent is exactly
     * loadMoreComments.
     */
    @SerializedName("loadMoreComments")
    LOAD_MORE_COMMENTS,

    @SerializedName("loadMoreRepliesClicked")
    LOAD_MORE_REPLIES_CLICKED,

    @SerializedName("hideMoreRepliesClicked")
    HIDE_MORE_REPLIES_CLICKED,

    @SerializedName("sortByClicked")
    SORT_BY_CLICKED,

    @SerializedName("sortByClosed")
    SORT_BY_CLOSED,

    @SerializedName("sortByChanged")
    SORT_BY_CHANGED,

    @SerializedName("userProfileClicked")
    USER_PROFILE_CLICKED,

    @SerializedName("myProfileClicked")
    MY_PROFILE_CLICKED,

    /**
     * CTA keeps its capitals in the string, giving createCommentCTAClicked rather than
     * createCommentCtaClicked.
     */
    @SerializedName("createCommentCTAClicked")
    CREATE_COMMENT_CTA_CLICKED,

    @SerializedName("replyClicked")
    REPLY_CLICKED,

    @SerializedName("commentCreationClosePage")
    COMMENT_CREATION_CLOSE_PAGE,

    @SerializedName("commentCreationLeavePage")
    COMMENT_CREATION_LEAVE_PAGE,

    @SerializedName("commentCreationContinueWriting")
    COMMENT_CREATION_CONTINUE_WRITING,

    @SerializedName("loginPromptClicked")
    LOGIN_PROMPT_CLICKED,

    @SerializedName("configuredPreConversationStyle")
    CONFIGURED_PRE_CONVERSATION_STYLE,

    @SerializedName("configuredFullConversationStyle")
    CONFIGURED_FULL_CONVERSATION_STYLE,

    @SerializedName("configuredCommentCreationStyle")
    CONFIGURED_COMMENT_CREATION_STYLE,

    @SerializedName("configuredFontFamily")
    CONFIGURED_FONT_FAMILY,

    /**
     * Some configuration strings start with configure and others with configured:
     * configureThemeEnforcement, configureSortTitle and configureLanguageStrategy versus
     * configuredFontFamily and its neighbours. Each must be sent exactly as annotated.
     */
    @SerializedName("configureThemeEnforcement")
    CONFIGURE_THEME_ENFORCEMENT,

    @SerializedName("configuredInitialSort")
    CONFIGURED_INITIAL_SORT,

    @SerializedName("configureSortTitle")
    CONFIGURE_SORT_TITLE,

    @SerializedName("configureLanguageStrategy")
    CONFIGURE_LANGUAGE_STRATEGY,

    /**
     * LOCALE_STRATEGY and ORIENTATION_ENFORCEMENT have no configure prefix in either the constant
     * or the string, yet toEventGroup still places them in CONFIGURATION.
     */
    @SerializedName("localeStrategy")
    LOCALE_STRATEGY,

    @SerializedName("orientationEnforcement")
    ORIENTATION_ENFORCEMENT,

    @SerializedName("viewableTime")
    VIEWABLE_TIME,

    @SerializedName("commentViewed")
    COMMENT_VIEWED,

    @SerializedName("cameraIconClickedOpen")
    CAMERA_ICON_CLICKED_OPEN,

    @SerializedName("cameraIconClickedTakePhoto")
    CAMERA_ICON_CLICKED_TAKE_PHOTO,

    @SerializedName("cameraIconClickedChooseFromGallery")
    CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY,

    @SerializedName("cameraIconClickedClose")
    CAMERA_ICON_CLICKED_CLOSE,

    @SerializedName("showMoreComments")
    SHOW_MORE_COMMENTS,

    @SerializedName("communityGuidelinesLinkClicked")
    COMMUNITY_GUIDELINES_LINK_CLICKED,

   @SerializedName("rejectedCommentNoticeView")
    REJECTED_COMMENT_NOTICE_VIEW,

   @SerializedName("rejectedNoticeLearnMoreClicked")
    REJECTED_NOTICE_LEARN_MORE_CLICKED,

   @SerializedName("rejectedNoticeLearnDialogExit")
    REJECTED_NOTICE_LEARN_DIALOG_EXIT,

   @SerializedName("rejectedNoticeLearnCommunityGuidelinesClicked")
    REJECTED_NOTICE_LEARN_COMMUNITY_GUIDELINES_CLICKED,

   @SerializedName("rejectedNoticeLearnDialogViewFileAnAppealClicked")
    REJECTED_NOTICE_LEARN_DIALOG_VIEW_FILE_AN_APPEAL_CLICKED,

   @SerializedName("appealDialogExit")
    APPEAL_DIALOG_EXIT,

   @SerializedName("appealSubmitted")
    APPEAL_SUBMITTED,

   @SerializedName("appealCommentNoticeView")
    APPEAL_COMMENT_NOTICE_VIEW,

   @SerializedName("appealRejectedNoticeQuota")
    APPEAL_REJECTED_NOTICE_QUOTA,

   @SerializedName("reportMessageSubmitSuccess")
    REPORT_MESSAGE_SUBMIT_SUCCESS,

   @SerializedName("superReportMessageSubmitSuccess")
    SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS,

    /**
     * BELL_CLICKED and ERROR_TRY use hyphenated lower-case strings, bell-clicked and error-try,
     * instead of the camelCase form the other constants use.
     */
    @SerializedName("bell-clicked")
    BELL_CLICKED,

    @SerializedName("error-try")
    ERROR_TRY,

    @SerializedName("notificationFeedClosed")
    NOTIFICATION_FEED_CLOSED,

    @SerializedName("notificationViewed")
    NOTIFICATION_VIEWED,

    /**
     * The last constant has no trailing comma, so appending a constant needs one added here, plus
     * a matching branch in toEventGroup.
     */
    @SerializedName("notificationItemClicked")
    NOTIFICATION_ITEM_CLICKED
}
