/*
 * Reads the Smart Handoff settings from the shared ConfigManager and returns them through the
 * getters that CampaignConfigDelegate defines, using the inherited value wherever the settings are
 * missing. Getters that take no argument fetch the whole config again on every call. If the fetch
 * fails, they use the parent's value. Getters that take a campaign read only the
 * SmartHandoffCampaignConfig passed in, and never read ConfigManager. That campaign normally comes
 * from getCampaigns, so callers list campaigns first and then query each one.
 */
package tv.belsario.repackaged

import tv.belsario.config.api.ConfigDBException
import tv.belsario.config.api.ConfigManager
import tv.belsario.config.api.ScreenDeviceConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffConfig
import tv.belsario.utils.Logger

/**
 * Every override keeps the parent's result as its fallback, so the values that CampaignDataSource
 * supplies to the parent apply whenever the cloud config leaves a field unset.
 */
class CloudSmartHandoffConfigSource(dataSource: CampaignDataSource) : CampaignConfigDelegate(dataSource) {

    companion object {
        private const val TAG = "CloudSmartHandoffConfigSource"
    }
    /**
     * Nothing is cached, so each getter reads the config afresh. A ConfigDBException is logged as
     * a warning and turned into null, which makes the calling getter return its inherited default.
     * Any other exception is not caught here and reaches the caller.
     */
    private fun getSmartHandoffConfig() : SmartHandoffConfig? {
        return try {
            ConfigManager.getInstance().smartHandoffConfig()
        } catch (ex: ConfigDBException) {
            Logger.w(TAG, "SmartHandoff Config not available: ${ex.localizedMessage}")
            null
        }
    }

    /**
     * The getters follow one pattern. Each computes the parent's value first, even when it will
     * not be used. It returns that value when no config is present. Otherwise it passes the value
     * to getValueOrDefault on one config field, here the now-playing text of the device status
     * card.
     */
    override fun getRegion(): String {
        val defaultValue = super.getRegion()
        val config = getSmartHandoffConfig()?: return defaultValue
        return config.uiConfig.cardConfig.deviceStatusConfig.nowPlayingText.getValueOrDefault(defaultValue)
    }

    override fun getSource(): String {
        val default = super.getSource()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.cardConfig.deviceStatusConfig.launchingText.getValueOrDefault(default)
    }

    override fun getLocale(): String {
        val default = super.getLocale()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.cardConfig.deviceSelectionConfig.noDevicesTitle.getValueOrDefault(default)
    }

    /**
     * The Int getters draw on the flow config's auto-dismiss timeouts. This one uses the
     * launched-status timeout, getMaxCount uses the installed-status timeout, and getMinVersion
     * uses the deep-linked-status timeout.
     */
    override fun getPriority(): Int {
        val default = super.getPriority()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.flowConfig.launchedStatusAutoDismissTimeoutSeconds.getValueOrDefault(default)
    }

    override fun getAppName2(): String {
        val defaultValue = super.getAppName2()
        val config = getSmartHandoffConfig()?: return defaultValue
        return config.uiConfig.cardConfig.deviceStatusConfig.launchedText.getValueOrDefault(defaultValue)
    }

    override fun getToken(): String {
        val default = super.getToken()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.cardConfig.appInstallConfig.successConfig.subtitle.getValueOrDefault(default)
    }

    override fun getHost(): String {
        val default = super.getHost()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.cardConfig.deviceSelectionConfig.subtitle.getValueOrDefault(default)
    }

    override fun getMaxCount(): Int {
        val default = super.getMaxCount()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.flowConfig.installedStatusAutoDismissTimeoutSeconds.getValueOrDefault(default)
    }

    override fun getVersion(): String {
        val default = super.getVersion()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.cardConfig.deviceSelectionConfig.title.getValueOrDefault(default)
    }

    /**
     * The enabled flag follows the same fallback, so an unreadable config leaves the parent's
     * setting in force.
     */
    override fun isEnabled(): Boolean {
        val defaultValue = super.isEnabled()
        val config = getSmartHandoffConfig()?: return defaultValue
        return config.isEnabled().getValueOrDefault(defaultValue)
    }

    override fun getAnalyticsId(): String {
        val default = super.getAnalyticsId()
        val config = getSmartHandoffConfig() ?: return default
        return config.uiConfig.cardConfig.appInstallConfig.successConfig.title.getValueOrDefault(default)
    }

    override fun getMinVersion(): Int {
        val default = super.getMinVersion()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.flowConfig.deepLinkedStatusAutoDismissTimeoutSeconds.getValueOrDefault(default)
    }

    override fun getPrimaryText(): String {
        val default = super.getPrimaryText()
        val config = getSmartHandoffConfig()?: return default
        return config.uiConfig.cardConfig.deviceSelectionConfig.noDevicesSubtitle.getValueOrDefault(default)
    }

    /**
     * When a config is present, its campaign list is returned even if it is empty. The parent's
     * campaigns are used only when the config itself could not be read.
     */
    override fun getCampaigns(): MutableList<SmartHandoffCampaignConfig> {
        val config = getSmartHandoffConfig()
        return if (config != null) config.campaignConfigs else super.getCampaigns()
    }

