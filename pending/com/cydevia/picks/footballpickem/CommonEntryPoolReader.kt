package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a Pool through its companion invoke, in the function shape readObject takes.
 */
internal val CommonEntryPoolReader: (ResponseReader) -> EntryPicksQuery.Pool = {
  EntryPicksQuery.Pool.invoke(it)
}
