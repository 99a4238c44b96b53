// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), served only from Nielsen's own repository.
// Measurement records nothing.
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
