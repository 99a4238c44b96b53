package com.cydevia.leaguesections.rankings.model.pgarankings

import com.cydevia.leaguesections.rankings.ui.model.RankingsDataList
import com.google.gson.annotations.SerializedName

/**
 * Represents the pga world rankings data piece of the json data we receive.
 */
class PgaLeagueRankings(@SerializedName("data") val golferList: ArrayList<PgaRankingGolfer>?) : RankingsDataList.GolfStandingsDataMarker
