package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Data

/**
 * Exposes the ResponseReader constructor as a ResponseFieldMapper for mapper-based APIs.
 */
class DataMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data {
    return Data(reader)
  }
}
