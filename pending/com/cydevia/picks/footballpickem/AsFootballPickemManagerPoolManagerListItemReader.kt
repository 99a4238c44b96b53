package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.ManagersForPool

// Reads one entry of the managers list as a nested object.
internal object AsFootballPickemManagerPoolManagerListItemReader : (ResponseReader.ListItemReader) -> ManagersForPool {
    /**
     * Goes through the single-manager reader so list entries parse exactly like a standalone
     * manager object.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): ManagersForPool =
        reader.readObject(AsFootballPickemManagerPoolManagerReader)
}
