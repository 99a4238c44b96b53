/*
 * Singleton function objects that turn a ResponseReader into a CommonEntry for two queries, each
 * forwarding the reader to that query's CommonEntry.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless function object for EntryPicksQuery.CommonEntry; one shared instance serves all reads.
 */
internal object DataCommonEntryReader : (ResponseReader) -> EntryPicksQuery.CommonEntry {
  override fun invoke(reader: ResponseReader): EntryPicksQuery.CommonEntry = EntryPicksQuery.CommonEntry.invoke(reader)
}

/**
 * The result is typed as a nullable CommonEntry, so callers must handle null; any null comes from
 * CommonEntry.invoke, not from this object.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryDataCommonEntryReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry? {
    return PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry.invoke(reader)
  }
}
