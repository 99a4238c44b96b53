/*
 * Lists the AAG click targets, each with the string used for tracking.
 */
package com.cydevia.leaguesections.news.viewmodels

enum class AagClickType(val trackingString: String) {
    AAG_CLICK_HIGHLIGHTS("highlights"),
    AAG_CLICK_GAMETRACKER("gametracker"),
    AAG_CLICK_SCORES("scores"),
    AAG_CLICK_LIVE("live");
}
