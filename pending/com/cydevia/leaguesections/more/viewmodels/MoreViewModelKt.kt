package com.cydevia.leaguesections.more.viewmodels

/**
 * Count returned when the debug flag lifts the four-view limit.
 */
internal const val DEBUG_CHECKLIST_VIEW_COUNT = 0
internal const val MORE_CHECKLIST_VIEWED_FLAG = "more checklist viewed"

internal const val TAG = "MoreViewModel"
