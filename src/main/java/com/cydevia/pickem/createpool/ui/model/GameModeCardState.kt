/*
 * Three states a game mode card can hold, compared in PickemGameModeCard's content check.
 */
package com.cydevia.pickem.createpool.ui.model

enum class GameModeCardState {
    LARGE,
    MEDIUM,
    SMALL
}
