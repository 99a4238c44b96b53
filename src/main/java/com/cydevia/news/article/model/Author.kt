package com.cydevia.news.article.model

/**
 * The "author" object of an article feed entry, filled by Gson. Either field stays null when its
 * key is absent.
 */
class Author(
    val id: String? = null,
    val name: String? = null,
)
