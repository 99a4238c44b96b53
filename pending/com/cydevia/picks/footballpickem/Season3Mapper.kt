/*
 * Wraps the Season3 invoke functions of the settings and lobby queries as ResponseFieldMapper
 * instances; the settings mapper declares a nullable result, the lobby one does not.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season3Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.Season3?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Season3?
    {
        return PickemPoolSettingsQuery.Season3.invoke(responseReader)
    }
}

class PicksLobbyQuerySeason3Mapper : ResponseFieldMapper<PicksLobbyQuery.Season3> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season3 = PicksLobbyQuery.Season3.invoke(responseReader)
}
