/*
 * Exposes CurrentUser construction as an Apollo ResponseFieldMapper, where map hands the reader
 * straight to CurrentUser.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.CurrentUser

class CurrentUserMapper : ResponseFieldMapper<CurrentUser> {
  override fun map(responseReader: ResponseReader): CurrentUser = CurrentUser.invoke(responseReader)
}
