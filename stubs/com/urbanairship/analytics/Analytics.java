// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. Push registers
// nothing: the SDK never takes off, no channel id is assigned and no push arrives.
package com.urbanairship.analytics;

public class Analytics {
    public void trackScreen(String screen) {
    }
}
