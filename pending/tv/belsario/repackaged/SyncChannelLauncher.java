/*
 * Builds and uses the sync channel configuration for a device. createChannelConfig takes the
 * channel settings from the device's screen config, or a default PubNub config when those are
 * missing or invalid, applies the device's channel config to it, and has SyncChannelConfigFactory
 * enrich it with the map from buildEnrichmentData. connectFromSync and disconnectFromSync pass
 * through to the inherited channel, while getAppId and getChannelLabel read the screen config and
 * fall back to the config manager.
 */
package tv.belsario.repackaged;

import java.util.HashMap;

import tv.belsario.config.api.ConfigHelper;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.ScreenDeviceConfig;
import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.sync.IChannelProvider;
import tv.belsario.sync.channel.factory.SyncChannelConfigFactory;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class SyncChannelLauncher extends DeviceController {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * The one-argument constructor uses the ConfigManager singleton, and the other accepts any
     * instance; buildEnrichmentData and getAppId read whichever one was given.
     */
    protected final ConfigManager configManager;

    public SyncChannelLauncher(DeviceInstance deviceInstance) {
        super(deviceInstance);
        this.configManager = ConfigManager.getInstance();
    }

    public SyncChannelLauncher(DeviceInstance deviceInstance, ConfigManager configManager) {
        super(deviceInstance);
        this.configManager = configManager;
    }

    // Data required for sync enrichment
    // Derived from device fields, app fields and config manager fields.
    protected HashMap<String, String> buildEnrichmentData(String appId) {
        HashMap<String, String> channelVariablesEnrichment = new HashMap<>();
        // Entries are added in order inside one try block, so a failure keeps the entries already
        // added: if getDeviceType throws, the map holds the first six keys and has neither
        // device_type nor ext_ip.
        try {
            channelVariablesEnrichment.put("int_ip", device.getInternalIp());
            channelVariablesEnrichment.put("serial_number", device.serialNumber);
            channelVariablesEnrichment.put("friendly_name", device.friendlyName);
            channelVariablesEnrichment.put("device_id", device.deviceId);

            channelVariablesEnrichment.put("app_id", appId);
            channelVariablesEnrichment.put("<ws_base_url>", device.wsBaseUrl);

            channelVariablesEnrichment.put("device_type", device.getDeviceType().toString());
            // Reads the configManager field passed to the constructor.
            channelVariablesEnrichment.put("ext_ip", configManager.getExternalIPV4Address());
        } catch (Exception e) {
            Logger.e(TAG, "Failed to provide enrichment data, "+e.getMessage());
        }
        return channelVariablesEnrichment;
    }

    private SyncChannelConfig enrichChannelConfig(SyncChannelConfig channelConfig, final String appId) {
        SyncChannelConfigFactory factory = new SyncChannelConfigFactory();

        // The anonymous provider captures appId, so buildEnrichmentData runs only when the factory
        // calls getData.
        return factory.getEnrichedSyncChannelConfig(channelConfig,
                new SyncChannelConfigFactory.ChannelConfigDataProvider() {
                    @Override
                    public HashMap<String, String> getData() {
                        return buildEnrichmentData(appId);
                    }
                });
    }

    private SyncChannelConfig loadChannelConfig() {
        try {
            // Any exception, including one caused by a missing screen config, yields null, which
            // createChannelConfig treats the same as an invalid config.
            return this.device.getScreenDeviceConfig().getSyncChannelConfig();
        } catch (Exception e) {
            Logger.e(TAG, "Failed to enrich the channel id" + e.getMessage());
            return null;
        }
    }

    public SyncChannelConfig createChannelConfig(final String appId) {

        // Fall back to the default config when the device has no valid one
        SyncChannelConfig channelConfig = loadChannelConfig();
        if (channelConfig == null || !channelConfig.isValid()) {
            channelConfig = createDefaultChannelConfig();
        }
        // Applied after the fallback choice, so the default config also receives the device's
        // channel settings.
        channelConfig.setChannelConfig(device.getChannelConfig());

        return enrichChannelConfig(channelConfig, appId);
    }

    public void connectFromSync(SyncChannelConfig channelConfig, boolean connect, IChannelProvider.IChannelStatusCallback callback) {
        Logger.v(TAG, "connectFromSync() "+channelConfig);
        this.channel.connect(channelConfig, getChannelLabel(), connect, callback);
    }

    public boolean launchAppForSync(HashMap<String, String> params, boolean connectToSync, DeviceConnection.ConnectionCallback connectionCallback) {
        Logger.v(TAG, "launchApp()");

        // params is not read; the callback fires and true is returned only when connectToSync is
        // true, and otherwise nothing is called and false is returned.
        if (connectToSync == true) {
            connectionCallback.onConnectionSuccess();
            return true;
        }

        return false;
    }

    @Override
    public void launchApp(ICommandCallback<Boolean> launchAppCommandCallback) {
        this.stopApp(launchAppCommandCallback);
    }

    @Override
    public void stopApp(ICommandCallback<Boolean> stopAppCommandCallback) {
        stopAppCommandCallback.onFailure(BelsarioError.newError("ABSTRACT_METHOD_NOT_IMPLEMENTED"));
    }

    public void unLaunchApp(String appId) {
        Logger.v(TAG, "unLaunchApp()");
    }

    public void disconnectFromSync() {
        Logger.v(TAG, "disconnectFromSync()");
        this.channel.disconnect();
    }

    public String getAppId() {
        try {
            ScreenDeviceConfig screenDeviceConfig = this.device.getScreenDeviceConfig();
            // Order of preference: a non-empty target app id from the screen config, then the
            // config manager's app id; any exception returns an empty string.
            if (screenDeviceConfig != null && screenDeviceConfig.mTargetAppId != null && !screenDeviceConfig.mTargetAppId.isEmpty()) {
                return screenDeviceConfig.mTargetAppId;
            }
            return configManager.getAppID();
        } catch (Exception e) {
            Logger.e(TAG, "Error getting AppId: " + e.getLocalizedMessage());
            return "";
        }
    }

    public String getChannelLabel() {
            String channelLabel = null;

            // A receiver with applets gives RECEIVER_WITH_APPLETS, which switches to VGA for the
            // one app id checked below; any other target gives APP. For example, friendly name Den
            // in the APP case gives "APP Channel [Den]".
            if (ConfigHelper.Companion.isTargetAppReceiverWithApplets(this.device.getScreenDeviceConfig())) {
                channelLabel = "RECEIVER_WITH_APPLETS";
                if (getAppId().equals("vzb0000000")) {
                    channelLabel = "VGA";
                }
            } else {
                channelLabel = "APP";
            }
            return String.format(channelLabel+" Channel [%s]", this.device.friendlyName);
    }

    protected SyncChannelConfig createDefaultChannelConfig()
    {
        // The argument names two of the keys that buildEnrichmentData supplies.
        return SyncChannelConfigFactory.createPubnubChannelConfig("ext_ip:int_ip");
    }

    public SyncChannelConfig getChannelConfig() {
        // Rebuilt on every call, so each call reloads and re-enriches the config with the current
        // app id.
        return this.createChannelConfig(getAppId());
    }
}
