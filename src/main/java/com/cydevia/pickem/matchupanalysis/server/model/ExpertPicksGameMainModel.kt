package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "games" property on the metaData object
 */
data class ExpertPicksGameMainModel (val straightUp: List<PicksExpertGameLinkModel>?, val againstTheSpread: List<PicksExpertGameLinkModel>?,
                            val awayTeam: PicksExpertTeamModel?, val homeTeam: PicksExpertTeamModel?, val line: String?)
