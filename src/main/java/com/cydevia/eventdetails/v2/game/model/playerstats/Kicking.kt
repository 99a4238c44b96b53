/*
 * Holds a kicker's field goal and extra point figures, each as nullable text mapped from short
 * JSON keys such as fg_made.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

class Kicking(@SerializedName("fg_made") val fieldGoalsMade: String?, @SerializedName("fg_attempts") val fieldGoalsAttempted: String?,
              @SerializedName("fg_long") val fieldGoalLong: String?, @SerializedName("epts_made") val extraPointsMade: String?,
              @SerializedName("epts_attempts") val extraPointsAttempted: String?)
