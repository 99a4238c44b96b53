package com.cydevia.leaguesections.news

/**
 * Must match the keys HomeContainerFragment reads and compares.
 */
private const val EXTRA_WIDGET_ID = "extraWidgetId"
private const val EXTRA_ARTICLE_ID = "extraArticleId"
private const val CLEAR_OPTION_SELECTED = "clear"
