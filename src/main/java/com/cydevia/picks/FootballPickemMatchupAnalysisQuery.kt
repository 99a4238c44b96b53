/*
 * Defines a GraphQL query that fetches one football matchup analysis and models its response as
 * nested Kotlin data classes. The query object carries four input values, which the variables
 * adapter writes out as the operation's variables. The response adapter parses the server's JSON
 * into Data, and rootField describes the same selection tree through the generated selections. The
 * OPERATION_DOCUMENT text, the data classes, the selections and both adapters must stay in step: a
 * field added to only one of them breaks either serialization or parsing.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemMatchupAnalysisQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemMatchupAnalysisQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonStat
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.picks.fragment.MatchupTeam
import com.cydevia.picks.selections.FootballPickemMatchupAnalysisQuerySelections
import com.cydevia.picks.type.EventOddsBookName
import com.cydevia.picks.type.EventTeamOddsTotalsChoiceEnum
import com.cydevia.picks.type.FootballMatchupAnalysisInput
import com.cydevia.picks.type.FootballMatchupAnalysisTeamComparisonInput
import com.cydevia.picks.type.OddsMarketInput
import com.cydevia.picks.type.TeamSpreadInput
import java.io.IOException

/**
 * Each constructor value feeds one variable in the document. matchupAnalysisInput selects the
 * analysis, teamComparisonInput filters teamComparison, poolId is the input to homeTeamSpread, and
 * oddsMarketInput picks the oddsMarket.
 */
