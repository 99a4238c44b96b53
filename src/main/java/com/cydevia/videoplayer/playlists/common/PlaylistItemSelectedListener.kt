package com.cydevia.videoplayer.playlists.common

/**
 * This listener will be called when user selects a video in the playlist
 */
interface PlaylistItemSelectedListener {
    /**
     * Called when new video is passed to play
     *
     * @param position [Int] position of video in the playlist
     */
    fun onVideoPlaylistPositionSelected(position: Int)
}
