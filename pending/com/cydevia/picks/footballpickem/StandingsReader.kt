/*
 * Stateless function object that builds a Standings from a ResponseReader, for use where a reader
 * callback is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Standings

internal object StandingsReader : Function1<ResponseReader, Standings> {
  override operator fun invoke(reader: ResponseReader): Standings = Standings(reader)
}
