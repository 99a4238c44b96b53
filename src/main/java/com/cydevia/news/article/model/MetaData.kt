/*
 * Holds an article's metadata source, whose name Article reads.
 */
package com.cydevia.news.article.model

class MetaData {
    var source: Source? = null
        private set
}
