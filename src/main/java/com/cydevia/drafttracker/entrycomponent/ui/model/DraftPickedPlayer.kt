/*
 * One drafted player as shown in the entry; as a data class, its equality compares all nine
 * fields.
 */
package com.cydevia.drafttracker.entrycomponent.ui.model

data class DraftPickedPlayer(
    val playerSelectNumber: Int,
    val name: String,
    val pickedTeamLogoUrl: String?,
    val draftLeague: String,
    val roundAndPick: String,
    val positionAndSchool: String,
    val pickedTeamId: String?,
    val pickedTeamName: String?,
    val primpyLeague: String?
)
