/*
 * Input object whose one flag defaults to Optional.Absent, so the flag is left out unless set.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class FootballAutoPickSourcesSportsLineInput(
  val userSubscriptionsNeedsRefresh: Optional<Boolean?> = Optional.Absent
)
