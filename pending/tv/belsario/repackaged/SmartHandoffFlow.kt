/*
 * Runs a handoff session for SmartHandoffDevice targets through the inherited connection state
 * machine and ends each session shortly after it succeeds. A selected device either takes the
 * superclass path, where reaching SCREEN_CONNECTED makes setState send the deeplink and schedule a
 * disconnect two seconds later, or has its app launched directly, moving to SCREEN_LAUNCHED and
 * then to DISCONNECTED two seconds later. Every transition goes through setState, which drops
 * out-of-order states, tracks currentDevice and currentState, broadcasts a local intent on the UI
 * thread and marks the request holder CASTING on terminal states.
 */
package tv.belsario.repackaged

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.belsario.api.BelsarioContext
import tv.belsario.repackaged.ConnectionFlow.ConnectionState
import tv.belsario.utils.Async.AsyncManager
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError

class SmartHandoffFlow : ConnectionFlow() {

    /**
     * shouldDeeplink is checked first, so a device with both flags set takes the deeplink path,
     * and a device with neither flag is ignored without a log.
     */
    public override fun onDeviceSelected(
        device: DeviceInstance,
        forLaunchDisconnect: Boolean
    ) {
        if (device is SmartHandoffDevice) {
            if (device.shouldDeeplink) {
                Logger.v(TAG, "SmartHandoff device shouldDeeplink")
                super.onDeviceSelected(device, forLaunchDisconnect)
            } else if (device.shouldLaunch) {
                Logger.v(TAG, "SmartHandoff device shouldLaunch")
                // directly launch app and update the device state
                launchDevice(device)
            }
        } else {
            Logger.e(TAG, "Unsupported device type for handoff flow")
        }
    }

    /**
     * The state is set before launchApp3 is called so that currentDevice already equals this
     * device when callbacks arrive. Each callback compares its captured device with currentDevice
     * and drops events from a launch that has since been replaced or reset.
     */
    fun launchDevice(device: DeviceInstance) {
        // Check if the current device is the same as the device we are trying to launch
        if (device == currentDevice && currentState == ConnectionState.SCREEN_APP_LAUNCH_STARTED) {
            Logger.w(TAG, "Duplicate launchAndConnect detected. Ignoring ...")
            return
        }

        val appLauncher = device.launcher
        if (appLauncher == null) {
            Logger.w(TAG, "Trying to launch with an invalid device!")
            return
        }

        // Set the device state to SCREEN_APP_LAUNCH_STARTED
        setState(ConnectionState.SCREEN_APP_LAUNCH_STARTED, device)
        // Launch the app on the device
        appLauncher.launchApp3(
            null, false,
            object : ConnectionCallback {
                override fun onProgressUpdate(
                    percentage: Int, statusMessage: String?,
                    stepStatusCode: Int
                ) {
                    Logger.d(TAG, "In launch progressUpdate " + device.name)
                    // Progress re-asserts the same state and device, so setState sees no change
                    // and sends no broadcast.
                    if (device == currentDevice) {
                        setState(
                            ConnectionState.SCREEN_APP_LAUNCH_STARTED,
                            currentDevice
                        )
                    } else {
                        Logger.d(TAG, "Ignored launch progress update callback")
                    }
                }

                override fun onConnectionFailure(error: BelsarioError?) {
                    Logger.d(TAG, "In launch failure " + device.name)
                    if (device == currentDevice) {
                        setState(ConnectionState.DISCONNECTED, null)
                    } else {
                        Logger.d(TAG, "Ignored launch failure callback")
                    }
                }

                override fun onConnectionSuccess() {
                    Logger.d(TAG, "In launch success " + device.name)
                    if (device == currentDevice) {
                        // The delayed DISCONNECTED carries the captured device; if another device
                        // is current by then, setState rejects it only when that device is in
                        // SCREEN_CONNECTED.
                        setState(ConnectionState.SCREEN_LAUNCHED, device)

                        // Disconnect 2 seconds after updating the device state to screen launched
                        Handler(Looper.getMainLooper()).postDelayed({ setState(ConnectionState.DISCONNECTED, device) }, 2000)
                    } else {
                        Logger.d(TAG, "Ignored launch success callback")
                    }
                }

                override fun onDisconnection(error: BelsarioError?) {
                    Logger.d(TAG, "In launch disconnection " + device.name)
                    if (device == currentDevice) {
                        setState(ConnectionState.DISCONNECTED, null)
                    } else {
                        Logger.d(TAG, "Ignored launch disconnection callback")
                    }
                }
            }
        )
    }

