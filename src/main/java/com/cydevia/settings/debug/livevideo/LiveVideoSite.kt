/*
 * Names the app areas a live video can be mapped to.
 */
package com.cydevia.settings.debug.livevideo

enum class LiveVideoSite {
    HOME,
    KEY_MOMENTS,
    SCOREBOARD_PROMO,
    SCOREBOARD_EVENTS,
    NEWS,
    NEWS_SCOREBOARD_CTA,
    GOLF_SCHEDULE,
    EVENT_DETAILS
}
