/*
 * Collects team-wide totals as nullable wrapper objects; unlike the other grouping classes here,
 * no field has a default, so callers must pass every argument, null included.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class StatsOverAll(
        val yards: Yards?,
        val plays: Plays?,
        val points: Points?,
        val overallTouchdowns: TouchDowns?,
        val threeAndOutDrives: ThreeAndOutDrives?,
        val firstDowns: FirstDowns?,
        val thirdDownEfficiency: Efficiency?,
        val fourthDownEfficiency: Efficiency?,
        val timeOfPossession: TimeOfPossession?,
        val fumbles: Fumbles?,
        val penalties: Penalties?,
        val takeaways: TakeAways?)
