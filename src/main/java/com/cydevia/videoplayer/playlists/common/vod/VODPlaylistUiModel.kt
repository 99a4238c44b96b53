/*
 * Pairs a video list item with whether its row is flagged, false by default.
 */
package com.cydevia.videoplayer.playlists.common.vod

import com.cydevia.common.video.ui.model.VodListItemModel

class VODPlaylistUiModel(val videoItem: VodListItemModel, val isSelected: Boolean = false)
