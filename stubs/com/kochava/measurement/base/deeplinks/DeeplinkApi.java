// Stands in for the Kochava measurement SDK (attribution; not served here; only internals of it are in the sources).
package com.kochava.measurement.base.deeplinks;

public interface DeeplinkApi {
    /** Where the link leads; empty when there is none. */
    String getDestination();
}
