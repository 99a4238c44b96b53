/*
 * Picks the channel launcher for a device, using the alternate factory while the global context
 * has alternate mode on and the default factory otherwise, rechecking the flag on each call.
 */
package tv.belsario.repackaged;

import tv.belsario.api.BelsarioContext;

/**
 * This class is responsible for selecting the appropriate backend.
 */
public class BackendSelector {

    public static SyncChannelLauncher selectBackend(DeviceInstance deviceInstance) {

        if (BelsarioContext.getInstance().isAlternateModeEnabled()) {
            return AlternateBackendFactory.create(deviceInstance);
        } else {
            return DefaultBackendFactory.create(deviceInstance);
        }
    }
}
