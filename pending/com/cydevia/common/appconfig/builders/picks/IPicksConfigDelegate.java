package com.cydevia.common.appconfig.builders.picks;


/**
 * All values are nullable here. PicksConfigDelegate narrows splnLeagueFilters to non-null.
 */
public interface IPicksConfigDelegate {
    java.util.List<String> getPicksTabPromoHighlights();

    String getSplnDiscordUrl();

    java.util.List<String> getSplnLeagueFilters();

    java.util.List<String> getTopPicksEnabledLeagues();
}
