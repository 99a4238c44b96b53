/*
 * Holds a player's football kicking totals in a data class that Gson fills from JSON, with each
 * field nullable. Three fields also accept an alternate JSON key through @SerializedName.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

import com.google.gson.annotations.SerializedName

/**
 * Field goals are counted overall and again in five distance bands, each with made and attempted
 * counts. The percentages are stored as given and are not computed from those counts.
 */
data class FootballKicking(
    val fieldGoalsMade: Int?,
    val fieldGoalsAttempted: Int?,
    @SerializedName(value = "fieldGoalPercentage", alternate = ["fieldGoalsPercentage"])
    val fieldGoalPercentage: Double?,
    @SerializedName(value = "longFieldGoalYards", alternate = ["longFieldGoals"])//TODO: is this in attempted or made?
    val longFieldGoalYards: Int?,
    val extraPointsMade: Int?,
    val extraPointsAttempted: Int?,
    val extraPointPercentage: Double?,
    @SerializedName(value = "points", alternate = ["kickingPoints"])//TODO: what stats does this include?
    val points: Int?,

    //field goals
    val fieldGoalsMade0to19: Int?,
    val fieldGoalsAttempted0to19: Int?,

    val fieldGoalsMade20to29: Int?,
    val fieldGoalsAttempted20to29: Int?,

    val fieldGoalsMade30to39: Int?,
    val fieldGoalsAttempted30to39: Int?,

    val fieldGoalsMade40to49: Int?,
    val fieldGoalsAttempted40to49: Int?,

    val fieldGoalsMade50Plus: Int?,
    val fieldGoalsAttempted50Plus: Int?
){

}
