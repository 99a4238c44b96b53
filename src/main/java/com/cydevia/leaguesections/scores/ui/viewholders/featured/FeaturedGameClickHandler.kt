/*
 * Callback contract that featured scoreboard rows use to report CTA and hero taps, with league and
 * section context.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

interface FeaturedGameClickHandler {

    fun onCTAClicked(deepLinkUriString : String, leagueDesc: String, sectionName : String)
    fun onHeroClicked(heroDeepLink : String, leagueDesc: String, sectionName : String)
}
