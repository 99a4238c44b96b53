package com.cydevia.leaguesections.golfschedule.model

import com.google.gson.annotations.SerializedName

/**
 * Root container for Golf schedule API response
 */
data class GolfScheduleDataContainer(
  @SerializedName("data")
  val events: List<GolfEvent>?
)
