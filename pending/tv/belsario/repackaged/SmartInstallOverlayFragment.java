/*
 * Fills the smart install overlay card's texts, device info and confirm button from the
 * presenter's device and the config. The presenter is fetched on each use and may be absent, in
 * which case view tracking, view setup and confirm clicks are all skipped. Title, subtitle and
 * confirm label each switch to an unsupported variant when the device type does not support smart
 * install. Title and subtitle are also passed through a text enricher together with the device.
 * The confirm button only forwards to the presenter's confirm().
 */
package tv.belsario.repackaged;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import tv.belsario.R;
import tv.belsario.ui.presentations.views.ActionControlsView;
import tv.belsario.ui.presentations.views.SmartInstallView;
import tv.belsario.utils.Logger;

/*
    Shows the smart install overlay card for the selected device.
 */
public class SmartInstallOverlayFragment
        extends BaseOverlayFragment<OverlayContract.OverlayPresenter> implements OverlayContract.OverlayView {

    /**
     * Passed to setScale for the device info view on its first pre-draw.
     */
    private static final float SCALE_FACTOR = 2.0f;

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    protected final String logTag = getClass().getSimpleName();

    private SmartInstallView smartInstallView;

    @Override
    public String getCardName() {
        return "SMART_INSTALL_OVERLAY_CARD";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OverlayContract.OverlayPresenter presenter = getPresenter();
        if (presenter != null) {
            // Passes the presenter's device to analytics view tracking once per fragment creation.
            Analytics2.trackView(presenter.getDevice());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayout(R.layout.vzb_fragment_smart_install_overlay);
        smartInstallView = view.findViewById(R.id.vzb_smartinstall_introduction_view);

        OverlayContract.OverlayPresenter presenter = getPresenter();
        if (presenter != null) {
            DeviceInstance deviceInstance = presenter.getDevice();
            // With no device, the view is left without device info, texts or a click listener.
            if (deviceInstance == null) {
                Logger.e(logTag, "The installed device is not valid.");
                return;
            }

            DeviceInfoStack deviceInfoStackView = smartInstallView.getDeviceInfoStackView();
            deviceInfoStackView.getDeviceInfoView().setDevice(deviceInstance);
            // Scale up the device info view once, before it is first drawn.
            smartInstallView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself first makes the scaling run on a single pass only; returning
                    // true lets that draw go ahead.
                    smartInstallView.getViewTreeObserver().removeOnPreDrawListener(this);
                    smartInstallView.getDeviceInfoStackView().getDeviceInfoView().
                            setScale(SCALE_FACTOR);
                    return true;
                }
            });

            String screenTitle = getTitle(deviceInstance);
            deviceInfoStackView.getHeaderStackView().setTitleTextView(screenTitle);

            String screenSubTitle = getSubtitle(deviceInstance);
            deviceInfoStackView.getHeaderStackView().setSubTitleTextView(screenSubTitle);

            // Setup the buttons
            ActionControlsView actionControlsView = smartInstallView.getActionControlsView();
            // Label and listener are set only once a device is known, so without one the button
            // does nothing.
            actionControlsView.getConfirmActionButton().setText(getConfirmLabel(deviceInstance));
            actionControlsView.getConfirmActionButton().setOnClickListener(confirmClickListener);
        }
    }

    /**
     * Starts from the supported label and replaces it when the device type lacks smart install
     * support; the device must be non-null.
     */
    private String getConfirmLabel(DeviceInstance deviceInfo) {
        ConfigManager2 configManager2 = ConfigManager2.getInstance();
        String confirmLabel = configManager2.getSmartInstallConfirmLabel();
        if (!deviceInfo.deviceType.supportsSmartInstall()) {
            confirmLabel = configManager2.getUnsupportedSmartInstallConfirmLabel();
        }
        return confirmLabel;
    }

    private String getSubtitle(DeviceInstance deviceInfo) {
        ConfigManager2 configManager2 = ConfigManager2.getInstance();
        UiConfigTextEnricher enricher = new UiConfigTextEnricher(getContext());
        // The subtitle is converted with toString() before the unsupported swap; either value then
        // goes through the enricher with the device.
        String subtitle = configManager2.getSmartInstallSubtitle().toString();

        if (!deviceInfo.deviceType.supportsSmartInstall()) {
            subtitle = configManager2.getUnsupportedSmartInstallSubtitle();
        }
        return enricher.enrich(subtitle, deviceInfo);
    }

    /**
     * Uses the same supported or unsupported choice as the subtitle and is enriched against the
     * device.
     */
    private String getTitle(DeviceInstance deviceInfo) {
        ConfigManager2 configManager2 = ConfigManager2.getInstance();
        UiConfigTextEnricher enricher = new UiConfigTextEnricher(getContext());
        String title = configManager2.getSmartInstallTitle();

        if (!deviceInfo.deviceType.supportsSmartInstall()) {
            title = configManager2.getUnsupportedSmartInstallTitle();
        }
        return enricher.enrich(title, deviceInfo);
    }
    //============================================================================================
    // OnClickListener
    //============================================================================================

    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onConfirmClicked();
        }
    };

    //============================================================================================
    // Button Click Handlers
    //============================================================================================

    private void onConfirmClicked() {
        OverlayContract.OverlayPresenter presenter = getPresenter();
        // Clicks are ignored when no presenter is attached.
        if (presenter == null) return;
        presenter.confirm();
    }
}
