/*
 * Base adapter that holds the selected row index and the paused flag shared by playlist adapters.
 * Playback start and stop notify the selected row with a payload, so subclasses can refresh only
 * its waveform. highlightVideo asks for a full rebind of the new row and the old row.
 */
package com.cydevia.videoplayer.playlists.common

import androidx.recyclerview.widget.RecyclerView

abstract class PlaylistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used as the payload marker; the subclass here only checks that the payload list is
     * non-empty, not this value.
     */
    private val animatingWaveFormConstant = "UPDATE_ANIMATING_WAVE_FORM_ALONE"

    /**
     * -1 means no row is selected.
     */
    var selectedIndex: Int = -1
    protected var isVideoPaused: Boolean = false

    fun onVideoPlaybackPaused() {
        isVideoPaused = true
        val payload = ArrayList<Any>()
        payload.add(animatingWaveFormConstant)
        notifyItemChanged(selectedIndex, payload)
    }

    fun onVideoPlaybackStarted() {
        isVideoPaused = false
        val payload = ArrayList<Any>()
        payload.add(animatingWaveFormConstant)
        notifyItemChanged(selectedIndex, payload)
    }

    fun highlightVideo(position: Int) {
        val previousIndex = selectedIndex
        selectedIndex = position
        isVideoPaused = true
        notifyItemChanged(position)
        if (previousIndex != -1) notifyItemChanged(previousIndex)
    }
}
