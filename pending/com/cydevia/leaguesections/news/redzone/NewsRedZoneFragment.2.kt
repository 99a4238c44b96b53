package com.cydevia.leaguesections.news.redzone

/**
 * Key for the selected article id in saved instance state.
 */
private const val STATE_ARTICLE_ID_SELECTED = "stateArticleId"
