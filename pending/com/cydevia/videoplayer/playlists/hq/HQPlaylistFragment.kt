package com.cydevia.videoplayer.playlists.hq

/**
 * Tag for log messages from the playlist fragment.
 */
private const val TAG = "HQPlaylistFragment"