    /**
     * The currentDevice argument is read before setState runs, and setState then clears
     * currentDevice because the new state is DISCONNECTED.
     */
    override fun disconnect(forLaunch: Boolean) {
        // Disconnect the launcher and update the device state to disconnected
        currentDevice?.launcher?.disconnectFromSync2()
        setState(ConnectionState.DISCONNECTED, currentDevice)
    }

    override fun disconnectWithReason(forLaunch: Boolean, reason: String?) {
        // The superclass runs first, so the branch below acts only if the state is still
        // SCREEN_DEEPLINK_COMPLETED afterwards, which is the case the two-second timer after a
        // deeplink relies on.
        super.disconnectWithReason(forLaunch, reason)

        // Disconnect from the current device if the device state is SCREEN_DEEPLINK_COMPLETED
        if (currentState == ConnectionState.SCREEN_DEEPLINK_COMPLETED) {
            Logger.v(TAG, String.format("Disconnecting from current device %s", currentDevice))
            // Captured before setState because moving to DISCONNECTED clears currentDevice, while
            // its launcher is still needed for the disconnect call.
            val device = currentDevice
            setState(ConnectionState.DISCONNECTED, device)
            device?.launcher?.disconnect(forLaunch, reason)

        }
    }

    /**
     * Counting these two states as active keeps the session active during the two-second window
     * before the delayed disconnect.
     */
    public override fun isActive(): Boolean {
        return super.isActive() || currentState == ConnectionState.SCREEN_DEEPLINK_COMPLETED || currentState == ConnectionState.SCREEN_LAUNCHED
    }

    override fun onReset() {
        // Do nothing
    }

    /**
     * Returns false only when one of the two guards rejects the state; an unchanged state still
     * returns true and still runs the deeplink and terminal-state steps below.
     */
    override fun setState(state: ConnectionState, device: DeviceInstance?): Boolean {
        // Do not let connecting states go through when disconnected.
        if ((state.flags and 0x80000) != 0) {
            // SCREEN_SELECTED is exempt so that a new selection can start from DISCONNECTED or
            // PHONE_CONNECTED; any other state with that flag bit is dropped in those two states.
            if (state != ConnectionState.SCREEN_SELECTED && (currentState == ConnectionState.DISCONNECTED || currentState == ConnectionState.PHONE_CONNECTED)) {
                Logger.w(TAG, "Got connecting state when disconnected (IGNORED)")
                return false
            }
        }

        // Ignore if the device state is not the current device
        if (device != null && currentDevice != null && device != currentDevice && currentState == ConnectionState.SCREEN_CONNECTED && state == ConnectionState.DISCONNECTED) {
            // Reached when a disconnect for a device other than the current one arrives while the
            // current one is SCREEN_CONNECTED.
            Logger.w(TAG, "Got disconnected from device1 when connected to device2 (IGNORED)")
            return false
        }

        // Do Not move to a different state if it is a no-op
        if (currentState != state || currentDevice !== device
        ) {
            // The device comparison above is by reference, so a different instance of an equal
            // device still counts as a change and triggers a broadcast.
            val msg = String.format(
                "Changing state (for device) from %s (%s) => %s (%s)",
                currentState.name,
                if (currentDevice != null) currentDevice!!.name else "NULL",
                state.name,
                if (device != null) device.name else "NULL"
            )
            Logger.d(TAG, msg)
            // Whatever device is passed, every DISCONNECTED transition leaves currentDevice null.
            currentDevice = if (state == ConnectionState.DISCONNECTED) null else device
            currentState = state


            // Reset the connection flag if the state is not SCREEN_CONNECTED
            if (state != ConnectionState.SCREEN_CONNECTED) {
                // connectedFlag is only ever cleared in this file, never set.
                connectedFlag = false
            }

            Logger.d(TAG, stateDescription)

            // Notify the state change to the listeners on the UI thread
            AsyncManager.runOnUI { sendSelectedDeviceStateChanged() }
        }

        // Send the deeplink to the connected receiver if the state is SCREEN_CONNECTED
        if (state === ConnectionState.SCREEN_CONNECTED && device is SmartHandoffDevice) {
            // Runs on every SCREEN_CONNECTED call for a SmartHandoffDevice, even one that changed
            // nothing. On success sendDeeplink calls setState with SCREEN_DEEPLINK_COMPLETED
            // before this call returns, so when the timer fires disconnectWithReason finds that
            // state and tears down the device.
            sendDeeplink(device)
            // Disconnect after 2 seconds
            Handler(Looper.getMainLooper()).postDelayed({ disconnectAfterDelay(this@SmartHandoffFlow) }, 2000)
        }

        // Update the Request Holder state to CASTING when the state is SCREEN_DEEPLINK_COMPLETED, SCREEN_LAUNCHED or DISCONNECTED
        if (isTerminalState(state)) {
            // Applies even when the state did not change, and is skipped when requestHolder is
            // null.
            ServiceLocator.getInstance().requestHolder?.let {
                it.setState(CastState.CASTING)
            }
        }

        return true
    }

