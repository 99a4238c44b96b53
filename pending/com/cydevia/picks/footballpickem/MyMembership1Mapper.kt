/*
 * Gives ResponseFieldMapper adapters for two MyMembership1 types, each map forwarding the reader
 * to that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MyMembership1Mapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.MyMembership1> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.MyMembership1.invoke(responseReader)
}

/**
 * PicksLobbyQuery has its own nested MyMembership1, a distinct type, so it needs this separate
 * mapper.
 */
class PicksLobbyQueryMyMembership1Mapper : ResponseFieldMapper<PicksLobbyQuery.MyMembership1> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.MyMembership1.invoke(responseReader)
}
