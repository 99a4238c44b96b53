// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.muxstats;

/** A playback error to report, with its code. */
public class MuxErrorException extends Exception {
    public MuxErrorException(int code, String message) {
        super(code + ": " + message);
    }
}
