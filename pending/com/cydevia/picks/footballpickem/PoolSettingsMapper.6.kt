package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for PoolSettings; it holds no state, so one instance can serve repeated parses.
 */
public class PoolSettingsMapper : ResponseFieldMapper<PickemPoolSettingsQuery.PoolSettings> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.PoolSettings =
      PickemPoolSettingsQuery.PoolSettings.invoke(responseReader)
}
