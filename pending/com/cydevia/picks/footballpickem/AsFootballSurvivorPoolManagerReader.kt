/*
 * Maps a nested response object to ManagersForPool1 through its companion invoke; the survivor
 * list item reader calls it for each entry.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.ManagersForPool1

internal object AsFootballSurvivorPoolManagerReader : (ResponseReader) -> ManagersForPool1 {
    override fun invoke(reader: ResponseReader): ManagersForPool1 = ManagersForPool1.invoke(reader)
}
