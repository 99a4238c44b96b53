// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Ad SDK stand-in: no ad markup is rendered; loadAd reports a RENDERER_ERROR on the main thread and
// loadBlockingAd gives no controller.
package com.valtator.render;

import android.app.Activity;
import android.view.ViewGroup;

import com.valtator.NimbusAd;
import com.valtator.NimbusError;
import com.valtator.internal.NimbusTaskManager;

public final class Renderer {

    public interface Listener extends NimbusError.Listener {
        void onAdRendered(AdController controller);
    }

    private Renderer() { }

    public static void loadAd(NimbusAd ad, ViewGroup container, Listener listener) {
        final NimbusError error = new NimbusError(NimbusError.ErrorType.RENDERER_ERROR,
                "No renderer for " + ad.type() + " ads", null);
        NimbusTaskManager.getMain().post(() -> listener.onError(error));
    }

    public static AdController loadBlockingAd(NimbusAd ad, Activity activity) {
        return null;
    }
}
