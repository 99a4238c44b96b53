// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// A named analytics notification with its optional payload.
package com.branelio.blsdk.BLAnalytics;

public class BLNotification {
    private final String name;
    private final Object data;

    public BLNotification(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() { return name; }
    public Object getData() { return data; }
}
