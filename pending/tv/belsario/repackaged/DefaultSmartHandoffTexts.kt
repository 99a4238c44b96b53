/*
 * Supplies fixed English strings and empty, false or zero defaults for every CampaignDataSource
 * member, so the smart handoff screens can render without any campaign configuration.
 */
package tv.belsario.repackaged

import tv.belsario.config.api.ScreenDeviceConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig

/**
 * Default text implementation for smart handoff UI.
 * Provides default English text strings for all smart handoff screens.
 */
class DefaultSmartHandoffTexts : CampaignDataSource {

    override fun getSelectDeviceHint(): String = "Select a TV to launch app"

    /**
     * Returns the angle-bracket token unchanged, because this class never substitutes it.
     */
    override fun getPowerOnInstructions(): String =
        "Ensure your TV or streaming device is powered on and connected to the same WiFi network as your <remote_device_screen_type>."

    override fun getInstallSuccessText(): String = "Installation Successful!"

    override fun getLaunchingOnLabel(): String = "Launching on"

    override fun getLaunchedOnLabel(): String = "Launched on"

    override fun getNowPlayingLabel(): String = "Now playing"

    override fun getStartWatchingText(): String = "Start watching now on your"

    override fun getNoDevicesMessage(): String = "No Devices Available"

    /**
     * All three length limits are the same fixed value of 8.
     */
    override val maxSubtitleLength: Int = 8

    override val maxTitleLength: Int = 8

    override val maxDescriptionLength: Int = 8

    override fun getPlaceholderText(): String = ""

    /**
     * Reported as not dismissible, whatever the campaign settings.
     */
    override val isDismissible: Boolean = false

    /**
     * Always empty, so no campaign comes from this source. The per-campaign getters below ignore
     * their argument and return the same empty string, 0 or empty list for any campaign.
     */
    override fun getCampaigns(): List<SmartHandoffCampaignConfig> = emptyList()

    override fun getCampaignName(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getTitle(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getSubtitle(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getDisplayDuration(campaign: SmartHandoffCampaignConfig): Long = 0L

    override fun getDescription(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getDismissTimeout(campaign: SmartHandoffCampaignConfig): Long = 0L

    override fun getImageUrl(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getAppLogoUrl(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getBackgroundImageUrl(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getPrimaryButtonText(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getSecondaryButtonText(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getScreenDevices(campaign: SmartHandoffCampaignConfig): List<ScreenDeviceConfig> = emptyList()

    override fun getMaxImpressions(campaign: SmartHandoffCampaignConfig): Int = 0

    override fun getDismissButtonText(campaign: SmartHandoffCampaignConfig): String = ""

    /**
     * The only per-campaign getter with a non-empty, non-zero result, returning 2 for every
     * campaign.
     */
    override fun getLayoutType(campaign: SmartHandoffCampaignConfig): Int = 2

    override fun getInstallButtonText(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getLaunchButtonText(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getDeepLink(campaign: SmartHandoffCampaignConfig): String = ""

    override fun getAppStoreUrl(campaign: SmartHandoffCampaignConfig): String = ""

}
