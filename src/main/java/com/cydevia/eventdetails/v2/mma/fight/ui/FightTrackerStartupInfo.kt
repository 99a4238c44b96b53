/*
 * Startup data for the fight tracker, parcelable so it can travel as an intent extra.
 */
package com.cydevia.eventdetails.v2.mma.fight.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FightTrackerStartupInfo(
    val fightId: String,
    val redCornerFighterLastName: String?,
    val blueCornerFighterLastName: String?
): Parcelable
