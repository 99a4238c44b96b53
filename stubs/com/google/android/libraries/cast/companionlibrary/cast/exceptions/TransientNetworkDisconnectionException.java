// Stand-in for the Cast Companion Library (com.google.android.libraries.cast.companionlibrary), never
// published to a registry here. Casting needs a device on the network; this build has none, so no
// cast device is ever found and the manager never connects.
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class TransientNetworkDisconnectionException extends Exception {
    public TransientNetworkDisconnectionException() {
        super("The connection to the cast device is temporarily lost");
    }
}
