package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for MyMembership3 by handing the whole reader to
 * PicksLobbyQuery.MyMembership3's invoke.
 */
class MyMembership3Mapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership3> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership3.invoke(responseReader)
}
