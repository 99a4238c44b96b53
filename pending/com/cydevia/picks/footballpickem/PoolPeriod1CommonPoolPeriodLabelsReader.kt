/*
 * Singleton (ResponseReader) -> CommonPoolPeriodLabels function that forwards the reader unchanged
 * to CommonPoolPeriodLabels.invoke and returns its result.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolPeriodLabels

internal object PoolPeriod1CommonPoolPeriodLabelsReader : (ResponseReader) -> CommonPoolPeriodLabels {
  override fun invoke(reader: ResponseReader): CommonPoolPeriodLabels =
      CommonPoolPeriodLabels.invoke(reader)
}
