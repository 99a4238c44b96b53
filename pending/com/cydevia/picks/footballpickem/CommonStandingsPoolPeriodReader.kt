/*
 * Exposes CommonStandingsPoolPeriod's reader factory as a singleton function object, and each call
 * parses one fragment from the given ResponseReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod

internal object CommonStandingsPoolPeriodReader : Function1<ResponseReader, CommonStandingsPoolPeriod> {
  override fun invoke(reader: ResponseReader): CommonStandingsPoolPeriod =
      CommonStandingsPoolPeriod.invoke(reader)
}
