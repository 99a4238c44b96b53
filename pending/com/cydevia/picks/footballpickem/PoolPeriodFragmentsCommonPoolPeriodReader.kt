/*
 * Exposes CommonPoolPeriod.invoke as a Function1 singleton that parses a CommonPoolPeriod fragment
 * by passing the ResponseReader straight through.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolPeriod

internal object PoolPeriodFragmentsCommonPoolPeriodReader : Function1<ResponseReader, CommonPoolPeriod> {
  override operator fun invoke(reader: ResponseReader): CommonPoolPeriod =
      CommonPoolPeriod.invoke(reader)
}
