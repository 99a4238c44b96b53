/*
 * ResponseFieldMapper classes for the root Data type of several queries. Each map passes the
 * reader to that query's Data parse and returns the result, adding no reads, checks or state. The
 * mappers differ only in their declared result types: two use Any and one uses a nullable Data,
 * which changes what callers must cast or null-check.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root-level mapper for EntryPicksQuery.Data; it delegates entirely to EntryPicksQuery.Data.invoke.
 */
class DataMapper : ResponseFieldMapper<EntryPicksQuery.Data> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.Data = EntryPicksQuery.Data.invoke(responseReader)
}

class FootballPickemOverallStandingsQueryDataMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Data> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Data {
        return FootballPickemOverallStandingsQuery.Data.invoke(responseReader)
    }
}

/**
 * Typed as ResponseFieldMapper<Any>, so callers get an untyped result and must cast it to
 * FootballPickemPoolFinancesQuery.Data themselves.
 */
class FootballPickemPoolFinancesQueryDataMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {

        // This uses call syntax on Data rather than an explicit invoke, so it resolves to
        // whichever constructor or companion invoke Data declares for a ResponseReader.
        return FootballPickemPoolFinancesQuery.Data(responseReader)

    }
}

/**
 * Maps a FootballPickemSurvivorActiveStandingsQuery.Data object through ResponseFieldMapper; parsing is delegated to FootballPickemSurvivorActiveStandingsQuery.Data.invoke.
 */
public class FootballPickemSurvivorActiveStandingsQueryDataMapper : ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.Data> {
  public override fun map(responseReader: ResponseReader): FootballPickemSurvivorActiveStandingsQuery.Data = FootballPickemSurvivorActiveStandingsQuery.Data.invoke(responseReader)
}

class FootballPickemSurvivorStandingsEliminatedQueryDataMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.Data> {
  override fun map(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.Data {
    return FootballPickemSurvivorStandingsEliminatedQuery.Data(reader)
  }
}

class FootballPickemWeeklyStandingsQueryDataMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Data> {
    /**
     * There is no explicit return type: Kotlin infers it from the Data call, so changing that
     * expression changes map's declared type.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Data(responseReader)
}

/**
 * The nullable type parameter lets map return null, so callers must null-check the result before
 * they use it.
 */
class PickemPoolSettingsQueryDataMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Data?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Data?
    {
        return PickemPoolSettingsQuery.Data.invoke(responseReader)
    }
}

/**
 * Typed as ResponseFieldMapper<Any>, so code that holds only the interface sees Any and must cast
 * the result.
 */
class PickemPoolUserSettingsQueryDataMapper : ResponseFieldMapper<Any> {
  /**
   * Declares PickemPoolUserSettingsQuery.Data as the return type, narrowing the mapper's Any result for callers.
   */
  override fun map(responseReader: ResponseReader): PickemPoolUserSettingsQuery.Data = PickemPoolUserSettingsQuery.Data.invoke(responseReader)
}

class PicksAndEventsForSelectedPoolPeriodQueryDataMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.Data> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Data = PicksAndEventsForSelectedPoolPeriodQuery.Data.invoke(responseReader) 
}

/**
 * ResponseFieldMapper for PicksLobbyQuery.Data; it delegates all field reads to PicksLobbyQuery.Data.invoke.
 */
class PicksLobbyQueryDataMapper : ResponseFieldMapper<PicksLobbyQuery.Data> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Data = PicksLobbyQuery.Data.invoke(responseReader)
}
