package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Manager pool settings parse into PoolSettings; survivor pools use PoolSettings1 instead.
 */
internal val AsFootballPickemManagerPoolPoolSettingsReader:
    (ResponseReader) -> EntryPicksQuery.PoolSettings = {
  EntryPicksQuery.PoolSettings.invoke(it)
}
