/*
 * Maps a nested response object to ManagersForPool by passing the reader to that type's companion
 * invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.ManagersForPool

internal object AsFootballPickemManagerPoolManagerReader : (ResponseReader) -> ManagersForPool {
    /**
     * The managers list item reader calls this once for each list entry.
     */
    override fun invoke(reader: ResponseReader): ManagersForPool = ManagersForPool.invoke(reader)
}
