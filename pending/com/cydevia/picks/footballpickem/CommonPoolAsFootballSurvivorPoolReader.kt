/*
 * A singleton reader function that produces
 * FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool from a ResponseReader by
 * forwarding the reader to that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool

internal object CommonPoolAsFootballSurvivorPoolReader : Function1<ResponseReader,
    AsFootballSurvivorPool> {
  public override fun invoke(reader: ResponseReader): AsFootballSurvivorPool =
      AsFootballSurvivorPool.invoke(reader)
}
