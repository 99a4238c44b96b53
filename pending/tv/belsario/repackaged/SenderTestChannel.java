/*
 * Connects a sync channel for sender test mode, bound to the sender test device instance and a
 * SenderTestChannelHandler. launchAndConnect2 does no launch step of its own; it connects through
 * connectFromSync2 with the current channel config. It relays connection success, failure and
 * disconnection to the caller's callback when one is given. The app id comes from the config
 * manager, and the default config is built by SyncChannelConfigFactory for sender test mode.
 */
package tv.belsario.repackaged;

import java.util.HashMap;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.factory.SyncChannelConfigFactory;
import tv.belsario.utils.NetworkUtils;
import tv.belsario.utils.BelsarioError;

/**
 * Sync channel client used in sender test mode.
 */
public class SenderTestChannel extends SyncChannelLauncher
{
    private static final String TAG2 = "SenderTestClient";

    private NetworkUtils networkUtils;
    /**
     * Set once in each constructor: the public one uses the ConfigManager singleton, and tests can
     * pass their own.
     */
    private final ConfigManager configManager2;

    public SenderTestChannel()
    {
        super(DeviceInstance.getSenderTestInstance());

        // Installs the sender test handler in the inherited channelHandler field; the test
        // constructor does the same.
        channelHandler = new SenderTestChannelHandler();

        this.configManager2 = ConfigManager.getInstance();
    }

    // Package private constructor for tests
    SenderTestChannel(NetworkUtils networkUtils, ConfigManager configManager) {
        super(DeviceInstance.getSenderTestInstance());
        channelHandler = new SenderTestChannelHandler();
        this.networkUtils = networkUtils;
        this.configManager2 = configManager;
    }

    @Override
    public void launchAndConnect2(
            final HashMap<String, String> options2,
            boolean storeSession, final SyncChannelClient.ConnectionCallback callback)
    {
        // The config comes from getChannelConfig, and storeSession is passed through unchanged.
        connectFromSync2(getChannelConfig(), storeSession,
                new IChannelProvider.IChannelStatusCallback() {
                    @Override
                    public void onConnectionSuccess() {
                        // A null callback is allowed, since each relay method checks it before
                        // forwarding.
                        if (callback != null) {
                            callback.onConnectionSuccess();
                        }
                    }

                    @Override
                    public void onConnectionFailure(BelsarioError error) {
                        if (callback != null) {
                            callback.onConnectionFailure(error);
                        }
                    }

                    @Override
                    public void onDisconnection(BelsarioError error) {
                        if (callback != null) {
                            callback.onDisconnection(error);
                        }
                    }
                });
    }

    @Override
    public String getAppId()
    {
        return configManager2.getAppID();
    }

    @Override
    public String getChannelLabel()
    {
        return "SenderTestModeChannel";
    }

    @Override
    public SyncChannelConfig createDefaultChannelConfig()
    {
        // Placeholder address pair for the sender test channel
        return SyncChannelConfigFactory.createSenderTestChannelConfig("ext_ip:int_ip");
    }

    @Override
    public String toString()
    {
        // Returns the fixed tag, so logs show SenderTestClient rather than the channel label
        // SenderTestModeChannel.
        return TAG2;
    }
}
