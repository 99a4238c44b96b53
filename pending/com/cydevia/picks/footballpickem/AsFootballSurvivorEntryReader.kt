/*
 * Exposes AsFootballSurvivorEntry parsing as a plain function object by passing the reader
 * straight to its invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballSurvivorEntryReader : (ResponseReader) -> PicksLobbyQuery.AsFootballSurvivorEntry {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorEntry =
      PicksLobbyQuery.AsFootballSurvivorEntry.invoke(reader)
}
