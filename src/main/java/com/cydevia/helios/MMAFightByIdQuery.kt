/*
 * Defines the MMAFightById GraphQL query for the Apollo Kotlin runtime. It fetches one sports
 * match by id and, when the match is a fight, its fight details. The runtime writes the six
 * constructor values as JSON variables through the variables adapter. It then sends the document,
 * id and name, and parses the reply through adapter() into Data. Three of the variables are
 * booleans that switch @include blocks inside the document, so the same class can ask for a light
 * or a detailed fight.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAFightByIdQuery_ResponseAdapter
import com.cydevia.helios.adapter.MMAFightByIdQuery_VariablesAdapter
import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.selections.MMAFightByIdQuerySelections
import com.cydevia.helios.type.CMSVideoRelatedContentFiltersInput
import java.io.IOException

/**
 * Each property fills the document variable of the same name. fightVideoCount is used as `first`
 * for cmsVideos, which are ordered newest-published first. The event block is gated by
 * includeExtendedDetails and its cmsLiveBlogs by includeEventLiveBlogs. So with
 * includeExtendedDetails = false and includeEventLiveBlogs = true, no live blogs come back,
 * because their parent is skipped.
 */
data class MMAFightByIdQuery(
  val sportsMatchId: String,
  val includeExtendedDetails: Boolean,
  val fightVideoFilters: CMSVideoRelatedContentFiltersInput,
  val fightVideoCount: Int,
  val includeFightVideo: Boolean,
  val includeEventLiveBlogs: Boolean,
) : Query<MMAFightByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is delegated to the generated variables adapter. withDefaultValues is passed through
    // unchanged, so this class decides nothing about defaults itself.
    MMAFightByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() turns the Data adapter into one that reads and writes a whole JSON object. Every
   * response for this query is parsed through it.
   */
  override fun adapter(): Adapter<Data> = MMAFightByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field, typed as the schema's Query type. It carries the same selection
   * tree as the document, so the runtime can walk a response from its root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Query.type
  ).selections(selections = MMAFightByIdQuerySelections.__root).build()

  /**
   * sportsMatch is null whenever the response's sportsMatch field is null, so callers must handle
   * a missing match.
   */
  data class Data(
    val sportsMatch: SportsMatch?,
  ) : Query.Data

  /**
   * __typename is always present. mMAFightFragment is filled only when that type is one the
   * MMAFightFragment applies to; for any other match type it stays null.
   */
  data class SportsMatch(
    val __typename: String,
    val mMAFightFragment: MMAFightFragment?,
  )

  companion object {
    /**
     * Returned by id() as the operation's identifier. If the selections change, it must be
     * regenerated together with the document text.
     */
    const val OPERATION_ID: String = "7dc8151facab4e949acd290120ce4ea582945ef8300b75020ff77c2925edcc3d"

    const val OPERATION_NAME: String = "MMAFightById"

    /**
     * The text carries the query and every fragment it spreads, directly or through other
     * fragments, so the server can resolve each spread. It must stay in step with the selections
     * and the response adapter, or parsing will not match the reply.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MMAFightById(\$sportsMatchId: ID!, \$includeExtendedDetails: Boolean!, \$fightVideoFilters: CMSVideoRelatedContentFiltersInput!, \$fightVideoCount: Int!, \$includeFightVideo: Boolean!, \$includeEventLiveBlogs: Boolean!) { sportsMatch(id: \$sportsMatchId) { __typename ...MMAFightFragment } }  fragment MMAFighterExtendedDetailsFragment on MMAFighter { __typename age height weight stance nickName reach birthDate }  fragment MMAMatchFighterDetailsFragment on MMAMatchFighterDetails { __typename corner weighIn outcome rank faceoffView { __typename url isPlaceholder } fighter { __typename id firstName lastName deepLink { __typename cydevia } ...MMAFighterExtendedDetailsFragment @include(if: \$includeExtendedDetails) record { __typename draws losses noContests wins } fightingOutOf { __typename alpha3code } headshotView { __typename isPlaceholder url } } }  fragment MMAStatsFragment on MMAFighterStats { __typename controlTime clinchControlTime groundControlTime backControlTime knockdowns submissionsAttempted takedownsAccuracy takedownsAttempted takedownsLanded totalStrikesAttempted totalStrikesLanded totalLegStrikesLanded totalLegStrikesAttempted totalHeadStrikesLanded totalHeadStrikesAttempted totalBodyStrikesLanded totalBodyStrikesAttempted sigStrikesAttempted sigStrikesLanded sigStrikesAccuracy sigDistanceStrikesLanded sigDistanceStrikesAttempted sigClinchStrikesLanded sigClinchStrikesAttempted sigGroundStrikesLanded sigGroundStrikesAttempted sigBodyStrikesLanded sigHeadStrikesLanded sigLegStrikesLanded reversals fighter { __typename id } }  fragment CMSVideoFileFragment on CMSVideoFile { __typename streamingUrl videoFormat height width }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment CMSVideoFragment on CMSVideo { __typename id headline promoHed dek promoDek orientation supportedOrientations trackingID duration vendors { __typename vendorName } tags { __typename slug } files { __typename ...CMSVideoFileFragment } portraitFiles { __typename ...CMSVideoFileFragment } slug labels { __typename name } displayUpdatedAt displayPublishedAt image { __typename ...CMSImageFragment } portraitImage { __typename ...CMSImageFragment } }  fragment MMAEventInfoFragment on MMAEvent { __typename id commentBoardId commentCount mainCardStartingAt name prelim1StartingAt prelim2StartingAt scheduledTime status venue { __typename city country name state } tvNetworks { __typename abbrev } cmsLiveBlogs(first: 1) @include(if: \$includeEventLiveBlogs) { __typename liveBlogs: nodes { __typename deepLink { __typename cydevia } } } }  fragment MMAFightFragment on MMAFight { __typename id status order weightClass { __typename name gender } accolades { __typename type } fighterDetails { __typename ...MMAMatchFighterDetailsFragment } scoreboard { __typename lastFNTAction { __typename actionType roundTimeDisplay roundNumber } currentRound resultMethod elapsedTime timeRemaining totalFighterStats @include(if: \$includeExtendedDetails) { __typename ...MMAStatsFragment } rounds @include(if: \$includeExtendedDetails) { __typename number fighterStats { __typename ...MMAStatsFragment } } judgeScorecards @include(if: \$includeExtendedDetails) { __typename judge { __typename id firstName lastName } roundScores { __typename roundNumber fighterScores { __typename corner score } } totalScores { __typename corner score } } } cmsVideos(filters: \$fightVideoFilters, first: \$fightVideoCount, orderBy: [{ publishedAt: DESC } ]) @include(if: \$includeFightVideo) { __typename videos: nodes { __typename ...CMSVideoFragment } } cardSegmentName referee { __typename firstName lastName } event @include(if: \$includeExtendedDetails) { __typename ...MMAEventInfoFragment } }"
  }
}
