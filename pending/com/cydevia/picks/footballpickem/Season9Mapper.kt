/*
 * Implements ResponseFieldMapper for Season9 by delegating the whole read to
 * PicksLobbyQuery.Season9.invoke, with no state held between calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season9Mapper : ResponseFieldMapper<PicksLobbyQuery.Season9> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season9 = PicksLobbyQuery.Season9.invoke(responseReader)
}
