/*
 * Declares the root Query object type and, in its companion, one argument definition for each
 * argument of the root fields, each built from the argument's name alone. Each property name pairs
 * a root field with one of its arguments, so a field with several arguments gets several entries.
 * For example, expertPicks has three entries and leagueEventsWindow has four. The class holds no
 * state beyond these companion values. No property reads another, so their declaration order does
 * not affect initialization.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Query has no instance members; every value lives in its companion object.
 */
class Query {
  companion object {
    /**
     * The builder string is the argument name sent in the query, not the field name. xTweets,
     * graphicsCards and several other fields all use "input" but keep separate definitions, so
     * editing one leaves the others untouched.
     */
    val __xTweets_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input")
      .build()

    val __graphicsCards_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input")
      .build()

    val __userRecommendedContentInit_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input")
      .build()

    val __userRecommendedContentNext_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input")
      .build()

    val __sportslineExpertByCbsExpertId_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id")
      .build()

    /**
     * expertPicks takes three arguments (filter, sortBy, first). promotedExpertPicks below takes
     * only filter and sortBy, so it has no definition for first.
     */
    val __expertPicks_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter")
      .build()

    val __expertPicks_sortBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sortBy")
      .build()

    val __expertPicks_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("first")
      .build()

    val __promotedExpertPicks_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter")
      .build()

    val __promotedExpertPicks_sortBy: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sortBy")
      .build()

    val __cmsComponent_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input")
      .build()

    val __cmsPolls_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input")
      .build()

    val __cmsVideos_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input")
      .build()

    /**
     * Only the name is given here, so nothing in this definition marks ids as a list despite the
     * plural.
     */
    val __cmsRecommendedContent_ids: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ids")
      .build()

    val __cmsSocialImageContent_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    val __cmsSocialVideoContent_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    val __cmsSocialMultimediaContent_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    val __userPreferences_custId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("custId")
      .build()

    val __tournament_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    /**
     * tennisTournaments has five argument definitions, more than any other field here. Changing
     * one of these strings changes the argument name while the property name stays the same.
     */
    val __tennisTournaments_leagueAbbrevs: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("leagueAbbrevs")
      .build()

    val __tennisTournaments_activeSince: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("activeSince")
      .build()

    val __tennisTournaments_activeUntil: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("activeUntil")
      .build()

    val __tennisTournaments_types: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("types")
      .build()

    val __tennisTournaments_levels: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("levels")
      .build()

    val __sportsEvent_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    /**
     * leagueEventsWindow takes four arguments: league, reference date, and the past and upcoming
     * event counts or flags named below.
     */
    val __leagueEventsWindow_leagueAbbrev: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("leagueAbbrev")
      .build()

    val __leagueEventsWindow_referenceDate: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("referenceDate")
      .build()

    val __leagueEventsWindow_pastEvents: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("pastEvents")
      .build()

    val __leagueEventsWindow_upcomingEvents: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("upcomingEvents")
      .build()

    val __game_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    val __games_ids: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ids")
      .build()

    val __golfCupLeaderboard_eventId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventId")
      .build()

    val __golfCupScorecards_eventId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventId")
      .build()

    val __leagueByAbbrev_abbrev: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("abbrev")
      .build()

    val __leaguesByAbbrev_abbrevs: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("abbrevs")
      .build()

    val __sportsMatch_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id")
      .build()

    val __matches_ids: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ids")
      .build()

    val __tennisLeagueSchedule_leagueAbbrev: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("leagueAbbrev")
      .build()

    /**
     * The root type descriptor is built from its name alone. It sits among the argument
     * definitions but does not depend on any of them.
     */
    val type: ObjectType = ObjectType.Builder("Query")
      .build()

    /**
     * codeA comes after the type descriptor but is built exactly like every other argument
     * definition in this companion.
     */
    val __openWebSSOHandshake_codeA: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("codeA").build()
  }
}
