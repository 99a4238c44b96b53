/*
 * Adapts FootballPickemSurvivorActiveStandingsQuery.Active.invoke to the ResponseFieldMapper
 * interface, so a ResponseReader becomes an Active with no extra state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.Active

public class ActiveCompanionMapperInvoke1 : ResponseFieldMapper<Active> {
  public override fun map(responseReader: ResponseReader): Active = Active.invoke(responseReader)
}
