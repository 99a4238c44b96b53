/*
 * Singleton (ResponseReader) -> CommonPoolPeriod function that passes the reader unchanged to
 * CommonPoolPeriod.invoke and returns its result.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolPeriod

internal object CurrentPoolPeriod1CommonPoolPeriodReader : (ResponseReader) -> CommonPoolPeriod {
  override fun invoke(reader: ResponseReader): CommonPoolPeriod =
      CommonPoolPeriod.invoke(reader)
}
