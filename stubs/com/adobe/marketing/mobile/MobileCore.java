// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves. Analytics records nothing: no identity is known and URLs pass unchanged.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.List;
import java.util.Map;

public final class MobileCore {
    private MobileCore() {
    }

    public static void setApplication(Application application) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    public static void configureWithAppID(String appId) {
    }

    /** No extension is started; the callback hears at once that registration is over. */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void setAdvertisingIdentifier(String advertisingId) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }
}
