/*
 * Connects to a device in two stages: first launching the app, then, once it has launched, opening
 * the sync channel. Each stage's callbacks lead back into this class's handlers. Overall success
 * is reported only after the sync stage connects and both the app-launched flag and the sync-hello
 * flag are true; until then progress is only logged. The launchSync argument given to connect is
 * stored and reused when the second stage starts.
 */
package tv.belsario.repackaged;

import java.util.HashMap;

import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class LaunchSyncConnectionExtension extends ConnectionExtension {

    private static final String TAG = "LaunchSyncConnectionExtension";

    /**
     * Set in connect and read in onAppLaunched, so connect has to run first.
     */
    private boolean launchSyncFlag;

    public LaunchSyncConnectionExtension(SyncChannelLauncher parentBackend) {
        super(parentBackend);
    }

    /***************************************************************
     * Public Methods overrides
     ****************************************************************/

    @Override
    public void connect(HashMap<String, String> params, boolean launchSync, AppLauncher.ConnectionCallback callback) {

        super.connect(params, launchSync, callback);
        this.launchSyncFlag = launchSync;

        Logger.d(TAG, "L&S [1]: STARTING launch app");

        // A null map is replaced so the marker can be added; a non-null map belonging to the
        // caller is changed in place.
        if (params == null) {
            params = new HashMap<>();
        }
        // Add the flag for belsario launching the app
        params.put("vzb", "y");

        launchApp(params, launchSync, new AppLauncher.ConnectionCallback() {

            @Override
            public void onStateChanged(int state, String message, int connectedChannels) {
            }

            @Override
            public void onConnectionSuccess() {
                Logger.d(TAG, "L&S [1]: SUCCESS with launch app!");
                LaunchSyncConnectionExtension.this.onAppLaunched();
            }

            @Override
            public void onConnectionFailure(final BelsarioError error) {
                Logger.w(TAG, "L&S [1]: FAILED with launch app!");
                LaunchSyncConnectionExtension.this.onLaunchFailure(error);
            }

            @Override
            public void onDisconnection(final BelsarioError error) {
                Logger.w(TAG, "L&S [1]: DISCONNECTION with launch app!");
                LaunchSyncConnectionExtension.this.onLaunchDisconnection(error);
            }
        });
    }

    @Override
    public void onAppLaunched() {

        super.onAppLaunched();

        final SyncChannelConfig channelConfig = getSyncChannelConfig();

        if (connectionCallback != null) {
            // Reports the launch stage to the caller's callback before the sync stage starts.
            connectionCallback.onStateChanged(1, "launched", 2);
        }

        Logger.d(TAG, String.format("L&S [2]: STARTING sync connect on channel=%s ...", channelConfig));
        connectSync(channelConfig, launchSyncFlag, new IChannelProvider.IChannelStatusCallback() {
            @Override
            public void onConnectionSuccess() {
                Logger.d(TAG, String.format("L&S [2]: SUCCESS with sync connect on channel=%s!", channelConfig));
                LaunchSyncConnectionExtension.this.onSyncConnected();
            }

            @Override
            public void onConnectionFailure(BelsarioError error) {
                Logger.w(TAG, String.format("L&S [2]: FAILED with sync connect on channel=%s", channelConfig));
                LaunchSyncConnectionExtension.this.onSyncFailure(error);
            }

            @Override
            public void onDisconnection(BelsarioError error) {
                Logger.e(TAG, String.format("L&S [2]: DISCONNECTED from sync on channel=%s", channelConfig));
                LaunchSyncConnectionExtension.this.onSyncDisconnection(error);
            }
        });
    }

    @Override
    public void onSyncConnected() {

        super.onSyncConnected();
        // Success is only reported from here, after the sync stage; the launch stage alone never
        // completes the connection.
        checkConnectionSuccess();
    }

    private void checkConnectionSuccess() {
        // If either flag is still false, nothing is notified, and a later onSyncConnected call
        // checks again.
        if (isAppLaunched && isSyncHelloReceived) {
            Logger.i(TAG, "L&S [3]: CONNECTION-SUCCESS! (both isAppLaunched and isSyncHelloReceived are true");
            notifyConnectionSuccess();
        } else {
            Logger.i(TAG, String.format("L&S [3]: STILL-CONNECTING! ... (isAppLaunched=%s isSyncHelloReceived=%s", isAppLaunched, isSyncHelloReceived));
        }
    }
}
