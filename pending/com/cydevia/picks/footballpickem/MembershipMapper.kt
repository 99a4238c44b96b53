package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for Membership by handing the whole reader to
 * PicksLobbyQuery.Membership's invoke.
 */
class MembershipMapper : ResponseFieldMapper<PicksLobbyQuery.Membership> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.Membership.invoke(responseReader)
}
