package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for MyMembership2 by handing the whole reader to
 * PicksLobbyQuery.MyMembership2's invoke.
 */
class MyMembership2Mapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership2> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership2.invoke(responseReader)
}
