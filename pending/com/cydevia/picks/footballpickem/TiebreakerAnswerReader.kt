/*
 * Wraps TiebreakerAnswer.invoke as a function object, so TiebreakerAnswersListItemReader can pass
 * it to readObject for each list item.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.TiebreakerAnswer

internal object TiebreakerAnswerReader : (ResponseReader) -> TiebreakerAnswer {
    override fun invoke(responseReader: ResponseReader): TiebreakerAnswer =
        TiebreakerAnswer.invoke(responseReader)
}
