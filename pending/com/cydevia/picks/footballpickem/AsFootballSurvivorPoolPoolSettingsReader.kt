/*
 * Adapts EntryPicksQuery.PoolSettings1.invoke into a reader function for survivor pool settings.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballSurvivorPoolPoolSettingsReader:
    (ResponseReader) -> EntryPicksQuery.PoolSettings1 = {
  EntryPicksQuery.PoolSettings1.invoke(it)
}