    /**
     * The per-campaign getters read fields of the campaign argument alone, so they give the same
     * answer whether or not ConfigManager can still be read. Each field falls back to the parent's
     * value for that same campaign.
     */
    override fun getImageUrl2(campaign: SmartHandoffCampaignConfig) : String {
        val defaultValue = super.getImageUrl2(campaign)
        return campaign.creativeConfig.imageUrl.getValueOrDefault(defaultValue)
    }

    /**
     * The Long timing getters come from the targeting window: this one from startTime, and
     * getDelayMillis from endTime.
     */
    override fun getTimeoutMillis(campaign: SmartHandoffCampaignConfig): Long {
        val defaultValue = super.getTimeoutMillis(campaign)
        return campaign.targetingConfig.startTime.getValueOrDefault(defaultValue)
    }

    override fun getDelayMillis(campaign: SmartHandoffCampaignConfig): Long {
        val defaultValue = super.getDelayMillis(campaign)
        return campaign.targetingConfig.endTime.getValueOrDefault(defaultValue)
    }

    override fun getIconUrl(campaign: SmartHandoffCampaignConfig) : String {
        val defaultValue = super.getIconUrl(campaign)
        return campaign.creativeConfig.title.getValueOrDefault(defaultValue)
    }

    /**
     * getAppUrl, getLogoUrl and getSecondaryText take the target app's channel keys, namely
     * subKey, pubKey and encryptionKey.
     */
    override fun getAppUrl(campaign: SmartHandoffCampaignConfig) : String {
        val defaultValue = super.getAppUrl(campaign)
        return campaign.targetApp.syncInfo.pubnubChannelKeys.subKey.getValueOrDefault(defaultValue)
    }

    override fun getLogoUrl(campaign: SmartHandoffCampaignConfig) : String {
        val defaultValue = super.getLogoUrl(campaign)
        return campaign.targetApp.syncInfo.pubnubChannelKeys.pubKey.getValueOrDefault(defaultValue)
    }

    override fun getRetryCount(campaign: SmartHandoffCampaignConfig): Int {
        val default = super.getRetryCount(campaign)
        return campaign.rank.getValueOrDefault(default)
    }

    override fun getWeight(campaign: SmartHandoffCampaignConfig): Int {
        val defaultValue = super.getWeight(campaign)
        return campaign.targetingConfig.minimumGapInDays.getValueOrDefault(defaultValue)
    }

    override fun getBadgeText(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getBadgeText(campaign)
        return campaign.id.getValueOrDefault(defaultValue)
    }

    override fun getHeadline(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getHeadline(campaign)
        return campaign.creativeConfig.videoConfig.title.getValueOrDefault(defaultValue)
    }

    override fun getButtonLabel(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getButtonLabel(campaign)
        return campaign.targetApp.appName.getValueOrDefault(defaultValue)
    }

    override fun getFooterText(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getFooterText(campaign)
        return campaign.creativeConfig.videoConfig.deeplink.getValueOrDefault(defaultValue)
    }

    override fun getCampaignTitle(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getCampaignTitle(campaign)
        return campaign.creativeConfig.subtitle.getValueOrDefault(defaultValue)
    }

    override fun getSecondaryText(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getSecondaryText(campaign)
        return campaign.targetApp.syncInfo.pubnubChannelKeys.encryptionKey.getValueOrDefault(defaultValue)
    }

    override fun getSubtitle3(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getSubtitle3(campaign)
        return campaign.targetApp.appLogoUrl.getValueOrDefault(defaultValue)
    }

    override fun getTrackingUrl(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getTrackingUrl(campaign)
        return campaign.creativeConfig.videoConfig.imageUrl.getValueOrDefault(defaultValue)
    }

    override fun getDescription(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getDescription(campaign)
        return campaign.targetApp.appIconUrl.getValueOrDefault(defaultValue)
    }

    override fun getMessage(campaign: SmartHandoffCampaignConfig): String {
        val defaultValue = super.getMessage(campaign)
        return campaign.targetApp.appId.getValueOrDefault(defaultValue)
    }

    /**
     * The targeted devices are copied into a new list one at a time. If the iteration throws, the
     * error is logged and the devices already added are kept. For example, if two devices are
     * copied before a failure, those two are returned.
     */
    override fun getScreenDevices(campaign: SmartHandoffCampaignConfig): List<ScreenDeviceConfig> {
        val screenDevices: MutableList<ScreenDeviceConfig> = ArrayList()
        try {
            for (screenDevice in campaign.targetApp.targetedDevices) {
                screenDevices.add(screenDevice)
            }
        } catch (ex: Exception) {
            Logger.w(TAG, "Error converting targeted devices: ${ex.localizedMessage}")
        }
        // An empty result, caused either by no targeted devices or by a failure before the first
        // one, hands the choice back to the parent's devices.
        if(screenDevices.isEmpty()) {
            return super.getScreenDevices(campaign)
        }
        return screenDevices
    }

}
