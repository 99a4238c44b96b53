package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Pool2 parsing as a plain function object by passing the reader straight to its invoke.
 */
internal object Pool2Reader : (ResponseReader) -> PicksLobbyQuery.Pool2 {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.Pool2 = PicksLobbyQuery.Pool2.invoke(reader)
}
