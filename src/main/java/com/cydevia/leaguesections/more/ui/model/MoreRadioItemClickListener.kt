/*
 * Callbacks a radio row uses to start or stop radio playback.
 */
package com.cydevia.leaguesections.more.ui.model

interface MoreRadioItemClickListener {
    fun stopRadioPlayback()
    fun startRadioPlayback()
}
