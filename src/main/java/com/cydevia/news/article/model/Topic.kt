/*
 * Holds a topic's id and slug, which Article joins into tracking strings.
 */
package com.cydevia.news.article.model

class Topic {
    private var id: String? = null
    private var slug: String? = null
    fun getId(): String? {
        return id
    }

    fun getSlug(): String? {
        return slug
    }
}
