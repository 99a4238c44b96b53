package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Manager pool season parses into Season, kept apart from the survivor pool's Season1.
 */
internal val AsFootballPickemManagerPoolSeasonReader: (ResponseReader) -> EntryPicksQuery.Season = {
  EntryPicksQuery.Season.invoke(it)
}
