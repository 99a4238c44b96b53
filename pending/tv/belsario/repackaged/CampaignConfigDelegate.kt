/*
 * Gives a CampaignDataSource that forwards each property and per-campaign lookup to an optional
 * delegate. When the delegate is null, every member falls back to a fixed default: an empty
 * string, false, 0 or an empty list. Subclasses inherit this forwarding and can override only the
 * members whose values they want to change. Per-campaign lookups pass the campaign through
 * untouched.
 */
package tv.belsario.repackaged

import tv.belsario.config.api.ScreenDeviceConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig

abstract class CampaignConfigDelegate(
    private val delegate: CampaignDataSource?
) : CampaignDataSource {

    override val locale: String
        get() = delegate?.locale ?: ""

    override val region: String
        get() = delegate?.region ?: ""

    override val version: String
        get() = delegate?.version ?: ""

    /**
     * With no delegate the source reads as disabled.
     */
    override val enabled: Boolean
        get() = delegate?.enabled ?: false

    /**
     * Numeric properties default to 0 without a delegate, so maxCount and minVersion also read as
     * 0.
     */
    override val priority: Int
        get() = delegate?.priority ?: 0

    override val minVersion: Int
        get() = delegate?.minVersion ?: 0

    override val maxCount: Int
        get() = delegate?.maxCount ?: 0

    override val analyticsId: String
        get() = delegate?.analyticsId ?: ""

    override val host: String
        get() = delegate?.host ?: ""

    override val token: String
        get() = delegate?.token ?: ""

    override val appName2: String
        get() = delegate?.appName2 ?: ""

    override val primaryText: String
        get() = delegate?.primaryText ?: ""

    override val source: String
        get() = delegate?.source ?: ""

    /**
     * A new empty list is returned when there is no delegate.
     */
    override val campaigns: List<SmartHandoffCampaignConfig>
        get() = delegate?.campaigns ?: listOf()

    /**
     * Each per-campaign lookup hands the campaign straight to the delegate, and returns empty text
     * or an empty list when there is none.
     */
    override fun getScreenDevices(campaign: SmartHandoffCampaignConfig): List<ScreenDeviceConfig> {
        return delegate?.getScreenDevices(campaign) ?: listOf()
    }

    override fun getCampaignTitle(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getCampaignTitle(campaign) ?: ""
    }

    override fun getMessage(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getMessage(campaign) ?: ""
    }

    override fun getDescription(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getDescription(campaign) ?: ""
    }

    override fun getLogoUrl(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getLogoUrl(campaign) ?: ""
    }

    override fun getButtonLabel(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getButtonLabel(campaign) ?: ""
    }

    override fun getAppUrl(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getAppUrl(campaign) ?: ""
    }

    override fun getSecondaryText(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getSecondaryText(campaign) ?: ""
    }

    override fun getTrackingUrl(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getTrackingUrl(campaign) ?: ""
    }

    /**
     * With no delegate, both timeout and delay come back as 0 ms.
     */
    override fun getTimeoutMillis(campaign: SmartHandoffCampaignConfig): Long {
        return delegate?.getTimeoutMillis(campaign) ?: 0
    }

    override fun getDelayMillis(campaign: SmartHandoffCampaignConfig): Long {
        return delegate?.getDelayMillis(campaign) ?: 0
    }

    /**
     * Weight and retry count default to 0 without a delegate.
     */
    override fun getWeight(campaign: SmartHandoffCampaignConfig): Int {
        return delegate?.getWeight(campaign) ?: 0
    }

    override fun getRetryCount(campaign: SmartHandoffCampaignConfig): Int {
        return delegate?.getRetryCount(campaign) ?: 0
    }

    override fun getHeadline(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getHeadline(campaign) ?: ""
    }

    override fun getSubtitle3(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getSubtitle3(campaign) ?: ""
    }

    override fun getImageUrl2(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getImageUrl2(campaign) ?: ""
    }

    override fun getIconUrl(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getIconUrl(campaign) ?: ""
    }

    override fun getBadgeText(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getBadgeText(campaign) ?: ""
    }

    override fun getFooterText(campaign: SmartHandoffCampaignConfig): String {
        return delegate?.getFooterText(campaign) ?: ""
    }
}
