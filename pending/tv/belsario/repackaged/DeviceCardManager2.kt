/*
 * Drives a card that follows the selected handoff device through an app launch, finishing or
 * failing the card as the device's connection state changes. start reads the handoff model's
 * current device and state and either shows the card or finishes at once. It caches both values so
 * the view can read them back through getLastDevice and getLastDeviceState. After subscribe, each
 * state-change broadcast runs onDeviceStateChanged, which refreshes the view and, on a launched or
 * deeplink-completed state, arms a delayed finish on the UI thread. A disconnect fails the card
 * unless it follows one of those two states, and cancel or abort stop any pending countdown.
 */
package tv.belsario.repackaged

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import java.lang.ref.WeakReference

import tv.belsario.metrics.MetricsEvent
import tv.belsario.repackaged.SessionManager.ConnectionState
import tv.belsario.utils.Async.AsyncManager
import tv.belsario.utils.Logger

class DeviceCardManager2 constructor(stateManager: StateManager?) : BaseCard(stateManager), SmartHandoffCardContract.Presenter {
    // Track the timer that moves to the next card by delay seconds
    private var countDownTask: Runnable? = null

    // Local cache of selected device details
    private var selectedDevice: DeviceInstance? = null
    /**
     * State seen by the previous broadcast; it is written only after onDeviceStateChanged has run,
     * so inside that method it still holds the prior state.
     */
    private var previousState: ConnectionState? = null
    /**
     * Last non-disconnected state reported while a card view existed, or the state read in start;
     * returned by getLastDeviceState.
     */
    private var currentState: ConnectionState? = null

    /**
     * Holds the manager only weakly, so a runnable still queued on the UI thread does not keep a
     * discarded manager reachable; if the manager has been collected, the run does nothing.
     */
    private class CountDownRunnable(deviceCardManager: DeviceCardManager2) : Runnable {
        private val managerRef: WeakReference<DeviceCardManager2> = WeakReference<DeviceCardManager2>(deviceCardManager)

        override fun run() {
            val manager = this.managerRef.get()
            if (manager != null) {
                manager.onTimerFinished()
            }
            // Cleared after the first run, so a repeated run can never call onTimerFinished again.
            this.managerRef.clear()
        }
    }

    // ------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------

    private fun cancelTimer() {
        Logger.v(TAG, "Aborting selection count down timer")
        // With no timer armed only the log line runs, so this can be called any number of times.
        if (this.countDownTask != null) {
            AsyncManager.cancelUIRunnable(this.countDownTask)
            this.countDownTask = null
        }
    }

    private fun onTimerFinished() {
        Logger.v(TAG, "Finished selection count down timer")
        this.onFinish()
    }

    private fun onDeviceStateChanged(state: ConnectionState?) {
        // The view and the cached device and state change only when a card view exists and the
        // state is not DISCONNECTED, so a disconnect leaves the last connected state on screen and
        // in getLastDeviceState.
        if (cardView != null && ConnectionState.DISCONNECTED != state) {
            selectedDevice = SessionManager2.getHandoffModelInstance().getSelectedDevice()
            currentState = state
            (cardView as SmartHandoffCardContract.View2?)!!.refresh()
        }
        val postAppLaunchState = ConnectionState.SCREEN_LAUNCHED == state
        val postDeeplinkState = ConnectionState.SCREEN_DEEPLINK_COMPLETED == state

        if (postAppLaunchState) {
            // Start the timer
            val delay: Int = SmartHandoffCampaignManager.getInstance2().getLaunchDelay()
            Logger.v(TAG, "Finish with delay = " + delay + " as the state is " + state)
            // The delay is in seconds; multiplying by a Long keeps the millisecond value in Long
            // arithmetic, e.g. a launch delay of 5 gives 5000 ms.
            this.scheduleFinish(delay * 1000L)
        } else if (postDeeplinkState) {
            // Start the timer
            val delay: Int = SmartHandoffCampaignManager.getInstance2().getDeeplinkDelay()
            Logger.v(TAG, "Finish with delay = " + delay + " as the state is " + state)
            this.scheduleFinish(delay * 1000L)
        } else if (ConnectionState.DISCONNECTED == state &&
            previousState != ConnectionState.SCREEN_LAUNCHED && previousState != ConnectionState.SCREEN_DEEPLINK_COMPLETED) {
            // Error state
            Logger.v(TAG, "App connection disconnected")
            // Reached when DISCONNECTED follows any state other than SCREEN_LAUNCHED or
            // SCREEN_DEEPLINK_COMPLETED, including the null previous state on the first broadcast.
            this.onFailure()
        } else if (ConnectionState.DISCONNECTED == state) {
            // A disconnect right after a launch or deeplink leaves any armed countdown running, so
            // the card still finishes when it fires.
            Logger.v(TAG, "Not closing the card immediately as previous state was $previousState")
        }
    }

