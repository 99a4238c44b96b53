/*
 * Holds one fighter's side of an MMA match as the typed result of a GraphQL fragment. Match-level
 * fields (corner, weigh-in, outcome, rank, faceoff image) wrap a nested Fighter, whose optional
 * sub-objects carry record, origin, headshot and an embedded extended-details fragment.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.MMAFightOutcome

data class MMAMatchFighterDetailsFragment(
  val __typename: String,
  val corner: MMACorner?,
  val weighIn: Double?,
  val outcome: MMAFightOutcome?,
  val rank: Int?,
  val faceoffView: FaceoffView,
  val fighter: Fighter
) : Fragment.Data {

  /**
   * Unlike most nested fields here, faceoffView is non-null.
   */
  data class FaceoffView(
    val __typename: String,
    val url: String,
    val isPlaceholder: Boolean
  )

  data class Fighter(
    val __typename: String,
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val deepLink: DeepLink?,
    val record: Record?,
    val fightingOutOf: FightingOutOf?,
    val headshotView: HeadshotView?,
    val mMAFighterExtendedDetailsFragment: MMAFighterExtendedDetailsFragment?
  )

  data class DeepLink(
    val __typename: String,
    val cydevia: String?
  )

  /**
   * The record itself may be null, but when present all four counts are non-null.
   */
  data class Record(
    val __typename: String,
    val draws: Int,
    val losses: Int,
    val noContests: Int,
    val wins: Int
  )

  data class FightingOutOf(
    val __typename: String,
    val alpha3code: String
  )

  data class HeadshotView(
    val __typename: String,
    val isPlaceholder: Boolean,
    val url: String
  )
}
