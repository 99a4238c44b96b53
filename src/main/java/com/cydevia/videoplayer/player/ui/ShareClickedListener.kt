/*
 * Callback for a video share tap, flagging whether it came from the menu.
 */
package com.cydevia.videoplayer.player.ui

import com.cydevia.common.video.model.PlayVideoConfigWrapper

interface ShareClickedListener {
    fun onVodShareClicked(video: PlayVideoConfigWrapper, isShareFromMenu: Boolean)
}
