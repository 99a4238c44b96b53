package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Weekly.invoke to ResponseFieldMapper, so the field parsing stays in Weekly.
 */
class WeeklyMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Weekly?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Weekly?
    {
        return PickemPoolSettingsQuery.Weekly.invoke(responseReader)
    }
}
