/*
 * Writes a list of Membership values into an Apollo list writer, one object per membership, using
 * each membership's own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Membership

internal object MembershipListWriter : Function2<List<Membership>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(list: List<Membership>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list adds no items to the writer.
    if (list != null) {
      // Items are written in the list's own order.
      for (membership: Membership in list) {
        listItemWriter.writeObject(membership.marshaller())
      }
    }
  }
}
