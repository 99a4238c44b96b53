package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.ManagersForPool1

// Reads one entry of the managers list as a nested object.
internal object AsFootballSurvivorPoolManagerListItemReader : (ResponseReader.ListItemReader) -> ManagersForPool1 {
    /**
     * Goes through the single-manager reader so list entries parse exactly like a standalone
     * ManagersForPool1 object.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): ManagersForPool1 =
        reader.readObject(AsFootballSurvivorPoolManagerReader)
}
