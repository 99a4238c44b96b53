// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves. Analytics records nothing: no identity is known and URLs pass unchanged.
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<? extends Extension> EXTENSION = Extension.class;

    private Analytics() {
    }

    public static void getVisitorIdentifier(AdobeCallback<String> callback) {
        callback.call(null);
    }

    public static void getTrackingIdentifier(AdobeCallback<String> callback) {
        callback.call(null);
    }
}
