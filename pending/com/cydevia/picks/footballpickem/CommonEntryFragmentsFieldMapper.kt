/*
 * Wraps EntryPicksQuery.CommonEntry.Fragments.invoke in a ResponseFieldMapper. Each map call
 * passes the reader straight to that factory and returns its result.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommonEntryFragmentsFieldMapper : ResponseFieldMapper<EntryPicksQuery.CommonEntry.Fragments> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.CommonEntry.Fragments =
      EntryPicksQuery.CommonEntry.Fragments.invoke(responseReader)
}
