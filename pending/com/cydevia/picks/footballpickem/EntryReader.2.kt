package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Entry

/**
 * Function-object wrapper around Entry.invoke for reading a nested Entry.
 */
internal object EntryReader : (ResponseReader) -> Entry {
    override fun invoke(responseReader: ResponseReader): Entry =
        Entry.invoke(responseReader)
}
