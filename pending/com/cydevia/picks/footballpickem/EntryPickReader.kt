/*
 * Wraps EntryPick.invoke as a function object, which EntryPickListItemReader passes to readObject
 * for each list element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.EntryPick

internal object EntryPickReader : Function1<ResponseReader, EntryPick> {
  override fun invoke(reader: ResponseReader): EntryPick = EntryPick.invoke(reader)
}
