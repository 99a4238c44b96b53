/*
 * Input object whose two fields are left out of the request while they stay Absent.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class TeamSpreadInput(
  val poolId: Optional<String?> = Optional.Absent,
  val preferredBook: Optional<EventOddsBookName?> = Optional.Absent,
)
