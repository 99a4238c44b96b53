/*
 * Singleton function object that turns a ResponseReader into a CommonPickingInfo fragment by
 * passing the reader unchanged to CommonPickingInfo.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPickingInfo

internal object CommonPickingInfoReader : (ResponseReader) -> CommonPickingInfo {
  override fun invoke(reader: ResponseReader): CommonPickingInfo =
      CommonPickingInfo.invoke(reader)
}
