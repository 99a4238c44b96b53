package com.cydevia.common.appconfig.builders.scoreboard;

import com.cydevia.common.appconfig.server.model.configurations.scoreboard.OddsPromotedBook;
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.PromoUnit;
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent;

/**
 * An interface used for any classes that want to delegate to the ScoreboardDelegate to access scoreboard config attributes.
 */
public interface IScoreboardDelegate {
    java.util.List<FeaturedGamesModel> getAllFeaturedGames();

    boolean isTorqEnabled();

    /**
     * Nullable, unlike scoresPollingTimer, so callers must handle a missing value.
     */
    Integer getHeliosPollingTimer();

    int getScoreboardReinitializeTime();

    int getScoresPollingTimer();

    OddsPromotedBook getOddsPromotedBook();

    FeaturedGamesModel getFeaturedGameGivenEvent(BaseScoreboardEvent event, long scoreDateTimeMilli);

    java.util.List<FeaturedGamesModel> getActiveFeaturedGames(long scoreDateTimeMilli);

    java.util.List<PromoUnit> getActivePromoUnits(long scoreDateTimeMilli);

    /**
     * Null when no period is configured for the tournament.
     */
    Integer getTournamentPeriod(int tournamentId);

    ScoreboardDailyOverride getDailyOverrideForLeague(String league);

    ScoreboardWeeklyOverride getWeeklyOverrideForLeague(String league);

    ScoreboardRollover getRollOverForLeague(String league);
}
