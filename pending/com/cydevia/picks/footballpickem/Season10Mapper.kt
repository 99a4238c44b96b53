/*
 * Implements Apollo's ResponseFieldMapper for Season10, where map reads nothing itself and returns
 * what PicksLobbyQuery.Season10.invoke builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season10Mapper : ResponseFieldMapper<PicksLobbyQuery.Season10> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season10 = PicksLobbyQuery.Season10.invoke(responseReader)
}
