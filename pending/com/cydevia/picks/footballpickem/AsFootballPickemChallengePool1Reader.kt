/*
 * Exposes PicksLobbyQuery.AsFootballPickemChallengePool1 parsing as a plain function object by
 * passing the reader straight to its invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemChallengePool1Reader : (ResponseReader) -> PicksLobbyQuery.AsFootballPickemChallengePool1 {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemChallengePool1 =
      PicksLobbyQuery.AsFootballPickemChallengePool1.invoke(reader)
}
