/*
 * Wraps MyMembership5.invoke as a singleton function object, so it can be passed wherever a reader
 * function is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.MyMembership5

internal object MyMembership5Reader : Function1<ResponseReader, MyMembership5> {
  override fun invoke(reader: ResponseReader): MyMembership5 = MyMembership5.invoke(reader)
}
