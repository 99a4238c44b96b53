/*
 * Names eleven debug pool setups, each one combining spread type, sport, weighting or a per-period
 * pick count.
 */
package com.cydevia.pickem.createpool.server

enum class DebugOPMPoolSetups {
    STRAIGHT_UP_SPREAD,
    CBS_SPREAD,
    STRAIGHT_UP_PICKS,
    COLLEGE,
    NFL,
    LEAGUES_COMBO,
    PICK_LESS_ALL_GAMES,
    WEIGHTED_MAX_MIN,
    WEIGHTED_MAX_MIN_AND_LESS_THAN_ALL_GAMES,
    WEIGHTED_MIN_MAX,
    WEIGHTED_MIN_MAX_AND_LESS_THAN_ALL_GAMES
}
