// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
package com.valtator;

public class NimbusError extends Exception {

    public enum ErrorType { NO_BID, NETWORK_ERROR, RENDERER_ERROR, CONTROLLER_ERROR }

    public interface Listener {
        void onError(NimbusError error);
    }

    public final ErrorType errorType;

    public NimbusError(ErrorType errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }
}
