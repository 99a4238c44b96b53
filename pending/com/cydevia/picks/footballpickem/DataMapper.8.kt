package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Data

class DataMapper : ResponseFieldMapper<Data> {
  /**
   * Adapts Data.invoke to ResponseFieldMapper; reading the whole response starts there.
   */
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