    private fun scheduleFinish(duration: Long) {
        this.startCountDown(duration)
    }

    private fun startCountDown(duration: Long) {
        Logger.v(TAG, "Starting selection count down timer")
        // Cancelling first keeps at most one countdown pending; a repeated SCREEN_LAUNCHED
        // restarts the full delay instead of queueing a second finish.
        this.cancelTimer()

        this.countDownTask = CountDownRunnable(this)
        AsyncManager.runOnUIDelayed(this.countDownTask, duration)
    }

    // ------------------------------------------------------------
    // Overriding base class methods
    // ------------------------------------------------------------

    override fun subscribe() {
        super.subscribe()

        this.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The intent itself is not read; the current state is pulled from the handoff
                // model on each broadcast.
                val state = SessionManager2.getHandoffModelInstance().getSelectedDeviceState()
                Logger.v(TAG, "Device state changed to $state")
                onDeviceStateChanged(state)
                // Must follow onDeviceStateChanged, which compares the new state against the one
                // before it.
                previousState = state
                Logger.v(TAG, "Updated previous state to $previousState")
            }
        }, IntentFilter("tv.belsario.action.HANDOFF_SELECTED_DEVICE_STATE_CHANGED"))
    }

    override fun onAbort() {
        // The pending finish is removed before failing, so the card does not also finish later.
        this.cancelTimer()
        this.onFailure()
    }

    override fun initCardView(): Boolean {
        if (!super.initCardView()) {
            return false
        }

        this.cardView = ServiceLocator.getCardFactory().createCard(this)
        return true
    }

    // ------------------------------------------------------------
    // Implement CardPresenter methods
    // (in the same order as defined in the interface)
    // ------------------------------------------------------------

    override fun onCancel() {
        // Track the cancellation, then reset the handoff model
        // to clear previously cached intermediate state

        val device = SessionManager2.getHandoffModelInstance().getSelectedDevice()
        val state = SessionManager2.getHandoffModelInstance().getSelectedDeviceState()

        // Track the analytic event if the session is not connected
        if (device != null && state != ConnectionState.SCREEN_CONNECTED) {
            MetricsTracker.trackEvent(
                MetricsEvent.APP_LAUNCH_CONNECT_CANCELLED,
                MetricsEvent.APP_LAUNCH_CONNECT_STARTED, 0, 0,
                "USER_INVOKED_CANCEL", device, null
            )
        }

        // Reset comes after device and state are read, because the cancel event above needs them.
        SessionManager2.getHandoffModelInstance().reset()
        this.cancelTimer()
        this.onFinish()
    }

    override fun getLastDevice(): DeviceInstance? {
        return this.selectedDevice
    }

    public override fun start(stateManager: StateManager?): Boolean {
        if (!super.start(stateManager)) {
            return false
        }

        // Validate the states first
        val device = SessionManager2.getHandoffModelInstance().getSelectedDevice()

        // Skip this card for smart handoff devices that should not be launched
        val skipCard =
            (device is SmartHandoffDevice && !device.shouldLaunch())

        if (skipCard) {
            Logger.d(TAG, "Skipping DeviceCard for SmartHandoff device")
            this.onFinish(DeviceCardManager(this))
            // Returns true so the skip counts as a successful start.
            return true
        }

        // Validate the states
        val state = SessionManager2.getHandoffModelInstance().getSelectedDeviceState()
        // Cached before the state check so getLastDevice and getLastDeviceState answer even when
        // the card finishes at once.
        this.selectedDevice = device
        this.currentState = state

        // Validate if we can launch successfully from this manager.
        val validLaunchState = !(ConnectionState.SCREEN_CONNECTED == state
                || ConnectionState.SCREEN_DEEPLINK_COMPLETED == state || ConnectionState.SCREEN_LAUNCHED == state)

        // Valid launch state
        if (validLaunchState) {
            // Any state other than SCREEN_CONNECTED, SCREEN_DEEPLINK_COMPLETED or SCREEN_LAUNCHED,
            // including null, reaches here: the view is built and the device written back to the
            // model.
            Logger.v(TAG, "Launching DeviceCard (Starting LaunchAndConnect...) ")
            this.initCardView()
            SessionManager2.getHandoffModelInstance().setSelectedDevice(device)
        } else {
            // Just finish
            Logger.w(TAG, "Finishing DeviceCard (" + state + ")")
            // A device already connected, launched or deeplinked finishes the card without
            // building a view.
            this.onFinish()
        }

        return true
    }

    override fun getLastDeviceState(): ConnectionState? {
        return this.currentState
    }
}
