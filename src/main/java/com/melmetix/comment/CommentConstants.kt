/*
 * Holds the string keys, brace-wrapped placeholder tokens, message texts and numeric bounds for
 * the comment package. Every value is an internal compile-time constant, so it is inlined where it
 * is used and is visible only within the module.
 */
package com.melmetix.comment

internal const val CLIENT_ID = "client_id"
internal const val PROFILE_ID = "profile_id"
internal const val TOP_LEVEL = "top_level"
internal const val UNTIL = "until"
internal const val SINCE = "since"
internal const val IS_REPORTED = "is_reported"
internal const val REPORT_STATUS = "report_status"
internal const val DETAILS_NOT_FOUND = "Details not found"
internal const val COMMENT_DETAILS_NOT_FETCHED = "Unable to fetch comment details"
internal const val COMMENT_BOARD_ID_NOT_FOUND = "Comment Board id not found"
internal const val COMMENT_BOARD_ID = "comment_board_id"
/**
 * The board and comment templates hold the same text as COMMENT_BOARD_ID and COMMENT_ID, wrapped
 * in braces. The ban and report templates have no matching plain key here.
 */
internal const val COMMENT_BOARD_TEMPLATE = "{comment_board_id}"
internal const val COMMENT_BOARD_BAN_TEMPLATE = "{comment_board_ban_id}"
internal const val COMMENT_ID = "comment_id"
internal const val COMMENT_TEMPLATE = "{comment_id}"
internal const val COMMENT_REPORT_TEMPLATE = "{comment_report_id}"
internal const val REACTION_ID = "reaction_id"
internal const val WITHOUT_DELETED_THREAD = "without_deleted_thread"
internal const val WITHOUT_REPORTED_THREAD = "without_reported_thread"
internal const val FILTERED = "filtered"
internal const val DELETED_BY_YOU = "This comment was deleted by you!"
internal const val DELETED_BY_OTHERS = "This comment was deleted!"
/**
 * MIN_BOARD_IDS and MAX_BOARD_IDS form one pair of bounds, 1 and 100.
 */
internal const val MAX_BOARD_IDS = 100
internal const val MIN_BOARD_IDS = 1
internal const val MAX_DEPTH_REACHED = "Maximum Depth Reached"
internal const val REACHED_TOP_LEVEL = "Reached Top Level for comments"
internal const val REPLIES_LIMIT = "replies_limit"
internal const val EXCLUDE_INACTIVE_PROFILE = "exclude_inactive_profile"
internal const val REPLIED_SINCE = "replied_since"
internal const val REPLIED_UNTIL = "replied_until"
/**
 * REPLIES_LIMIT_EXCEEDED_ERROR writes the 5 out literally. Changing this value without editing
 * that message leaves the message stating the old limit.
 */
internal const val MAX_REPLIES_LIMIT = 5
internal const val REPLIES_LIMIT_EXCEEDED_ERROR = "replies_limit must be less than or equal to 5"
internal const val EXCLUDE_BLOCKED_PROFILE_COMMENT = "exclude_blocked_profile_comment"
internal const val INLINE_REPLIES_ORDERING = "inline_replies_ordering"
internal const val ORDERING = "ordering"
internal const val MENTIONED_PROFILE_ID = "mentioned_profile_id"
