/*
 * Turns one element of a response list into an EntryTiebreakerQuestion by passing
 * AsFootballPickemManagerPoolEntryTiebreakerQuestionReader to the list item's readObject call.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemManagerPoolEntryTiebreakerQuestionListItemReader :
    Function1<ResponseReader.ListItemReader, PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion?> { 
  override fun invoke(reader: ResponseReader.ListItemReader):
      PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion? {
    // The result type is nullable, so any code that reads a list of questions must handle null
    // entries.
    return reader.readObject<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion>(AsFootballPickemManagerPoolEntryTiebreakerQuestionReader)
  }
}
