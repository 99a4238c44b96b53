/*
 * ResponseFieldMapper adapters for the PoolSettings type of seven queries. Each map passes the
 * reader to that query's PoolSettings.invoke and returns the result, keeping no state and doing no
 * reads of its own. The classes differ only in how they declare types: most name the result
 * explicitly, two let Kotlin infer it, and one types the mapper as Any.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for EntryPicksQuery.PoolSettings; it is stateless and leaves all field reading to EntryPicksQuery.PoolSettings.invoke.
 */
class PoolSettingsMapper : ResponseFieldMapper<EntryPicksQuery.PoolSettings> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.PoolSettings = EntryPicksQuery.PoolSettings.invoke(responseReader)
}

/**
 * Uses a block body with an explicit return, which behaves the same as the expression-bodied
 * mappers.
 */
class FootballPickemOverallStandingsQueryPoolSettingsMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.PoolSettings> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.PoolSettings {
        return FootballPickemOverallStandingsQuery.PoolSettings.invoke(responseReader)
    }
}

/**
 * The return type is inferred from PoolSettings.invoke. Because the interface fixes it as
 * FootballPickemPoolFinancesQuery.PoolSettings, invoke must return that type or a subtype of it.
 */
class FootballPickemPoolFinancesQueryPoolSettingsMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.PoolSettings> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.PoolSettings.invoke(responseReader)
}

class FootballPickemSurvivorStandingsEliminatedQueryPoolSettingsMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings> {
  /**
   * Adapts FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings.invoke to ResponseFieldMapper; all of FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings' field reading happens
   * there.
   */
  override fun map(responseReader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings =
      FootballPickemSurvivorStandingsEliminatedQuery.PoolSettings.invoke(responseReader)
}

/**
 * Adapts FootballPickemWeeklyStandingsQuery.PoolSettings.invoke to ResponseFieldMapper; all field reading happens inside FootballPickemWeeklyStandingsQuery.PoolSettings
 * itself.
 */
class FootballPickemWeeklyStandingsQueryPoolSettingsMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.PoolSettings> {
    override fun map(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.PoolSettings =
        FootballPickemWeeklyStandingsQuery.PoolSettings.invoke(responseReader)
}

/**
 * The explicit public matches Kotlin's default visibility, so it changes nothing.
 */
public class PickemPoolSettingsQueryPoolSettingsMapper : ResponseFieldMapper<PickemPoolSettingsQuery.PoolSettings> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.PoolSettings =
      PickemPoolSettingsQuery.PoolSettings.invoke(responseReader)
}

/**
 * Delegates to PickemPoolUserSettingsQuery.PoolSettings.invoke; the Any type parameter leaves callers to cast the result.
 */
class PickemPoolUserSettingsQueryPoolSettingsMapper : ResponseFieldMapper<Any> {
  /**
   * The return type is inferred, so holders of this class see
   * PickemPoolUserSettingsQuery.PoolSettings while holders of the interface see only Any.
   */
  override fun map(responseReader: ResponseReader) = PickemPoolUserSettingsQuery.PoolSettings.invoke(responseReader)
}
