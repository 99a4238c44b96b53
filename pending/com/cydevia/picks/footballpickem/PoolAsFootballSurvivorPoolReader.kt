package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.AsFootballSurvivorPool

/**
 * Function object for AsFootballSurvivorPool; it is stateless and delegates entirely to its
 * invoke.
 */
internal object PoolAsFootballSurvivorPoolReader : (ResponseReader) -> AsFootballSurvivorPool {
  override fun invoke(reader: ResponseReader): AsFootballSurvivorPool = AsFootballSurvivorPool.invoke(
      reader)
}
