package com.cydevia.betslip.server

import com.google.gson.annotations.SerializedName

/**
 * Matches JSON shaped as { "body": { "gambling_partner": ... } }.
 */
class GamblingPartnerResponse (@SerializedName("body") val body: Body?)

/**
 * Advertising id used when ad tracking is limited.
 */
private const val LIMITED_AD_TRACKING_ID = "00000000-0000-0000-0000-000000000000"
