// Stand-in for the Ketch consent SDK (com.ketch.android), served from GitHub/JitPack only. Its
// consent experiences load from the Ketch service, which is not reachable here, so loading or
// showing one reports an error to the listener.
package com.ketch.android;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public final class KetchSdk {
    public static final KetchSdk INSTANCE = new KetchSdk();

    private KetchSdk() {
    }

    public Ketch create(Context context, String organization, String property, String environment,
            Ketch.Listener listener, String url, String validatorScriptUrl, Ketch.LogLevel logLevel) {
        return new Ketch(listener);
    }

    public Ketch create(Context context, FragmentManager fragmentManager, String organization, String property,
            String environment, Ketch.Listener listener, String url, String validatorScriptUrl,
            Ketch.LogLevel logLevel) {
        return new Ketch(listener);
    }
}
