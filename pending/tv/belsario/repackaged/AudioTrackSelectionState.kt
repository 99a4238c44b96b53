/*
 * Drives the audio track selection card for the video playing on the selected casting device. The
 * track list and the current selection are read afresh from the device controller's track status
 * on every access, never cached. start calls onShow, which either shows the card through
 * AppServices or finishes at once. Between onEnterState and onExitState the class is registered
 * with PlayerManager as a receiver, so VideoStatusMessages can refresh the shown card whenever the
 * current audio track id changes.
 */
package tv.belsario.repackaged

import tv.belsario.api.VideoTrackInfo
import tv.belsario.api.session.VideoTrackStatus
import tv.belsario.sync.channel.base.SyncMessageEmitter
import tv.belsario.sync.message.SyncAudioTrack
import tv.belsario.sync.message.SyncMessage
import tv.belsario.sync.message.VideoStatusMessage
import tv.belsario.utils.Logger

class AudioTrackSelectionState(parentStateManager: StateManager) :
    BaseCardManager(parentStateManager),
    TrackSelectionContract.Presenter,
    SyncMessageEmitter.SyncMessageReceiver {

    /**
     * Passed to getTrackStatus, so it selects which track status the card lists.
     */
    override val stateId: Int
        get() = 2

    /**
     * Last current audio track seen in a status message; it stays null until the first message
     * carrying one, and it suppresses repeat refreshes.
     */
    private var lastAudioTrack: SyncAudioTrack? = null

    /**
     * Empty when there is no selected device, no controller or no status.
     */
    override val availableTracks: List<VideoTrackInfo>
        get() = getTrackStatus()?.availableTracks ?: listOf()


    override val selectedTrack: VideoTrackInfo?
        get() = getTrackStatus()?.currentTrack

    /**
     * Returns false without showing anything when there is no device, when the device config
     * disallows audio tracks (with no current video counted as not live), or when tracks or the
     * selection are missing. For example, 3 tracks with a null selectedTrack gives false.
     */
    fun showIfSupported(): Boolean {
        val device = CastingSelection.getDeviceManager().getSelectedDevice() ?: return false
        val isSupported = device.getConfig().isAudioTrackEnabled(
            PlayerManager.getInstance().getCurrentVideo()?.isLive() ?: false
        )
        Logger.i(TAG, "isAudioTracksSupported: $isSupported")
        if (!isSupported) return false

        Logger.i(TAG, "show: availableTracks: " + availableTracks.size)
        Logger.i(TAG, "Selected Track: " + selectedTrack)

        if (availableTracks.isNotEmpty() && selectedTrack != null) {
            // Obtain view from presentation and display it to user
            cardView = AppServices.getInstance().showCard(this)
            return true
        }
        return false
    }

    private fun getTrackStatus(): VideoTrackStatus? {
        val device = CastingSelection.getDeviceManager().getSelectedDevice() ?: return null
        return device.deviceController?.getTrackStatus(stateId)
    }

    /**
     * A null track is ignored, only the single chosen track is sent, and nothing is sent when no
     * video is current.
     */
    override fun setActiveTrack(activeTrack: VideoTrackInfo?) {
        if (activeTrack == null) return

        val controller = CastingSelection.getDeviceManager().getSelectedDevice()?.deviceController
        if (controller == null) {
            Logger.e(TAG, "Device controller is null, cannot set active tracks.")
            return
        }

        val videoItem = PlayerManager.getInstance().getCurrentVideo()
        if (videoItem != null)
            controller.setVideoTracks(videoItem, listOf(activeTrack), 2)
    }

    override fun onDismiss() {
        shown = false
        onFinish()
    }

    /**
     * Unregisters the receiver that onEnterState added, so status messages stop after leaving the
     * state.
     */
    override fun onExitState() {
        super.onExitState()
        PlayerManager.getInstance().removeReceiver(this)
    }

    override fun onEnterState() {
        super.onEnterState()
        PlayerManager.getInstance().addReceiver(this)
    }

    /**
     * Returns true even when the card could not be shown and onFinish ran; it returns false only
     * when super.onShow refuses.
     */
    override fun onShow(): Boolean {
        if (!super.onShow()) return false
        Logger.i(TAG, "show")

        if (!showIfSupported()) {
            // Even before showing, go back to the previous state
            onFinish()
        }
        return true
    }

    override fun onReceive(receivedMessage: SyncMessage?) {
        if (receivedMessage is VideoStatusMessage) handleVideoStatus(receivedMessage)
    }

    override fun start(): Boolean {
        if (!super.start()) return false
        onShow()
        return true
    }

    override fun stop(): Boolean {
        if (!super.stop()) return false

        onFinish()
        return true
    }

    /**
     * A message with no current audio track is ignored and lastAudioTrack is kept. Only trackId is
     * compared: the first message always refreshes, and the same id again does nothing. The
     * refresh happens only if cardView is a TrackSelectionCardFragment.
     */
    private fun handleVideoStatus(videoStatus: VideoStatusMessage) {
        // if the same audio track is still active, do nothing
        var audioTrack = videoStatus.audioTracks.currentAudioTrack ?: return
        if (lastAudioTrack != null && (audioTrack.trackId == lastAudioTrack?.trackId)) {
            return
        }

        // update current track
        lastAudioTrack = audioTrack
        (cardView as? TrackSelectionCardFragment)?.refreshTracks()
    }
}
