package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "season" property on the seasonRecord object
 */
data class PicksExpertSeasonModel(val su: PicksExpertRecordsModel?, val ats: PicksExpertRecordsModel?)
