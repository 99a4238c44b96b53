package com.cydevia.news.collapsingvideo

/**
 * Whether the collapsing video plays on-demand content or a live event.
 */
enum class CollapsingVideoMode {
    /**
     * VOD mode
     */
    VOD,

    /**
     * Live mode
     */
    LIVE

}
