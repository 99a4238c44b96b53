/*
 * Asks the article repository for a player's draft analysis and exposes the result as read-only
 * LiveData. Only a non-null article is published, through postValue, which may be called off the
 * main thread. Errors and null results post nothing, so observers keep whatever value they had
 * before.
 */
package com.cydevia.playerprofile.bio.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.news.article.model.ArticleRepository
import com.cydevia.common.news.ArticleInterface

class PlayerDraftAnalysisRequestManager {
    private val mutableLiveData = MutableLiveData<ArticleInterface?>()
    val playerDraftAnalysisLiveData: LiveData<ArticleInterface?> = mutableLiveData

    private val articleRequestListener = object : ArticleRepository.ArticleRequestListener {
        override fun onArticleReady(article: ArticleInterface?) {
            if (article != null) {
                mutableLiveData.postValue(article)
            }
        }

        override fun onArticleError() {
            // Don't post any value here.
        }
    }

    fun requestDraftAnalysis(playerId: String, leagueInt: Int) {
        ArticleRepository.requestArticleWithPlayerIds(playerId, leagueInt, articleRequestListener)
    }
}
