/*
 * Exposes two generated AsFootballSurvivorPool types as stateless (ResponseReader) -> T function
 * singletons, so they can be passed wherever a reader callback is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballSurvivorPoolReader : Function1<ResponseReader, FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool> {
  override operator fun invoke(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool =
      FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool(reader)
}

/**
 * Unlike the object above, this one calls invoke explicitly, but it still hands the whole reader
 * straight to the target type.
 */
internal object PicksLobbyQueryAsFootballSurvivorPoolReader : (ResponseReader) -> PicksLobbyQuery.AsFootballSurvivorPool {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool =
      PicksLobbyQuery.AsFootballSurvivorPool.invoke(reader)
}
