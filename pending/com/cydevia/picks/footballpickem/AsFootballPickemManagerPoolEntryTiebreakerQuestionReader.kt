package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses a single tiebreaker question; the tiebreaker list item reader reuses it.
 */
internal val AsFootballPickemManagerPoolEntryTiebreakerQuestionReader:
    (ResponseReader) -> EntryPicksQuery.EntryTiebreakerQuestion = {
  EntryPicksQuery.EntryTiebreakerQuestion.invoke(it)
}
