/*
 * Holds one fight's data as a read-only tree of Kotlin data classes that implements Apollo's
 * Fragment.Data, so it can be passed around as a parsed GraphQL fragment result. The top-level
 * class carries the fight's own fields and nests one class per selected object, and each class
 * keeps the server's __typename string. Shared fragments for fighters, stats, videos and event
 * info are reached through small wrapper classes instead of copied fields. There is no logic here:
 * equality, hashing and copy come from the data-class declarations.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.Gender
import com.cydevia.helios.type.MMAAccoladeType
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.helios.type.MatchStatus

/**
 * Properties such as scoreboard, referee and event are nullable and may be absent, while
 * fighterDetails is a non-null list that can still be empty.
 */
data class MMAFightFragment(
  val __typename: String,
  val id: String,
  val status: MatchStatus,
  val order: Int,
  val weightClass: WeightClass,
  val accolades: List<Accolade>?,
  val fighterDetails: List<FighterDetail>,
  val scoreboard: Scoreboard?,
  val cmsVideos: CmsVideos?,
  val cardSegmentName: String?,
  val referee: Referee?,
  val event: Event?
) : Fragment.Data {
  data class WeightClass(
    val __typename: String,
    val name: String,
    val gender: Gender?
  )

  data class Accolade(
    val __typename: String,
    val type: MMAAccoladeType
  )

  data class FighterDetail(
    val __typename: String,
    val mMAMatchFighterDetailsFragment: MMAMatchFighterDetailsFragment
  )

  /**
   * Every scoreboard property is nullable, so a fight with no live data can still produce a
   * Scoreboard whose fields are all null.
   */
  data class Scoreboard(
    val __typename: String,
    val lastFNTAction: LastFNTAction?,
    val currentRound: Int?,
    val resultMethod: MMAResultMethod?,
    val elapsedTime: String?,
    val timeRemaining: String?,
    val totalFighterStats: List<TotalFighterStat>?,
    val rounds: List<Round>?,
    val judgeScorecards: List<JudgeScorecard>?
  )

  data class CmsVideos(
    val __typename: String,
    val videos: List<Video>
  )

  data class Referee(
    val __typename: String,
    val firstName: String?,
    val lastName: String?
  )

  data class Event(
    val __typename: String,
    val mMAEventInfoFragment: MMAEventInfoFragment
  )

  data class LastFNTAction(
    val __typename: String,
    val actionType: MMAFightNightTrackingActionType,
    val roundTimeDisplay: String?,
    val roundNumber: Int?
  )

  data class TotalFighterStat(
    val __typename: String,
    val mMAStatsFragment: MMAStatsFragment
  )

  data class Round(
    val __typename: String,
    val number: Int,
    val fighterStats: List<FighterStat>
  )

  /**
   * Scores in both roundScores and totalScores are keyed by MMACorner rather than by fighter.
   */
  data class JudgeScorecard(
    val __typename: String,
    val judge: Judge,
    val roundScores: List<RoundScore>,
    val totalScores: List<TotalScore>
  )

  data class Video(
    val __typename: String,
    val cMSVideoFragment: CMSVideoFragment
  )

  data class RoundScore(
    val __typename: String,
    val roundNumber: Int,
    val fighterScores: List<FighterScore>
  )

  data class FighterStat(
    val __typename: String,
    val mMAStatsFragment: MMAStatsFragment
  )

  data class Judge(
    val __typename: String,
    val id: String,
    val firstName: String?,
    val lastName: String?
  )

  data class TotalScore(
    val __typename: String,
    val corner: MMACorner,
    val score: Int
  )

  data class FighterScore(
    val __typename: String,
    val corner: MMACorner,
    val score: Int
  )
}
