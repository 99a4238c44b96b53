/*
 * Wraps MyMembership3.invoke as a singleton function object, so it can be passed wherever a reader
 * function is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.MyMembership3

internal object MyMembership3Reader : Function1<ResponseReader, MyMembership3> {
  override fun invoke(reader: ResponseReader): MyMembership3 = MyMembership3.invoke(reader)
}
