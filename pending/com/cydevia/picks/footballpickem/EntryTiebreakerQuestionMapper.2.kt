package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps one tiebreaker question; list elements reach the same EntryTiebreakerQuestion.invoke
 * through the list-item reader.
 */
class EntryTiebreakerQuestionMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion> { 
  override fun map(responseReader: ResponseReader):
      PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion = PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion.invoke(responseReader) 
}
