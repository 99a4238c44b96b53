/*
 * Keeps the cast bar's display state and chosen device as LiveData for a UI to observe, and builds
 * the bar's title, subtitle and image scale type from configuration. start subscribes to the
 * session manager and to local device-cache broadcasts, pushes the current session state at once
 * and picks a device. stop undoes both subscriptions, so the two calls should be paired. Session
 * callbacks turn numeric states into CastBarState values, and each device-cache broadcast re-runs
 * device selection, which may reset the state to NO_DEVICE_AVAILABLE. The device count stored
 * during selection later decides which text getTitle and getSubtitle return.
 */
package tv.belsario.repackaged

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.BelsarioSessionManager
import tv.belsario.config.api.ConfigDBException
import tv.belsario.config.api.ConfigManager
import tv.belsario.utils.Logger

class CastBarLayoutViewModel : ViewModel(), SessionStateListener {
    private val tag: String = "VZBSDK_CastBarLayoutViewModel"

    private var mSessionManager: BelsarioSessionManager? = null
    /**
     * Written with setValue, so every writer (start, session callbacks and broadcast handling) has
     * to run on the main thread.
     */
    private val mState: MutableLiveData<CastBarState> = MutableLiveData()
    fun getState(): LiveData<CastBarState> = mState

    /**
     * Refreshed from DeviceRegistry on every selection pass, so a value set through setDeviceCount
     * lasts only until the next pass.
     */
    private var mDeviceCount: Int = 0

    fun getDeviceCount(): Int = mDeviceCount

    fun setDeviceCount(deviceCount: Int) {
        mDeviceCount = deviceCount
    }

    fun getSessionManager(): BelsarioSessionManager? = mSessionManager

    fun setSessionManager(sessionManager: BelsarioSessionManager?) {
        mSessionManager = sessionManager
    }

    fun start(context: Context) {
        attach(context)
    }

