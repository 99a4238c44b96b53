/*
 * ResponseFieldMapper adapters for the EntryTiebreakerQuestion types of two queries. Each map
 * forwards the reader to its type's invoke and returns the result unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for EntryPicksQuery.EntryTiebreakerQuestion; it holds no state and adds nothing beyond
 * EntryPicksQuery.EntryTiebreakerQuestion.invoke.
 */
class EntryTiebreakerQuestionMapper : ResponseFieldMapper<EntryPicksQuery.EntryTiebreakerQuestion> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.EntryTiebreakerQuestion =
      EntryPicksQuery.EntryTiebreakerQuestion.invoke(responseReader)
}

/**
 * Same shape as EntryTiebreakerQuestionMapper, but for a separate
 * PicksAndEventsForSelectedPoolPeriodQuery type, so the two mappers are not interchangeable.
 */
class PicksAndEventsForSelectedPoolPeriodQueryEntryTiebreakerQuestionMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion> { 
  override fun map(responseReader: ResponseReader):
      PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion = PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion.invoke(responseReader) 
}
