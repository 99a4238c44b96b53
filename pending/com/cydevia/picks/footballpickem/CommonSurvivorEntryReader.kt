/*
 * Turns CommonSurvivorEntry's reader factory into a reusable function object, and each call parses
 * one survivor entry fragment from the reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonSurvivorEntry

internal object CommonSurvivorEntryReader : Function1<ResponseReader, CommonSurvivorEntry> {
  override fun invoke(reader: ResponseReader): CommonSurvivorEntry =
      CommonSurvivorEntry.invoke(reader)
}
