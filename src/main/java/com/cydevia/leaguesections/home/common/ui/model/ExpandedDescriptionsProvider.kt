package com.cydevia.leaguesections.home.common.ui.model

/**
 * Provides the ids of content items whose descriptions are expanded.
 */
interface ExpandedDescriptionsProvider {
    /**
     * An id absent from this set means that description is collapsed.
     */
    fun getExpandedDescriptionIds(): Set<String>?
}
