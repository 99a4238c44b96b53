/*
 * Shows the selected device's status on a card, with a disconnect button that asks the presenter
 * to cancel. Device and state come from the presenter's cached values, falling back to the handoff
 * model when the presenter or its value is null. SCREEN_CONNECTED and SCREEN_CONNECTION_STARTED
 * are shown as SCREEN_APP_LAUNCH_STARTED. The status view is found in onViewCreated; until then
 * refresh and onResume leave the screen untouched.
 */
package tv.belsario.repackaged

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tv.belsario.R
import tv.belsario.repackaged.SessionManager.ConnectionState
import tv.belsario.ui.presentations.views.SmartHandoffDeviceStatusView

/**
 * Fragment representing the card shown when the application launch has started.
 *
 * The only action on this card is cancel.
 */
class SmartHandoffDeviceCardFragment : BaseCardFragment<SmartHandoffCardContract.Presenter>(),
    SmartHandoffCardContract.View2 {
    private var deviceStatusView: SmartHandoffDeviceStatusView? = null

    private val disconnectClickListener = View.OnClickListener {
        getPresenter()?.onCancel()
    }

    // ------------------------------------------------------------
    // View2 interface methods
    // ------------------------------------------------------------

    override fun refresh() {
        if (this.deviceStatusView != null) {
            val presenter = this.getPresenter()
            // The fallback applies when there is no presenter or it has no cached device yet.
            val device = presenter?.getLastDevice() ?: SessionManager2.getHandoffModelInstance().getSelectedDevice()
            var state = presenter?.getLastDeviceState() ?: SessionManager2.getHandoffModelInstance().getSelectedDeviceState()
            // Folds earlier connection steps into the launch-started display, e.g.
            // SCREEN_CONNECTED is shown as SCREEN_APP_LAUNCH_STARTED.
            if (state == ConnectionState.SCREEN_CONNECTED || state == ConnectionState.SCREEN_CONNECTION_STARTED) {
                state = ConnectionState.SCREEN_APP_LAUNCH_STARTED
            }

            this.deviceStatusView?.updateState(state, device)
        }
    }

    // ------------------------------------------------------------
    // Android Lifecycle methods
    // ------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.vzb_fragment_smart_handoff_device_card, container, false)
    }

    override fun onResume() {
        super.onResume()

        val presenter = this.getPresenter()
        val device = presenter?.getLastDevice() ?: SessionManager2.getHandoffModelInstance().getSelectedDevice()
        var state = presenter?.getLastDeviceState() ?: SessionManager2.getHandoffModelInstance().getSelectedDeviceState()
        // Unlike refresh, resume also sets the device on the view before updating the state.
        this.deviceStatusView?.setDevice(device)

        if (state == ConnectionState.SCREEN_CONNECTED || state == ConnectionState.SCREEN_CONNECTION_STARTED) {
            state = ConnectionState.SCREEN_APP_LAUNCH_STARTED
        }
        this.deviceStatusView?.updateState(state, device)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null if the layout lacks this ID; every later use is guarded.
        this.deviceStatusView = view.findViewById(R.id.deviceCard_device_status)
        if (this.deviceStatusView != null) {
            deviceStatusView!!.setOnDisconnectionButtonClickListener(this.disconnectClickListener)
        }
    }
}
