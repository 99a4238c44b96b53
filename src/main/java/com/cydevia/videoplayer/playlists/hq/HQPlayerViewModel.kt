/*
 * Holds the playlist's row selection and expanded flag for HQPlaylistFragment.
 */
package com.cydevia.videoplayer.playlists.hq

import androidx.lifecycle.ViewModel

class HQPlayerViewModel : ViewModel() {
    var selectedSegmentId: String? = null
    var isPlaylistExpanded = false
}
