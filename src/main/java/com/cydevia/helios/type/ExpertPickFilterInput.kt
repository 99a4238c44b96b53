/*
 * Carries the optional filters for an expert-pick query; each field defaults to Optional.Absent,
 * so it is left out of the request, while Optional.Present(null) sends an explicit null.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.Optional

data class ExpertPickFilterInput(
  val gameIds: Optional<List<Int>?> = Optional.Absent,
  val gameAbbreviations: Optional<List<String>?> = Optional.Absent,
  val leagues: Optional<List<String>?> = Optional.Absent,
  val ids: Optional<List<String>?> = Optional.Absent,
  val state: Optional<ExpertPickState?> = Optional.Absent,
  val resultStatus: Optional<List<ExpertPickResultStatus>?> = Optional.Absent,
  val marketType: Optional<List<ExpertPickMarketType>?> = Optional.Absent,
  val expertId: Optional<List<String>?> = Optional.Absent,
  val cbsExpertId: Optional<List<Int>?> = Optional.Absent
)
