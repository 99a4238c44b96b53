/*
 * Carries a player's combine measurements as read from JSON by Gson, with each serialized key
 * mapped to a property whose name carries its unit.
 */
package com.cydevia.common.primpy.model.player.draft

import com.google.gson.annotations.SerializedName

/**
 * Every measurement stays a string, so Gson does no numeric parsing. proPlayerComparisonId has no
 * annotation and is read from a key of that exact name.
 */
data class CombineData(
    @SerializedName("fortyYardDash")
    val fortyYardDashSeconds: String?,
    @SerializedName("verticalJump")
    val verticalJumpFeet: String?,
    @SerializedName("broadJump")
    val broadJumpFeet: String?,
    @SerializedName("threeConeDrill")
    val threeConeDrillSeconds: String?,
    @SerializedName("benchPress")
    val benchPressReps: String?,
    @SerializedName("wingspan")
    val wingSpanFeet: String?,
    @SerializedName("standingVerticalLeap")
    val standingVerticalLeapInches: String?,
    @SerializedName("maxVerticalLeap")
    val maxVerticalLeapInches: String?,
    @SerializedName("standingReach")
    val standingReachFeet: String?,
    @SerializedName("laneAgility")
    val laneAgilitySeconds: String?,
    @SerializedName("threeQuarterSprint")
    val threeQuarterSprintSeconds: String?,
    @SerializedName("shuttleRun")
    val shuttleRunSeconds: String?,
    val proPlayerComparisonId: Int?

) {
}
