/*
 * Whether a pool uses all games or a custom selection.
 */
package com.cydevia.pickem.poolsettings.common

enum class PoolSettingsAmountOfGamesType {
    ALL_GAMES,
    CUSTOM
}
