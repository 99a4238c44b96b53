package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MyMembership1 parsing to ResponseFieldMapper; the mapper itself holds no state.
 */
class MyMembership1Mapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership1> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership1.invoke(responseReader)
}
