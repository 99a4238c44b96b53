/*
 * Wraps Membership.invoke as a function object, which MembershipListItemReader passes to
 * readObject for each element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Membership

internal object MembershipReader : Function1<ResponseReader, Membership> {
  override fun invoke(reader: ResponseReader): Membership = Membership.invoke(reader)
}
