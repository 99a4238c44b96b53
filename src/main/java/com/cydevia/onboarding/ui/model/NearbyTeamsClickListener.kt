package com.cydevia.onboarding.ui.model

/**
 * interface override should implement if it only handles the near-by teams section,
 * example a geo-located team is added to a users favorites, or the title header is clicked.
 */
interface NearbyTeamsClickListener : ITeamClickedListener {
    /**
     * reaction to a nearby teams header being clicked
     * @param nearbyTeamsHeaderItem the header that was clicked
     */
    fun onHeaderClicked(nearbyTeamsHeaderItem: NearbyTeamsHeaderItem)

    /**
     * The button to click to find teams near them is clicked.
     */
    fun onPromoFindMeClicked()
}
