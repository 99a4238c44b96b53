/*
 * Defines an Apollo GraphQL query that fetches one sports event by id and reads it through
 * MMAEventFragment. The constructor properties are the query's variables. serializeVariables
 * passes them to the generated variables adapter, and adapter() turns the response's data object
 * into Data. rootField() describes the same selections in compiled form. The Boolean variables
 * switch the @include directives in the query text on or off, and the two counts cap how many
 * videos come back.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAEventByIdQuery_ResponseAdapter
import com.cydevia.helios.adapter.MMAEventByIdQuery_VariablesAdapter
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.helios.selections.MMAEventByIdQuerySelections
import com.cydevia.helios.type.CMSVideoRelatedContentFiltersInput

/**
 * Each property matches a $variable of the same name and type in OPERATION_DOCUMENT, and all of
 * them are non-null there. includeExtendedDetails gates the fighter extended details, the fight
 * totals, the rounds, the judge scorecards and each fight's nested event. includeEventVideos,
 * includeFightVideo and includeEventLiveBlogs gate the event's cmsVideos, the fight's cmsVideos
 * and the cmsLiveBlogs. eventVideoCount and fightVideoCount are sent as `first` for those video
 * lists.
 */
data class MMAEventByIdQuery(
  val sportsEventId: String,
  val includeExtendedDetails: Boolean,
  val eventVideoFilters: CMSVideoRelatedContentFiltersInput,
  val fightVideoFilters: CMSVideoRelatedContentFiltersInput,
  val eventVideoCount: Int,
  val fightVideoCount: Int,
  val includeEventVideos: Boolean,
  val includeFightVideo: Boolean,
  val includeEventLiveBlogs: Boolean,
) : Query<MMAEventByIdQuery.Data> {
  /**
   * These three getters only return the companion constants, so the operation's identity and text
   * are fixed for every instance.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated to the generated adapter, and withDefaultValues is passed through to it
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    MMAEventByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, so it reads the response's data
   * object into Data.
   */
  override fun adapter(): Adapter<Data> = MMAEventByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The field is named "data" and typed as the schema's root Query type, with the selection tree
   * taken from MMAEventByIdQuerySelections.__root. That tree must describe the same fields as
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Query.type
  )
    .selections(MMAEventByIdQuerySelections.__root)
    .build()

  /**
   * sportsEvent is nullable, so a response that returns null for that id still parses to a Data
   * instance.
   */
  data class Data(
    val sportsEvent: SportsEvent?,
  ) : Query.Data

  /**
   * __typename carries the concrete type of the returned event. mMAEventFragment is nullable
   * because MMAEventFragment applies only to MMAEvent, and sportsEvent may resolve to another
   * type.
   */
  data class SportsEvent(
    val __typename: String,
    val mMAEventFragment: MMAEventFragment?,
  )

  companion object {
    /**
     * Returned by id() and kept alongside the document text.
     */
    const val OPERATION_ID: String =
        "201bf1f4065a9b1a16915ef31f681ad44f5c4e5f3cfdca4b4fc753046aefe750"

    const val OPERATION_NAME: String = "MMAEventById"

    /**
     * The dollar signs are escaped so Kotlin does not treat the variable names as string
     * templates. Both cmsVideos selections order by publishedAt DESC, so a count such as
     * eventVideoCount = 3 yields the three most recently published videos. The field selections in
     * this text must stay in step with the response adapter and MMAEventByIdQuerySelections, which
     * read the same shape.
     */
    val OPERATION_DOCUMENT: String =
        "query MMAEventById(\$sportsEventId: ID!, \$includeExtendedDetails: Boolean!, \$eventVideoFilters: CMSVideoRelatedContentFiltersInput!, \$fightVideoFilters: CMSVideoRelatedContentFiltersInput!, \$eventVideoCount: Int!, \$fightVideoCount: Int!, \$includeEventVideos: Boolean!, \$includeFightVideo: Boolean!, \$includeEventLiveBlogs: Boolean!) { sportsEvent(id: \$sportsEventId) { __typename ...MMAEventFragment } }  fragment MMAEventInfoFragment on MMAEvent { __typename id commentBoardId commentCount mainCardStartingAt name prelim1StartingAt prelim2StartingAt scheduledTime status venue { __typename city country name state } tvNetworks { __typename abbrev } cmsLiveBlogs(first: 1) @include(if: \$includeEventLiveBlogs) { __typename liveBlogs: nodes { __typename deepLink { __typename cydevia } } } }  fragment CMSVideoFileFragment on CMSVideoFile { __typename streamingUrl videoFormat height width }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment CMSVideoFragment on CMSVideo { __typename id headline promoHed dek promoDek orientation supportedOrientations trackingID duration vendors { __typename vendorName } tags { __typename slug } files { __typename ...CMSVideoFileFragment } portraitFiles { __typename ...CMSVideoFileFragment } slug labels { __typename name } displayUpdatedAt displayPublishedAt image { __typename ...CMSImageFragment } portraitImage { __typename ...CMSImageFragment } }  fragment MMAFighterExtendedDetailsFragment on MMAFighter { __typename age height weight stance nickName reach birthDate }  fragment MMAMatchFighterDetailsFragment on MMAMatchFighterDetails { __typename corner weighIn outcome rank faceoffView { __typename url isPlaceholder } fighter { __typename id firstName lastName deepLink { __typename cydevia } ...MMAFighterExtendedDetailsFragment @include(if: \$includeExtendedDetails) record { __typename draws losses noContests wins } fightingOutOf { __typename alpha3code } headshotView { __typename isPlaceholder url } } }  fragment MMAStatsFragment on MMAFighterStats { __typename controlTime clinchControlTime groundControlTime backControlTime knockdowns submissionsAttempted takedownsAccuracy takedownsAttempted takedownsLanded totalStrikesAttempted totalStrikesLanded totalLegStrikesLanded totalLegStrikesAttempted totalHeadStrikesLanded totalHeadStrikesAttempted totalBodyStrikesLanded totalBodyStrikesAttempted sigStrikesAttempted sigStrikesLanded sigStrikesAccuracy sigDistanceStrikesLanded sigDistanceStrikesAttempted sigClinchStrikesLanded sigClinchStrikesAttempted sigGroundStrikesLanded sigGroundStrikesAttempted sigBodyStrikesLanded sigHeadStrikesLanded sigLegStrikesLanded reversals fighter { __typename id } }  fragment MMAFightFragment on MMAFight { __typename id status order weightClass { __typename name gender } accolades { __typename type } fighterDetails { __typename ...MMAMatchFighterDetailsFragment } scoreboard { __typename lastFNTAction { __typename actionType roundTimeDisplay roundNumber } currentRound resultMethod elapsedTime timeRemaining totalFighterStats @include(if: \$includeExtendedDetails) { __typename ...MMAStatsFragment } rounds @include(if: \$includeExtendedDetails) { __typename number fighterStats { __typename ...MMAStatsFragment } } judgeScorecards @include(if: \$includeExtendedDetails) { __typename judge { __typename id firstName lastName } roundScores { __typename roundNumber fighterScores { __typename corner score } } totalScores { __typename corner score } } } cmsVideos(filters: \$fightVideoFilters, first: \$fightVideoCount, orderBy: [{ publishedAt: DESC } ]) @include(if: \$includeFightVideo) { __typename videos: nodes { __typename ...CMSVideoFragment } } cardSegmentName referee { __typename firstName lastName } event @include(if: \$includeExtendedDetails) { __typename ...MMAEventInfoFragment } }  fragment MMAEventFragment on MMAEvent { __typename ... on MMAEvent { ...MMAEventInfoFragment cmsVideos(filters: \$eventVideoFilters, first: \$eventVideoCount, orderBy: [{ publishedAt: DESC } ]) @include(if: \$includeEventVideos) { __typename videos: nodes { __typename ...CMSVideoFragment } } fights { __typename nodes { __typename ...MMAFightFragment } } } }"
  }
}
