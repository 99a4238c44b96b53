/*
 * Holds the optional "weekNumber" JSON value, null when absent.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class Meta(@SerializedName("weekNumber") val weekNumber: Int?)
