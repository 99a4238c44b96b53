/*
 * Implements ResponseFieldMapper for Season7, giving the same result as Pool1SeasonReader because
 * both call PicksLobbyQuery.Season7.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season7Mapper : ResponseFieldMapper<PicksLobbyQuery.Season7> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season7 = PicksLobbyQuery.Season7.invoke(responseReader)
}
