// Stand-in for the Airship SDK (com.urbanairship), which no registry here serves. The app takes it off
// at start; no channel id is assigned, and pushes reach it only as broadcasts to the app's receiver.
package com.urbanairship;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class PrivacyManager {
    public enum Feature {
        PUSH
    }

    private final Set<Feature> enabled = EnumSet.noneOf(Feature.class);

    public synchronized void enable(Feature... features) {
        enabled.addAll(Arrays.asList(features));
    }

    public synchronized void disable(Feature... features) {
        enabled.removeAll(Arrays.asList(features));
    }
}
