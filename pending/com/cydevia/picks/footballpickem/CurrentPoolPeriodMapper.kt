package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless mapper; field parsing lives in EntryPicksQuery.CurrentPoolPeriod.invoke, so schema changes belong
 * there.
 */
class CurrentPoolPeriodMapper : ResponseFieldMapper<EntryPicksQuery.CurrentPoolPeriod> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.CurrentPoolPeriod = EntryPicksQuery.CurrentPoolPeriod.invoke(responseReader)
}

/**
 * ResponseFieldMapper for PicksLobbyQuery.CurrentPoolPeriod; the field reads are done by PicksLobbyQuery.CurrentPoolPeriod.invoke.
 */
class PicksLobbyQueryCurrentPoolPeriodMapper : ResponseFieldMapper<PicksLobbyQuery.CurrentPoolPeriod> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.CurrentPoolPeriod = PicksLobbyQuery.CurrentPoolPeriod.invoke(responseReader)
}
