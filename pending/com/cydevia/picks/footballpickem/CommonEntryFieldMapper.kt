/*
 * Wraps EntryPicksQuery.CommonEntry.invoke in a ResponseFieldMapper, so the common entry model can
 * be built wherever a mapper is expected. The class holds no state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommonEntryFieldMapper : ResponseFieldMapper<EntryPicksQuery.CommonEntry> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.CommonEntry =
      EntryPicksQuery.CommonEntry.invoke(responseReader)
}
