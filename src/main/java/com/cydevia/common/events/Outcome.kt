/*
 * Gson model of one outcome: its type and a nullable bet percentage.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

data class Outcome(
    @SerializedName("outcomeType") val outcomeType: String?,
    @SerializedName("betPercentage") val betPercentage: Int?,
)
