/*
 * Lets an item report a player name and whether manager mode is on.
 */
package com.cydevia.pickem.makepicks.ui.model

interface IManagerModeItem {
    fun getPlayerName(): String
    fun isManagerModeEnabled(): Boolean
}
