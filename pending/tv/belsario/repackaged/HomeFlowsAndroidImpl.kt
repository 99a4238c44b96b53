/*
 * Starts home flows; the call goes further only for CAST flows given an Activity context while the
 * SDK is active. selectDevice refuses to run while a device is pending or a session is active,
 * then records the requested state on the active flow's workflow state. For SELECT_DEVICE with a
 * device matching an allowed registry entry by ID, it pins auto-selection to that device and sets
 * the connection state to DISCONNECTED. It then launches the flow from the caller's Activity.
 */
package tv.belsario.repackaged

import android.app.Activity

import tv.belsario.api.BelsarioContext
import tv.belsario.homeos.discovery.HomeDevice
import tv.belsario.homeos.flows.HomeFlowOptions
import tv.belsario.homeos.flows.HomeFlowState
import tv.belsario.homeos.flows.HomeFlowType
import tv.belsario.homeos.flows.HomeFlows
import tv.belsario.repackaged.SessionManager.ConnectionState
import tv.belsario.utils.Logger

class HomeFlowsAndroidImpl : HomeFlows() {
    companion object {
        private const val TAG = "HomeFlowsAndroidImpl"
    }

    private fun findDevice(homeDevice: HomeDevice?): DeviceInstance? {
        if (homeDevice == null) {
            return null
        }
        val registry = DeviceRegistry.getInstance()
        // Returns the first allowed device whose ID matches, or null when none does, e.g. for a
        // device no longer allowed.
        return registry.getAllowedDeviceList().firstOrNull { it.mBelsarioUniqueDeviceID == homeDevice.deviceId }
    }

    private fun selectDevice(callerActivity: Activity, state: HomeFlowState, options: HomeFlowOptions) {
        val sessionManager = SessionManager2.getInstance()
        if (sessionManager.getPendingDevice() != null || sessionManager.isSessionActive()) {
            Logger.e(TAG, "VZBSDK: selectDevice - device is already selected.")
            return
        }
        val conductor = ServiceLocator.getInstance().getActiveFlow()
        val workflowState = conductor.getWorkflowState()

        // Written before the device lookup, so the requested state applies even when no device
        // gets pinned.
        workflowState.setState(state)

        if (state == HomeFlowState.SELECT_DEVICE) {
            // Pin the selection to the requested device
            val configuredDevice = findDevice(options.device)
            if (configuredDevice != null) {
                val autoSelection = workflowState.getAutoSelectionResult()
                autoSelection.setSelectionType(
                    AutoSelectionResult.SelectionType.SpecificDeviceInstance,
                    false,
                )
                autoSelection.setDevice(configuredDevice)
                sessionManager.setConnectionState(ConnectionState.DISCONNECTED, null)
            }
        }
        // Launches for any state, with or without a pinned device.
        conductor.launch(callerActivity)
    }

    override fun startFlow(type: HomeFlowType, state: HomeFlowState, options: HomeFlowOptions) {
        if (!BelsarioContext.getInstance().isActive) {
            Logger.i(TAG, "startFlow invoked while SDK was inactive")
            return
        }
        // A non-Activity context fails this safe cast and ends the call.
        val activity = options.context as? Activity
        if (activity == null) {
            Logger.e(TAG, "VZBSDK: startFlow - must have valid Activity context")
            return
        }
        // Other flow types pass the checks above and then do nothing.
        if (type == HomeFlowType.CAST) {
            selectDevice(activity, state, options)
        }
    }
}
