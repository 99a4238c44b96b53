/*
 * ResponseFieldMapper that builds the Fragments holder of a PoolRound from the response reader by
 * delegating to the reader-based factory of PoolRound.Fragments.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolRound

class PoolRoundFragmentsMapper : ResponseFieldMapper<PoolRound.Fragments> {
  override fun map(responseReader: ResponseReader): PoolRound.Fragments = PoolRound.Fragments.invoke(responseReader)
}
