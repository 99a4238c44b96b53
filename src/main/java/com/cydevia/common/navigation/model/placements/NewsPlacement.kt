/*
 * News placement keyed by a required arena with an optional topic. A non-empty topic replaces the
 * arena in the query snippet and switches to the article-parsed endpoint.
 */
package com.cydevia.common.navigation.model.placements

class NewsPlacement(
    id: String,
    name: String,
    val arena: String,
    val topic: String?
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "news"

    /**
     * For example, arena "a" with topic null or "" gives "a"; topic "t" gives "t".
     */
    fun getNewsQueryStringSnippet() : String {
        return if (topic.isNullOrEmpty()) {
            arena
        } else {
            topic
        }
    }

    fun requiresArticleParsedEndpoint(): Boolean {
        return !topic.isNullOrEmpty()
    }
}
