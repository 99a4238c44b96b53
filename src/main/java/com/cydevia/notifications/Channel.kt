/*
 * Declares twelve named constants as a plain enum, with no fields, constructors or methods of
 * their own.
 */
package com.cydevia.notifications

/**
 * Declaration order fixes each constant's ordinal and the order that values() returns them in.
 */
enum class Channel {
    CHANNEL_TOP_STORIES,
    CHANNEL_AM_NEWSLETTER,
    CHANNEL_LEAGUE_NEWS,
    CHANNEL_TEAM_NEWS,
    CHANNEL_EVENT_UPDATES,
    CHANNEL_BRACKET_GAMES,
    CHANNEL_DRAFT_NBA,
    CHANNEL_DRAFT_NFL,
    CHANNEL_LIVE_VIDEO_NOTIFICATION,
    CHANNEL_PICKEM_GAMES,
    CHANNEL_EXPERT_PICKS,
    CHANNEL_RADIO;
}
