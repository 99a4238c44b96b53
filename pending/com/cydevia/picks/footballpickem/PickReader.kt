package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Pick

/**
 * Function form of the Pick constructor, passed where a reader lambda is expected.
 */
internal object PickReader : Function1<ResponseReader, Pick> {
  override operator fun invoke(reader: ResponseReader): Pick = Pick(reader)
}
