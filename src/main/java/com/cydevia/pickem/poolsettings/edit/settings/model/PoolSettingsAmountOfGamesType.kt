/*
 * Two choices for how many games a pool counts: all games, or a custom set.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

enum class PoolSettingsAmountOfGamesType {
    ALL_GAMES,
    CUSTOM
}
