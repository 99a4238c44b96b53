/*
 * Describes, as a fixed tree of Apollo compiled selections, which fields the football matchup
 * analysis query requests and how its response is nested. Each private list holds the fields of
 * one response object, and a parent field attaches its child list through selections(), so the
 * tree is assembled bottom-up and ends in the public __root. Four field arguments are bound to
 * operation variables by name: matchupAnalysisInput, teamComparisonInput, poolId and
 * oddsMarketInput. Team, statistics and matchup-team fields come from shared fragment selections
 * rather than being listed here.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.fragment.selections.CommonStatSelections
import com.cydevia.picks.fragment.selections.CommonTeamSelections
import com.cydevia.picks.fragment.selections.MatchupTeamSelections
import com.cydevia.picks.type.EventExtra
import com.cydevia.picks.type.EventOddsBook
import com.cydevia.picks.type.EventOddsBookName
import com.cydevia.picks.type.EventOddsMarket
import com.cydevia.picks.type.EventTeamOddsMoneyLine
import com.cydevia.picks.type.EventTeamOddsSpread
import com.cydevia.picks.type.EventTeamOddsTotal
import com.cydevia.picks.type.EventTeamOddsTotalsChoiceEnum
import com.cydevia.picks.type.EventVenue
import com.cydevia.picks.type.EventWeather
import com.cydevia.picks.type.FootballMatchupAnalysis
import com.cydevia.picks.type.FootballMatchupAnalysisMatchup
import com.cydevia.picks.type.FootballMatchupAnalysisMatchupTeam
import com.cydevia.picks.type.FootballMatchupAnalysisStatistics
import com.cydevia.picks.type.FootballMatchupAnalysisTeamComparison
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolEvent
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Team
import com.cydevia.picks.type.TvNetwork

/**
 * Kotlin initializes an object's properties top to bottom, so every child list must be declared
 * above the list that references it; moving a parent above its child would hand selections() a
 * value that is not yet initialized.
 */
