/*
 * Builds a base device whose identity, address and name come from the arguments and whose
 * descriptive fields hold fixed test strings. It keeps its own service info and device type for
 * the two getters.
 */
package tv.belsario.repackaged;

/**
 * Device entry for a sender test device, filled with test values.
 */
public class TestDeviceInfo extends BaseDevice {

    private final ServiceInfo serviceInfo;

    private final DeviceType deviceInfo;

    public TestDeviceInfo(DeviceType type, DiscoverySource discoverySource, String name, String udn, String hostAddr, String host, ServiceInfo serviceInfo) {
        this.deviceInfo = type;
        this.source = discoverySource;
        this.address = hostAddr;
        this.host = host;
        // The given udn also serves as uniqueId, so both identifiers hold the same value.
        this.uniqueId = udn;
        this.udn = udn;
        this.service = "test_service";
        this.name = name;
        this.serialNumber = "test_serial_number";
        this.deviceServiceType = "test_device_service_type";
        this.deviceVersion = "test_device_version";
        this.modelName = "test_model_name";
        this.modelNumber = "test_model_number";
        this.modelDescription = "test_model_description";
        this.manufacturer = "test_manufacturer";
        this.macAddress = "test_mac_address";
        this.serviceInfo = serviceInfo;
        // initDefaults and initState run last, after every field above has been assigned.
        initDefaults();
        initState();
    }

    public ServiceInfo getServiceInfo() {
        return this.serviceInfo;
    }

    @Override
    public DeviceType getDeviceInfo() {
        return deviceInfo;
    }

}
