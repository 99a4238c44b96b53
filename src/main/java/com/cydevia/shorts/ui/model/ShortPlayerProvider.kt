package com.cydevia.shorts.ui.model

import androidx.lifecycle.MutableLiveData
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView

interface ShortPlayerProvider {
    /**
     * View holders read the current value at bind time; a null value means no autoplay.
     */
    val shortAutoplayConfigLiveData: MutableLiveData<ShortAutoplayConfig>

    /**
     * Returns video player.  It will create new one or rebind to existing one
     * previous one kept by this class.
     *
     * @param videoView - view to bind to
     * @param playerId - id used for caching
     *
     * @return IVideoPlayer
     */
    fun getVideoPlayer(videoView: SportsVideoView, playerId: String): IVideoPlayer

    /**
     * Receives player from active viewHolder and keeps that player to handle the scrolling case when
     * holder and player will be destroyed
     *
     * @param player newPlayer
     * @param playerId id for player
     */
    fun setVideoPlayer(player: IVideoPlayer, playerId: String?)
    /**
     * Receives the ShortVideo id once playback finishes, before the view holder destroys its
     * player.
     */
    fun videoCompleted(videoId: String)
    fun clear()
}
