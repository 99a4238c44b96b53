package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool

/**
 * Exposes the ResponseReader constructor as a ResponseFieldMapper, for APIs that expect a mapper
 * object.
 */
class AsFootballSurvivorPoolMapper : ResponseFieldMapper<AsFootballSurvivorPool> {
  override fun map(reader: ResponseReader): AsFootballSurvivorPool {
    return AsFootballSurvivorPool(reader)
  }
}
