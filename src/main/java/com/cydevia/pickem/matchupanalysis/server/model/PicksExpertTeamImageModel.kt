/*
 * Holds the optional image path for an expert's team.
 */
package com.cydevia.pickem.matchupanalysis.server.model

data class PicksExpertTeamImageModel(val path: String?)
