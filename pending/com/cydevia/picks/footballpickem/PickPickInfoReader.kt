/*
 * Reads a PickInfo as a plain Kotlin function object, constructing it from the reader it is
 * invoked with.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PickInfo

internal object PickPickInfoReader : Function1<ResponseReader, PickInfo> {
  override fun invoke(reader: ResponseReader): PickInfo = PickInfo(reader)
}
