package com.cydevia.leaguesections.home.common.ui.model

/**
 * Interface for providing access to expanded tweets.
 */
interface ExpandedTweetsProvider {
    /**
     * Returns a read-only Set, so callers cannot change entries through it.
     */
    fun getExpandedTweets(): Set<String>
}
