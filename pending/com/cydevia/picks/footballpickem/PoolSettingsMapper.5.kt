package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolSettings

/**
 * Adapts PoolSettings.invoke to ResponseFieldMapper; all field reading happens inside PoolSettings
 * itself.
 */
class PoolSettingsMapper : ResponseFieldMapper<PoolSettings> {
    override fun map(responseReader: ResponseReader): PoolSettings =
        PoolSettings.invoke(responseReader)
}
