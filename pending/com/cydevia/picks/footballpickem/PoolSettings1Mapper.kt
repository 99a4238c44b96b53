/*
 * Two response mappers, one for EntryPicksQuery and one for PickemPoolSettingsQuery. Each hands
 * the ResponseReader straight to the invoke factory of that query's PoolSettings1 type, so all
 * field parsing stays in those types.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PoolSettings1Mapper: ResponseFieldMapper<EntryPicksQuery.PoolSettings1> {
  override fun map(responseReader: ResponseReader)
      = EntryPicksQuery.PoolSettings1.invoke(responseReader)
}

public class PickemPoolSettingsQueryPoolSettings1Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.PoolSettings1> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.PoolSettings1 =
      PickemPoolSettingsQuery.PoolSettings1.invoke(responseReader)
}
