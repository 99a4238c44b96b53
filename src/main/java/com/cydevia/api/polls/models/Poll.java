/*
 * Holds one poll's entries keyed by identifier, exposed only as a read-only map view.
 */
package com.cydevia.api.polls.models;

import java.util.Collections;
import java.util.Map;

public class Poll {
    private Map<String, PollData> assets;

    public Map<String, PollData> getAssets() {
        return Collections.unmodifiableMap(assets);
    }
}
