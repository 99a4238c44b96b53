package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.CommonEntry

/**
 * Stateless function object for CommonEntry; one shared instance serves all reads.
 */
internal object DataCommonEntryReader : (ResponseReader) -> CommonEntry {
  override fun invoke(reader: ResponseReader): CommonEntry = CommonEntry.invoke(reader)
}
