/*
 * Exposes CurrentPoolPeriod2's companion invoke as an Apollo ResponseFieldMapper, passing the
 * reader through unchanged and returning the object it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.CurrentPoolPeriod2

class CurrentPoolPeriod2Mapper : ResponseFieldMapper<CurrentPoolPeriod2> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod2 = CurrentPoolPeriod2.invoke(responseReader)
}
