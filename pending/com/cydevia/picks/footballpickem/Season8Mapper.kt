/*
 * Implements ResponseFieldMapper for Season8 by delegating the whole read to
 * PicksLobbyQuery.Season8.invoke, with no state held between calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season8Mapper : ResponseFieldMapper<PicksLobbyQuery.Season8> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season8 = PicksLobbyQuery.Season8.invoke(responseReader)
}
