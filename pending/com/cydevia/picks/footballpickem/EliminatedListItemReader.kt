/*
 * Reads one Eliminated element of a response list by reading the item as a nested object, then
 * letting EliminatedReader build the Eliminated from that object's reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Eliminated

internal object EliminatedListItemReader : Function1<ResponseReader.ListItemReader, Eliminated> {
  override fun invoke(reader: ResponseReader.ListItemReader): Eliminated = reader.readObject<Eliminated>(EliminatedReader)
}
