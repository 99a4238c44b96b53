package com.cydevia.playerprofile.bio.server

import com.google.gson.annotations.SerializedName

/**
 * POJO for solo player data
 */
data class ProPlayerComparisonResponse(
    @SerializedName("data") val player: ProPlayerComparisonPlayer
)
