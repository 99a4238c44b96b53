package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "seasonRecord" property on the experts object
 */
data class PicksExpertSeasonRecordModel (val season: PicksExpertSeasonModel?)