data class FootballPickemMatchupAnalysisQuery(
  val matchupAnalysisInput: FootballMatchupAnalysisInput, 
  val teamComparisonInput: FootballMatchupAnalysisTeamComparisonInput, 
  val poolId: TeamSpreadInput, 
  val oddsMarketInput: OddsMarketInput
) : Query<FootballPickemMatchupAnalysisQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands the writer and this query to the variables adapter, which reads the four properties
   * above. withDefaultValues is passed through unchanged.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    FootballPickemMatchupAnalysisQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the response adapter's Data object adapter, so the fields are read as a JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = FootballPickemMatchupAnalysisQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named "data" typed as the schema's Query type. It holds the same
   * selections the response adapter expects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(FootballPickemMatchupAnalysisQuerySelections.__root).build()

  /**
   * footballMatchupAnalysis is nullable, so a null result from the server parses to Data(null)
   * rather than failing.
   */
  data class Data(
    val footballMatchupAnalysis: FootballMatchupAnalysis?
  ) : Query.Data

  data class FootballMatchupAnalysis(
    val event: Event,
    val teamComparison: List<TeamComparison>?,
    val id: String,
    val matchup: Matchup
  )

  /**
   * homeTeamSpread is computed per request from poolId, and oddsMarket from oddsMarketInput.
   * Changing either input can change these values while the rest of Event stays the same.
   */
  data class Event(
    val awayTeam: AwayTeam?,
    val homeTeam: HomeTeam?,
    val tvNetworks: List<TvNetwork>,
    val startsAt: Double,
    val venueInformation: VenueInformation?,
    val weather: Weather?,
    val extra: Extra,
    val homeTeamSpread: Double?,
    val oddsMarket: OddsMarket?
  )

  /**
   * The raw __typename is kept next to the commonTeam fragment data. HomeTeam has the same shape
   * but is a separate class because it comes from a different selection path.
   */
  data class AwayTeam(
    val __typename: String,
    val commonTeam: CommonTeam
  )

  data class HomeTeam(
    val __typename: String,
    val commonTeam: CommonTeam
  )

  /**
   * team is nullable, so not every network entry has a linked team.
   */
  data class TvNetwork(
    val callLetters: String,
    val countryName: String,
    val id: String,
    val typeName: String,
    val team: Team?
  )

  data class Team(
    val cbsTeamId: Int
  )

  data class VenueInformation(
    val id: String,
    val stadiumCity: String,
    val stadiumState: String,
    val stadiumType: String?
  )

  data class Weather(
    val id: String,
    val icon: String,
    val formattedFahrenheitTemperature: Int,
    val description: String
  )

  /**
   * The four pickem percentages are non-null, while either rank may be absent.
   */
  data class Extra(
    val id: String,
    val homeTeamPickemPercentOwned: Double,
    val awayTeamPickemPercentOwned: Double,
    val homeTeamPickemPercentOwnedAgainstSpread: Double,
    val awayTeamPickemPercentOwnedAgainstSpread: Double,
    val homeTeamRank: Int?,
    val awayTeamRank: Int?
  )

  /**
   * Odds, totals and spreads arrive as strings, not numbers. Any arithmetic on them needs parsing
   * first.
   */
  data class OddsMarket(
    val id: String,
    val bookUsed: BookUsed,
    val moneyLines: List<MoneyLine>,
    val totals: List<Total>,
    val spreads: List<Spread>
  )

  data class BookUsed(
    val id: String,
    val name: EventOddsBookName
  )

  data class MoneyLine(
    val id: String,
    val odds: String,
    val teamId: String
  )

  /**
   * choice tells which side of the total this entry prices. openingTotal is kept beside the
   * current total.
   */
  data class Total(
    val id: String,
    val odds: String,
    val total: String,
    val choice: EventTeamOddsTotalsChoiceEnum,
    val openingTotal: String
  )

  data class Spread(
    val id: String,
    val spread: String,
    val teamId: String,
    val odds: String,
    val openingSpread: String
  )

  /**
   * Each entry pairs one away statistic with one home statistic, both shaped by the commonStat
   * fragment.
   */
  data class TeamComparison(
    val id: String,
    val awayTeamStat: AwayTeamStat,
    val homeTeamStat: HomeTeamStat
  )

  data class AwayTeamStat(
    val __typename: String,
    val commonStat: CommonStat
  )

  data class HomeTeamStat(
    val __typename: String,
    val commonStat: CommonStat
  )

  /**
   * order is a list of strings returned as-is.
   */
  data class Matchup(
    val id: String,
    val order: List<String>,
    val homeTeam: HomeTeam1,
    val awayTeam: AwayTeam1
  )

  /**
   * The suffix 1 separates this matchup-side type from the event's HomeTeam. This one carries the
   * matchupTeam fragment, with offense and defense stats, instead of commonTeam.
   */
  data class HomeTeam1(
    val __typename: String,
    val matchupTeam: MatchupTeam
  )

  data class AwayTeam1(
    val __typename: String,
    val matchupTeam: MatchupTeam
  )

  companion object {
    const val OPERATION_ID: String = "3bdc36b56e3d64241e04ff74727a7052cb885fae0412b3f0a3e6973773016699"

    // The fragments commonTeam, commonStat and matchupTeam are appended after the query body in
    // the same string, so the server receives every fragment the query spreads.
    val OPERATION_DOCUMENT: String
      get() = "query FootballPickemMatchupAnalysisQuery(\$matchupAnalysisInput: FootballMatchupAnalysisInput!, \$teamComparisonInput: FootballMatchupAnalysisTeamComparisonInput!, \$poolId: TeamSpreadInput!, \$oddsMarketInput: OddsMarketInput!) { footballMatchupAnalysis(input: \$matchupAnalysisInput) { event { awayTeam { __typename ...commonTeam } homeTeam { __typename ...commonTeam } tvNetworks { callLetters countryName id typeName team { cbsTeamId } } startsAt venueInformation { id stadiumCity stadiumState stadiumType } weather { id icon formattedFahrenheitTemperature description } extra { id homeTeamPickemPercentOwned awayTeamPickemPercentOwned homeTeamPickemPercentOwnedAgainstSpread awayTeamPickemPercentOwnedAgainstSpread homeTeamRank awayTeamRank } homeTeamSpread(input: \$poolId) oddsMarket(input: \$oddsMarketInput) { id bookUsed { id name } moneyLines { id odds teamId } totals { id odds total choice openingTotal } spreads { id spread teamId odds openingSpread } } } teamComparison(input: \$teamComparisonInput) { id awayTeamStat { __typename ...commonStat } homeTeamStat { __typename ...commonStat } } id matchup { id order homeTeam { __typename ...matchupTeam } awayTeam { __typename ...matchupTeam } } } }  fragment commonTeam on Team { colorPrimaryHex colorSecondaryHex cbsTeamId id wins ties losses leagueAbbrev nickName shortName mediumName conferenceName abbrev conferenceAbbrev divisionAbbrev location conference { wins ties losses } }  fragment commonStat on FootballMatchupAnalysisStatistics { formattedValue id key label normalizedValue rank value isInverted }  fragment matchupTeam on FootballMatchupAnalysisMatchupTeam { id defense { __typename ...commonStat } offense { __typename ...commonStat } }"

    // Must equal the operation name declared at the start of OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "FootballPickemMatchupAnalysisQuery"
  }
}
