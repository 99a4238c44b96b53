/*
 * Singleton function object that parses the CommonPoolPeriodLabels fragment; it gives the same
 * result as PoolPeriod1CommonPoolPeriodLabelsReader for the same reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolPeriodLabels

internal object PoolPeriodCommonPoolPeriodLabelsReader : (ResponseReader) -> CommonPoolPeriodLabels {
  override fun invoke(reader: ResponseReader): CommonPoolPeriodLabels =
      CommonPoolPeriodLabels.invoke(reader)
}
