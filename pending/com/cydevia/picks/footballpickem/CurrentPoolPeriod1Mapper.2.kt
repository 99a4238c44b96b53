package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.CurrentPoolPeriod1

/**
 * ResponseFieldMapper for CurrentPoolPeriod1; the field reads are done by
 * CurrentPoolPeriod1.invoke.
 */
class CurrentPoolPeriod1Mapper : ResponseFieldMapper<CurrentPoolPeriod1> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod1 = CurrentPoolPeriod1.invoke(responseReader)
}
