/*
 * Gson model for the response body, wrapping an optional gambling partner object.
 */
package com.cydevia.betslip.server

import com.google.gson.annotations.SerializedName

class Body(@SerializedName("gambling_partner") val gamblingPartner: GamblingPartner?)
