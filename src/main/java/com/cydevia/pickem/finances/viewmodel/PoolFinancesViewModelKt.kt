/*
 * Resolves the player-segment label from string resources once, on first access.
 */
@file:JvmName("PoolFinancesViewModelKt")

package com.cydevia.pickem.finances.viewmodel

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

val PLAYER_SEGMENT: String = SportCaster.getInstance().getString(R.string.player_finances)
