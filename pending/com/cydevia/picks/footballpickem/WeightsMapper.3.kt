package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Weights.invoke to ResponseFieldMapper, so the field parsing stays in Weights.
 */
class WeightsMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Weights?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Weights?
    {
        return PickemPoolSettingsQuery.Weights.invoke(responseReader)
    }
}
