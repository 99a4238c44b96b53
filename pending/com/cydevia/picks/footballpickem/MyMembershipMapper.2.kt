package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MyMembership parsing to ResponseFieldMapper; all field reading happens in
 * MyMembership.invoke.
 */
class MyMembershipMapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership.invoke(responseReader)
}