    private fun attach(context: Context) {
        Logger.d(tag, "onStart")
        // Replaces any manager passed earlier to setSessionManager with the one from
        // BelsarioContext.
        mSessionManager = BelsarioContext.getInstance().getSessionManager()
        mSessionManager?.addSessionStateListener(this)
        // Pushes the current state right away so observers do not wait for a change; with no
        // session manager the fallback 1 maps to NO_DEVICE_AVAILABLE.
        onSessionStateChanged(mSessionManager?.getSessionState() ?: 1)
        // Runs after the state push, so an empty device list overrides whatever the session
        // reported with NO_DEVICE_AVAILABLE.
        selectDevice()

        // Registered last; from here on every device-cache change re-runs selection until stop
        // unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            deviceChangedReceiver, IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED")
        )
    }

    fun stop(context: Context) {
        Logger.d(tag, "onStop")
        // Removes the listener from whichever manager is stored now, which is the one attach
        // fetched unless setSessionManager changed it in between.
        mSessionManager?.removeSessionStateListener(this)

        LocalBroadcastManager.getInstance(context).unregisterReceiver(deviceChangedReceiver)
    }

    override fun onSessionStateChanged(sessionState: Int) {
        Logger.d(tag, "onSessionStateChanged")
        // Map the session state to the cast bar state; other states are ignored.
        when (sessionState) {
            1 -> mState.value = CastBarState.NO_DEVICE_AVAILABLE

            2 -> mState.value = CastBarState.NOT_CONNECTED

            3 -> mState.value = CastBarState.CONNECTING

            4 -> mState.value = CastBarState.CONNECTED
        }
    }

    /**
     * Created with the view model, so stop unregisters the same instance that attach registered.
     */
    private val deviceChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.d(tag, "deviceChangedReceiver onReceive")
            selectDevice()
        }
    }

    /**
     * Picks the device with the lowest configured priority number. A device whose config or
     * priority is null counts as 0, so priorities 5, 2 and a missing config select the third
     * device. Chromecast devices are passed over while auto-selection is on, and a device whose
     * config lookup throws ConfigDBException is skipped after logging. The state changes only when
     * no device is chosen, and then it becomes NO_DEVICE_AVAILABLE; a successful pick updates
     * mSelectedDevice and leaves the state alone.
     */
    private fun selectDevice() {
        Logger.d(tag,"selectDeviceToBeShownOnCastBar")
        mDeviceCount = DeviceRegistry.getInstance().getDeviceCount()
        if (mDeviceCount > 0) {
            val devices = DeviceRegistry.getInstance().getDeviceInstances()

            var selectedDevice: DeviceInstance? = null
            // Starts at Int.MAX_VALUE so any eligible device with a priority below that replaces
            // the empty pick.
            var selectedDevicePriority: Int = Int.MAX_VALUE

            for (deviceInstance in devices) {
                try {
                    val screenDeviceConfig =
                        ConfigManager.getInstance().getScreenDeviceConfig(deviceInstance.type.name)
                    // skip chromecast if autoselection is enabled.
                    if (!(deviceInstance.type.name == "chromecast" && ConfigManager2.getInstance().isAutoSelectEnabled())) {
                        val devicePriority: Int = screenDeviceConfig?.priority ?: 0
                        // Strict less-than keeps the earlier device in the registry list when two
                        // share a priority.
                        if (devicePriority < selectedDevicePriority) {
                            selectedDevice = deviceInstance
                            selectedDevicePriority = devicePriority
                        }
                    }
                } catch (e: ConfigDBException) {
                    Logger.e(tag, "Config not fetched yet? $e")
                }
            }

            if (selectedDevice != null) {
                mSelectedDevice.value = selectedDevice
                return
            }
        }

        // Reached when the registry is empty or when every device was skipped or failed its config
        // lookup.
        mState.value = CastBarState.NO_DEVICE_AVAILABLE
    }

    private val mSelectedDevice = MutableLiveData<DeviceInstance>()
    fun getSelectedDevice(): LiveData<DeviceInstance> = mSelectedDevice


    /**
     * Get the Title for the cast bar
     *
     * @return the title
     */
    fun getTitle(state: CastBarState, deviceInstance: DeviceInstance, context: Context): String {
        // Stays empty for NO_DEVICE_AVAILABLE and whenever the config flag checked for the current
        // state is off.
        var title = ""

        val uiConfigTextEnricher = UiConfigTextEnricher(context)

        when (state) {
            CastBarState.NO_DEVICE_AVAILABLE -> {}
            CastBarState.NOT_CONNECTED -> {
                // If auto dismiss mode
                if (ConfigManager2.getInstance().isAutoDismiss()) {
                    // One device gives the source name and several give the device list title; a
                    // count of 0 or below gives an empty string, which is still passed through the
                    // enricher.
                    title =
                        if (mDeviceCount == 1) ConfigManager2.getInstance().getSourceName() else if (mDeviceCount > 1) ConfigManager2.getInstance().getDeviceListTitle() else ""
                    // Inject exact device selected into the title
                    title = uiConfigTextEnricher.enrich(title, deviceInstance)
                }
            }

            CastBarState.CONNECTING -> {
                if (ConfigManager2.getInstance().isPhoneAllowed()) {
                    // From here on the enricher fills in the session's selected device, not the
                    // deviceInstance argument.
                    title = ConfigManager2.getInstance().getSessionId()
                    // Inject the exact device selected into the title.
                    title = uiConfigTextEnricher.enrich(
                        title, SessionManager2.getInstance().getSelectedDevice()
                    )
                }
            }

            CastBarState.CONNECTED -> {
                // If full screen mode
                if (ConfigManager2.getInstance().isFullscreen()) {
                    title = ConfigManager2.getInstance().getAnalyticsKey()
                    // Inject the exact device selected into the title.
                    title = uiConfigTextEnricher.enrich(
                        title, SessionManager2.getInstance().getSelectedDevice()
                    )
                }
            }
        }

        return title
    }

    /**
     * Get the Subtitle for the cast bar
     *
     * @return the subtitle
     */
    fun getSubtitle(state: CastBarState, deviceInstance: DeviceInstance, context: Context): String {
        val uiConfigTextEnricher = UiConfigTextEnricher(context)

        var subtitle = ""
        // Same branching as getTitle: each state needs its own config flag, NOT_CONNECTED enriches
        // with the argument device, and the other two states use the session's selected device.
        if (state == CastBarState.NOT_CONNECTED && ConfigManager2.getInstance().isAutoDismiss()) {
            subtitle =
                if (mDeviceCount == 1) ConfigManager2.getInstance().getStatusText() else if (mDeviceCount > 1) ConfigManager2.getInstance()
                    .getSelectedDeviceId() else ""
            subtitle = uiConfigTextEnricher.enrich(subtitle, deviceInstance)
        } else if (state == CastBarState.CONNECTING && ConfigManager2.getInstance().isPhoneAllowed()) {
            subtitle = ConfigManager2.getInstance().getDismissLabel()
            subtitle = uiConfigTextEnricher.enrich(
                subtitle, SessionManager2.getInstance().getSelectedDevice()
            )
        } else if (state == CastBarState.CONNECTED && ConfigManager2.getInstance().isFullscreen()) {
            subtitle = ConfigManager2.getInstance().getConfirmLabel()
            subtitle = uiConfigTextEnricher.enrich(
                subtitle, SessionManager2.getInstance().getSelectedDevice()
            )
        }

        return subtitle
    }

    /**
     * Ids 0 to 3 map to fixed scale types; any other id, negative ones included, falls back to
     * FIT_CENTER.
     */
    fun getScaleType(id: Int): ImageView.ScaleType = when (id) {
        0 -> ImageView.ScaleType.CENTER
        1 -> ImageView.ScaleType.CENTER_CROP
        2 -> ImageView.ScaleType.CENTER_INSIDE
        3 -> ImageView.ScaleType.FIT_CENTER
        else -> ImageView.ScaleType.FIT_CENTER
    }


}
