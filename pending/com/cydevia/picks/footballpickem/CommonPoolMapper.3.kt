package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.CommonPool

/**
 * Exposes the ResponseReader constructor as a ResponseFieldMapper for mapper-based APIs.
 */
class CommonPoolMapper : ResponseFieldMapper<CommonPool> {
  override fun map(reader: ResponseReader): CommonPool {
    return CommonPool(reader)
  }
}
