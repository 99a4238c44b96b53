package com.cydevia.leaguesections.picks.ui.model

/**
 * Simple enum used to mark which type of header we need to show
 */
enum class PicksHeaderType {
    /**
     * Compared as part of item identity in PicksTabCTAModel.
     */
    EXPERT_PICKS,
    TOP_PICKS,
    FAVORITES_PICKS
}