object FootballPickemMatchupAnalysisQuerySelections {
  /**
   * Away team under the event: __typename is requested next to the fragment so the response names
   * the concrete type that the fragment's type condition "Team" is checked against; the team's
   * fields themselves come from CommonTeamSelections.__root.
   */
  private val __awayTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Team",
      possibleTypes = listOf(
        "Team"
      )
    ).selections(CommonTeamSelections.__root).build()
  )

  /**
   * Same shape as __awayTeam, kept as its own list because the event's homeTeam field references
   * it separately.
   */
  private val __homeTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Team",
      possibleTypes = listOf(
        "Team"
      )
    ).selections(CommonTeamSelections.__root).build()
  )

  /**
   * Only the numeric cbsTeamId is read for a network's team, and the team field itself is
   * nullable, so a network with no team yields null here.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Each broadcast network on the event; all fields are non-null except the nested team.
   */
  private val __tvNetworks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "callLetters",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countryName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "typeName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type
    ).selections(__team).build()
  )

  /**
   * Stadium location for the event; stadiumType is the one nullable field, so callers must handle
   * its absence while city and state are always present when the venue is.
   */
  private val __venueInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stadiumCity",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stadiumState",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stadiumType",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Weather block; the whole object is nullable on the event, but once present all four fields are
   * non-null, including the temperature as an integer.
   */
  private val __weather: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedFahrenheitTemperature",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Pick-popularity figures for the event: the four percentages are non-null floats, while both
   * team ranks are nullable integers, so an unranked team yields null rather than a number.
   */
  private val __extra: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homeTeamPickemPercentOwned",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "awayTeamPickemPercentOwned",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homeTeamPickemPercentOwnedAgainstSpread",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "awayTeamPickemPercentOwnedAgainstSpread",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homeTeamRank",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "awayTeamRank",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The odds book the market was taken from; name is typed by the EventOddsBookName enum, not a
   * free string.
   */
  private val __bookUsed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = EventOddsBookName.type.notNull()
    ).build()
  )

  /**
   * One money line per team; teamId links each entry back to a team, and odds arrive as a string,
   * so any numeric use needs parsing.
   */
  private val __moneyLines: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "odds",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Over/under entries; total, odds and openingTotal are strings, and choice is an
   * EventTeamOddsTotalsChoiceEnum value identifying which side each entry describes.
   */
  private val __totals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "odds",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "choice",
      type = EventTeamOddsTotalsChoiceEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openingTotal",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Point-spread entries per team; spread and openingSpread are strings, which lets the current
   * line be compared with the opening line after parsing.
   */
  private val __spreads: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "spread",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "teamId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "odds",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openingSpread",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The odds market with its book and three entry lists; each list is typed as a non-null list of
   * non-null items, so a market with no entries of a kind returns an empty list, not null.
   */
  private val __oddsMarket: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bookUsed",
      type = EventOddsBook.type.notNull()
    ).selections(__bookUsed).build(),
    CompiledField.Builder(
      name = "moneyLines",
      type = EventTeamOddsMoneyLine.type.notNull().list().notNull()
    ).selections(__moneyLines).build(),
    CompiledField.Builder(
      name = "totals",
      type = EventTeamOddsTotal.type.notNull().list().notNull()
    ).selections(__totals).build(),
    CompiledField.Builder(
      name = "spreads",
      type = EventTeamOddsSpread.type.notNull().list().notNull()
    ).selections(__spreads).build()
  )

  /**
   * Event fields for the matchup. Both teams, venue, weather, homeTeamSpread and oddsMarket are
   * nullable, while tvNetworks, startsAt and extra are not. homeTeamSpread takes its argument from
   * the poolId variable and oddsMarket from oddsMarketInput, so both values depend on the
   * variables supplied when the query runs.
   */
  private val __event: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "awayTeam",
      type = Team.type
    ).selections(__awayTeam).build(),
    CompiledField.Builder(
      name = "homeTeam",
      type = Team.type
    ).selections(__homeTeam).build(),
    CompiledField.Builder(
      name = "tvNetworks",
      type = TvNetwork.type.notNull().list().notNull()
    ).selections(__tvNetworks).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "venueInformation",
      type = EventVenue.type
    ).selections(__venueInformation).build(),
    CompiledField.Builder(
      name = "weather",
      type = EventWeather.type
    ).selections(__weather).build(),
    CompiledField.Builder(
      name = "extra",
      type = EventExtra.type.notNull()
    ).selections(__extra).build(),
    CompiledField.Builder(
      name = "homeTeamSpread",
      type = GraphQLFloat.type
    ).arguments(listOf(
      CompiledArgument.Builder(PoolEvent.__homeTeamSpread_input).value(CompiledVariable("poolId")).build()
    )).build(),
    CompiledField.Builder(
      name = "oddsMarket",
      type = EventOddsMarket.type
    ).arguments(listOf(
      CompiledArgument.Builder(PoolEvent.__oddsMarket_input).value(CompiledVariable("oddsMarketInput")).build()
    )).selections(__oddsMarket).build()
  )

  /**
   * Away team statistics: __typename plus the CommonStatSelections fragment, with the type
   * condition FootballMatchupAnalysisStatistics.
   */
  private val __awayTeamStat: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballMatchupAnalysisStatistics",
      possibleTypes = listOf(
        "FootballMatchupAnalysisStatistics"
      )
    ).selections(CommonStatSelections.__root).build()
  )

  /**
   * Home team statistics, same selection as __awayTeamStat but referenced by its own field.
   */
  private val __homeTeamStat: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballMatchupAnalysisStatistics",
      possibleTypes = listOf(
        "FootballMatchupAnalysisStatistics"
      )
    ).selections(CommonStatSelections.__root).build()
  )

  /**
   * One comparison row, pairing the away and home statistics under a shared id; both sides are
   * non-null, so each row always carries two statistics objects.
   */
  private val __teamComparison: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "awayTeamStat",
      type = FootballMatchupAnalysisStatistics.type.notNull()
    ).selections(__awayTeamStat).build(),
    CompiledField.Builder(
      name = "homeTeamStat",
      type = FootballMatchupAnalysisStatistics.type.notNull()
    ).selections(__homeTeamStat).build()
  )

  /**
   * Home side of the matchup block; the suffix separates it from __homeTeam, which sits under the
   * event and selects Team, while this one selects FootballMatchupAnalysisMatchupTeam through
   * MatchupTeamSelections.
   */
  private val __homeTeam1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballMatchupAnalysisMatchupTeam",
      possibleTypes = listOf(
        "FootballMatchupAnalysisMatchupTeam"
      )
    ).selections(MatchupTeamSelections.__root).build()
  )

  /**
   * Away side of the matchup block, mirroring __homeTeam1 with the same fragment.
   */
  private val __awayTeam1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballMatchupAnalysisMatchupTeam",
      possibleTypes = listOf(
        "FootballMatchupAnalysisMatchupTeam"
      )
    ).selections(MatchupTeamSelections.__root).build()
  )

  /**
   * Matchup details: order is a non-null list of non-null strings, and both team entries are
   * required, so the response must always include a home and an away team here.
   */
  private val __matchup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "homeTeam",
      type = FootballMatchupAnalysisMatchupTeam.type.notNull()
    ).selections(__homeTeam1).build(),
    CompiledField.Builder(
      name = "awayTeam",
      type = FootballMatchupAnalysisMatchupTeam.type.notNull()
    ).selections(__awayTeam1).build()
  )

  /**
   * Body of the analysis. teamComparison is the only nullable field at this level (a nullable list
   * of non-null rows) and is filtered by the teamComparisonInput variable; event, id and matchup
   * are always present whenever the analysis itself is returned.
   */
  private val __footballMatchupAnalysis: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "event",
      type = PoolEvent.type.notNull()
    ).selections(__event).build(),
    CompiledField.Builder(
      name = "teamComparison",
      type = FootballMatchupAnalysisTeamComparison.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(FootballMatchupAnalysis.__teamComparison_input).value(CompiledVariable("teamComparisonInput")).build()
    )).selections(__teamComparison).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "matchup",
      type = FootballMatchupAnalysisMatchup.type.notNull()
    ).selections(__matchup).build()
  )

  /**
   * Entry point of the tree and its only public member: a single nullable footballMatchupAnalysis
   * field, so a missing analysis comes back as null instead of failing, with its input argument
   * read from the matchupAnalysisInput variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "footballMatchupAnalysis",
      type = FootballMatchupAnalysis.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__footballMatchupAnalysis_input).value(CompiledVariable("matchupAnalysisInput")).build()
    )).selections(__footballMatchupAnalysis).build()
  )
}
