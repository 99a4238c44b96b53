/*
 * Stateless function object that builds a PoolRound from a ResponseReader; PoolRoundListItemReader
 * uses it for each list element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolRound

internal object PoolRoundReader : Function1<ResponseReader, PoolRound> {
  override operator fun invoke(reader: ResponseReader): PoolRound = PoolRound(reader)
}
