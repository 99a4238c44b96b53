/*
 * Presents the device registry's allowed devices as HomeDevice values. It tells discovery
 * listeners to re-read them whenever a device-cache-changed local broadcast arrives. The list is
 * rebuilt on every read of devices, and the receiver is live only between subscribe and
 * unsubscribe.
 */
package tv.belsario.repackaged

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tv.belsario.homeos.discovery.HomeDevice
import tv.belsario.homeos.discovery.HomeDeviceType
import tv.belsario.homeos.discovery.HomeDiscoveryCommon

/**
 * Android implementation of HomeDiscovery.
 *
 * Sources the device list from [DeviceRegistry] and forwards
 * device cache change events (via the "tv.belsario.action.DEVICE_CACHE_CHANGED" local broadcast)
 * to the discovery listeners
 */
class HomeDiscoveryAndroidImpl(context: Context) : HomeDiscoveryCommon() {

    /**
     * Application context, so the registration is not tied to a short-lived caller, and subscribe
     * and unsubscribe reach the same LocalBroadcastManager.
     */
    private val appContext: Context = context.applicationContext

    private val deviceChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only signals listeners; the updated list comes from their next read of devices.
            notifyDiscoveryListeners()
        }
    }

    override val devices: MutableList<HomeDevice>
        get() {
            val registry = DeviceRegistry.getInstance()
            // Each read maps a fresh list, so editing the result never changes the registry; an
            // empty registry gives an empty list.
            return registry.getAllowedDeviceList().map { p ->
                HomeDevice(
                    p.mBelsarioUniqueDeviceID,
                    p.mFriendlyName,
                    p.mModelName,
                    p.mModelNumber,
                    p.mManufacturer,
                    HomeDeviceType.ofValue(p.getDeviceType().mConfigName),
                )
            }.toMutableList()
        }

    override fun subscribe() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(appContext)
        localBroadcastManager.registerReceiver(this.deviceChangeReceiver, IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED"))
    }

    override fun unsubscribe() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(appContext)
        localBroadcastManager.unregisterReceiver(this.deviceChangeReceiver)
    }
}
