package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.CurrentPoolPeriod

/**
 * ResponseFieldMapper for CurrentPoolPeriod; the field reads are done by CurrentPoolPeriod.invoke.
 */
class CurrentPoolPeriodMapper : ResponseFieldMapper<CurrentPoolPeriod> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod = CurrentPoolPeriod.invoke(responseReader)
}
