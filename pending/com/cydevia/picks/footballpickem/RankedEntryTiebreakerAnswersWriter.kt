/*
 * Writes a list of tiebreaker answers item by item, each as one object produced by that answer's
 * own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes FootballPickemWeeklyStandingsQuery.TiebreakerAnswer */
internal object RankedEntryTiebreakerAnswersWriter :
    Function2<List<FootballPickemWeeklyStandingsQuery.TiebreakerAnswer>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        value: List<FootballPickemWeeklyStandingsQuery.TiebreakerAnswer>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list makes no calls on the writer, so no items are added.
        value?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }
}
