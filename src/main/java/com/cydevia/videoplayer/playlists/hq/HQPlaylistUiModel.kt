/*
 * Display state for one playlist row, compared field by field by the adapter's diff callback.
 */
package com.cydevia.videoplayer.playlists.hq

import com.cydevia.common.video.model.IHqVideoSegment

class HQPlaylistUiModel(
    val segmentItem: IHqVideoSegment,
    val isSelected: Boolean,
    val payload: String?,
    val isFirstSegment: Boolean,
    val segmentDuration: String?
)
