package com.cydevia.leaguesections.news

/**
 * File-private; only code in this file can use these keys.
 */
private const val EXTRA_WIDGET_ID = "extraWidgetId"
private const val CLEAR_OPTION_SELECTED = "clear"
private const val EXTRA_ARTICLE_ID = "extraArticleId"
