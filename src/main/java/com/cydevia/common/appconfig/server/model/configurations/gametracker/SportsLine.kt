/*
 * Models the sportsline block of the game tracker config, including its list of
 * SportsLineSubscription plans.
 */
package com.cydevia.common.appconfig.server.model.configurations.gametracker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * As a data class it compares and copies by all eight properties; splnDomainId reads the JSON key
 * domainId.
 */
@Keep
data class SportsLine(val subscriptionPlans: List<SportsLineSubscription>?,
                      val splnHighlights: List<String>?,
                      val splnMpids: String?,
                      @SerializedName("domainId") val splnDomainId: String?,
                      val splnActiveMpid: String?,
                      val productId: String?,
                      val splnValueProps: List<String>?,
                      val splnExpertHighlights: List<String>?)
