/*
 * Exposes AsFootballPickemManagerPool parsing as a plain function object by passing the reader
 * straight to PicksLobbyQuery's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemManagerPoolReader : (ResponseReader) -> PicksLobbyQuery.AsFootballPickemManagerPool {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemManagerPool =
      PicksLobbyQuery.AsFootballPickemManagerPool.invoke(reader)
}
