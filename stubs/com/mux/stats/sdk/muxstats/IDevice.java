// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.muxstats;

/** The device and app the SDK reports from. */
public interface IDevice {
}
