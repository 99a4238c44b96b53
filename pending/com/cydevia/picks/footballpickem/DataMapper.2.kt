package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts EntryPicksQuery.Data.invoke to the ResponseFieldMapper interface; parsing lives there.
 */
class DataMapper: ResponseFieldMapper<EntryPicksQuery.Data> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Data.invoke(responseReader)
}
