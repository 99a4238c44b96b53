package com.cydevia.cast

import android.app.Application
import android.content.Context
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.api.Api
import com.cydevia.common.ExecutorManager
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cydevia.belsario.SmartPlayAdapter
import com.google.android.gms.cast.framework.CastContext
import com.cysario.sclib.R
import tv.belsario.api.LayoutsConfig
import tv.belsario.api.VideoMetadata
import tv.belsario.api.BelsarioContext
import tv.belsario.api.BelsarioOptions
import tv.belsario.api.session.SessionStateListener
import java.util.concurrent.TimeUnit

object CastUtils {
    private const val TAG = "CastUtils"

    private val liveCastConnectedState = MutableLiveData<Boolean>()
    private const val PREF_BELSARIO_SMART_CARD_ATTEMPTS = "BelsarioSmartCardAttempts"
    private const val PREF_BELSARIO_SMART_CARD_LAST_VIEWED_TIME = "BelsarioSmartCardLastViewedTime"

    private val DEFAULT_CAST_IMAGE_URL get() = "${Api.host}/resources/default/default_512.png"

    val liveState: LiveData<Boolean>
        get() = liveCastConnectedState

    val isConnected: Boolean
        get() = BelsarioContext.getInstance().sessionManager?.isConnected ?: false

    // Function forms of the two properties above, for the callers that call them.
    @JvmName("liveStateFunction") fun getLiveState(): LiveData<Boolean> = liveState
    @JvmName("isConnectedFunction") fun isConnected(): Boolean = isConnected

    private val connectedDevice: String?
        get() {
            if (BelsarioContext.getInstance().sessionManager?.currentSession == null)
                return null

            return BelsarioContext.getInstance().sessionManager
                ?.currentSession
                ?.belsarioScreen
                ?.screenType
                ?.typeName
        }

