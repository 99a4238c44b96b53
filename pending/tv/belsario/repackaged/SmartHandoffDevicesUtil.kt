/*
 * Builds the list of virtual handoff devices for a campaign from the devices currently found in
 * DeviceRegistry. For each found device, getVirtualDevices keeps the campaign's existing virtual
 * device if one matches through isSameDevice. Otherwise it looks up a screen config by device type
 * and filters and creates a new SmartHandoffDevice. A found device is left out if it has no
 * matching config, or if creating its virtual device fails setController or throws. The result can
 * therefore be shorter than the found list.
 */
package tv.belsario.repackaged

import java.util.ArrayList
import tv.belsario.config.api.ScreenDeviceConfig
import tv.belsario.config.api.smartHandoff.SmartHandoffCampaignConfig
import tv.belsario.utils.Logger

/**
 * Smart Handoff Devices Utility Class
 *
 * Creates SmartHandoffDevice objects from found DeviceInstance objects and the matching
 * ScreenDeviceConfig objects of a campaign.
 */

class SmartHandoffDevicesUtil {

    companion object {
        private const val TAG = "SmartHandoffDevicesUtil"

        private fun findConfigForDevice(
            realDevice: DeviceInstance,
            deviceConfigs: List<ScreenDeviceConfig>
        ): ScreenDeviceConfig? {
            val typeOfDevice: DeviceType = realDevice.getDeviceType()
            // Only the first config whose mDeviceType equals the device's type name is considered.
            // If that config's filters reject the device, null is returned and later configs of
            // the same type are not tried.
            val config: ScreenDeviceConfig? = deviceConfigs.firstNotNullOfOrNull { config ->
                if (config.mDeviceType == typeOfDevice.typeName) config else null
            }
            return if (null != config && DeviceFilters.matches(config.mFilters, realDevice)) {
                config
            } else null
        }

        private fun createVirtualDevice(
            realDevice: DeviceInstance,
            deviceConfig: ScreenDeviceConfig,
            campaignConfig: SmartHandoffCampaignConfig
        ): SmartHandoffDevice? {
            return try {
                val virtualDevice: SmartHandoffDevice =
                    SmartHandoffDevice(realDevice, deviceConfig, campaignConfig)
                // The controller is set to null before setController is called. If setController
                // returns false, no device is returned.
                virtualDevice.controller = null
                if (virtualDevice.setController()) {
                    Logger.d(TAG, "Created virtual device: " + realDevice.deviceName)
                    virtualDevice
                } else {
                    Logger.w(
                        TAG,
                        "Failed cloud config validation (setController) for: " + realDevice.deviceName
                    )
                    null
                }
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "Error creating virtual device: " + realDevice.deviceName,
                    e
                )
                null
            }
        }

        fun getVirtualDevices(campaign: SmartHandoffCampaign): java.util.ArrayList<SmartHandoffDevice> {
            var campaignManager = SmartHandoffCampaignManager.getInstance()

            // Despite its name, campaignId holds the campaign's app name, and it is used only in
            // log messages.
            val campaignId: String = campaignManager.getAppName(campaign.config)
            val deviceConfigs: List<ScreenDeviceConfig> =
                campaignManager.getDeviceConfigs(campaign.config)

            if (deviceConfigs.isEmpty()) {
                Logger.w(
                    TAG,
                    "No device configs for: $campaignId"
                )
                return java.util.ArrayList()
            }

            val foundDevices: List<DeviceInstance> =
                DeviceRegistry.getInstance().foundDeviceList.sorted()

            if (foundDevices.isEmpty()) {
                Logger.w(TAG, "No devices found in network")
                return java.util.ArrayList()
            }

            Logger.d(
                TAG,
                "Updating virtual devices for $campaignId (${foundDevices.size} devices found)"
            )

            val virtualDevices: java.util.ArrayList<SmartHandoffDevice> = java.util.ArrayList()

            // Only currently found devices are visited. An existing virtual device whose real
            // device is no longer found is dropped from the result.
            for (realDevice in foundDevices) {
                var handoffDevice: SmartHandoffDevice? = null

                // Reuse an existing device if it matches, or create a new one if not
                for (device in campaign.devices) {
                    // isSameDevice is called on the stored virtual device with the found device,
                    // and the first stored match wins.
                    if (device.isSameDevice(realDevice)) {
                        handoffDevice = device
                        break
                    }
                }
                if (handoffDevice != null) {
                    Logger.d(
                        TAG,
                        "Device unchanged, retaining: " + realDevice.deviceName
                    )
                    virtualDevices.add(handoffDevice)
                } else {
                    Logger.d(
                        TAG,
                        "New device found, creating handoff device: " + realDevice.deviceName
                    )
                    // A new device with no matching config is skipped, and nothing is added for
                    // it.
                    val config: ScreenDeviceConfig = findConfigForDevice(realDevice, deviceConfigs) ?: continue
                    handoffDevice = createVirtualDevice(realDevice, config, campaign.config)
                    handoffDevice?.let {
                        virtualDevices.add(handoffDevice)
                    }
                }
            }

            return virtualDevices
        }
    }
}
