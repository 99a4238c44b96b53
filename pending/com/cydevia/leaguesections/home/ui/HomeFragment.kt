package com.cydevia.leaguesections.home.ui

/**
 * Bundle keys are private to this file, so only code here reads them.
 */
private const val EXTRA_ARTICLE_ID = "extraArticleId"
private const val EXTRA_WIDGET_ID = "extraWidgetId"
