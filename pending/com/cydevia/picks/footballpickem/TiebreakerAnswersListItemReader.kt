/*
 * Reads one element of a TiebreakerAnswer list by reading the item as an object through
 * TiebreakerAnswerReader, which calls TiebreakerAnswer.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.TiebreakerAnswer

internal object TiebreakerAnswersListItemReader : (ListItemReader) -> TiebreakerAnswer {
    override fun invoke(listItemReader: ListItemReader): TiebreakerAnswer =
        listItemReader.readObject(TiebreakerAnswerReader)
}
