/*
 * Exposes the survivor pool inline fragment of EntryPicksQuery as a ResponseFieldMapper; each map
 * call forwards to the model's companion invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFootballSurvivorPoolFieldMapper : ResponseFieldMapper<EntryPicksQuery.AsFootballSurvivorPool> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.AsFootballSurvivorPool =
      EntryPicksQuery.AsFootballSurvivorPool.invoke(responseReader)
}
