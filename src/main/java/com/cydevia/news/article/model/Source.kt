/*
 * Holds a source name, read through getName.
 */
package com.cydevia.news.article.model

class Source {
    private var name: String? = null
    fun getName(): String? {
        return name
    }
}
