/*
 * Callback that receives the id and title of a tapped tracker article.
 */
package com.cydevia.leaguesections.news.redzone.ui

interface IOnRedzoneTrackerArticleClickedListener {
    fun onArticleClicked(articleId: String, articleTitle: String)
}
