/*
 * Reads one list element as a Membership: readObject supplies the element's nested reader, and
 * MembershipReader turns it into the membership.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Membership

internal object MembershipListItemReader : Function1<ResponseReader.ListItemReader, Membership> {
  override fun invoke(reader: ResponseReader.ListItemReader): Membership =
      reader.readObject<Membership>(MembershipReader)
}
