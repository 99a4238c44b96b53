/*
 * Describes, as a tree of compiled field selections, the shape of the golfCupLeaderboardUpdated
 * subscription result. The root field takes its eventIds argument from an operation variable and
 * nests the leaderboard's id, event, rounds, current round, tournament status, local timezone and
 * teams. Each private list is the child selection set of one object-typed field. Each list is
 * declared above the list that refers to it, because the object's properties are initialized top
 * to bottom. Only __root is public, so the other lists are reached solely through it.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GolfCupLeaderboard
import com.cydevia.helios.type.GolfCupRound
import com.cydevia.helios.type.GolfCupTeam
import com.cydevia.helios.type.GolfEvent
import com.cydevia.helios.type.GolfFormat
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.Golfer
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.RoundFormat
import com.cydevia.helios.type.Subscription
import com.cydevia.helios.type.TimeZone

object GolfCupLeaderboardUpdatedSubscriptionSelections {
    private val __event: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("format", GolfFormat.type).build()
    )

    private val __rounds: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("number", GraphQLInt.type.notNull()).build(),
        CompiledField.Builder("format", RoundFormat.type).build()
    )

    private val __captain: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("lastName", GraphQLString.type).build(),
        CompiledField.Builder("firstName", GraphQLString.type).build()
    )

    /**
     * The captain field takes __captain as its selections, so __captain has to stay declared above
     * this list; captain itself is nullable, while a team's name is required.
     */
    private val __teams: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("abbr", GraphQLString.type).build(),
        CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("score", GraphQLFloat.type).build(),
        CompiledField.Builder("captain", Golfer.type).selections(__captain).build()
    )

    /**
     * rounds has type GolfCupRound.type.notNull().list(), and the wrappers apply inside out: the
     * list itself may be null, but no element may be. teams has the same shape. __typename is
     * requested on every object level so that each nested record carries its concrete type.
     */
    private val __golfCupLeaderboardUpdated: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("event", GolfEvent.type).selections(__event).build(),
        CompiledField.Builder("rounds", GolfCupRound.type.notNull().list()).selections(__rounds).build(),
        CompiledField.Builder("currentRound", GraphQLInt.type).build(),
        CompiledField.Builder("tournamentStatus", GolfTournamentStatus.type).build(),
        CompiledField.Builder("localTimezone", TimeZone.type).build(),
        CompiledField.Builder("teams", GolfCupTeam.type.notNull().list()).selections(__teams).build()
    )

    /**
     * The argument value is CompiledVariable("eventIds"), so it is read from the subscription's
     * variables when the operation runs rather than fixed here. The variable name has to match the
     * one the operation declares.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("golfCupLeaderboardUpdated", GolfCupLeaderboard.type.notNull()).arguments(listOf(
            CompiledArgument.Builder(Subscription.__golfCupLeaderboardUpdated_eventIds).value(CompiledVariable("eventIds")).build()
        )).selections(__golfCupLeaderboardUpdated).build()
    )
}
