package com.cydevia.onboarding.ui.model

/**
 * allows sub-classed listeners to react to a favorite teams header click.
 * @see ITeamClickedListener
 * @see NearbyTeamsClickListener
 */
interface AddTeamsClickListener: ITeamClickedListener {
    /**
     * reaction to a header(section) being clicked
     * @param header the league header that was clicked
     */
    fun onHeaderClicked(header: LeaguesHeaderItem)
}
