package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts EntryPicksQuery.Season.invoke to the ResponseFieldMapper interface; parsing lives there.
 */
class SeasonMapper: ResponseFieldMapper<EntryPicksQuery.Season> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Season.invoke(responseReader)
}
