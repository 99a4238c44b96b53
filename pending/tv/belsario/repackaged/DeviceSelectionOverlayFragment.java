/*
 * Shows an overlay card that lists castable devices and lets the user pick one, forwarding the
 * choice to a presenter supplied by the base fragment. Once the view is built, list content comes
 * from DeviceRegistry and texts and flags from ConfigManager2. The list is rebuilt on resume and
 * whenever the allowed-device or device-connection callbacks fire. A click on a remote device may
 * show a launch-disabled dialog instead of selecting it, and the optional help button opens a
 * configured URL in a browser.
 */
package tv.belsario.repackaged;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import tv.belsario.R;
import tv.belsario.ui.presentations.views.DeviceListBottomSheetView;
import tv.belsario.ui.presentations.views.DeviceListView;
import tv.belsario.ui.presentations.views.OverlayLayoutView;
import tv.belsario.utils.Logger;

public class DeviceSelectionOverlayFragment extends BaseCardFragment2<DeviceSelectionContract.DeviceSelectionPresenter>
        implements DeviceSelectionContract.DeviceSelectionView {

    private static final String TAG = "e1";

    /**
     * Both views are looked up in onViewCreated and stay null before that, which refreshDeviceList
     * guards against.
     */
    private DeviceListView deviceListView;
    private OverlayLayoutView overlayLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vzb_fragment_device_selection_cast_button_overlay, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so once per fragment creation rather than once per resume.
        MetricsTracker.logDeviceSelectionShown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        overlayLayout = (OverlayLayoutView) view.findViewById(R.id.vzb_overlay_layout);

        deviceListView = (DeviceListView) view.findViewById(R.id.device_list_view);

        // Initial titles; the refresh at the end of this method replaces them according to the
        // device count.
        String title = ConfigManager2.getInstance().getEmptyListText();
        String subTitle = ConfigManager2.getInstance().getNoDevicesTitle2();
        deviceListView.setTitleText(title);
        deviceListView.setSubTitleText(subTitle);

        deviceListView.setOnDeviceClickListener(deviceClickListener);
        deviceListView.setShowPhoneAsOption(false);
        // Stays -1.0f when there is no Context; Float.parseFloat throws NumberFormatException if
        // the resource text is not numeric.
        float maxRowCount = -1.0f;
        if (getContext() != null) {
            String deviceCountStr = getContext().getResources().getString(R.string.vzb_device_selection_overlay_collapsed_device_count);
            maxRowCount = Float.parseFloat(deviceCountStr);
        }
        deviceListView.setMaxNumberOfVisibleRow(maxRowCount);
        // Fills the list now instead of waiting for onResume.
        onAllowedDevicesChanged();

        boolean shouldShowHelp = ConfigManager2.getInstance().isShowHelp();
        Logger.v(TAG, "View created - shouldShowHelp = " + shouldShowHelp);
        // Help is shown and wired only when configured; otherwise the button keeps the visibility
        // set by the layout.
        if (shouldShowHelp) {
            Button btnHelp = deviceListView.getHelpButton();
            if (btnHelp != null) {
                btnHelp.setVisibility(View.VISIBLE);
                btnHelp.setText(ConfigManager2.getInstance().getFallbackLabel());
                btnHelp.setOnClickListener(helpClickListener);
            }
        }
    }

    private void refreshDeviceList() {
        if (deviceListView != null) {
            deviceListView.setDevices(DeviceRegistry.getInstance().getDevices());
            updateDeviceListState();
        }
    }

    /**
     * Called only from refreshDeviceList, which has already null-checked deviceListView. Example:
     * with 0 devices the title is getName, the subtitle getNoDevicesTitle2, and help is shown if
     * isShowHelp; with 3 devices the title is getEmptyListText, the subtitle is cleared, and help
     * is hidden unless isShowHelpOnAvailableDevices.
     */
    private void updateDeviceListState() {
        if (DeviceRegistry.getInstance().getDeviceCount() == 0) {
            String noDevicesTitle = ConfigManager2.getInstance().getName();
            String noDevicesSubtitle = ConfigManager2.getInstance().getNoDevicesTitle2();
            Logger.v(TAG, "No available devices - noDevicesTitle = " + noDevicesTitle + " noDevicesSubTitle = " + noDevicesSubtitle);

            deviceListView.setTitleText(noDevicesTitle);
            deviceListView.setSubTitleText(noDevicesSubtitle);
            deviceListView.showNoDevicesState();

            boolean shouldShowHelp = ConfigManager2.getInstance().isShowHelp();
            Logger.v(TAG, "shouldShowHelp = " + shouldShowHelp);

            if (shouldShowHelp) {
                View helpButton = deviceListView.getHelpButton();
                if (helpButton != null) {
                    helpButton.setVisibility(View.VISIBLE);
                }
            }

        } else {
            String titleText = ConfigManager2.getInstance().getEmptyListText();
            deviceListView.setTitleText(titleText);
            deviceListView.setSubTitleText("");
            deviceListView.showDevicesState();

            boolean shouldShowHelp = ConfigManager2.getInstance().isShowHelpOnAvailableDevices();
            Logger.v(TAG, "shouldShowHelpOnAvailableDevices = " + shouldShowHelp);

            // With devices present, help is only ever hidden here, never shown; a button made
            // visible in onViewCreated stays visible while this flag is true.
            if (!shouldShowHelp) {
                View helpButton = deviceListView.getHelpButton();
                if (helpButton != null) {
                    helpButton.setVisibility(View.GONE);
                }
            }
        }

        if (deviceListView != null) {
            // A bottom-sheet overlay takes the device list itself; otherwise the list view is
            // reset, repeating the setDevices call made in refreshDeviceList.
            if (overlayLayout instanceof DeviceListBottomSheetView) {
                ((DeviceListBottomSheetView) overlayLayout).updateDevices(DeviceRegistry.getInstance().getDevices());
            } else {
                deviceListView.setDevices(DeviceRegistry.getInstance().getDevices());
            }
        }
    }
    private DeviceListView.OnDeviceClickListener deviceClickListener =
            new DeviceListView.OnDeviceClickListener() {

                @Override
                public void onDeviceClick(DeviceInstance di) {
                    // The local device skips the launch check below and goes straight to the
                    // presenter.
                    DeviceSelectionContract.DeviceSelectionPresenter p = getPresenter();

                    // Devices other than the local one may refuse to launch
                    if (!DeviceInstance.getLocalDevice().equals(di)) {
                        try {
                            // A non-empty launch-disabled message blocks selection and is shown in
                            // a dialog; any exception from this lookup is printed and the click
                            // falls through to selection.
                            String launchDisabledErrorMsg = di.getClientSpecCheckResult().mLaunchDisabledErrorMessage;
                            if (!launchDisabledErrorMsg.isEmpty()) {
                                showLaunchError(di, launchDisabledErrorMsg);
                                return;
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    // The presenter is null-checked; with none, the click does nothing further.
                    if (p != null) {
                        p.selectDevice(di);
                    }
                }
            };

    private View.OnClickListener helpClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view != null) {
                Context ctx = view.getContext();
                openHelpUrl(ctx);
            }
        }
    };

    private void openHelpUrl(Context ctx) {

        // Logged before the URL check, so the click is counted even when no URL is configured.
        MetricsTracker.logHelpClicked();

        // launch the helpUrl
        String helpUrl = ConfigManager2.getInstance().getIconUrl();

        // The URL comes from getIconUrl; a null or empty value skips launching entirely.
        if (!TextUtils.isEmpty(helpUrl)) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl));
                // With a null Context nothing starts, though the intent is still built.
                if (ctx != null) {
                    ctx.startActivity(browserIntent);
                }
            } catch (ActivityNotFoundException anfe) {
                // Raised when no activity handles ACTION_VIEW for this URI; it is logged and
                // swallowed, so the overlay stays open.
                Logger.e(TAG, "Did not find a browser to launch helpURL");
            }
        }
    }


    @Override
    public void onOverlayStateChanged(int newState) {
    }

    @Override
    public void onWifiStateChanged() {
        Toast.makeText(getActivity(), "Handle Wifi State changed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAllowedDevicesChanged() {
        Logger.i(TAG, "External signal - Allowed device list changed" + " with deviceCount = " + DeviceRegistry.getInstance().getDeviceCount());
        // Each external signal triggers a full rebuild of the list and its title texts.
        refreshDeviceList();
    }

    @Override
    public void onDeviceConnectionChanged() {
        Logger.i(TAG, "External signal - Device connection status changed" + " with deviceCount = " + DeviceRegistry.getInstance().getDeviceCount());
        refreshDeviceList();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "External signal - onResume" + " deviceCount = " + DeviceRegistry.getInstance().getDeviceCount());
        // Rebuilds on every resume so the list matches the registry after the fragment was in the
        // background.
        refreshDeviceList();
    }

    private void showLaunchError(DeviceInstance di, String errorMessage) {
        // The title is the device's display name; the OK button has no listener, so it only closes
        // the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(di.getDeviceInfo().displayName)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public String getCardType() {
        // Constant string that identifies this card type to callers of getCardType.
        return "CAST_ICON_DEVICE_SELECTION_OVERLAY_CARD";
    }
}
