package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Standings

class StandingsMapper : ResponseFieldMapper<Standings> {
  /**
   * Adapts Standings.invoke to ResponseFieldMapper; all of Standings' field reading happens there.
   */
  override fun map(responseReader: ResponseReader): Standings = Standings.invoke(responseReader)
}
