/*
 * Wraps one launcher through DeviceClientWrapper and watches a second one, deviceClient. If
 * deviceClient implements FailureNotifier, this object registers as its failure listener, and each
 * reported failure is logged as a GENERIC_FAILURE event for deviceClient's device.
 */
package tv.belsario.repackaged

import tv.belsario.metrics.MetricsEvent
import tv.belsario.metrics.MetricsProperties

class MetricsDeviceClientExtension(
    deviceClientExtension: SyncChannelLauncher,
    val deviceClient: SyncChannelLauncher
) : DeviceClientWrapper(deviceClientExtension), Message {
    init {
        // The as? cast yields null for clients without FailureNotifier, and those clients get no
        // listener.
        val c: FailureNotifier? = deviceClient as? FailureNotifier
        if (c != null) {
            c.setFailureListener(this)
        }
    }
    override fun reportFailure(properties: MetricsProperties) {
        MetricsTracker.logEvent(MetricsEvent.GENERIC_FAILURE, properties, deviceClient.device)
    }
}
