/*
 * Lets Apollo build an Entry from a ResponseReader through the ResponseFieldMapper interface; the
 * Entry constructor does the actual field reading.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Entry

class EntryFieldMapper : ResponseFieldMapper<Entry> {
    override fun map(responseReader: ResponseReader): Entry = Entry(responseReader)
}
