/*
 * Categories that a games-option title maps to; UNKNOWN covers any unmatched title.
 */
package com.cydevia.pickem.createpool.ui.model

enum class GamesOptionType {
    ALL_NFL_GAMES,
    CBS_TOP_15,
    ALL_NFL_CBS_TOP_15,
    CUSTOM,
    UNKNOWN
}