    /**
     * SCREEN_DEEPLINK_COMPLETED is set only after playVideoFromStart returns, so an empty
     * deeplink, a null controller or a thrown exception leaves the state at SCREEN_CONNECTED, and
     * the delayed disconnectWithReason then skips its own disconnect branch.
     */
    private fun sendDeeplink(device: SmartHandoffDevice) {
        try {
            // Check if the deeplink is present
            val deeplink = device.deeplink2
            if (deeplink.isEmpty()) {
                Logger.w(TAG, "No deeplink configured for SmartHandoff campaign")
                return
            }

            Logger.d(TAG, "Sending SmartHandoff deeplink: $deeplink to device: ${device.name}")

            // Create a VideoItem with the deeplink
            val videObj = VideoItem()
            videObj.payload.deeplink = deeplink

            // Get the device controller and send the deeplink
            val deviceController = device.controller
            deviceController?.let {
                it.playVideoFromStart(videObj)
                Logger.d(TAG, "Deeplink sent successfully")
                // Set the device state to SCREEN_DEEPLINK_COMPLETED
                setState(ConnectionState.SCREEN_DEEPLINK_COMPLETED, device)
            } ?: Logger.w(TAG, "Device controller is null, cannot send deeplink")

        } catch (e : Exception) {
            // The exception is logged and swallowed, so it never propagates back into setState.
            Logger.e(TAG, "Error sending SmartHandoff deeplink: ", e)
        }
    }

    /**
     * Read through the stateDescription property in setState; shows NULL when no device is
     * current.
     */
    override fun getStateDescription(): String {
        return "\n-------------------------------\nCurrent Handoff Device Model\nDevice Instance = " +
            "${currentDevice?.name ?: "NULL"}\nDevice State = $currentState\n-------------------------------\n"
    }

    private fun isTerminalState(state: ConnectionState): Boolean {
        return state in setOf(
            ConnectionState.SCREEN_DEEPLINK_COMPLETED,
            ConnectionState.SCREEN_LAUNCHED,
            ConnectionState.DISCONNECTED
        )
    }

    companion object {

        /**
         * Runs on the main looper two seconds after a deeplink is sent; the reason passed here is
         * HANDOFF_FINISHED.
         */
        private fun disconnectAfterDelay(handoffFlow: SmartHandoffFlow) {
            Logger.v(handoffFlow.TAG, "Disconnecting after 2 seconds of sending deeplink")
            handoffFlow.disconnectWithReason(false, "HANDOFF_FINISHED")
        }

        /**
         * The intent carries no extras, so only the fact of a change is signalled.
         */
        private fun sendSelectedDeviceStateChanged() {
            LocalBroadcastManager.getInstance(BelsarioContext.getInstance().context)
                .sendBroadcast(Intent("tv.belsario.action.HANDOFF_SELECTED_DEVICE_STATE_CHANGED"))
        }
    }

}
