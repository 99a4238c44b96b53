/*
 * Singleton (ResponseReader) -> CommonPoolPeriod function that forwards the reader to
 * CommonPoolPeriod.invoke, so it returns the same as CurrentPoolPeriod1CommonPoolPeriodReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolPeriod

internal object CurrentPoolPeriodCommonPoolPeriodReader : (ResponseReader) -> CommonPoolPeriod {
  override fun invoke(reader: ResponseReader): CommonPoolPeriod =
      CommonPoolPeriod.invoke(reader)
}
