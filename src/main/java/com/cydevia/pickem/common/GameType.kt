/*
 * Enumerates the game types a pool can use, with UNKNOWN for anything else. getGameSportType
 * rejects UNKNOWN.
 */
package com.cydevia.pickem.common

enum class GameType {
    NFL,
    COLLEGE,
    COMBO,
    UNKNOWN
}
