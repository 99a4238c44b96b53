package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts EntryPicksQuery.Weights.invoke to the ResponseFieldMapper interface; parsing lives there.
 */
class WeightsMapper: ResponseFieldMapper<EntryPicksQuery.Weights> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Weights.invoke(responseReader)
}
