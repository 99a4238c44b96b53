package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.CommonPool

/**
 * Function form of CommonPoolMapper; both call the same ResponseReader constructor.
 */
internal object CommonPoolReader : Function1<ResponseReader, CommonPool> {
  override operator fun invoke(reader: ResponseReader): CommonPool = CommonPool(reader)
}
