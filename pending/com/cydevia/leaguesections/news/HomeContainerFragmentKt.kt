package com.cydevia.leaguesections.news

/**
 * Same strings as the private keys in HomeNewsFragmentKt.kt.
 */
internal const val EXTRA_WIDGET_ID = "extraWidgetId"
internal const val EXTRA_ARTICLE_ID = "extraArticleId"
