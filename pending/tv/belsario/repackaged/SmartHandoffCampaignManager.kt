/*
 * Holds one process-wide SmartHandoffCampaignManager that answers every CampaignDataSource call by
 * forwarding it to a swappable delegate. The instance is created lazily through double-checked
 * locking in getInstance, and it can be replaced or cleared with setInstance and clearInstance.
 * Its first delegate is built from the BelsarioContext application context. The delegate can later
 * be rebuilt for another context or swapped for the plain default texts. Each forwarded call reads
 * whichever delegate is current at that moment.
 */
package tv.belsario.repackaged

import android.content.Context

import tv.belsario.api.BelsarioContext
import tv.belsario.config.api.ScreenDeviceConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig

/**
 * Manager for SmartHandoff campaign configurations.
 *
 * Singleton Implementation:
 * A single lazily created instance is shared through [getInstance].
 */
class SmartHandoffCampaignManager private constructor() : CampaignDataSource {

    companion object {

        /**
         * Volatile so that the unlocked read in getInstanceOrNull sees an instance published by
         * another thread.
         */
        @Volatile
        private var instance: SmartHandoffCampaignManager? = null

        /**
         * Writes the shared reference without taking the lock; passing null has the same effect as
         * clearInstance.
         */
        @JvmStatic
        fun setInstance(manager: SmartHandoffCampaignManager?) {
            this.instance = manager
        }

        @JvmStatic
        fun getInstanceOrNull(): SmartHandoffCampaignManager? = instance

        @JvmStatic
        fun getInstance(): SmartHandoffCampaignManager {
            // Fast path: once an instance exists, no lock is taken.
            val result = getInstanceOrNull()
            if (result != null) {
                return result
            }

            return synchronized(this) {
                // Checked again inside the lock so that two threads which both saw null on the
                // fast path create and publish only one manager.
                getInstanceOrNull() ?: SmartHandoffCampaignManager().also {
                    setInstance(it)
                }
            }
        }

        /**
         * The next getInstance builds a new manager, whose delegate is again created from the
         * BelsarioContext application context.
         */
        @JvmStatic
        fun clearInstance() {
            // Only the shared reference is cleared; callers still holding the old manager keep
            // using it and its delegate.
            setInstance(null)
        }

        /**
         * Builds the layered delegate: DefaultSmartHandoffTexts is the fallbackProvider of
         * CloudSmartHandoffConfigSource, which is wrapped by SmartHandoffMessageProvider together
         * with the given context.
         */
        private fun createDelegate(context: android.content.Context): CampaignDataSource {
            val defaultTexts = DefaultSmartHandoffTexts()
            val cloudDataSource = CloudSmartHandoffConfigSource(
                fallbackProvider = defaultTexts
            )
            return SmartHandoffMessageProvider(cloudDataSource, context)
        }
    }


    /**
     * Internal delegate. Initially a [SmartHandoffMessageProvider] built with the
     * application context of [BelsarioContext].
     */
    private var delegate: CampaignDataSource = createDelegate(BelsarioContext.getInstance().applicationContext)


    /**
     * Recreates the campaign delegate for the given context.
     */
    fun reinitializeDelegate(context: android.content.Context) {
        // Later delegated calls go to the newly built chain, and the previous delegate is dropped.
        this.delegate = createDelegate(context)
    }

    /**
     * Reverts to the pure-default static delegate.
     */
    fun resetDelegate() {
        // Unlike createDelegate, this uses the default texts alone, with no cloud source or
        // message provider in front of them.
        this.delegate = DefaultSmartHandoffTexts()
    }

    /**
     * Finds a SmartHandoff campaign configuration by its ID.
     *
     * @param campaignId The campaign ID
     * @return SmartHandoffCampaignConfig if found, null otherwise
     */
    fun findCampaignById(campaignId: String): SmartHandoffCampaignConfig? {
        // Matching is done on getCampaignFooter, not on a separate id field, and the first match
        // in list order wins. Example: campaigns A and B with footers x and y;
        // findCampaignById("y") returns B, and an unknown id or an empty list gives null.
        return getCampaigns().find { getCampaignFooter(it) == campaignId }
    }

    // ===== CampaignDataSource (delegation) =====

    override fun getCampaigns(): List<SmartHandoffCampaignConfig> = delegate.getCampaigns()

    /**
     * Each forwarder reads delegate at call time, so a reinitializeDelegate or resetDelegate
     * between calls can make one sequence of calls reach two different sources.
     */
    override fun getCampaignFooter(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignFooter(campaign)

    override fun getCampaignHeader(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignHeader(campaign)

    override fun getCampaignAppName(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignAppName(campaign)

    override fun getCampaignDetail(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignDetail(campaign)

    override fun getCampaignStartTime(campaign: SmartHandoffCampaignConfig): Long =
        delegate.getCampaignStartTime(campaign)

    override fun getCampaignEndTime(campaign: SmartHandoffCampaignConfig): Long =
        delegate.getCampaignEndTime(campaign)

    override fun getCampaignDisplayType(campaign: SmartHandoffCampaignConfig): Int =
        delegate.getCampaignDisplayType(campaign)

    override fun getCampaignIconUrl(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignIconUrl(campaign)

    override fun getCampaignImageUrl(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignImageUrl(campaign)

    override fun getCampaignTagline(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignTagline(campaign)

    override fun getCampaignDeviceLabel(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignDeviceLabel(campaign)

    override fun getCampaignDevices(campaign: SmartHandoffCampaignConfig): List<ScreenDeviceConfig> =
        delegate.getCampaignDevices(campaign)

    override fun getCampaignSubtitle(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignSubtitle(campaign)

    /**
     * The length limits also come from the current delegate, so they can change when the delegate
     * is swapped.
     */
    override fun getMaxTitleLength(): Int = delegate.getMaxTitleLength()

    override fun getMaxDescriptionLength(): Int = delegate.getMaxDescriptionLength()

    override fun getMaxSubtitleLength(): Int = delegate.getMaxSubtitleLength()

    override fun getCampaignLabel(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignLabel(campaign)

    override fun getCampaignTitleText(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignTitleText(campaign)

    override fun getCampaignActionText(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignActionText(campaign)

    override fun getCampaignPriority(campaign: SmartHandoffCampaignConfig): Int =
        delegate.getCampaignPriority(campaign)

    override fun getCampaignButtonText(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignButtonText(campaign)

    override fun getCampaignMessage(campaign: SmartHandoffCampaignConfig): String =
        delegate.getCampaignMessage(campaign)

    /**
     * Campaign-independent texts are forwarded the same way, with no default applied in this
     * class.
     */
    override fun getSelectDeviceHint(): String = delegate.getSelectDeviceHint()

    override fun getCampaignCtaText(): String = delegate.getCampaignCtaText()

    override fun isDismissible(): Boolean = delegate.isDismissible()

    override fun getLaunchingOnLabel(): String = delegate.getLaunchingOnLabel()

    override fun getLaunchedOnLabel(): String = delegate.getLaunchedOnLabel()

    override fun getNowPlayingLabel(): String = delegate.getNowPlayingLabel()

    override fun getNoDevicesMessage(): String = delegate.getNoDevicesMessage()

    override fun getInstallSuccessText(): String = delegate.getInstallSuccessText()

    override fun getStartWatchingText(): String = delegate.getStartWatchingText()

    override fun getPowerOnInstructions(): String = delegate.getPowerOnInstructions()
}
