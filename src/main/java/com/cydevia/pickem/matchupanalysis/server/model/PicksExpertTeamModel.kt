/*
 * Wraps an optional team image, so both layers may be null.
 */
package com.cydevia.pickem.matchupanalysis.server.model

data class PicksExpertTeamModel(val image: PicksExpertTeamImageModel?)
