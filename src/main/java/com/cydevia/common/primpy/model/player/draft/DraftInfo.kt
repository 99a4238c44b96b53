/*
 * Draft ranking and scouting text for a player, with every field nullable, including list
 * elements.
 */
package com.cydevia.common.primpy.model.player.draft

data class DraftInfo(
    val rank: Int?,
    val overallRank: Int?,
    val about: List<String?>?,
    val summary: List<String?>?,
    val strengths: List<String?>?,
    val weaknesses: List<String?>?,
    val expertGrade: String?,
    val season: DraftInfoSeason?
)
