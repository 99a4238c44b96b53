package com.cydevia.leaguesections.news.viewmodels

private const val NEWS_TAAG_NO_TEAMS_CLOSE_MAX = 3

/**
 * Internal so the preview-team request file can log IOExceptions under it.
 */
internal val tag = "HomeNewsViewModel"
