/*
 * Holds the state of the mini player for the current cast session. It registers itself as a
 * listener on that session's VideoClient and republishes status updates through status. Callers
 * call initialize before observing, and stop or stopListening when done. The title, image,
 * subtitle and progress helpers combine the current queue item from PlayerManager with a
 * VideoStatus. They fall back to a casting-to message built from the screen's friendly name.
 */
package tv.belsario.repackaged

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.belsario.R
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioSessionManager
import tv.belsario.utils.Logger

class MiniPlayerViewModel : ViewModel(), VideoClient.VideoStatusListener {
    private var sessionManager: BelsarioSessionManager? = null
    private var videoClient: VideoClient? = null
    private val TAG: String = "VZBSDK_MiniPlayerViewModel"
    private val mutableStatus: MutableLiveData<VideoStatus> = MutableLiveData<VideoStatus>()
    val status: LiveData<VideoStatus> = mutableStatus

    /**
     * Resolves the client from the session that is current at this call. If no session exists,
     * videoClient stays null and no listener is registered.
     */
    fun initialize() {

        Logger.d(TAG, "init")
        sessionManager = BelsarioContext.getInstance().sessionManager
        videoClient = sessionManager?.getCurrentSession()?.videoClient
        startListening()
    }

    fun getVideoClient(): VideoClient? {
        return videoClient
    }

    /**
     * Replacing the client does not move the registration. stopListening detaches only from
     * whichever client the field holds when it is called.
     */
    fun setVideoClient(client: VideoClient?) {
        videoClient = client
    }

    fun stop() {
        stopListening()
    }

    /**
     * Updates whose player state is 0 are dropped, so observers keep the last non-zero status.
     * Because LiveData's value setter must run on the main thread, these callbacks must arrive
     * there.
     */
    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        Logger.d(TAG, "onVideoStatusUpdated")
        if (videoStatus.getPlayerState() != 0) {
            mutableStatus.value = videoStatus
        }
    }

    private fun startListening() {
        Logger.d(TAG, "VideoStatusListener Added")
        videoClient?.addVideoStatusListener(this)
    }

    fun stopListening() {
        Logger.d(TAG, "VideoStatusListener Removed")
        videoClient?.removeVideoStatusListener(this)
    }

    fun getImageUrl(videoStatus: VideoStatus): String {
        val videoQueueItem: VideoQueueItem? = PlayerManager.getInstance().getCurrentVideo()
        if (videoQueueItem != null) {
            return videoQueueItem.imageUrl ?: videoStatus.getImageUrl()
        }
        return videoStatus.getImageUrl()
    }

    /**
     * An empty subtitle takes priority: the title becomes "" and getSubtitle shows the casting
     * message instead. For example, with title "Movie" and subtitle "", the title is "" and the
     * subtitle reads the casting text.
     */
    fun getTitle(context: Context): String? {
        val videoQueueItem: VideoQueueItem? = PlayerManager.getInstance().getCurrentVideo()
        if (videoQueueItem != null && videoQueueItem.subtitle?.length == 0) {
            return ""
        }
        if (videoQueueItem != null && videoQueueItem.title?.length == 0) {
            return getCastingToMessage(context)
        }
        if (videoQueueItem != null) {
            return videoQueueItem.title
        }
        return null
    }

    fun getSubtitle(context: Context): String? {
        val videoQueueItem: VideoQueueItem? = PlayerManager.getInstance().getCurrentVideo()
        if (videoQueueItem != null && videoQueueItem.subtitle?.length == 0) {
            return getCastingToMessage(context)
        }
        if (videoQueueItem != null) {
            return videoQueueItem.subtitle
        }
        return null
    }

    /**
     * A live stream without DVR reports 1 for both duration and position, so the two values match.
     */
    fun getDuration(videoStatus: VideoStatus): Int {
        val duration: Int = if (videoStatus.isStreamLive() && !videoStatus.isDVRSupported()) {
            1
        } else {
            videoStatus.getStreamDuration().toInt()
        }
        return duration
    }

    fun getPosition(videoStatus: VideoStatus): Int {
        val position: Int = if (videoStatus.isStreamLive() && !videoStatus.isDVRSupported()) {
            1
        } else {
            videoStatus.getStreamPosition().toInt()
        }
        return position
    }

    fun getCastingToMessage(context: Context): String {
        Logger.d(TAG, "getCastingToMessage")
        // The name falls back to "TV" when there is no session, screen, screen info or friendly
        // name.
        val screenName: String =
            sessionManager?.getCurrentSession()?.getBelsarioScreen()?.getScreenInfo()?.getFriendlyName()
                ?: "TV"
        val castingToMsg: String = context.getResources().getString(R.string.belsario_casting_to, screenName)
        return castingToMsg
    }

    /**
     * Any value other than 0, 1 or 2, such as 5 or -1, maps to FIT_CENTER.
     */
    fun toScaleType(scale: Int): ImageView.ScaleType {
        return when (scale) {
            0 -> ImageView.ScaleType.CENTER
            1 -> ImageView.ScaleType.CENTER_CROP
            2 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }
}
