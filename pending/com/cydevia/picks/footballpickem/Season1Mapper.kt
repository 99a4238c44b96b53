package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts EntryPicksQuery.Season1.invoke to the ResponseFieldMapper interface; parsing lives there.
 */
class Season1Mapper: ResponseFieldMapper<EntryPicksQuery.Season1> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Season1.invoke(responseReader)
}
