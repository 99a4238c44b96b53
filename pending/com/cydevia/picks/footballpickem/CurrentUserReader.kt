/*
 * Wraps CurrentUser.invoke in a singleton function object that fits wherever a (ResponseReader) ->
 * CurrentUser function is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.CurrentUser

internal object CurrentUserReader : Function1<ResponseReader, CurrentUser> {
  override fun invoke(reader: ResponseReader): CurrentUser = CurrentUser.invoke(reader)
}
