/*
 * Fragment for the handoff completion card, with a CompletionStatusView built in code instead of
 * inflated. Once the view exists, it is filled with the session's current device, a title and
 * subtitle read from the SmartHandoffCampaignManager singleton, and an app logo when the device
 * carries a campaign config.
 */
package tv.belsario.repackaged

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.belsario.utils.Logger

class SmartHandoffCompletionCardFragment: BaseCardFragment<CardContract.Presenter?>(), CardContract.View {

    companion object {
        private const val TAG = "SmartHandoffCompletionCardFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val themedContext = requireContext()
        // requireContext throws if the fragment is not attached.
        return CompletionStatusView(themedContext)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        // Setup fragment content
        val completionStatusView: CompletionStatusView = view as CompletionStatusView
        val device = CastingSelection.getSessionManager().getCurrentDevice()
        completionStatusView.setDevice(device)

        val smartHandoffCampaignConfig: SmartHandoffCampaignManager = SmartHandoffCampaignManager.getInstance()

        // The title is read from analyticsId and the subtitle from token.
        val title: String = smartHandoffCampaignConfig.analyticsId
        val subtitle: String = smartHandoffCampaignConfig.token
        Logger.v(TAG, "title: $title, subtitle: $subtitle")
        completionStatusView.setTitle(title)
        completionStatusView.setSubtitle(subtitle)

        // Obtain the device
        val smartHandoffDevice = device as? SmartHandoffDevice
        // The logo is skipped when the device is not a SmartHandoffDevice or has no campaign
        // config; its value comes from getSubtitle3.
        smartHandoffDevice?.getCampaignConfig()?.let {
            completionStatusView.setAppLogo(smartHandoffCampaignConfig.getSubtitle3(it))
        }
    }
}
