/*
 * Decides whether the smart-handoff flow may start, by running a fixed sequence of checks inside
 * execute. In order, it checks: the subflow bit in the launch options, the global campaign config,
 * local network plus at least one discovered device, that no casting or handoff device is already
 * selected, campaign selection, and the campaign's targeted devices. The first check that fails
 * calls onFailure with a GENERIC_ERROR carrying its message and stops. The campaign comes from an
 * id in the launch options when one is given; otherwise it is the highest-ranked campaign whose
 * time window and frequency gap both pass. On success the callback receives a SuccessBlock holding
 * the campaign.
 */
package tv.belsario.repackaged

import tv.belsario.api.SmartHelpOptions
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig
import tv.belsario.environment.Environment
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.SuccessBlock
import tv.belsario.utils.BelsarioError

class SmartHandoffRuleEvaluator : Command2<SuccessBlock>() {
    //Check rule-0:
    //Subflow can be enabled via enabledSubflows value
    private fun isSubflowEnabled(): Boolean {
        // With no current flow context or no SmartHelpOptions, the subflow counts as disabled and
        // rule 0 fails.
        val flowContext: IFlowContext? = ServiceLocator.getFlowManager().getCurrentFlowContext()
        if (flowContext == null) return false

        val apiConfig: SmartHelpOptions? = flowContext.getLaunchOptions().getSmartHelpOptions()
        // Only the 0x10 bit is tested, so enabledSubflows 0x12 passes and 0x0F fails.
        if (apiConfig == null) return false

        // Bit flag of the Smart Handoff subflow
        return (apiConfig.enabledSubflows and 0x10) != 0
    }

    //Rule-3:
    //No device is currently selected - Select device are returned only if already connected/handoff
    private fun isDeviceAlreadySelected(): Boolean {
        val isAnyCastingDeviceSelected = SessionManager2.getCastingInstance().isDeviceSelected()
        val isAnyHandoffDeviceSelected = SessionManager2.getHandoffInstance().isDeviceSelected()
        Logger.v(LOG_TAG, "isAnyCastingDeviceSelected = $isAnyCastingDeviceSelected, isAnyHandoffDeviceSelected = $isAnyHandoffDeviceSelected")

        // A selection in either session, casting or handoff, is enough to block the flow.
        return isAnyCastingDeviceSelected || isAnyHandoffDeviceSelected
    }

    //Rule-4:
    //Flow Rules enables smart handoff with context provided via app/api
    private fun getApiCampaignId(): String? {
        // The result is non-null only when the flow context, its SmartHelpOptions, the handoff
        // context and the campaign id are all present.
        val flowContext: IFlowContext? = ServiceLocator.getFlowManager().getCurrentFlowContext()
        if (flowContext == null) return null

        val apiConfig: SmartHelpOptions? = flowContext.getLaunchOptions().getSmartHelpOptions()
        if (apiConfig == null) return null

        val smartHandoffContext = apiConfig.smartHandoffContext
        if (smartHandoffContext != null) {
            val apiCampaignId: String? = smartHandoffContext.getCampaignId()
            if (apiCampaignId != null) {
                return apiCampaignId
            }
        }
        return null
    }

    private fun hasCampaignId(): Boolean {
        // Calls getApiCampaignId, and selectCampaignFromApi resolves the same id again on its own.
        return (getApiCampaignId() != null)
    }

    //    Rule-5:
    //    Select the first campaign if valid as per campaign targeting rules (else fail)
    private fun isCampaignActiveNow(config: SmartHandoffCampaignConfig): Boolean {
        val configHelper: SmartHandoffCampaignManager = SmartHandoffCampaignManager.getInstance()
        val startTimeMillis: Long = configHelper.getStartTimeMillis(config)
        val endTimeMillis: Long = configHelper.getEndTimeMillis(config)
        val currentTimeMillis: Long = System.currentTimeMillis()
        Logger.v(LOG_TAG, "Time check for campaign " + Pair<String, Int?>(config.getId().getValue(), config.getRank().getValue()) + ": startTimeMillis = " + startTimeMillis + ", endTimeMillis = " + endTimeMillis + ", currentTimeMillis = " + currentTimeMillis)
        // Both ends of the window are inclusive. Example: with start 1000 and end 2000, now = 2000
        // is active and now = 2001 is not.
        return (startTimeMillis <= currentTimeMillis) && (currentTimeMillis <= endTimeMillis)
    }

    private fun isFrequencyAllowed(config: SmartHandoffCampaignConfig): Boolean {
        val configHelper: SmartHandoffCampaignManager = SmartHandoffCampaignManager.getInstance()
        val minimumGapInDays: Int = configHelper.getMinimumGapInDays(config)
        val campaignId: String = configHelper.getCampaignId(config)

        val cardStats: ICardStatsService = ServiceLocator.getStackManager().cardStatManager
        val daysSinceCampaignCardShown = cardStats.getDaysSinceCardShown(CardType2.SMART_HANDOFF, campaignId)
        Logger.v(LOG_TAG, "Frequency check for campaign " + campaignId + ": minimumGapInDays = " + minimumGapInDays + ", daysSinceCampaignCardShown = " + daysSinceCampaignCardShown)

        // Example: with a minimum gap of 7, a card last shown 7 days ago passes and one shown 6
        // days ago fails.
        return daysSinceCampaignCardShown >= minimumGapInDays
    }

