/*
 * Wraps a discovered DeviceInstance as a virtual handoff device tied to one campaign and one
 * targeted screen config. It returns the targeted screen config in place of the real device's
 * config. It also returns a campaign-specific channel config, but only when the campaign manager
 * supplies a channel ID, an app ID and server URLs. Deeplink and launch decisions come from the
 * campaign creative and from the targeted config's JSON. isSameDevice lets callers match a freshly
 * found real device against an existing virtual device, so the virtual device can be kept.
 */
package tv.belsario.repackaged

import tv.belsario.config.api.ChannelConfig
import tv.belsario.config.api.ScreenDeviceConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig
import tv.belsario.utils.JSONReader
import tv.belsario.utils.Logger

/**
 * Handoff specific Device Instance
 */
class SmartHandoffDevice(
    private val realDevice: DeviceInstance,
    private val targetedDeviceConfig: ScreenDeviceConfig,
    val campaignConfig: SmartHandoffCampaignConfig
) : DeviceInstance(realDevice) {

    companion object {
        private const val TAG = "SmartHandoffDeviceInstance"
    }

    init {
        Logger.v(TAG, "Created SmartHandoff virtual device: $deviceName for app: ${campaignConfig.targetApp.appName}")
        Logger.v(TAG, "Init SmartHandoffDeviceInstance with real device: ${realDevice.controller}")
    }

    val deeplink: String
        get() {
            // When the video deeplink has no value, an empty string is used instead, so
            // shouldDeeplink sees a length of zero.
            return campaignConfig.creativeConfig.videoConfig.deeplink.getValueOrDefault("")!!
        }

    fun shouldDeeplink(): Boolean {
        val deeplink: String = deeplink
        // Any non-empty deeplink counts. For example, a deeplink of 12 characters gives true, and
        // an empty one gives false.
        val should = java.lang.Boolean.valueOf(deeplink.length > 0)
        Logger.v(TAG, "shouldDeeplink for $deviceName: $should (deeplink: $deeplink)")
        return should
    }

    fun shouldLaunch(): Boolean {
        // Reads controllerInfo.canLaunchApp from the targeted config's JSON, not the real device's
        // config, and passes true to JSONReader as the default.
        var should: Boolean =
                JSONReader.getBoolean(getScreenDeviceConfig().mJson, "controllerInfo.canLaunchApp", java.lang.Boolean.TRUE)
        Logger.v(TAG, "shouldLaunch for $deviceName: $should")
        return should
    }

    /**
     * Check if another device is logically the same as this device.
     * */
    fun isSameDevice(other: DeviceInstance): Boolean {
        // Service ID, model name, manufacturer and serial number are compared ignoring case, and
        // service type must be equal. Device name is not compared, so a renamed device still
        // matches.
        return other.serviceId.equals(serviceId, true) &&
                other.serviceType == serviceType &&
                other.modelName.equals(modelName, true) &&
                other.manufacturer.equals(manufacturer, true) &&
                other.serialNumber.equals(serialNumber, true)
    }

    override fun isVirtual(): Boolean {
        return true
    }

    override fun isHandoffDevice(): Boolean {
        return true
    }

    override fun getScreenDeviceConfig(): ScreenDeviceConfig {
        return targetedDeviceConfig
    }

    override fun getChannelConfig(): ChannelConfig {
        var campaignMgr = SmartHandoffCampaignManager.getInstance()
        val channelId: String = campaignMgr.getChannelId(campaignConfig)
        val serverUrls: String = campaignMgr.getServerUrls(campaignConfig)
        val appId: String = campaignMgr.getAppId(campaignConfig)

        // If any one of the three values is empty, the inherited channel config is used. A
        // campaign overrides the channel only when all three are set.
        return if (channelId.isEmpty() ||
                appId.isEmpty() ||
                serverUrls.isEmpty()) {
            super.getChannelConfig()
        } else {
            ChannelConfig(channelId, appId, serverUrls)
        }
    }

    override fun toString(): String {
        return "SmartHandoffDevice(" +
                "realDevice=${realDevice.deviceName}, " +
                "targetAppName=${campaignConfig.targetApp.appName}, " +
                "dialName=${targetedDeviceConfig.mDialName}, " +
                "appStoreId=${targetedDeviceConfig.mAppStoreId}, " +
                "targetAppId=${targetedDeviceConfig.mTargetAppId}, " +
                "deeplink=$deeplink" +
                ")"
    }
}
