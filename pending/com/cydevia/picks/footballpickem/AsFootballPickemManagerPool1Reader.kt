/*
 * Exposes AsFootballPickemManagerPool1 parsing as a plain function object by passing the reader
 * straight to PicksLobbyQuery's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemManagerPool1Reader : (ResponseReader) -> PicksLobbyQuery.AsFootballPickemManagerPool1 {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemManagerPool1 =
      PicksLobbyQuery.AsFootballPickemManagerPool1.invoke(reader)
}
