/*
 * Reads one tiebreaker question list element as a nested object, using
 * AsFootballPickemManagerPoolEntryTiebreakerQuestionReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballPickemManagerPoolEntryTiebreakerQuestionsItemReader:
    (ResponseReader.ListItemReader) -> EntryPicksQuery.EntryTiebreakerQuestion = {
  it.readObject(AsFootballPickemManagerPoolEntryTiebreakerQuestionReader)
}
