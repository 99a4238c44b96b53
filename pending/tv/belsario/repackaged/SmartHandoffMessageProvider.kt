/*
 * Extends CampaignConfigDelegate so that each text it returns has its placeholder tokens filled in
 * by UiConfigTextEnricher.replaceTokens. The campaign title and subtitle get the screen-type,
 * app-name and video-title tokens, read from the given campaign config. Every other text gets only
 * the screen-type token. The screen type is worked out from the context on each call.
 */
package tv.belsario.repackaged

import android.content.Context
import java.util.HashMap
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig

/**
 * Campaign text provider that fills in the screen type, app name and video title tokens.
 */
class SmartHandoffMessageProvider(
    dataSource: CampaignDataSource?,
    val context: Context
) : CampaignConfigDelegate(dataSource) {

    private val deviceInfoProvider: UiConfigTextEnricher = UiConfigTextEnricher(context)

    /**
     * A new map is built on each access, holding only the screen-type token.
     */
    private val screenTypeTokens: HashMap<String, String>
        private get() {
            val tokens: HashMap<String, String> = HashMap<String, String>()
            tokens["<remote_device_screen_type>"] = remoteScreenType
            return tokens
        }

    private val remoteScreenType: String
        /**
         * ImageLoader.isPhone decides the value. Any context it does not report as a phone is
         * labelled tablet.
         */
        private get() = if (ImageLoader.isPhone(context)) {
            "phone"
        } else "tablet"

    /**
     * Builds a new map on each call. It holds the same screen-type value as the shared map, plus
     * the app name and video title taken from the given config.
     */
    private fun getCampaignTokens(config: SmartHandoffCampaignConfig): HashMap<String, String> {
        val tokens: HashMap<String, String> = HashMap<String, String>()
        tokens["<remote_device_screen_type>"] = remoteScreenType
        tokens["<app_name>"] = getAppName(config)
        tokens["<video_title>"] = getVideoTitle(config)
        return tokens
    }

    override fun getCampaignSubtitle(campaign: SmartHandoffCampaignConfig): String {
        val original: String = super.getCampaignSubtitle(campaign)
        // The parent's raw subtitle is enriched with the full campaign token set. toString turns
        // the enricher's result into the String the override must return.
        return deviceInfoProvider.replaceTokens(original, getCampaignTokens(campaign)).toString()
    }

    override fun getInstructionTitle(): String {
        val instructionTitle: String = super.getInstructionTitle()
        // These texts carry only the screen-type token, so no app-name or video-title values are
        // supplied to replaceTokens for them.
        return deviceInfoProvider.replaceTokens(instructionTitle, screenTypeTokens).toString()
    }

    override fun getDefaultTitle(): String {
        val message: String = super.getDefaultTitle()
        return deviceInfoProvider.replaceTokens(message, screenTypeTokens).toString()
    }

    override fun getNoDeviceTitle(): String {
        val message: String = super.getNoDeviceTitle()
        return deviceInfoProvider.replaceTokens(message, screenTypeTokens).toString()
    }

    override fun getInstructionSubtitle(): String {
        val message: String = super.getInstructionSubtitle()
        return deviceInfoProvider.replaceTokens(message, screenTypeTokens).toString()
    }

    override fun getPairingTitle(): String {
        val value: String = super.getPairingTitle()
        return deviceInfoProvider.replaceTokens(value, screenTypeTokens).toString()
    }

    override fun getPairingSubtitle(): String {
        val value: String = super.getPairingSubtitle()
        return deviceInfoProvider.replaceTokens(value, screenTypeTokens).toString()
    }

    override fun getPairingMessage(): String {
        val value: String = super.getPairingMessage()
        return deviceInfoProvider.replaceTokens(value, screenTypeTokens).toString()
    }

    override fun getNoDeviceSubtitle(): String {
        val value: String = super.getNoDeviceSubtitle()
        return deviceInfoProvider.replaceTokens(value, screenTypeTokens).toString()
    }

    override fun getDefaultSubtitle(): String {
        val value: String = super.getDefaultSubtitle()
        return deviceInfoProvider.replaceTokens(value, screenTypeTokens).toString()
    }

    override fun getCampaignTitle(campaign: SmartHandoffCampaignConfig): String {
        val original: String = super.getCampaignTitle(campaign)
        // Uses the same enrichment as the campaign subtitle, applied to the parent's campaign
        // title.
        return deviceInfoProvider.replaceTokens(original, getCampaignTokens(campaign)).toString()
    }
}
