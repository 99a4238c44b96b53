/*
 * Runs the Smart Handoff flow step. start checks the enable rules asynchronously. On success it
 * stores the returned campaign and shows the card on the UI thread; otherwise it finishes, and on
 * failure it also asks the request callback to play on the phone. While the step runs, a
 * found-devices broadcast rebuilds the campaign's virtual devices and pushes them to the card.
 * Picking a device dismisses the card, selects the device in the session and starts a child state.
 * When that child finishes, the devices card follows, and when the devices card finishes, the
 * workflow ends.
 */
package tv.belsario.repackaged

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import tv.belsario.api.RequestCallback
import tv.belsario.api.BelsarioRequest
import tv.belsario.api.BelsarioStatus
import tv.belsario.config.api.ConfigManager
import tv.belsario.utils.Async.AsyncManager
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.SuccessBlock
import tv.belsario.utils.BelsarioError

/**
 * Starting class for the workflow for Smart Handoff
 *
 * When this state starts, it evaluates the Smart Handoff rules. If a campaign is returned,
 * the handoff card is shown; otherwise the workflow finishes.
 *
 * This class also manages observing a change to found devices and updating its view
 * with the updated list of devices.
 */

class SmartHandoffWorkflowState(parentStateManager: StateManager) : BaseFlowStep(parentStateManager),
    SmartHandoffContract.DeviceEventListener {

    /**
     * Stays null until the rule check succeeds with a campaign. It is read by the receiver,
     * onShow, the device-selection metric and getActiveCampaign.
     */
    private var campaign: SmartHandoffCampaign? = null
        set(value) {
            field = value
        }


    override fun registerReceivers() {
        super.registerReceivers()
        addReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Logger.d(
                    logTag,
                    "INTENT_DEVICE_CACHE_FOUND_DEVICES_CHANGED_EVENT received"
                )
                // Updates are applied only in active config mode and only once a campaign exists.
                // The rebuilt list is stored in the campaign before the card gets it, so the card
                // and getActiveCampaign see the same list.
                if (ConfigManager.getInstance().isActiveMode) {
                    campaign?.let { campaign: SmartHandoffCampaign ->
                        campaign.devices = SmartHandoffDevicesUtil.getVirtualDevices(campaign)
                        // Pass the updated list on if the current card shows devices
                        (card as? SmartHandoffContract.DeviceListListener)?.run {
                            onDevicesUpdated(campaign.devices)
                        }
                    }
                } else {
                    Logger.d(
                        logTag,
                        "Ignoring device update event as config is not active"
                    )
                }
            }
        }, IntentFilter("tv.belsario.action.DEVICE_CACHE_FOUND_DEVICES_CHANGED"))
    }

    private fun releaseCampaign() {
        // Only logs the card-shown metric for the current campaign. onShow calls it after the card
        // is shown.
        MetricsTracker.logCardShown(campaign)
    }

    override fun onShow(): Boolean {
        if (!super.onShow()) {
            return false
        }

        // Smart Handoff casts to a "HANDOFF" device
        ServiceLocator.getWorkflowManager().getWorkflowState(this).setCastState(CastState.HANDOFF)
        // Without a campaign, an empty card type is passed to showCard.
        val cardType: String = campaign?.let { campaign: SmartHandoffCampaign ->
            SmartHandoffCampaignManager.getInstance()
                .getCardType(campaign.config)
        } ?: ""

        card = ServiceLocator.getCardManager().showCard(this, cardType)

        // If no card comes back, the step fails through onFailure and onShow returns false. The
        // card type, the trigger and the card-shown metric are then skipped, but the HANDOFF cast
        // state set above remains.
        if (card == null) {
            onFailure()
            return false
        }

        val context = ServiceLocator.getWorkflowManager().getWorkflowState(this)
        context.setCardType(CardType2.SMART_HANDOFF)
        SubflowResetManager.handleTrigger(
            16,
            "onShow"
        )

        releaseCampaign()

        return true
    }

    override fun getActiveCampaign(): SmartHandoffCampaign? {
        return campaign
    }

    override fun onDeviceSelected(deviceInstance: DeviceInstance?) {
        Logger.d(logTag, "User selected device: $deviceInstance")
        // dismissed is reset to false before the card is dismissed, as it is before finishing in
        // onChildFinished.
        dismissed = false
        if (card != null) {
            // Dismiss the card as soon as a device is picked
            Logger.d(logTag, "Marking card for dismissal: $this")
            ServiceLocator.getCardManager().dismissCard(card)
        }

        // A null device still leads to the selection metric and the child state; only the session
        // selection is skipped.
        if (deviceInstance != null) {
            SessionManager2.getInstance().selectDevice(deviceInstance)
        }

        MetricsTracker.logDeviceSelected(campaign)

        val childStateClass: Class<*> = PairingCardFragment::class.java
        startChildState(childStateClass)
    }

    override fun onChildFinished(stateList: StateManager?): Boolean {
        if (!super.onChildFinished(stateList)) {
            return false
        }

        val child: StateManager? = childState

        // The current childState decides the next step. Pairing leads to the devices card, the
        // devices card ends the workflow through onFinish with a DeviceCardManager2, and any other
        // child is just accepted with true.
        if (child is PairingCardFragment) {
            val devicesCardClass: Class<*> = DevicesCardState::class.java
            startChildState(devicesCardClass)
            return true
        }
        // when already in the devices card, finish the workflow
        if (child is DevicesCardState) {
            dismissed = false
            onFinish(DeviceCardManager2(this))
        }

        return true
    }

    override fun start(stateManager: StateManager?): Boolean {
        if (!super.start(stateManager)) {
            return false
        }

        var smartHelpChecker: SmartHelpChecker = SmartHelpChecker()
        var smartHandoffRuleEvaluator: SmartHandoffRuleEvaluator = SmartHandoffRuleEvaluator()
        var callback = object : ICommandCallback<Any> {
            override fun onFailure(error: BelsarioError?) {
                onFinish()

                // On failure, let the app play on the phone.
                val workflowState: WorkflowState? = ServiceLocator.getWorkflowManager().getCurrentWorkflowState()
                val belsarioRequest: BelsarioRequest? = workflowState?.request
                val callback: RequestCallback? = belsarioRequest?.getCallback()
                // The callback is reached through the current workflow state's request, and any
                // null link in that chain skips the call.
                callback?.doPlayOnPhone(BelsarioStatus(1))
            }

            override fun onSuccess(o: Any?) {
                if (o is SuccessBlock) {
                    // A result that is not a SuccessBlock is ignored and does not finish the step.
                    // An unsuccessful block finishes the step, and so does a successful one whose
                    // info is not a SmartHandoffCampaign.
                    if (o.isSuccessStatus) {
                        campaign =
                            if (o.getInfo() is SmartHandoffCampaign) o.getInfo() as SmartHandoffCampaign else null

                        if (campaign != null) {
                            // onShow is posted to the UI thread rather than called directly from
                            // the callback.
                            AsyncManager.runOnUI { onShow() }
                        } else {
                            Logger.w(
                                logTag,
                                "SmartHandoff campaign data is null"
                            )
                            onFinish()
                        }
                    } else {
                        onFinish()
                    }
                }
            }
        }

        smartHelpChecker.checkEnableRules(smartHandoffRuleEvaluator, callback)
        // Returns true at once; the outcome arrives later through the callback.
        return true
    }

}
