/*
 * Defines a typed GraphQL query that fetches one league by its abbreviation, plus that league's
 * events inside an optional scheduling window, with each event expanded through a large tree of
 * fragments. The constructor properties are the operation's variables: serializeVariables hands
 * them to the generated variables adapter, and adapter() supplies the response adapter that builds
 * the nested Data, LeagueByAbbrev, Events and Node classes. The Boolean flags and counts never
 * change these Kotlin classes. They feed @include directives and first: arguments in the document
 * text, so the server decides which subtrees and how many videos come back. id, document and name
 * all return companion constants.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAEventsByDateQuery_ResponseAdapter
import com.cydevia.helios.adapter.MMAEventsByDateQuery_VariablesAdapter
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.helios.selections.MMAEventsByDateQuerySelections
import com.cydevia.helios.type.CMSVideoRelatedContentFiltersInput

/**
 * scheduledSince and scheduledUntil are nullable DateTime variables typed as Any?, and they
 * default to Optional.Absent, so Apollo leaves them out of the variables rather than sending an
 * explicit null. Every other variable is non-null in the document and has to be supplied.
 */
data class MMAEventsByDateQuery(
        val abbrev: String,
        val scheduledSince: Optional<Any?> = Optional.Absent,
        val scheduledUntil: Optional<Any?> = Optional.Absent,
        val includeExtendedDetails: Boolean,
        val eventVideoFilters: CMSVideoRelatedContentFiltersInput,
        val fightVideoFilters: CMSVideoRelatedContentFiltersInput,
        val eventVideoCount: Int,
        val fightVideoCount: Int,
        val includeEventVideos: Boolean,
        val includeFightVideo: Boolean,
        val includeEventLiveBlogs: Boolean
) : Query<MMAEventsByDateQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is forwarded unchanged. The adapter decides whether the request JSON
   * includes absent optional variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    MMAEventsByDateQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, which reads the JSON object
   * nested under the response's data key.
   */
  override fun adapter(): Adapter<Data> = MMAEventsByDateQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the schema's root Query type with the generated selection tree, giving Apollo a
   * structural description of this operation's response alongside the raw document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Query.type
  )
  .selections(MMAEventsByDateQuerySelections.__root).build()

  /**
   * leagueByAbbrev is null when the server returns no league for the given abbreviation, so
   * callers must check it before reading events.
   */
  data class Data(
    val leagueByAbbrev: LeagueByAbbrev?
  ) : Query.Data

  /**
   * abbrev here is the value echoed back by the server, not the abbrev constructor property.
   */
  data class LeagueByAbbrev(
    val __typename: String,
    /**
     * league abbreviation
     */
    val abbrev: String,
    /**
     * List of events by league
     */
    val events: Events?
  )

  /**
   * Both the list and its individual entries are nullable. An empty window can come back as null
   * or as an empty list, and callers must handle both.
   */
  data class Events(
    val __typename: String,
    /**
     * A list of events.
     */
    val nodes: List<Node?>?
  )

  /**
   * Event data is only reachable through mMAEventFragment, because the document spreads
   * ...MMAEventFragment instead of selecting fields directly. The field is nullable, so read it
   * with a null check.
   */
  data class Node(
    val __typename: String,
    val mMAEventFragment: MMAEventFragment?
  )

  companion object {
    /**
     * Identifies the exact document text. Editing OPERATION_DOCUMENT without regenerating this
     * value makes the two disagree.
     */
    const val OPERATION_ID: String =
        "4109df306ee5f86f7380b5a69fa5abc75aa0c75446a85f2ddc56b53ac912851a"

    /**
     * The minified query document; its exact text is what [OPERATION_ID] identifies.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MMAEventsByDate(${'$'}abbrev: String!, ${'$'}scheduledSince: DateTime, ${'$'}scheduledUntil: DateTime, ${'$'}includeExtendedDetails: Boolean!, ${'$'}eventVideoFilters: CMSVideoRelatedContentFiltersInput!, ${'$'}fightVideoFilters: CMSVideoRelatedContentFiltersInput!, ${'$'}eventVideoCount: Int!, ${'$'}fightVideoCount: Int!, ${'$'}includeEventVideos: Boolean!, ${'$'}includeFightVideo: Boolean!, ${'$'}includeEventLiveBlogs: Boolean!) { leagueByAbbrev(abbrev: ${'$'}abbrev) { __typename abbrev events(scheduledSince: ${'$'}scheduledSince, scheduledUntil: ${'$'}scheduledUntil) { __typename nodes { __typename ...MMAEventFragment } } } }  fragment MMAEventInfoFragment on MMAEvent { __typename id commentBoardId commentCount mainCardStartingAt name prelim1StartingAt prelim2StartingAt scheduledTime status venue { __typename city country name state } tvNetworks { __typename abbrev } cmsLiveBlogs(first: 1) @include(if: ${'$'}includeEventLiveBlogs) { __typename liveBlogs: nodes { __typename deepLink { __typename cydevia } } } }  fragment CMSVideoFileFragment on CMSVideoFile { __typename streamingUrl videoFormat height width }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment CMSVideoFragment on CMSVideo { __typename id headline promoHed dek promoDek orientation supportedOrientations trackingID duration vendors { __typename vendorName } tags { __typename slug } files { __typename ...CMSVideoFileFragment } portraitFiles { __typename ...CMSVideoFileFragment } slug labels { __typename name } displayUpdatedAt displayPublishedAt image { __typename ...CMSImageFragment } portraitImage { __typename ...CMSImageFragment } }  fragment MMAFighterExtendedDetailsFragment on MMAFighter { __typename age height weight stance nickName reach birthDate }  fragment MMAMatchFighterDetailsFragment on MMAMatchFighterDetails { __typename corner weighIn outcome rank faceoffView { __typename url isPlaceholder } fighter { __typename id firstName lastName deepLink { __typename cydevia } ...MMAFighterExtendedDetailsFragment @include(if: ${'$'}includeExtendedDetails) record { __typename draws losses noContests wins } fightingOutOf { __typename alpha3code } headshotView { __typename isPlaceholder url } } }  fragment MMAStatsFragment on MMAFighterStats { __typename controlTime clinchControlTime groundControlTime backControlTime knockdowns submissionsAttempted takedownsAccuracy takedownsAttempted takedownsLanded totalStrikesAttempted totalStrikesLanded totalLegStrikesLanded totalLegStrikesAttempted totalHeadStrikesLanded totalHeadStrikesAttempted totalBodyStrikesLanded totalBodyStrikesAttempted sigStrikesAttempted sigStrikesLanded sigStrikesAccuracy sigDistanceStrikesLanded sigDistanceStrikesAttempted sigClinchStrikesLanded sigClinchStrikesAttempted sigGroundStrikesLanded sigGroundStrikesAttempted sigBodyStrikesLanded sigHeadStrikesLanded sigLegStrikesLanded reversals fighter { __typename id } }  fragment MMAFightFragment on MMAFight { __typename id status order weightClass { __typename name gender } accolades { __typename type } fighterDetails { __typename ...MMAMatchFighterDetailsFragment } scoreboard { __typename lastFNTAction { __typename actionType roundTimeDisplay roundNumber } currentRound resultMethod elapsedTime timeRemaining totalFighterStats @include(if: ${'$'}includeExtendedDetails) { __typename ...MMAStatsFragment } rounds @include(if: ${'$'}includeExtendedDetails) { __typename number fighterStats { __typename ...MMAStatsFragment } } judgeScorecards @include(if: ${'$'}includeExtendedDetails) { __typename judge { __typename id firstName lastName } roundScores { __typename roundNumber fighterScores { __typename corner score } } totalScores { __typename corner score } } } cmsVideos(filters: ${'$'}fightVideoFilters, first: ${'$'}fightVideoCount, orderBy: [{ publishedAt: DESC } ]) @include(if: ${'$'}includeFightVideo) { __typename videos: nodes { __typename ...CMSVideoFragment } } cardSegmentName referee { __typename firstName lastName } event @include(if: ${'$'}includeExtendedDetails) { __typename ...MMAEventInfoFragment } }  fragment MMAEventFragment on MMAEvent { __typename ... on MMAEvent { ...MMAEventInfoFragment cmsVideos(filters: ${'$'}eventVideoFilters, first: ${'$'}eventVideoCount, orderBy: [{ publishedAt: DESC } ]) @include(if: ${'$'}includeEventVideos) { __typename videos: nodes { __typename ...CMSVideoFragment } } fights { __typename nodes { __typename ...MMAFightFragment } } } }"

    /**
     * Must match the operation name declared in OPERATION_DOCUMENT (query MMAEventsByDate).
     */
    const val OPERATION_NAME: String = "MMAEventsByDate"
  }
}
