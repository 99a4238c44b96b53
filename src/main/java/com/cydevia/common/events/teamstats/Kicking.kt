/*
 * Holds field-goal and extra-point figures for Gson to populate; @SerializedName maps short keys
 * such as "fg_made" and "epts_attempts" to readable names, and every property may be null.
 */
package com.cydevia.common.events.teamstats

import com.google.gson.annotations.SerializedName

class Kicking(@SerializedName("fg_long") val fieldGoalLong: VerboseTeamStat?,
              @SerializedName("epts_made") val extraPointsMade: VerboseTeamStat?,
              @SerializedName("epts_attempts") val extraPointAttempts: VerboseTeamStat?,
              @SerializedName("fg_attempts") val fieldGoalAttempts: VerboseTeamStat?,
              @SerializedName("fg_made") val fieldGoalMade: VerboseTeamStat?)
