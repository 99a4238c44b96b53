package com.cydevia.common.appconfig.builders.news;

import com.cydevia.common.appconfig.server.model.configurations.news.NewsDynamicTopic;
import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole;

/**
 * Source of news screen settings. Nullable members have no local default, so callers must handle
 * null when the server omits them.
 */
public interface INewsConfigDelegate {
    /**
     * Position lists keep their entries as strings. Parsing them into indexes is up to the caller.
     */
    java.util.List<String> getLeagueNewsAdPositions();

    java.util.List<String> getLeagueNewsTeamNewsPositions();

    java.util.List<String> getLeagueNewsInlineVideoPositions();

    java.util.List<String> getTeamNewsAdPositions();

    java.util.List<String> getTeamNewsInlineVideoPositions();

    int getTeamNewsHorizontalVODCount();

    String getTeamNewsUrlParams();

    int getTeamNewsPubDateOffset();

    java.util.List<String> getPlayerNewsAdPositions();

    java.util.List<String> getPlayerNewsInlineVideoPositions();

    int getPlayerNewsHorizontalVODCount();

    int getPlayerNewsPubDateOffset();

    String getMyTeamsNewsWidgetUrlParams();

    int getMyTeamsNewsPubDateOffset();

    java.util.List<String> getLeaguesForSilentAutoPlay();

    String getGamblingNewsUrlParams();

    java.util.List<NewsDynamicTopic> getDynamicFilterTopics();

    Boolean isTwitterEnabled();

    boolean isSaagEnabled();

    String getSaagTitle();

    String getSaagSubTitle();

    String getSaagCtaLabel();

    boolean isArticleAutoplayEnabled();

    String getStickyVodQueryParams();

    String getGameLiveVideoCtaExternal();

    String getGameLiveVideoCtaInternal();

    java.util.List<TentPole> getActiveTentPoles();
}
