/*
 * Holds a file-private constant equal to the module name ArticleViewModel sends for pager swipes.
 */
@file:JvmName("ArticleViewModelKt")

package com.cydevia.news.article

private const val ARTICLES_MEDIA_NAVIGATION = "articles media navigation"
