package com.cydevia.leaguesections.picks.ui.model

/**
 * Only headerText is required; typeEnum and position default to null, isExpanded to true.
 */
interface OnPicksHeaderClickedListener {
    /**
     * Expands or collapses a picks section header.
     *
     * @param headerText The text of the header.
     * @param position The position of the header item
     * @param isExpanded Whether the header is expanded
     */
    fun expandCollapseHeader(typeEnum: PicksSectionTypeEnum? = null, headerText: String, position: Int? = null, isExpanded: Boolean = true)
}
