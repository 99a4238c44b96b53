package com.cydevia.leaguesections.news.viewmodels

/**
 * This represents the different Saag button click events that can occur
 */
enum class SaagClickType(val trackingString: String) {
    /**
     * trackingString is the label reported for each click type.
     */
    SAAG_CLICK_HIGHLIGHTS("highlights"),
    SAAG_CLICK_GAMETRACKER("gametracker"),
    SAAG_CLICK_SCORES("scores"),
    SAAG_CLICK_LIVE("live")
}
