package com.cydevia.drafttracker.model.prospects

/**
 * Represents the top level response which contains all prospect players
 */
data class DraftProspectsResponse(val data: List<ProspectPlayers>)
