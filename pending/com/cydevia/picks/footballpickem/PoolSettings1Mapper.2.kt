package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for PoolSettings1, a type separate from PoolSettings, delegating to its own parser.
 */
public class PoolSettings1Mapper : ResponseFieldMapper<PickemPoolSettingsQuery.PoolSettings1> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.PoolSettings1 =
      PickemPoolSettingsQuery.PoolSettings1.invoke(responseReader)
}
