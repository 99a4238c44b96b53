/*
 * Wraps the articles under the data key; getFirstArticle falls back to a blank Article when the
 * list is null or empty.
 */
package com.cydevia.news.article.model

import com.google.gson.annotations.SerializedName

class ArticleContainer(@SerializedName("data") private val articleList: List<Article>?) {
    val articles: List<Article>?
        get() = articleList

    fun getFirstArticle(): Article {
        return articles?.let {
            if(it.isNotEmpty()) {
                it[0]
            } else null
        } ?: Article()
    }
}
