/*
 * ResponseFieldMapper that parses a complete PoolRound from the response reader by passing the
 * reader to PoolRound's own reader-based factory, adding nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolRound

class PoolRoundMapper : ResponseFieldMapper<PoolRound> {
  override fun map(responseReader: ResponseReader): PoolRound = PoolRound.invoke(responseReader)
}
