/*
 * Single-method callback that receives the KeyMomentListVideoModel of a clicked key moment row.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui

import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel

fun interface OnKeyMomentClickedListener {
    fun onKeyMomentClicked(item: KeyMomentListVideoModel)
}
