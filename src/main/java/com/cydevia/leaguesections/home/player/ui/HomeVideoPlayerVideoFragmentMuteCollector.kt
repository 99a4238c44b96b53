/*
 * Pushes each emitted mute value straight into the page's player; without a binding it does
 * nothing.
 */
package com.cydevia.leaguesections.home.player.ui

import kotlinx.coroutines.flow.FlowCollector

internal class HomeVideoPlayerVideoFragmentMuteCollector(private val fragment: HomeVideoPlayerVideoFragment) : FlowCollector<Boolean> {
    override suspend fun emit(newMuteState: Boolean) {
        fragment.binding?.videoView?.setIsMuted(newMuteState, true)
    }
}
