/*
 * Gson model that groups the spread, total and moneyline markets, each null when absent from the
 * JSON.
 */
package com.cydevia.common.events

import com.google.gson.annotations.SerializedName

data class PrimpyBettingSplits(
    @SerializedName("Spread")
    val spread: Market?,
    @SerializedName("Total")
    val total: Market?,
    @SerializedName("Moneyline")
    val moneyLine: Market?,
)
