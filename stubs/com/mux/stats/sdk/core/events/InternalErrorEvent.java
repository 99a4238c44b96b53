// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.events;

/** A playback error: its code, message and where it came from. */
public class InternalErrorEvent implements IEvent {
    private final int errorCode;
    private final String errorMessage;
    private final String errorContext;

    public InternalErrorEvent(int errorCode, String errorMessage, String errorContext) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorContext = errorContext;
    }
}
