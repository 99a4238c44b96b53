package com.cydevia.drafttracker.model.prospects

/**
 * Represents a [JsonObject].
 */
data class PlayerTeamAssociation(val team: ProspectPlayerTeam?)
