package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "su", "ats" properties on the season object
 */
data class PicksExpertRecordsModel(val right: String?, val wrong: String?, val push: String?)
