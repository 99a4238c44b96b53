/*
 * Reads the settings query's Fees1 object by handing the reader to its generated invoke, exposed
 * as a Function1 object.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object SurvivorFinancesFeesReader : Function1<ResponseReader, PickemPoolSettingsQuery.Fees1?>
{
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Fees1
    {
        return PickemPoolSettingsQuery.Fees1.invoke(reader)
    }
}
