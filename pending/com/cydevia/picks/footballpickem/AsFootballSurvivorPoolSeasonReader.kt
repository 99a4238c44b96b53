package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Survivor season parses into Season1; the manager pool reader produces Season.
 */
internal val AsFootballSurvivorPoolSeasonReader: (ResponseReader) -> EntryPicksQuery.Season1 = {
  EntryPicksQuery.Season1.invoke(it)
}
