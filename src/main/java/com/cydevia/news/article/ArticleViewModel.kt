/*
 * Backs the article screen: it forwards requests by id or slug to an ArticleRequestManager,
 * exposes that manager's article and error streams, and reports pager swipes through OmnitureData.
 * The public boolean flags are plain state for the screen to read and set; nothing in this class
 * changes them.
 */
package com.cydevia.news.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.cydevia.common.news.ArticleInterface
import com.cydevia.news.article.model.ArticleRequestManager
import com.cydevia.utils.OmnitureData

class ArticleViewModel : ViewModel() {
    var hasOmnitureTrackedAlertDetails = false
    var hasChartbeatTrackedAlertDetails = false
    var hasOmnitureTrackedWidgetDetails = false
    var hasClosedAutoplay = false
    var isConfigurationChange = false
    private val articleRequestManager = ArticleRequestManager()
    /**
     * map { it } republishes the manager's values unchanged as read-only LiveData, and it only
     * passes them on while it has an active observer.
     */
    val articleLiveData: LiveData<ArticleInterface?> = articleRequestManager.articleLiveData.map { it }
    val articleErrorLiveData: LiveData<String?> = articleRequestManager.articleErrorLiveData.map { it }

    fun requestArticleWithArticleId(articleId: String) {
        articleRequestManager.requestArticleWithArticleId(articleId)
    }

    fun requestArticleWithSlug(slug: String) {
        articleRequestManager.requestArticleWithSlug(slug)
    }

    fun trackNewsArticlePagerSwipe(omnitureData: OmnitureData, destinationPosition: String, articleTitle: String, articleId: String, swipedRight: Boolean) {
        // The destination position becomes the module location, and swipedRight picks "article -
        // swipe right" or "article - swipe left" as the click text.
        trackArticlesMediaPagerSwipe(omnitureData, articleId, articleTitle, "articles media navigation", destinationPosition, swipedRight)
    }
    
    private fun trackArticlesMediaPagerSwipe(omnitureData: OmnitureData, articleId: String?, articleTitle: String?, moduleName: String, currentPosition: String?, swipeRight: Boolean) {
        // Every field is set between trackActionInit and trackActionCommit, and the commit is
        // given "article interactions" as the action name.
        omnitureData.trackActionInit()
        omnitureData.setModuleCampaign("articles")
        omnitureData.setModuleAction("swipe")
        omnitureData.setModuleName(moduleName)
        omnitureData.setArticleId(articleId)
        omnitureData.setArticleTitle(articleTitle)
        omnitureData.setModuleLocation(currentPosition)
        omnitureData.setClickText(if (swipeRight) "article - swipe right" else "article - swipe left")
        omnitureData.trackActionCommit("article interactions", "", false)
    }


    companion object {
        const val MODULE_LOCATION_CONTENT_PINNED = "content pinned"
        const val MODULE_LOCATION_CONTENT_EXPANDED = "content"
        const val MODULE_LOCATION_AD_PINNED = "ad pinned"
        const val MODULE_LOCATION_AD_EXPANDED = "ad"
        const val MODULE_CLICK_TEXT_CLOSE = "close"
        const val MODULE_NAME_ARTICLE_VIDEO = "article video"
    }
}