    private fun isCampaignEligible(config: SmartHandoffCampaignConfig): Boolean {
        // Both checks run even when the first one fails, so both results get logged.
        val isCampaignActiveNow = isCampaignActiveNow(config)
        val doesCampaignMeetFrequency = isFrequencyAllowed(config)
        Logger.v(LOG_TAG, "Targeting check for campaign " + Pair<String, Int?>(config.getId().getValue(), config.getRank().getValue()) + ": isCampaignActiveNow = " + isCampaignActiveNow + ", doesCampaignMeetFrequency = " + doesCampaignMeetFrequency)
        return isCampaignActiveNow && doesCampaignMeetFrequency
    }

    private fun selectCampaignByRank(): SmartHandoffCampaignConfig? {
        // With no campaigns configured, the result is null, which fails campaign selection in
        // execute.
        val campaigns: MutableList<SmartHandoffCampaignConfig> = SmartHandoffCampaignManager.getInstance().getCampaigns()
        if (campaigns.isEmpty()) {
            Logger.w(LOG_TAG, "No campaigns configured")
            return null
        }

        // Sorting returns a new list, leaving the manager's list untouched, and it is stable, so
        // equal ranks keep their configured order. Example: with ranks 3, 7 and 5, the campaign
        // ranked 7 is tried first. If it is ineligible, 5 is tried next, and the first eligible
        // campaign wins.
        val sortedCampaigns = campaigns.sortedWith(CampaignRankComparator<Any?>())
        for (campaign in sortedCampaigns) {
            if (isCampaignEligible(campaign!!)) {
                Logger.v(LOG_TAG, "Selected campaign " + Pair<String, Int?>(campaign.getId().getValue(), campaign.getRank().getValue()) + " by rank")
                return campaign
            }
        }

        Logger.v(LOG_TAG, "No campaign meets the targeting criteria")

        return null
    }

    private fun selectCampaignFromApi(): SmartHandoffCampaignConfig? {
        val apiId = getApiCampaignId()

        var config: SmartHandoffCampaignConfig? = null
        if (apiId != null) {
            // The campaign from the lookup is used as is, with no time-window or frequency check.
            // A null result fails in execute.
            config = SmartHandoffCampaignManager.getInstance().findCampaignById(apiId)
        }
        Logger.v(LOG_TAG, "Selected campaign " + Pair<String?, Int?>((if (config !=null && config.getId() != null) config.getId().getValue() else null), (if (config !=null && config.getRank() != null) config.getRank().getValue() else null)) + " set by API request")
        return config
    }

    private fun selectCampaign(): SmartHandoffCampaignConfig? {
        // An API campaign id takes precedence. When one is present, ranking is never consulted,
        // even if the lookup finds nothing.
        if (hasCampaignId()) {
            return selectCampaignFromApi()
        }

        return selectCampaignByRank()
    }

    override fun execute(callback: ICommandCallback<SuccessBlock>) {
        val failMessage: String?

        // Check rule-0: Check if Smart Handoff subflow can be enabled
        if (!isSubflowEnabled()) {
            failMessage = "Rule 0 failed: Subflow not enabled via API"
            Logger.v(LOG_TAG, failMessage)
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", failMessage))
            return
        }

        // Check global configuration rule
        if (!SmartHandoffCampaignManager.getInstance().isGlobalConfigEnabled()) {
            failMessage = "Rule 1 failed: Global config check failed"
            Logger.v(LOG_TAG, failMessage)
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", failMessage))
            return
        }

        // Check network connectivity rule
        var isConnectedToLocalNetwork = Environment.getNetworkInfo().isConnectedToLocalNetwork

        // Check Rule-2: At least one device is discovered
        var hasDevices = DeviceRegistry.getInstance().getDeviceCount() > 0

        // Both conditions must hold: the device is on a local network and the registry has at
        // least one device.
        if (!isConnectedToLocalNetwork || !hasDevices) {
            failMessage = "Rule 2 failed: No devices available"
            Logger.v(LOG_TAG, failMessage)
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", failMessage))
            return
        }

        // Check Rule-3: No device is already selected
        val isAnyDeviceSelected = isDeviceAlreadySelected()
        if (isAnyDeviceSelected) {
            val failMessage: String = "Rule 3 failed: Device already selected"
            Logger.v(LOG_TAG, failMessage)
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", failMessage))
            return
        }

        // Check Rule-4 | Rule-5:
        val campaignConfig = selectCampaign()
        if (campaignConfig == null) {
            val failMessage: String = "Rule 4 failed: No eligible campaign found"
            Logger.v(LOG_TAG, failMessage)
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", failMessage))
            return
        }

        // Check Rule-6: At least one device is available as per campaign targeting
        val campaign = SmartHandoffCampaign(campaignConfig)
        // The targeted list can be null. A null list passes and leaves the campaign's devices
        // unset; only an empty list fails.
        val deviceList = SmartHandoffDevicesUtil.Companion.getTargetedDevices(campaign)

        //Check is implemented (this way) to prevent skip if targeting rules are not defined
        if (deviceList != null && deviceList.isEmpty()) {
            val failMessage: String = "Rule 5 failed: No targeted devices available"
            Logger.v(LOG_TAG, failMessage)
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", failMessage))
            return
        }

        Logger.v(LOG_TAG, "All rules passed - proceeding with Smart Handoff flow")
        if (deviceList != null) {
            campaign.setDevices(deviceList) //Needed if the overlay is shown (for parsing device for templates)
        }
        // The flag is true and the campaign is attached for the caller to use.
        callback.onSuccess(SuccessBlock(true, campaign))
        return
    }
}
