package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool

/**
 * Wraps AsFootballSurvivorPool.invoke as a ResponseFieldMapper; the mapper holds no state, so
 * instances are interchangeable.
 */
public class AsFootballSurvivorPoolMapper : ResponseFieldMapper<AsFootballSurvivorPool> {
  public override fun map(responseReader: ResponseReader): AsFootballSurvivorPool =
      AsFootballSurvivorPool.invoke(responseReader)
}
