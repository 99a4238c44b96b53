/*
 * Function object that wraps CommonSurvivorPick's reader factory, so parsing code can pass it as a
 * value instead of calling the factory directly.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonSurvivorPick

internal object CommonSurvivorPickReader : Function1<ResponseReader, CommonSurvivorPick> {
  override fun invoke(reader: ResponseReader): CommonSurvivorPick =
      CommonSurvivorPick.invoke(reader)
}
