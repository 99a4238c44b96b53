package com.cydevia.news.article.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.fly.FlyServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal const val TAG = "ArticleRequestManager"

/**
 * Makes article requests and exposes results with live data, allowing clients to update UI as the data changes.
 */
class ArticleRequestManager {

    private val mutableArticleLiveData: MutableLiveData<Article> = MutableLiveData()
    private val mutableArticleErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    val articleLiveData: LiveData<Article> = mutableArticleLiveData
    /**
     * Null is posted at the start of every request, so observers should read null as no error.
     */
    val articleErrorLiveData: LiveData<String?> = mutableArticleErrorLiveData

    /**
     * Requests article with articleId and articulates the result through [articleLiveData]
     *
     * @param articleId The id of the article that needs to be requested.
     */
    fun requestArticleWithArticleId(articleId: String?) {
        // Clears the previous error so observers stop showing it once a new request begins.
        mutableArticleErrorLiveData.postValue(null)
        // The request runs asynchronously. Its outcome is posted to one of the two LiveData, never
        // both.
        FlyServiceProvider.getService().getArticleFromId(-3, articleId)?.enqueue(object : Callback<ArticleContainer?> {
            override fun onResponse(call: Call<ArticleContainer?>, response: Response<ArticleContainer?>) {
                val container: ArticleContainer? = response.body()
                // A successful status with no body counts as an error. A body with an empty list
                // still posts a blank Article.
                if (response.isSuccessful && container != null) {
                    mutableArticleLiveData.postValue(container.getFirstArticle())
                } else {
                    mutableArticleErrorLiveData.postValue("Unsuccessful request")
                }
            }

            override fun onFailure(call: Call<ArticleContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, throwable)
                // The message is nullable, and toString turns a missing one into the text "null",
                // so observers still get a non-null error.
                mutableArticleErrorLiveData.postValue(throwable.message.toString())
            }
        })
    }

    /**
     * Requests article with slug and articulates the result through [articleLiveData]
     *
     * @param slug The slug of the article that needs to be requested.
     */
    fun requestArticleWithSlug(slug: String) {
        // Clears the previous error before the new request, as in the id-based request.
        mutableArticleErrorLiveData.postValue(null)
        FlyServiceProvider.getService().getArticleFromSlug(-3, slug)?.enqueue(object : Callback<ArticleContainer?> {
            override fun onResponse(call: Call<ArticleContainer?>, response: Response<ArticleContainer?>) {
                val container: ArticleContainer? = response.body()
                // A missing body is an error. An empty list posts a blank Article via
                // getFirstArticle.
                if (response.isSuccessful && container != null) {
                    mutableArticleLiveData.postValue(container.getFirstArticle())
                } else {
                    mutableArticleErrorLiveData.postValue("Unsuccessful request")
                }
            }

            override fun onFailure(call: Call<ArticleContainer?>, throwable: Throwable) {
                Diagnostics.w(TAG, throwable)
                // toString yields "null" when the throwable has no message.
                mutableArticleErrorLiveData.postValue(throwable.message.toString())
            }
        })
    }

}
