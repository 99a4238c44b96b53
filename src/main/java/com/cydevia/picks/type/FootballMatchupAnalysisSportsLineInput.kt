/*
 * Input object with a required event ID, a required pool flag and an optional refresh flag that is
 * left out unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class FootballMatchupAnalysisSportsLineInput(
  val eventId: String,
  val isSpreadPool: Boolean,
  val userSubscriptionsNeedsRefresh: Optional<Boolean?> = Optional.Absent
)
