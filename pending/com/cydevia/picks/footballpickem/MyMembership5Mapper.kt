package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for MyMembership5 by handing the whole reader to
 * PicksLobbyQuery.MyMembership5's invoke.
 */
class MyMembership5Mapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership5> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership5.invoke(responseReader)
}
