/*
 * Describes everything read for one MMA fight, from identity and weight class through fighters, a
 * live scoreboard, videos, referee and event. The public __root list nests the private lists
 * declared above it, and it reuses the root lists of other selection objects as fragment bodies
 * for fighter details, fighter stats, CMS videos and event info. Three operation variables gate
 * parts of the tree. includeExtendedDetails controls the heavy scoreboard lists and the event, and
 * includeFightVideo controls the video connection. The video connection also reads
 * fightVideoFilters and fightVideoCount as argument values.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.CMSVideoFragmentSelections
import com.cydevia.helios.fragment.selections.MMAEventInfoFragmentSelections
import com.cydevia.helios.fragment.selections.MMAMatchFighterDetailsFragmentSelections
import com.cydevia.helios.fragment.selections.MMAStatsFragmentSelections
import com.cydevia.helios.type.CMSVideo
import com.cydevia.helios.type.Gender
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMAAccolade
import com.cydevia.helios.type.MMAAccoladeType
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.MMAEvent
import com.cydevia.helios.type.MMAFight
import com.cydevia.helios.type.MMAFightNightTrackingAction
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAFightScoreboard
import com.cydevia.helios.type.MMAFighterStats
import com.cydevia.helios.type.MMAJudge
import com.cydevia.helios.type.MMAJudgeFighterScore
import com.cydevia.helios.type.MMAJudgeRoundScore
import com.cydevia.helios.type.MMAJudgeScorecard
import com.cydevia.helios.type.MMAMatchFighterDetails
import com.cydevia.helios.type.MMAReferee
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.helios.type.MMARound
import com.cydevia.helios.type.MMAWeightClass
import com.cydevia.helios.type.MatchStatus

/**
 * Properties initialize in declaration order, so a list must appear above every list that nests
 * it. Reading another object's __root here triggers that object's initialization the first time
 * this object is touched.
 */
