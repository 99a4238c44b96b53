/*
 * ResponseFieldMapper adapters for the CommonPool types of the overall, survivor-active and
 * survivor-eliminated standings queries. Each map call forwards the reader to the matching
 * CommonPool parsing call and returns its result, and no state is kept between calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the overall standings query's CommonPool; DataCommonPoolReader makes the same call for
 * code that takes a reader function instead of a mapper.
 */
class CommonPoolMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.CommonPool> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.CommonPool {
        return FootballPickemOverallStandingsQuery.CommonPool.invoke(responseReader)
    }
}

/**
 * Lets Apollo map a FootballPickemSurvivorActiveStandingsQuery.CommonPool through ResponseFieldMapper; fields are read in FootballPickemSurvivorActiveStandingsQuery.CommonPool.invoke.
 */
public class FootballPickemSurvivorActiveStandingsQueryCommonPoolMapper : ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.CommonPool> {
  public override fun map(responseReader: ResponseReader): FootballPickemSurvivorActiveStandingsQuery.CommonPool =
      FootballPickemSurvivorActiveStandingsQuery.CommonPool.invoke(responseReader)
}

class FootballPickemSurvivorStandingsEliminatedQueryCommonPoolMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.CommonPool> {
  override fun map(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.CommonPool {
    return FootballPickemSurvivorStandingsEliminatedQuery.CommonPool(reader)
  }
}
