/*
 * Pairs each home module with a lowercase location string, held in location; the enum adds no
 * lookup, so callers read that field directly.
 */
package com.cydevia.leaguesections.home.viewmodel

enum class HomeTrackingModuleLocation(val location: String) {
    LIVE_BLOG("live blogs"),
    ARTICLES("articles"),
    INLINE_VIDEO("inline video"),
    NORTH_STAR("north star"),
    GRAPHICS_CARD("graphics card"),
    SPRINKLR_PHOTO("sprinklr photo"),
    SPRINKLR_VIDEO("sprinklr video"),
    SPRINKLR_MULTIMEDIA("sprinklr multimedia"),
    TWITTER("twitter"),
    NEWS_FEED("newsfeed"),
    /**
     * These three add a segment suffix after " - " that equals the HomeSegment label in lowercase,
     * for example "newsfeed - for you".
     */
    NEWS_FEED_FOR_YOU("newsfeed - for you"),
    NEWS_FEED_FOLLOWING("newsfeed - following"),
    NEWS_FEED_TRENDING("newsfeed - trending"),
    FAVORITE_TEAMS_CAROUSEL_FOLLOWING_VIEW("favorite teams carousel - following view"),
    NO_CONTENT_SCREEN_FOLLOWING_VIEW("no content screen - following view"),
    SCORES_ROW_FOLLOWING_VIEW("scores row - following view"),
    NO_TEAMS_SCREEN_FOLLOWING_VIEW("no teams screen - following view"),
}
