// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.muxstats;

import org.json.JSONObject;

import java.net.URL;
import java.util.Hashtable;

/** How the SDK sends its beacons over the network. */
public interface INetworkRequest {
    interface IMuxNetworkRequestsCompletion {
        void onComplete(boolean result);
    }

    void get(URL url);

    void post(URL url, JSONObject body, Hashtable<String, String> headers);

    void postWithCompletion(String urlSuffix, String envKey, String body, Hashtable<String, String> headers,
            IMuxNetworkRequestsCompletion callback);
}
