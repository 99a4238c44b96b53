package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function-value wrapper for Weekly; all field handling stays in Weekly.invoke.
 */
internal object PayoutWeeklyReader : (ResponseReader) -> PickemPoolSettingsQuery.Weekly {
  override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Weekly =
      PickemPoolSettingsQuery.Weekly.invoke(reader)
}
