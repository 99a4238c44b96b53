/*
 * Shows a device-picker card for smart install and reports the user's pick to the presenter. Once
 * the view is created, bindListeners subscribes to the presenter's device lists, and each list
 * passes through onDeviceListChanged. That method stores the list and renders it only while the
 * sheet can be seen (expanded or collapsed), or when nothing has been stored yet. Lists that
 * arrive while the sheet is hidden are held in devices and rendered when onSheetStateChanged
 * reports a visible state. Rendering sets the header text from ConfigManager2 and then hands the
 * list to the device list view.
 */
package tv.belsario.repackaged

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.Collections

import tv.belsario.R
import tv.belsario.ui.presentations.views.DeviceListView
import tv.belsario.ui.presentations.views.HeaderStackView
import tv.belsario.ui.presentations.views.MultiDeviceSmartInstallView
import tv.belsario.utils.Logger

class MultiDeviceSmartInstallCardOverlayFragment : BaseCardFragment2<SmartInstallContract.SmartInstallPresenter?>(), SmartInstallContract.SmartInstallView2 {
    private var multiDeviceView: MultiDeviceSmartInstallView? = null

    // State management
    private var devices: List<DeviceInstance> = emptyList()
    /**
     * Starts hidden. onViewCreated moves it to expanded for a card with no bottom sheet, and
     * onSheetStateChanged keeps it current after that. Together with devices, it decides whether
     * an update is drawn now or deferred.
     */
    private var sheetState = BottomSheetBehavior.STATE_HIDDEN

    /**
     * This one instance is registered on the device list view, and it forwards every click to
     * handleDeviceClick.
     */
    private val deviceClickListener: DeviceListView.OnDeviceClickListener = DeviceListView.OnDeviceClickListener { device ->
        handleDeviceClick(
            device
        )
    }

    /**
     * Example: while the state is hidden, new lists are only stored. When the state becomes
     * expanded, the stored list is rendered as a fresh copy.
     */
    override fun onSheetStateChanged(newState: Int) {
        sheetState = newState
        //Get an updated snapshot of list only when necessary (where the user can see the change)
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            renderDevices(devices.toMutableList())
        }
    }

    /**
     * Before onViewCreated has found the view, the list is only logged. The header is updated
     * before the list view, so both reflect the same list.
     */
    private fun renderDevices(list: List<DeviceInstance>) {
        Logger.v(LOG_TAG, "Received updated devices, list = $list")

        if (multiDeviceView == null) {
            return
        }

        updateHeader(list)
        multiDeviceView?.getDeviceListView()?.updateDevices(list)
    }

    private fun onDeviceListChanged(list: List<DeviceInstance>) {
        // The condition looks at the list stored before this call, because the assignment comes
        // after it. Example: with the sheet hidden, a first list of three devices is rendered
        // because nothing was stored yet. A second list is only stored.
        if (devices.isEmpty() || sheetState == BottomSheetBehavior.STATE_EXPANDED || sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            renderDevices(list)
        }
        devices = list
    }

    private fun handleDeviceClick(device: DeviceInstance?) {
        selectDevice(device!!)
    }

    /**
     * A missing presenter skips only the selection. The metric is logged either way, together with
     * the last stored device list.
     */
    private fun selectDevice(deviceInstance: DeviceInstance) {
        val presenter: SmartInstallContract.SmartInstallPresenter? = getPresenter()
        if (presenter != null) {
            presenter.onDeviceSelected(deviceInstance)
        }
        trackUserAction("USER_SELECTED_DEVICE")
    }

    /**
     * With exactly one device, the text depends on its controller. A controller that can launch
     * gives the launch texts, one that cannot gives the install texts, and no controller gives the
     * default texts. Templates are then filled from that device, if a context is available. Zero
     * devices, or two or more, use the unfilled default texts.
     */
    private fun updateHeader(devices: List<DeviceInstance>) {
        var headline: CharSequence?
        var subline: CharSequence?
        val configManager: ConfigManager2 = ConfigManager2.getInstance()

        if (devices.size == 1) {
            val device: DeviceInstance = devices.get(0)
            val controller: IDeviceController? = device.controller
            if (controller!=null && controller.canLaunch()) {
                headline =configManager.getSingleDeviceLaunchTitle()
                subline = configManager.getSingleDeviceLaunchSubtitle()
            } else if (controller != null) {
                headline = configManager.getSingleDeviceInstallTitle()
                subline = configManager.getSingleDeviceInstallSubtitle()
            } else {
                headline = configManager.getDefaultTitle()
                subline = configManager.getDefaultSubtitle()
            }

            // Enrich text with template variables
            val context = getContext()

            if (context != null) {
                val enricher = UiConfigTextEnricher(context)
                headline = enricher.enrich(headline.toString(), device)
                subline = enricher.enrich(subline.toString(), device)
            }
        } else {
            headline = configManager.getDefaultTitle()
            subline = configManager.getDefaultSubtitle()
        }

        // Use the provided enriched text
        val title: String = headline.toString()
        val subtitle = subline

        // The texts are worked out first. The method returns quietly only when the card view or
        // its header is absent.
        if (multiDeviceView == null) {
            return
        }

        val headerStackView: HeaderStackView? = multiDeviceView!!.getHeaderStackView()
        if (headerStackView == null) {
            return
        }

        headerStackView.getTitleTextView().setText(title)
        // Turning the title into a String drops any spans. The subtitle keeps its CharSequence
        // form, so spans from enrichment carry through to the view.
        headerStackView.getSubTitleTextView().setText(subtitle, TextView.BufferType.SPANNABLE)
    }

    /**
     * Metrics always use the last stored list, including one that was held back while the sheet
     * was hidden.
     */
    override fun trackUserAction(userAction: String) {
        MetricsTracker.logUserAction(getCardName(), userAction, devices)
    }

    override fun getCardName(): String {
        return "MULTI_DEVICE_SMART_INSTALL_OVERLAY_CARD"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCardLayout(R.layout.vzb_fragment_multi_device_smart_install)

        // If the lookup finds nothing, rendering, header updates and listener binding all skip the
        // view instead of failing.
        multiDeviceView = view.findViewById<MultiDeviceSmartInstallView?>(R.id.vzb_multi_device_smart_install_view)

        // Without a bottom sheet the card is treated as expanded
        if (!isBottomSheet()) {
            // A bottom-sheet card stays hidden until the sheet reports a state change.
            sheetState = BottomSheetBehavior.STATE_EXPANDED
        }
        // Binding comes last, so any device list delivered after subscribing sees the sheet state
        // set above.
        bindListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Card creation is reported with the presenter's metrics context, or with an empty list
        // when there is no presenter.
        val presenter: SmartInstallContract.SmartInstallPresenter? = getPresenter()
        if (presenter != null) {
            MetricsTracker.onCardCreated(Collections.singletonList(presenter.getMetricsContext()))
        } else {
            MetricsTracker.onCardCreated(Collections.emptyList())
        }
    }

    private fun bindListeners() {
        if (multiDeviceView != null) {
            multiDeviceView!!.getDeviceListView()?.setOnDeviceClickListener(deviceClickListener)
        }

        val presenter: SmartInstallContract.SmartInstallPresenter? = getPresenter()
        if (presenter != null) {
            // Without a presenter, no lists are observed and the card stays empty.
            presenter.observeDevices { list ->
                onDeviceListChanged(
                    list
                )
            }
        }
    }

    companion object {
        private const val LOG_TAG: String = "MultiDeviceSmartInstallCardOverlayFragment"
    }
}
