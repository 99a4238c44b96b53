/*
 * Wraps CommonPickingInfo.invoke as a function object, so the fragment can be read from a
 * ResponseReader wherever a Function1 is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPickingInfo

internal object CommonEntryCommonPickingInfoReader : Function1<ResponseReader, CommonPickingInfo?> { 
  override fun invoke(reader: ResponseReader): CommonPickingInfo? {
    return CommonPickingInfo.invoke(reader)
  }
}
