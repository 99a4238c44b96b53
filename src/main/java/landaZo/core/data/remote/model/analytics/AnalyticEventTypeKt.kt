/*
 * Assigns every AnalyticEventType constant to an AnalyticEventGroup through one when expression
 * with no else branch, so an event type added without a branch here stops compilation instead of
 * falling into a default group. Grouping follows this table, not the event names.
 * LOAD_MORE_COMMENTS lands in LOADED, while LOAD_MORE_REPLIES_CLICKED lands in COMMENT_INTERACTION
 * and SHOW_MORE_COMMENTS in ENGAGEMENT. REPORT_MESSAGE_SUBMIT_SUCCESS and
 * SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS go to COMMENT_INTERACTION, while MODERATION holds only the
 * rejected-comment notice and appeal events. The function reads no state and always returns the
 * same group for the same constant.
 */
package landaZo.core.data.remote.model.analytics

/**
 * Maps each [AnalyticEventType] to the [AnalyticEventGroup] it belongs to.
 */
internal fun AnalyticEventType.toEventGroup(): AnalyticEventGroup = when (this) {
    // ── LOADED ──────────────────────────────────────────────────────────────
    AnalyticEventType.FULL_CONVERSATION_LOADED,
    AnalyticEventType.PRE_CONVERSATION_LOADED,
    AnalyticEventType.LOAD_MORE_COMMENTS -> AnalyticEventGroup.LOADED

    // ── VIEWED ───────────────────────────────────────────────────────────────
    AnalyticEventType.FULL_CONVERSATION_VIEWED,
    AnalyticEventType.PRE_CONVERSATION_VIEWED,
    AnalyticEventType.VIEWABLE_TIME,
    AnalyticEventType.COMMENT_VIEWED -> AnalyticEventGroup.VIEWED

    // ── COMMENT_MENU ─────────────────────────────────────────────────────────
    AnalyticEventType.COMMENT_MENU_CLICKED,
    AnalyticEventType.COMMENT_MENU_CLOSED,
    AnalyticEventType.COMMENT_MENU_REPORT_CLICKED,
    AnalyticEventType.COMMENT_MENU_DELETE_CLICKED,
    AnalyticEventType.COMMENT_MENU_CONFIRM_DELETE_CLICKED,
    AnalyticEventType.COMMENT_MENU_EDIT_CLICKED,
    AnalyticEventType.COMMENT_MENU_MUTE_CLICKED -> AnalyticEventGroup.COMMENT_MENU

    // ── COMMENT_CREATION ─────────────────────────────────────────────────────
    AnalyticEventType.EDIT_COMMENT_CLICKED,
    AnalyticEventType.POST_COMMENT_CLICKED,
    AnalyticEventType.POST_REPLY_CLICKED,
    AnalyticEventType.COMMENT_CREATION_CLOSE_PAGE,
    AnalyticEventType.COMMENT_CREATION_LEAVE_PAGE,
    AnalyticEventType.COMMENT_CREATION_CONTINUE_WRITING,
    AnalyticEventType.CREATE_COMMENT_CTA_CLICKED -> AnalyticEventGroup.COMMENT_CREATION

    // ── CAMERA ───────────────────────────────────────────────────────────────
    AnalyticEventType.CAMERA_ICON_CLICKED_OPEN,
    AnalyticEventType.CAMERA_ICON_CLICKED_TAKE_PHOTO,
    AnalyticEventType.CAMERA_ICON_CLICKED_CHOOSE_FROM_GALLERY,
    AnalyticEventType.CAMERA_ICON_CLICKED_CLOSE -> AnalyticEventGroup.CAMERA

    // ── COMMENT_INTERACTION ───────────────────────────────────────────────────
    AnalyticEventType.COMMENT_READ_MORE_CLICKED,
    AnalyticEventType.LOAD_MORE_REPLIES_CLICKED,
    AnalyticEventType.HIDE_MORE_REPLIES_CLICKED,
    AnalyticEventType.REPLY_CLICKED,
    AnalyticEventType.REPORT_MESSAGE_SUBMIT_SUCCESS,
    AnalyticEventType.SUPER_REPORT_MESSAGE_SUBMIT_SUCCESS -> AnalyticEventGroup.COMMENT_INTERACTION

    // ── ENGAGEMENT ───────────────────────────────────────────────────────────
    AnalyticEventType.COMMENT_SHARE_CLICKED,
    AnalyticEventType.COMMENT_RANK_UP_BUTTON_CLICKED,
    AnalyticEventType.COMMENT_RANK_DOWN_BUTTON_CLICKED,
    AnalyticEventType.COMMENT_RANK_UP_UNDO_BUTTON_CLICKED,
    AnalyticEventType.COMMENT_RANK_DOWN_UNDO_BUTTON_CLICKED,
    AnalyticEventType.SHOW_MORE_COMMENTS,
    AnalyticEventType.COMMUNITY_GUIDELINES_LINK_CLICKED -> AnalyticEventGroup.ENGAGEMENT

    // ── SORT ─────────────────────────────────────────────────────────────────
    AnalyticEventType.SORT_BY_CLICKED,
    AnalyticEventType.SORT_BY_CLOSED,
    AnalyticEventType.SORT_BY_CHANGED -> AnalyticEventGroup.SORT

    // ── PROFILE ──────────────────────────────────────────────────────────────
    AnalyticEventType.USER_PROFILE_CLICKED,
    AnalyticEventType.MY_PROFILE_CLICKED -> AnalyticEventGroup.PROFILE

    // ── AUTH ─────────────────────────────────────────────────────────────────
    AnalyticEventType.LOGIN_PROMPT_CLICKED,
    AnalyticEventType.SIGNUP_TO_POST_CLICKED -> AnalyticEventGroup.AUTH

    // ── CONFIGURATION ────────────────────────────────────────────────────────
    AnalyticEventType.CONFIGURED_PRE_CONVERSATION_STYLE,
    AnalyticEventType.CONFIGURED_FULL_CONVERSATION_STYLE,
    AnalyticEventType.CONFIGURED_COMMENT_CREATION_STYLE,
    AnalyticEventType.CONFIGURED_FONT_FAMILY,
    AnalyticEventType.CONFIGURE_THEME_ENFORCEMENT,
    AnalyticEventType.CONFIGURED_INITIAL_SORT,
    AnalyticEventType.CONFIGURE_SORT_TITLE,
    AnalyticEventType.CONFIGURE_LANGUAGE_STRATEGY,
    AnalyticEventType.LOCALE_STRATEGY,
    AnalyticEventType.ORIENTATION_ENFORCEMENT -> AnalyticEventGroup.CONFIGURATION

    // ── MODERATION ───────────────────────────────────────────────────────────
    AnalyticEventType.REJECTED_COMMENT_NOTICE_VIEW,
    AnalyticEventType.REJECTED_NOTICE_LEARN_MORE_CLICKED,
    AnalyticEventType.REJECTED_NOTICE_LEARN_DIALOG_EXIT,
    AnalyticEventType.REJECTED_NOTICE_LEARN_COMMUNITY_GUIDELINES_CLICKED,
    AnalyticEventType.REJECTED_NOTICE_LEARN_DIALOG_VIEW_FILE_AN_APPEAL_CLICKED,
    AnalyticEventType.APPEAL_DIALOG_EXIT,
    AnalyticEventType.APPEAL_SUBMITTED,
    AnalyticEventType.APPEAL_COMMENT_NOTICE_VIEW,
    AnalyticEventType.APPEAL_REJECTED_NOTICE_QUOTA -> AnalyticEventGroup.MODERATION

    // ── NOTIFICATIONS ────────────────────────────────────────────────────────
    AnalyticEventType.BELL_CLICKED -> AnalyticEventGroup.NOTIFICATIONS

    // ERROR_TRY, sent as error-try, is counted under NOTIFICATIONS, so code that selects events by
    // that group also receives it.
    AnalyticEventType.ERROR_TRY -> AnalyticEventGroup.NOTIFICATIONS

    // Each notification event has its own branch instead of sharing one comma-separated list as
    // the other groups do; both forms give the same result.
    AnalyticEventType.NOTIFICATION_FEED_CLOSED -> AnalyticEventGroup.NOTIFICATIONS

    // NOTIFICATION_VIEWED belongs to NOTIFICATIONS, not VIEWED, despite its name: COMMENT_VIEWED
    // gives VIEWED but NOTIFICATION_VIEWED gives NOTIFICATIONS.
    AnalyticEventType.NOTIFICATION_VIEWED -> AnalyticEventGroup.NOTIFICATIONS

    // With this branch the NOTIFICATIONS group has five members: BELL_CLICKED, ERROR_TRY,
    // NOTIFICATION_FEED_CLOSED, NOTIFICATION_VIEWED and NOTIFICATION_ITEM_CLICKED.
    AnalyticEventType.NOTIFICATION_ITEM_CLICKED -> AnalyticEventGroup.NOTIFICATIONS
}
