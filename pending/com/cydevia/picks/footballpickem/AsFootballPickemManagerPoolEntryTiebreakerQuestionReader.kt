/*
 * Maps a ResponseReader onto an entry tiebreaker question model for EntryPicksQuery and for
 * PicksAndEventsForSelectedPoolPeriodQuery. Each forwards to the model's companion invoke, so
 * reading order is whatever that factory expects.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballPickemManagerPoolEntryTiebreakerQuestionReader:
    (ResponseReader) -> EntryPicksQuery.EntryTiebreakerQuestion = {
  EntryPicksQuery.EntryTiebreakerQuestion.invoke(it)
}

/**
 * Object form of the same delegation, for places that need a Function1 instance.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryAsFootballPickemManagerPoolEntryTiebreakerQuestionReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion {
    return PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion.invoke(reader)
  }
}
