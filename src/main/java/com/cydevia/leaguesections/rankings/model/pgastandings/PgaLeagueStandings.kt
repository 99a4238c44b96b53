package com.cydevia.leaguesections.rankings.model.pgastandings

import com.cydevia.leaguesections.rankings.ui.model.RankingsDataList
import com.google.gson.annotations.SerializedName

/**
 * Represents the pga standings data piece of the json data we receive.
 */
data class PgaLeagueStandings(@SerializedName("data") val golferList: ArrayList<PgaStandingsGolfer>?) : RankingsDataList.GolfStandingsDataMarker
