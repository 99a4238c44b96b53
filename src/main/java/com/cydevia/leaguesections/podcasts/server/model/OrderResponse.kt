/*
 * Gson wrapper whose JSON content array becomes orderList, which is null when that array is
 * absent.
 */
package com.cydevia.leaguesections.podcasts.server.model

import com.google.gson.annotations.SerializedName

class OrderResponse(@SerializedName("content") val orderList: List<OrderData>?)
