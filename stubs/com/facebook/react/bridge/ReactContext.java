// Stand-in for React Native for Android (com.facebook.react, react-android), whose AARs no registry
// here serves and whose native engine can't run on a host JVM. No JavaScript runtime ever starts.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/** The context of a running React instance. */
public class ReactContext extends ContextWrapper {
    private volatile JSExceptionHandler jsExceptionHandler;

    public ReactContext(Context base) {
        super(base);
    }

    public JSExceptionHandler getJsExceptionHandler() {
        return jsExceptionHandler;
    }

    public void setJsExceptionHandler(JSExceptionHandler handler) {
        jsExceptionHandler = handler;
    }
}
