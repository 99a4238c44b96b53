package com.cydevia.leaguesections.golfschedule.model

import com.cydevia.common.golf.meta.PrimpyTourneyEntry
import com.cydevia.common.golf.tv.GolfTvInfoContainer
import com.google.gson.annotations.SerializedName

/**
 * Meta information from the API response
 */
data class GolfMeta(
  @SerializedName("tv")
  val tvInfoContainer: GolfTvInfoContainer?,
  val tourneyEntry: PrimpyTourneyEntry?
)
