/*
 * Hands article loading to an ArticleRequestManager and passes on its article and error LiveData
 * through map. It also keeps per-screen flags, sends Omniture events for pager swipes, and builds
 * an ArticleTrackingInfo from the article currently held plus ad, user and preference identifiers.
 */
package com.cydevia.news.article.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.news.ArticleInterface
import com.cydevia.login.repository.UserManager
import com.cydevia.news.article.model.Article
import com.cydevia.news.article.model.ArticleRequestManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences

private const val ARTICLES_MEDIA_NAVIGATION = "articles media navigation"

class ArticleViewModel: ViewModel() {

    private val articleRequestManager = ArticleRequestManager()

    /**
     * The declared type only widens the element type so observers see the interface rather than the
     * concrete Article.
     */
    val articleLiveData: LiveData<ArticleInterface?> = articleRequestManager.articleLiveData.map { it }
    /**
     * map with the identity lambda adds no transformation; it only gives the view model its own
     * LiveData over the manager's stream.
     */
    val articleErrorLiveData = articleRequestManager.articleErrorLiveData.map { it }

    /**
     * This class never reads or writes these flags; callers set and check them, and they last as
     * long as the view model does.
     */
    var hasOmnitureTrackedAlertDetails = false
    var hasChartbeatTrackedAlertDetails = false
    var hasOmnitureTrackedWidgetDetails = false
    var isConfigurationChange = false
    var hasClosedAutoplay = false

    fun requestArticleWithArticleId(articleId: String) {
        articleRequestManager.requestArticleWithArticleId(articleId)
    }

    fun requestArticleWithSlug(slug: String) {
        articleRequestManager.requestArticleWithSlug(slug)
    }

    /**
     * The destination position becomes the Omniture module location, and the module name is always
     * the fixed navigation label.
     */
    fun trackNewsArticlePagerSwipe(omnitureData: OmnitureData, destinationPosition: String, articleTitle: String, articleId: String, swipedRight: Boolean) {
        omnitureData.trackArticlesMediaPagerSwipe(articleId, articleTitle, ARTICLES_MEDIA_NAVIGATION, destinationPosition, swipedRight)
    }

    /**
     * Calls run in the order trackActionInit, field setters, trackActionCommit; for example,
     * swipedRight = false sends the click text "article - swipe left".
     */
    private fun OmnitureData.trackArticlesMediaPagerSwipe(articleId : String, articleTitle : String, moduleName : String, destinationPosition : String, swipedRight: Boolean) {
        trackActionInit()
        setModuleCampaign("articles")
        setModuleAction("swipe")
        setModuleName(moduleName)
        setArticleId(articleId)
        setArticleTitle(articleTitle)
        setModuleLocation(destinationPosition)
        setClickText(if (swipedRight) "article - swipe right" else "article - swipe left")
        trackActionCommit("article interactions", "", false)
    }


    /**
     * The value of a map result is only refreshed while it has an active observer, so with no
     * observer or no loaded article, the topic, URL and article ID come out as empty strings.
     */
    fun getArticleTrackingInfo(adUnit: String): ArticleTrackingInfo {
        val article = articleLiveData.value
        return ArticleTrackingInfo(
            primaryTopic = article?.getArticleLeague().orEmpty(),
            adUnit = adUnit,
            articleUrl = article?.getArticleUrl().orEmpty(),
            adId = AdSetup.getAdvertisingId().orEmpty(),
            sessionId = AdSetup.getSessionId(),
            subSessionId = AdSetup.getSubSessionId(),
            uregCustId = UserManager.getLoggedInCustId().orEmpty(),
            adobeCloudId = Preferences.getAdobeMarketingCloudId().orEmpty(),
            articleId = article?.getArticleId().orEmpty()
        )
    }

    /**
     * None of these constants is used inside this class.
     */
    companion object {
        const val MODULE_CLICK_TEXT_CLOSE = "close"
        const val MODULE_LOCATION_AD_EXPANDED = "ad"
        const val MODULE_LOCATION_AD_PINNED = "ad pinned"
        const val MODULE_LOCATION_CONTENT_EXPANDED = "content"
        const val MODULE_LOCATION_CONTENT_PINNED = "content pinned"
        const val MODULE_NAME_ARTICLE_VIDEO = "article video"
    }
}
