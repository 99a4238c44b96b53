// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry here
// serves. It measures nothing: connections and calls pass through unchanged.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection itself. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
