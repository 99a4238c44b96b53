/*
 * Holds the strings, team fields and logo URL that describe one drafted player for the draft
 * views.
 */
package com.cydevia.leaguesections.scores.ui.model.draft

data class ScoresDraftPickedPlayer(val playerSelectNumber: Int, val name: String, val pickedTeamLogoUrl: String?, val draftLeague: String, val roundAndPick: String, val positionAndSchool: String, val pickedTeamId: String?, val pickedTeamName: String?, val primpyLeague: String?)
