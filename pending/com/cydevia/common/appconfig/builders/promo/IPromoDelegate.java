package com.cydevia.common.appconfig.builders.promo;

import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar;
import com.cydevia.common.appconfig.server.model.configurations.promos.WatchPromo;

public interface IPromoDelegate {
    /**
     * Only the plays-tab frequency is non-null; the preview and display-before-start values may be
     * absent.
     */
    int getFuboPromoFrequencyPlaysTab(int leagueInt);

    Integer getFuboPromoFrequencyPreviewTab(int leagueInt);

    String getFuboClickUrlParams();

    Integer getFuboDisplayBeforeStart(int leagueInt);

    java.util.List<Northstar> getNorthStarsInNews(String arenaId);

    java.util.List<Northstar> getNorthStarsInScores(String arenaId);

    java.util.List<Northstar> getNorthStarsInHomeFeed(String arenaId);

    java.util.List<WatchPromo> getWatchPromos();
}
