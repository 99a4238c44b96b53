/*
 * Exposes AsFootballPickemEntry parsing as a plain function object by passing the reader straight
 * to its invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemEntryReader : (ResponseReader) -> PicksLobbyQuery.AsFootballPickemEntry {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemEntry =
      PicksLobbyQuery.AsFootballPickemEntry.invoke(reader)
}
