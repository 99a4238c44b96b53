package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Season3 parsing as a plain function object by passing the reader straight to its invoke.
 */
internal object Season3Reader : (ResponseReader) -> PicksLobbyQuery.Season3 {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.Season3 = PicksLobbyQuery.Season3.invoke(reader)
}
