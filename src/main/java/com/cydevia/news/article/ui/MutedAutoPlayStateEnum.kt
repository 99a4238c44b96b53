package com.cydevia.news.article.ui

/**
[PLAYER_UNAVAILABLE] - player is not ready for use.
[AD_PLAYING] - an ad is playing.
[CONTENT_PLAYING] - headline video is playing.
[VIDEO_LOADING] - Content video loading.
 */

enum class MutedAutoPlayStateEnum {
    /**
     * AD_PLAYING decides whether the header timestamp stays visible when controls fade out.
     */
    PLAYER_UNAVAILABLE, AD_PLAYING, CONTENT_PLAYING, VIDEO_LOADING
}
