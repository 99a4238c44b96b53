package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point for parsing the whole response via Data.invoke.
 */
class DataMapper : ResponseFieldMapper<PicksLobbyQuery.Data> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Data = PicksLobbyQuery.Data.invoke(responseReader)
}
