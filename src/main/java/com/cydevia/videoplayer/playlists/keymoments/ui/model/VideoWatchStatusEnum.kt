/*
 * The three watch states that a key-moment video row can show.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.model

enum class VideoWatchStatusEnum {
    CURRENT_VIDEO,
    WATCHED_VIDEO,
    UNWATCHED_VIDEO
}
