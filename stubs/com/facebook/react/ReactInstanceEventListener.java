// Stand-in for React Native for Android (com.facebook.react, react-android), whose AARs no registry
// here serves and whose native engine can't run on a host JVM. No JavaScript runtime ever starts.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
