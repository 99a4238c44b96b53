/*
 * Implements ResponseFieldMapper for Season6 by delegating the whole read to
 * PicksLobbyQuery.Season6.invoke, with no state held between calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season6Mapper : ResponseFieldMapper<PicksLobbyQuery.Season6> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season6 = PicksLobbyQuery.Season6.invoke(responseReader)
}
