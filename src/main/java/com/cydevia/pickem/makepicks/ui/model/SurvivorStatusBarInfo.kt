/*
 * Plain immutable data holder: a color resource id, an elimination flag, and three nullable
 * display values.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.glide.VersionLeagueSignature

data class SurvivorStatusBarInfo(
    val statusColorRes: Int,
    val isSurvivorEliminated: Boolean,
    val pickedTeamLogoUrl: String?,
    val versionLeagueSignature: VersionLeagueSignature?,
    val mulligansRemaining: String?,
)
