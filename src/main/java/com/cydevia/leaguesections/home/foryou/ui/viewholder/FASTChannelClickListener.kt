/*
 * Callbacks for taps on the channel card and for changes to its mute state.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import com.cydevia.leaguesections.home.foryou.ui.model.FASTChannelUiModel

interface FASTChannelClickListener {
    fun onVideoClicked(inlineVideo: FASTChannelUiModel)
    fun onMuteChanged(isNowMuted: Boolean)
}
