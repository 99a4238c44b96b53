// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry here
// serves. It measures nothing: connections and calls pass through unchanged.
package com.google.firebase.perf.metrics;

/** A named span of app time. */
public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }
}
