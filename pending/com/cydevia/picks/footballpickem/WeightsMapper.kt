/*
 * Mappers that build each query's Weights object from a ResponseReader by delegating to that
 * type's own factory, which keeps per-query field parsing out of the mappers.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WeightsMapper: ResponseFieldMapper<EntryPicksQuery.Weights> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.Weights.invoke(responseReader)
}

class FootballPickemWeeklyStandingsQueryWeightsMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Weights> {
    /**
     * Weights(responseReader) is called without an explicit invoke, so this is either a
     * constructor or a companion invoke taking the reader.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Weights(responseReader)
}

class PickemPoolSettingsQueryWeightsMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Weights?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Weights?
    {
        return PickemPoolSettingsQuery.Weights.invoke(responseReader)
    }
}
