package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for MyMembership4 by handing the whole reader to
 * PicksLobbyQuery.MyMembership4's invoke.
 */
class MyMembership4Mapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership4> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership4.invoke(responseReader)
}
