/*
 * Model with a single nullable image string, initialised to null.
 */
package com.cydevia.leaguesections.news.ui.model

class RelatedPlayer {
    val image: String? = null
}
