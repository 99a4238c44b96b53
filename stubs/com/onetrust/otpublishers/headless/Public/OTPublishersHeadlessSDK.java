// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), which no
// registry here serves. It never downloads consent data, so it has no consent script to give.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

public class OTPublishersHeadlessSDK {
    public OTPublishersHeadlessSDK(Context context) {
    }

    /** The script that passes consent into a web page; null while no consent data is loaded. */
    public String getOTConsentJSForWebView() {
        return null;
    }
}