    private val isCastingUnsupported: Boolean
        get() = !ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Functional) || !Configuration.isGooglePlayServiceAvailable()

    enum class CastMode(val state: Int) {
        NO_DEVICES_AVAILABLE(1),
        DISCONNECTED(2),
        CONNECTING(3),
        CONNECTED(4);

        companion object {

            /**
             * Unknown values fail loudly only with diagnostics on. Otherwise they are logged and
             * treated as no devices.
             */
            fun getValue(mode: Int) = entries.find { it.state == mode } ?: run {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalArgumentException("Belsario is returning us an invalid cast mode.")
                }
                Diagnostics.e(TAG, "Belsario is returning us an invalid cast mode.")
                NO_DEVICES_AVAILABLE
            }
        }
    }

    /**
     * Starting at DISCONNECTED means an early disconnect or no-devices event posts nothing and
     * tracks no stream end.
     */
    private var previousState = CastMode.DISCONNECTED

    private val stateListener = SessionStateListener { state ->
        when {
            state == CastMode.CONNECTED.state -> {
                OmnitureData.newInstance().trackAction_CastStreamStart()
                liveCastConnectedState.postValue(true)
            }
            state == CastMode.NO_DEVICES_AVAILABLE.state -> {
                if (previousState == CastMode.CONNECTED) {
                    OmnitureData.newInstance().trackAction_CastStreamEnd()
                    liveCastConnectedState.postValue(false)
                }
            }
            state == CastMode.DISCONNECTED.state -> {
                if (previousState == CastMode.CONNECTED) {
                    OmnitureData.newInstance().trackAction_CastStreamEnd()
                    liveCastConnectedState.postValue(false)
                }
            }
        }
        // The state is recorded after handling, so stream end is tracked only on a change out of
        // CONNECTED. An unknown state throws when diagnostics are enabled and otherwise counts as
        // NO_DEVICES_AVAILABLE.
        previousState = CastMode.getValue(state)
    }

    private val belsarioConfig: BelsarioOptions
        get() {
            val layoutsConfig = LayoutsConfig.getDefaultLayoutForBelsarioFutura()
            // The SDK may show the card on every request. Throttling is done by the attempt count
            // and interval in showBelsarioSmartCard.
            layoutsConfig.smartPlayCardFrequency = 1
            layoutsConfig.setShouldRepeatSmartPlayUntilUserSelectsDevice(true)
            layoutsConfig.setShouldPlayOnPhoneOnDisconnect(false)

            // The dev flag picks the Belsario environment, while the separate stage flag in
            // initCasting picks the app id.
            val isProduction = !DebugSettingsRepository.useBelsarioDev()

            Diagnostics.v(TAG, "Belsario environment set to "
                    + if (isProduction) "[Production]" else "[Development]")

            val options = BelsarioOptions.Builder()
                    .setLayoutsConfig(layoutsConfig)
                    .enableProduction(isProduction)

            return options.build()
        }

    fun initCasting() {
        // Casting needs functional consent and Play Services. The same guard in setup and teardown
        // keeps the SDK untouched when either is missing.
        if (isCastingUnsupported) {
            return
        }

        try {
            // A missing or failing CastContext is only logged. Belsario init below still runs.
            CastContext.getSharedInstance(SportCaster.instance.applicationContext, ExecutorManager.getExecutor())!!
        } catch (e: Exception) {
            Diagnostics.w(TAG, "Exception when initializing CastContext: $e")
        }

        val belsarioAppId = if (DebugSettingsRepository.useBelsarioStage())
            SportCaster.instance.getString(R.string.belsario_stage_app_id)
        else
            SportCaster.instance.getString(R.string.belsario_app_id)

        BelsarioContext.getInstance().init(
            SportCaster.instance as Application,
            belsarioAppId,
            SmartPlayAdapter(),
            belsarioConfig
        )
    }

    fun setupCasting() {
        if (isCastingUnsupported) {
            return
        }

        BelsarioContext.getInstance().sessionManager?.addSessionStateListener(stateListener)
    }

    fun tearDownCasting() {
        if (isCastingUnsupported) {
            return
        }

        Diagnostics.v(TAG, "tearDownCasting")

        // Playback on the receiver is stopped before the session is disconnected.
        if (BelsarioContext.getInstance().sessionManager?.currentSession != null)
            BelsarioContext.getInstance().sessionManager?.currentSession?.videoClient?.stop()

        BelsarioContext.getInstance().sessionManager?.disconnectSession()

        BelsarioContext.getInstance().sessionManager?.removeSessionStateListener(stateListener)
    }

    private fun getSubTitleForConfig(config: PlayVideoConfigWrapper): String {
        // An explicit subtitle wins. Otherwise live and on-demand videos get different fixed
        // strings.
        return config.videoSubTitle ?: if (config.isLive)
            SportCaster.instance.getString(R.string.live_video)
        else
            SportCaster.instance.getString(R.string.cbs_sports)
    }

    /**
     * Displays the smart play card which aims to help user to cast the video.
     *
     * This method contains the mechanism of determining the weather smart card should be displayed or not based on AppConfig
     * or remote debug settings:
     *
     * * the smart card frequency: if it is missing or 0, the smart card is never displayed.
     * * `isLiveVideoReset`: if true, the smart card is displayed for every live video without counting attempts.
     * * `belsarioSmartCardMinIntervalHours` : time interval between two belsario cards. A new smart card will be presented
     * no sooner than this many hours since the last card.
     *
     * @param context            the current context
     * @param videoPlayerExtras the video player extras instance
     * @param seekToPosition     the seekTo position where the smart card wants to start casting from
     *
     * @return true if smart card successfully shown, otherwise return false
     */
    fun showBelsarioSmartCard(context: Context, videoPlayerExtras: VideoPlayerExtras, seekToPosition: Long): Boolean {
        // A session state of 1 matches CastMode.NO_DEVICES_AVAILABLE, so no card is offered when
        // there is nothing to cast to.
        if (isCastingUnsupported || BelsarioContext.getInstance().sessionManager?.sessionState == 1) {
            return false
        }

        val belsarioSmartCardFrequency = AppConfigManager.getBelsarioSmartCardFrequency() ?: -1 // Defaults to no casting

        val belsarioCardCurrentCount = Preferences.getSimplePref(PREF_BELSARIO_SMART_CARD_ATTEMPTS, 1)

        // This is false when the play config is null or the video is not live. Only live videos
        // can skip the attempt count.
        val isLiveVideoReset = videoPlayerExtras.playVideoConfig?.isLive?.let { it && AppConfigManager.isLiveVideoReset } ?: false

        //If the smartCardFrequency is invalid or completely disable the smartCardFrequency then we don't show belsario smart card at all
        if (belsarioSmartCardFrequency == -1 || belsarioSmartCardFrequency == 0) return false  // @LEAVE THIS ON TOP



        if (isBelsarioSmartCardBlocked) {


            // The count is capped at the frequency, so once the interval has passed, the next call
            // shows the card at once.
            var belsarioCardCount = belsarioCardCurrentCount
            // Increase attempt count even if it is blocked due to time interval
            // But stop once it reaches the frequency
            belsarioCardCount = if (belsarioCardCount == belsarioSmartCardFrequency) belsarioCardCount else belsarioCardCount + 1
            Preferences.setSimplePref(PREF_BELSARIO_SMART_CARD_ATTEMPTS, belsarioCardCount)
            return false
        }

        //only count when isLiveVideoReset is false or current videoPlayerExtras is not a live video
        if (!isLiveVideoReset) {
            // The card shows on every Nth eligible call, where N is the frequency. With a
            // frequency of 3, stored counts 1 and 2 are incremented and return false, and a count
            // of 3 resets to 1 and shows the card.
            if (belsarioSmartCardFrequency != belsarioCardCurrentCount) {

                // A count above the frequency means the configured frequency was lowered.
                // Restarting at 1 keeps the count from never matching again.
                if (belsarioCardCurrentCount > belsarioSmartCardFrequency) {
                    //reset the scores to 1 in case the value changed from something greater than this value
                    Preferences.setSimplePref(PREF_BELSARIO_SMART_CARD_ATTEMPTS, 1)
                    return false
                } else {
                    Preferences.setSimplePref(PREF_BELSARIO_SMART_CARD_ATTEMPTS,
                            belsarioCardCurrentCount + 1)
                    return false
                }
            } else {
                //belsarioSmartCardFrequency is same with belsarioCardCurrentCount
                return resetBelsarioAttemptCountAndDisplay(context, videoPlayerExtras, seekToPosition)
            }
        } else {
            //reset attempt count
            return resetBelsarioAttemptCountAndDisplay(context, videoPlayerExtras, seekToPosition)
        }
    }

    /**
     * Resets belsario card view count, resets last view time and shows smart play
     */
    private fun resetBelsarioAttemptCountAndDisplay(context: Context, videoPlayerExtras: VideoPlayerExtras, seekToInMs: Long): Boolean {
        // The count goes back to 1 and the view time is stamped before smartPlay runs, so both the
        // counter and the interval restart even if smartPlay returns false.
        Preferences.setSimplePref(PREF_BELSARIO_SMART_CARD_ATTEMPTS, 1)
        Preferences.setSimplePref(PREF_BELSARIO_SMART_CARD_LAST_VIEWED_TIME, System.currentTimeMillis())
        return BelsarioContext.getInstance().smartPlay(context, videoPlayerExtras, seekToInMs)
    }

    /**
     * @return true when time passed since last belsario card view is less than Belsario time interval configured in app config  else false
     */
    private val isBelsarioSmartCardBlocked: Boolean
        get() {
            if (DebugSettingsRepository.isBelsarioTimeIntervalIgnored()) {
                return false
            }

            val belsarioLastViewTime = Preferences.getSimplePref(PREF_BELSARIO_SMART_CARD_LAST_VIEWED_TIME, -1L)
            if (belsarioLastViewTime > 0) {
                // With a last view at time T and a 6-hour interval, the card stays blocked until T
                // + 6h. A stored value of -1 means no card has been shown yet, so nothing is
                // blocked.
                return belsarioLastViewTime + TimeUnit.HOURS.toMillis(AppConfigManager.belsarioSmartCardMinIntervalHours.toLong()) > System.currentTimeMillis()
            }
            return false
        }

    fun castVideo(context: Context, videoPlayerExtras: VideoPlayerExtras) {
        val config = videoPlayerExtras.playVideoConfig ?: return

        if (!isConnected || config.isSilentAutoPlay) {
            return
        }

        val belsarioContext = BelsarioContext.getInstance()

        // A null title becomes empty, and an empty title skips HTML parsing.
        if (config.title == null) {
            config.title = ""
        }

        val mediaInfo = VideoMetadata()
        // HTML in the title is reduced to plain text for the receiver.
        mediaInfo.setTitle(if (config.title.isNullOrEmpty()) "" else Html.fromHtml(config.title, 0).toString())
        mediaInfo.setSubtitle(getSubTitleForConfig(config))
        mediaInfo.setLive(config.isLive)
        val imageUrl =  config.videoImageUrl
        if (imageUrl != null) {
            // A blank or whitespace-only URL falls back to the default image, just like a null
            // one.
            if (imageUrl.trim().isNotEmpty()) {
                mediaInfo.setImageURL(imageUrl)
            } else {
                mediaInfo.setImageURL(getDefaultCastImageUrl())
            }
        } else {
            mediaInfo.setImageURL(getDefaultCastImageUrl())
        }

        if (isConnected) {
            belsarioContext.smartPlay(context, videoPlayerExtras, config.seekToPosition.toLong())
        }
    }

    fun getDefaultCastImageUrl(): String {
        return DEFAULT_CAST_IMAGE_URL
    }
}
