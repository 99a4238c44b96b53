/*
 * Wraps Pool1.invoke as a singleton function object that turns a response reader into a Pool1.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Pool1

internal object Pool1Reader : Function1<ResponseReader, Pool1> {
  override fun invoke(reader: ResponseReader): Pool1 = Pool1.invoke(reader)
}
