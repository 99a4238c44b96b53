package com.cydevia.videoplayer.playlists.vod

private const val TAG = "VODPlaylistFragment"
/**
 * Public so other files can use this playlist spec.
 */
const val DEFAULT_PLAYLIST = "mobilevideo"
