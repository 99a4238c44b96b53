/*
 * Function1 singletons that parse the CommonPool type of the overall, survivor-active and weekly
 * standings queries from a ResponseReader; they parallel the mapper classes but fit calls that
 * take a reader function rather than a ResponseFieldMapper.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataCommonPoolReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.CommonPool> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.CommonPool {
        return FootballPickemOverallStandingsQuery.CommonPool.invoke(reader)
    }
}

/**
 * Function-object counterpart of CommonPoolMapper; both delegate to FootballPickemSurvivorActiveStandingsQuery.CommonPool.invoke.
 */
internal object FootballPickemSurvivorActiveStandingsQueryDataCommonPoolReader : Function1<ResponseReader, FootballPickemSurvivorActiveStandingsQuery.CommonPool> {
  public override fun invoke(reader: ResponseReader): FootballPickemSurvivorActiveStandingsQuery.CommonPool = FootballPickemSurvivorActiveStandingsQuery.CommonPool.invoke(reader)
}

/**
 * Returns the weekly query's CommonPool built from the same reader, with no checks of its own on
 * the fields read.
 */
internal object FootballPickemWeeklyStandingsQueryDataCommonPoolReader : Function1<ResponseReader, FootballPickemWeeklyStandingsQuery.CommonPool> {
  override fun invoke(reader: ResponseReader): FootballPickemWeeklyStandingsQuery.CommonPool = FootballPickemWeeklyStandingsQuery.CommonPool(reader)
}
