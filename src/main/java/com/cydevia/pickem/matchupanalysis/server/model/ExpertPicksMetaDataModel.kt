package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "metaData" property on the server model
 */
data class ExpertPicksMetaDataModel(val league: String?, val year: Int?, val week: Int, val experts: List<PicksExpertModel>, val games: List<ExpertPicksGameMainModel>?)
