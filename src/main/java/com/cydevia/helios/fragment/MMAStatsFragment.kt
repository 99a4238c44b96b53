/*
 * Holds one set of mixed martial arts fight statistics as an Apollo fragment data object, pairing
 * count fields, control times kept as strings and accuracy values as doubles with a required
 * fighter reference.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Every statistic is nullable, so callers must handle absent values; only __typename and fighter
 * are always present.
 */
data class MMAStatsFragment(
  val __typename: String,
  val controlTime: String?,
  val clinchControlTime: String?,
  val groundControlTime: String?,
  val backControlTime: String?,
  val knockdowns: Int?,
  val submissionsAttempted: Int?,
  val takedownsAccuracy: Double?,
  val takedownsAttempted: Int?,
  val takedownsLanded: Int?,
  val totalStrikesAttempted: Int?,
  val totalStrikesLanded: Int?,
  val totalLegStrikesLanded: Int?,
  val totalLegStrikesAttempted: Int?,
  val totalHeadStrikesLanded: Int?,
  val totalHeadStrikesAttempted: Int?,
  val totalBodyStrikesLanded: Int?,
  val totalBodyStrikesAttempted: Int?,
  val sigStrikesAttempted: Int?,
  val sigStrikesLanded: Int?,
  val sigStrikesAccuracy: Double?,
  val sigDistanceStrikesLanded: Int?,
  val sigDistanceStrikesAttempted: Int?,
  val sigClinchStrikesLanded: Int?,
  val sigClinchStrikesAttempted: Int?,
  val sigGroundStrikesLanded: Int?,
  val sigGroundStrikesAttempted: Int?,
  val sigBodyStrikesLanded: Int?,
  val sigHeadStrikesLanded: Int?,
  val sigLegStrikesLanded: Int?,
  val reversals: Int?,
  val fighter: Fighter
) : Fragment.Data {
  /**
   * Carries only the fighter's id and __typename, not full fighter details.
   */
  data class Fighter(
    val __typename: String,
    val id: String
  )
}
