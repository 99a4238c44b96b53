/*
 * Implements Apollo's ResponseFieldMapper for PickemFinances, with map handing the reader straight
 * to PickemFinances.invoke; instances hold no state, so any one will do.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PickemFinancesMapper : ResponseFieldMapper<PickemPoolSettingsQuery.PickemFinances>
    {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.PickemFinances =
      PickemPoolSettingsQuery.PickemFinances.invoke(responseReader)
}
