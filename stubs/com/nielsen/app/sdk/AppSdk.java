// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), served only from Nielsen's own repository.
// Measurement records nothing.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public class AppSdk {
    private volatile boolean optedOut;

    public AppSdk(Context context, JSONObject config, IAppNotifier notifier) {
    }

    public boolean isValid() {
        return true;
    }

    public void play(JSONObject channelInfo) {
    }

    public void loadMetadata(JSONObject metadata) {
    }

    public void setPlayheadPosition(long position) {
    }

    public void sendID3(String payload) {
    }

    public void stop() {
    }

    public void end() {
    }

    public void appInForeground(Context context) {
    }

    public void appInBackground(Context context) {
    }

    /** "1" opts the user out, anything else in; returns whether the user is now opted out. */
    public boolean userOptOut(String optOut) {
        optedOut = "1".equals(optOut);
        return optedOut;
    }

    /** The page where the user can opt out; there is none without Nielsen's servers. */
    public String userOptOutURLString() {
        return null;
    }

    public void close() {
    }
}
