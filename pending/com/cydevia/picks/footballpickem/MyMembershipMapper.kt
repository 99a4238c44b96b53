/*
 * Gives ResponseFieldMapper adapters for two MyMembership types, each map forwarding the reader to
 * that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MyMembershipMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.MyMembership> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.MyMembership.invoke(responseReader)
}

/**
 * PicksLobbyQuery nests its own MyMembership, a type separate from the finances one, hence this
 * second mapper.
 */
class PicksLobbyQueryMyMembershipMapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership.invoke(responseReader)
}
