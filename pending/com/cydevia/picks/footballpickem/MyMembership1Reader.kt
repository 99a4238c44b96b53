/*
 * Wraps MyMembership1.invoke as a singleton function object, so it can be passed wherever a reader
 * function is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.MyMembership1

internal object MyMembership1Reader : Function1<ResponseReader, MyMembership1> {
  override fun invoke(reader: ResponseReader): MyMembership1 = MyMembership1.invoke(reader)
}
