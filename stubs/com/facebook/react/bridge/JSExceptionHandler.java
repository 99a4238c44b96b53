// Stand-in for React Native for Android (com.facebook.react, react-android), whose AARs no registry
// here serves and whose native engine can't run on a host JVM. No JavaScript runtime ever starts.
package com.facebook.react.bridge;

public interface JSExceptionHandler {
    void handleException(Exception e);
}
