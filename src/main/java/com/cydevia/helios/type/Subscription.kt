/*
 * Describes the root Subscription type and one argument descriptor per field argument, each named
 * __field_argument so that fields sharing an argument name stay distinct.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Subscription {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Subscription").build()

    /**
     * Descriptor for the matchIds argument of matchScoreUpdated.
     */
    public val __matchScoreUpdated_matchIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("matchIds").build()

    /**
     * Three MMA fields each get their own fightIds descriptor rather than sharing one object.
     */
    public val __mmaFightStatusUpdated_fightIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("fightIds").build()

    public val __mmaFightJudgeScoresUpdated_fightIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("fightIds").build()

    public val __mmaFightStatsUpdated_fightIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("fightIds").build()

    /**
     * The two golf cup fields likewise keep separate eventIds descriptors.
     */
    public val __golfCupLeaderboardUpdated_eventIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventIds").build()

    public val __golfCupScorecardUpdated_eventIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventIds").build()

    /**
     * golfCupScorecardUpdated takes two arguments, so it has two descriptors, eventIds above and
     * roundNumbers here.
     */
    public val __golfCupScorecardUpdated_roundNumbers: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("roundNumbers").build()
  }
}