object MMAFightFragmentSelections {
  /**
   * The weight class always has a name, while gender is nullable. Code reading gender must
   * therefore allow it to be missing.
   */
  private val __weightClass: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("gender", Gender.type).build()
  )

  /**
   * The accolades list may itself be null, but any element in it is non-null and always has a
   * type.
   */
  private val __accolades: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", MMAAccoladeType.type.notNull()).build()
  )

  /**
   * The fragment's possible types contain only MMAMatchFighterDetails, so its fields are read only
   * when an element's __typename equals that name. The fighterDetails field is
   * [MMAMatchFighterDetails!]!, which means an empty list is allowed but null is not.
   */
  private val __fighterDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAMatchFighterDetails", listOf("MMAMatchFighterDetails")).selections(MMAMatchFighterDetailsFragmentSelections.__root).build()
  )

  /**
   * actionType is the only guaranteed value here. The round number and the display time can each
   * be null, for example before a round starts.
   */
  private val __lastFNTAction: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("actionType", MMAFightNightTrackingActionType.type.notNull()).build(),
    CompiledField.Builder("roundTimeDisplay", GraphQLString.type).build(),
    CompiledField.Builder("roundNumber", GraphQLInt.type).build()
  )

  /**
   * The body is the same as __fighterStats below. It is kept as a separate list because it belongs
   * to scoreboard.totalFighterStats rather than to a round, so a change to one list does not alter
   * the other.
   */
  private val __totalFighterStats: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAFighterStats", listOf("MMAFighterStats")).selections(MMAStatsFragmentSelections.__root).build()
  )

  /**
   * These are per-round stats, nested under each element of rounds. They spread the same
   * MMAFighterStats fragment as the totals.
   */
  private val __fighterStats: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAFighterStats", listOf("MMAFighterStats")).selections(MMAStatsFragmentSelections.__root).build()
  )

  /**
   * Every round has a non-null number and a non-null stats list, although that list may be empty.
   */
  private val __rounds: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("number", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("fighterStats", MMAFighterStats.type.notNull().list().notNull()).selections(__fighterStats).build()
  )

  /**
   * id is non-null and can identify the judge, but both name parts may be missing.
   */
  private val __judge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build()
  )

  /**
   * One score per corner within a round. corner and score are both non-null, so a present entry
   * always pairs an MMACorner with an integer.
   */
  private val __fighterScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("corner", MMACorner.type.notNull()).build(),
    CompiledField.Builder("score", GraphQLInt.type.notNull()).build()
  )

  /**
   * Each round score ties a required roundNumber to a non-null list of corner scores. For example,
   * a judge's first round might read roundNumber 1 with two entries, one for each corner.
   */
  private val __roundScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("roundNumber", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("fighterScores", MMAJudgeFighterScore.type.notNull().list().notNull()).selections(__fighterScores).build()
  )

  /**
   * This list has the same shape as __fighterScores but holds the judge's totals across all rounds
   * instead of a single round.
   */
  private val __totalScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("corner", MMACorner.type.notNull()).build(),
    CompiledField.Builder("score", GraphQLInt.type.notNull()).build()
  )

  /**
   * A scorecard always has a judge, a per-round list and a totals list, and all three are
   * non-null. The lists may still be empty.
   */
  private val __judgeScorecards: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("judge", MMAJudge.type.notNull()).selections(__judge).build(),
    CompiledField.Builder("roundScores", MMAJudgeRoundScore.type.notNull().list().notNull()).selections(__roundScores).build(),
    CompiledField.Builder("totalScores", MMAJudgeFighterScore.type.notNull().list().notNull()).selections(__totalScores).build()
  )

  /**
   * totalFighterStats, rounds and judgeScorecards each carry an include condition on
   * includeExtendedDetails. When that variable is false, the scoreboard holds only lastFNTAction,
   * currentRound, resultMethod, elapsedTime and timeRemaining. The three gated lists are also
   * nullable, so they can be null even when the variable is true.
   */
  private val __scoreboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("lastFNTAction", MMAFightNightTrackingAction.type).selections(__lastFNTAction).build(),
    CompiledField.Builder("currentRound", GraphQLInt.type).build(),
    CompiledField.Builder("resultMethod", MMAResultMethod.type).build(),
    CompiledField.Builder("elapsedTime", GraphQLString.type).build(),
    CompiledField.Builder("timeRemaining", GraphQLString.type).build(),
    CompiledField.Builder("totalFighterStats", MMAFighterStats.type.notNull().list()).condition(listOf(CompiledCondition("includeExtendedDetails", false))).selections(__totalFighterStats).build(),
    CompiledField.Builder("rounds", MMARound.type.notNull().list()).condition(listOf(CompiledCondition("includeExtendedDetails", false))).selections(__rounds).build(),
    CompiledField.Builder("judgeScorecards", MMAJudgeScorecard.type.notNull().list()).condition(listOf(CompiledCondition("includeExtendedDetails", false))).selections(__judgeScorecards).build()
  )

  /**
   * Each video element reads its fields through the CMSVideo fragment once __typename matches
   * CMSVideo.
   */
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CMSVideo", listOf("CMSVideo")).selections(CMSVideoFragmentSelections.__root).build()
  )

  /**
   * Under the alias, the schema field nodes appears as videos in the response, so readers must
   * look for videos.
   */
  private val __cmsVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", CMSVideo.type.notNull().list().notNull()).alias("videos").selections(__videos).build()
  )

  /**
   * Both name parts are nullable, and the referee object itself is optional on the fight.
   */
  private val __referee: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build()
  )

  /**
   * The event is read through the MMAEvent fragment from MMAEventInfoFragmentSelections. That
   * fragment has its own includeEventLiveBlogs condition, so an event's live blog appears only
   * when both includeExtendedDetails and includeEventLiveBlogs are true.
   */
  private val __event: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MMAEvent", listOf("MMAEvent")).selections(MMAEventInfoFragmentSelections.__root).build()
  )

  /**
   * cmsVideos is included only when includeFightVideo is true. Its filters and first arguments are
   * bound to the variables fightVideoFilters and fightVideoCount, while orderBy is fixed to
   * publishedAt descending. For example, with fightVideoCount = 2 the request asks for the two
   * most recently published matching videos. The event field is skipped unless
   * includeExtendedDetails is true.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("status", MatchStatus.type.notNull()).build(),
    CompiledField.Builder("order", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("weightClass", MMAWeightClass.type.notNull()).selections(__weightClass).build(),
    CompiledField.Builder("accolades", MMAAccolade.type.notNull().list()).selections(__accolades).build(),
    CompiledField.Builder("fighterDetails", MMAMatchFighterDetails.type.notNull().list().notNull()).selections(__fighterDetails).build(),
    CompiledField.Builder("scoreboard", MMAFightScoreboard.type).selections(__scoreboard).build(),
    CompiledField.Builder("cmsVideos", CMSVideo.type).condition(listOf(CompiledCondition("includeFightVideo", false))).arguments(listOf(
          CompiledArgument.Builder(MMAFight.__cmsVideos_filters).value(CompiledVariable("fightVideoFilters")).build(),
          CompiledArgument.Builder(MMAFight.__cmsVideos_first).value(CompiledVariable("fightVideoCount")).build(),
          CompiledArgument.Builder(MMAFight.__cmsVideos_orderBy).value(listOf(mapOf("publishedAt" to "DESC"))).build()
        )).selections(__cmsVideos).build(),
    CompiledField.Builder("cardSegmentName", GraphQLString.type).build(),
    CompiledField.Builder("referee", MMAReferee.type).selections(__referee).build(),
    CompiledField.Builder("event", MMAEvent.type).condition(listOf(CompiledCondition("includeExtendedDetails", false))).selections(__event).build()
  )
}
