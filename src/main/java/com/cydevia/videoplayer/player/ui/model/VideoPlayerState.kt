/*
 * Lists twelve player states and events, covering playback, playlist progress, errors, going live,
 * picture-in-picture and exit.
 */
package com.cydevia.videoplayer.player.ui.model

enum class VideoPlayerState {
    PLAYER_PLAYING,
    PLAYER_PAUSED,
    PLAYER_PLAY_NEXT,
    PLAYER_PLAYLIST_FINISH,
    PLAYER_PLAYBACK_ERROR,
    PLAYER_HANDLE_DEFAULT_ERROR,
    PLAYER_GO_LIVE,
    PLAYER_PIP_ON,
    PLAYER_PIP_OFF,
    PLAYER_START_PIP,
    PLAYER_PLAYBACK_COMPLETE,
    PLAYER_EXIT
}
