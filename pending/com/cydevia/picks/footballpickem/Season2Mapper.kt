/*
 * Adapts the generated Season2 readers of three queries to Apollo's ResponseFieldMapper, so each
 * nested Season2 object is built by passing the ResponseReader straight to the matching invoke,
 * with no other parsing here.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season2Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season2?>
{
    /**
     * Declared nullable, unlike PicksLobbyQuerySeason2Mapper below, whose result type is non-null.
     */
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season2?
    {
        return PickemPoolSettingsQuery.Season2.invoke(responseReader)
    }
}

/**
 * Delegates to PickemPoolUserSettingsQuery.Season2.invoke; callers must cast the Any-typed result.
 */
class PickemPoolUserSettingsQuerySeason2Mapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = PickemPoolUserSettingsQuery.Season2.invoke(responseReader)
}

class PicksLobbyQuerySeason2Mapper : ResponseFieldMapper<PicksLobbyQuery.Season2> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season2 = PicksLobbyQuery.Season2.invoke(responseReader)
}
