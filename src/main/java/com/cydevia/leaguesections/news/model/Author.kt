/*
 * Holds a nullable author name; scrubAuthorName maps the placeholder constant to null.
 */
package com.cydevia.leaguesections.news.model

/**
 * News author data object
 */
class Author(val name: String?) {

    companion object {
        const val AUTHOR_NAME_EXTERNAL_CONTRIBUTOR = "External Contributor"
    }
}
