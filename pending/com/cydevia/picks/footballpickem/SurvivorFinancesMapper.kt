/*
 * Plugs PickemPoolSettingsQuery.SurvivorFinances.invoke into Apollo's ResponseFieldMapper with a
 * nullable result, leaving all parsing to invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SurvivorFinancesMapper : ResponseFieldMapper<PickemPoolSettingsQuery.SurvivorFinances?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.SurvivorFinances?
    {
        return PickemPoolSettingsQuery.SurvivorFinances.invoke(responseReader)
    }
}
