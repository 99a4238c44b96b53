/*
 * ResponseFieldMapper for Playoffs whose map passes the reader unchanged to Playoffs.invoke; it
 * keeps no state and adds no parsing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PlayoffsMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Playoffs> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Playoffs =
      PickemPoolSettingsQuery.Playoffs.invoke(responseReader)
}
