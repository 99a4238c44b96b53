/*
 * Enumerates seven named locations with no data or behavior of their own.
 */
package com.cydevia.settings.debug

enum class ScoreDebugLocation {
    Headline,
    Saag,
    TentPole,
    HomeHeadline,
    HomeInlineVideo,
    HomeLiveBlog,
    HomeVideoPlayer,
}
