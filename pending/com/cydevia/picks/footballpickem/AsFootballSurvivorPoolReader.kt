package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool

/**
 * Function form of AsFootballSurvivorPoolMapper; both build the pool through the same constructor.
 */
internal object AsFootballSurvivorPoolReader : Function1<ResponseReader, AsFootballSurvivorPool> {
  override operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool =
      AsFootballSurvivorPool(reader)
}
