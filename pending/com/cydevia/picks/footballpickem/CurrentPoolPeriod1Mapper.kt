package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * EntryPicksQuery.CurrentPoolPeriod1 is a distinct type, so this mapper cannot stand in for CurrentPoolPeriod's.
 */
class CurrentPoolPeriod1Mapper : ResponseFieldMapper<EntryPicksQuery.CurrentPoolPeriod1> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.CurrentPoolPeriod1 = EntryPicksQuery.CurrentPoolPeriod1.invoke(responseReader)
}

/**
 * ResponseFieldMapper for PicksLobbyQuery.CurrentPoolPeriod1; the field reads are done by
 * PicksLobbyQuery.CurrentPoolPeriod1.invoke.
 */
class PicksLobbyQueryCurrentPoolPeriod1Mapper : ResponseFieldMapper<PicksLobbyQuery.CurrentPoolPeriod1> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.CurrentPoolPeriod1 = PicksLobbyQuery.CurrentPoolPeriod1.invoke(responseReader)
}
