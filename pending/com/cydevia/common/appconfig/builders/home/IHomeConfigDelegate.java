package com.cydevia.common.appconfig.builders.home;


/**
 * Home screen settings. Every value may be null, and callers must handle that.
 */
public interface IHomeConfigDelegate {
    String getFASTChannelVideoId();

    Integer getFASTChannelVideoPosition();

    Integer getTopGamesPosition();

    Integer getForYouInlineAdInsertIndex();

    Integer getTrendingInlineAdInsertIndex();
}
