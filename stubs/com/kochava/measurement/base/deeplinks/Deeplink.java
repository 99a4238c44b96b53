// Stands in for the Kochava measurement SDK (attribution; not served here; only internals of it are in the sources).
package com.kochava.measurement.base.deeplinks;

public final class Deeplink implements DeeplinkApi {
    private final String destination;

    public Deeplink(String destination) {
        this.destination = destination;
    }

    @Override
    public String getDestination() {
        return destination;
    }
}
