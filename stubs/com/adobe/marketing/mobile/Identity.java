// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves. Analytics records nothing: no identity is known and URLs pass unchanged.
package com.adobe.marketing.mobile;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = Extension.class;

    private Identity() {
    }

    /** No Experience Cloud ID is ever assigned, so the callback gets null (later, as the SDK answers). */
    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.call(null));
    }

    /** With no visitor known, the URL comes back as it was given (later, as the SDK answers). */
    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.call(baseURL));
    }

    public static void syncIdentifiers(Map<String, String> identifiers, VisitorID.AuthenticationState authenticationState) {
    }
}
