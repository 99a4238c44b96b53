/*
 * Shows the Smart Handoff card: a header image, header text and a device list. The active
 * campaign, fetched from the controller after the view is created, drives all three. The
 * controller, a DeviceEventListener, pushes new device lists through onDevicesUpdated, which
 * refreshes the header text and the list together. The user's tap comes back to the controller
 * through onDeviceSelected. Scanning follows resume and pause, and dismissing the card sets the
 * workflow back to casting.
 */
package tv.belsario.repackaged

import android.os.Bundle
import android.view.View
import android.widget.TextView
import java.util.ArrayList
import tv.belsario.R
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig
import tv.belsario.ui.presentations.views.DeviceListView
import tv.belsario.ui.presentations.views.SmartHandoffView
import tv.belsario.utils.Logger

/**
 * Overlay card for Smart Handoff.
 *
 * Shows the campaign header plus the list of handoff devices.
 */
class SmartHandoffOverlayFragment : BaseCardFragment2<SmartHandoffContract.DeviceEventListener?>(),
    SmartHandoffContract.DeviceListListener {

    companion object {
        private const val TAG = "SmartHandoffOverlayFragment"
    }

    private var smartHandoffView: SmartHandoffView? = null
    /**
     * Set in onViewCreated. While it is null, the header text is not updated for a non-empty list,
     * and user actions are logged through the base class.
     */
    private var campaign: SmartHandoffCampaign? = null
    /**
     * Created once and attached to the device list in onViewCreated. It forwards each tapped
     * device to onDeviceSelected.
     */
    private val deviceClickListener = DeviceListView.OnDeviceClickListener { deviceInstance ->
        onDeviceSelected(deviceInstance)
    }
    /**
     * Does nothing if the view or its header stack is missing. The image URL passed on may be
     * null.
     */
    private fun updateHeaderImage(campaignConfig: SmartHandoffCampaignConfig) {
        smartHandoffView?.let {
            it.imageHeaderStackView?.let { imageHeaderStackView: ImageHeaderStackView ->
                val imageUrl: String? =
                    SmartHandoffCampaignManager.getInstance().getImageUrl(campaignConfig)
                imageHeaderStackView.setImageUrl(imageUrl)
            }
        }
    }
    private fun updateHeaderText(devices: ArrayList<SmartHandoffDevice>) {
        smartHandoffView?.let {
            it.imageHeaderStackView?.let { imageHeaderStackView: ImageHeaderStackView ->
                if (devices.isEmpty()) {
                    var campaignManager = SmartHandoffCampaignManager.getInstance()
                    var valueNoDevice = campaignManager.getNoDeviceTitle()
                    var messageNoDevice = campaignManager.getNoDeviceSubtitle()
                    if (messageNoDevice.isEmpty()) {
                        imageHeaderStackView.headerStackView.setLayoutOption(0)
                    } else {
                        imageHeaderStackView.headerStackView.setLayoutOption(1)
                        imageHeaderStackView.headerStackView.subTitleTextView.setText(
                            messageNoDevice,
                            TextView.BufferType.SPANNABLE
                        )
                    }
                    imageHeaderStackView.headerStackView.titleTextView.setText(valueNoDevice)
                } else {
                    campaign?.let {
                        var campaignManager = SmartHandoffCampaignManager.getInstance()
                        var value = campaignManager.getCampaignTitle(it.config)
                        // The title and subtitle fall back to their defaults independently. For
                        // example, an empty campaign title with a non-empty campaign subtitle
                        // shows the default title above the campaign subtitle.
                        if (value.isEmpty()) {
                            value = campaignManager.getDefaultTitle()
                        }
                        var message = campaignManager.getCampaignSubtitle(it.config)
                        if (message.isEmpty()) {
                            message = campaignManager.getDefaultSubtitle()
                        }
                        // The layout choice uses the subtitle after fallback, so option 0 is
                        // picked only when both the campaign subtitle and the default subtitle are
                        // empty.
                        if (message.isEmpty()) {
                            imageHeaderStackView.headerStackView.setLayoutOption(0)
                        } else {
                            imageHeaderStackView.headerStackView.setLayoutOption(1)
                            imageHeaderStackView.headerStackView.subTitleTextView.setText(
                                message,
                                TextView.BufferType.SPANNABLE
                            )
                        }
                        imageHeaderStackView.headerStackView.titleTextView.setText(value)
                    }
                }
            }
        }
    }

    private fun onDeviceSelected(deviceInstance: DeviceInstance) {
        Logger.d(TAG, "User selected device = $deviceInstance")
        // The controller may be null. The user action is logged either way.
        getController()?.onDeviceSelected(deviceInstance)
        logUserAction("USER_SELECTED_DEVICE")
    }

    private fun updateDeviceList(devices: ArrayList<SmartHandoffDevice>) {
        smartHandoffView?.deviceListView?.let { deviceListView: DeviceListView ->
            if (devices.isEmpty()) {
                deviceListView.showNoDevicesView()
            } else {
                deviceListView.showDeviceList()
            }
            deviceListView.setDevices(devices.toList())
        }
    }

    /** DeviceListListener  */
    override fun onDevicesUpdated(devices: ArrayList<SmartHandoffDevice>) {
        Logger.v(TAG, "Received updated devices, list = $devices")
        updateHeaderText(devices)
        updateDeviceList(devices)
    }

    override fun getCardName(): String {
        return "SMART_HANDOFF_OVERLAY_CARD"
    }

    /**
     * A null controller is ignored, so any controller set earlier stays in place.
     */
    override fun setController(controller: SmartHandoffContract.DeviceEventListener?) {
        controller?.let {
            super.setController(it)
        }
    }

    /**
     * After the base dismissal, the current workflow state, if there is one, is set back to
     * CASTING.
     */
    override fun onDismiss(from: String?) {
        super.onDismiss(from)

        // Switch the workflow back to casting
        ServiceLocator.getWorkflowManager().getCurrentWorkflowState()?.setCastState(CastState.CASTING)
    }

    override fun logUserAction(from: String) {
        // With a campaign, the action is logged with the card name and the campaign. Without one,
        // the base logging is used.
        campaign?.let {
            MetricsTracker.logCardUserAction(getCardName(), from, it)
        } ?: run {
            super.logUserAction(from)
        }
    }

    /**
     * Scanning starts in onResume and stops in onPause and here.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScanManager.getInstance().stopScan()
    }

    override fun onResume() {
        super.onResume()
        ScanManager.getInstance().startScan()
    }

    override fun onPause() {
        ScanManager.getInstance().stopScan()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Smart Handoff layout is set before the SmartHandoffView is looked up in the view. If
        // the lookup finds nothing, smartHandoffView stays null and every later update does
        // nothing.
        setContentLayout(R.layout.vzb_fragment_smart_handoff)
        smartHandoffView = view.findViewById<SmartHandoffView>(R.id.vzb_smart_handoff_view)
        smartHandoffView?.deviceListView?.setOnDeviceClickListener(deviceClickListener)
        // The first state comes from the controller's active campaign. The header image is set
        // once, and the campaign's current devices go through the same path as a pushed update.
        // With no campaign, nothing is filled in.
        campaign = getController()?.getActiveCampaign()
        campaign?.let {
            updateHeaderImage(it.config)
            onDevicesUpdated(it.devices)
        }
    }
}
