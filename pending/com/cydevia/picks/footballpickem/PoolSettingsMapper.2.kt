package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts PoolSettings' companion parser to ResponseFieldMapper; all field reading happens in
 * PoolSettings.invoke.
 */
class PoolSettingsMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.PoolSettings> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.PoolSettings {
        return FootballPickemOverallStandingsQuery.PoolSettings.invoke(responseReader)
    }
}
