// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Ad SDK stand-in: the Nimbus auction server can't be reached here, so every request ends with a NO_BID error,
// posted to the listener on the main thread.
package com.valtator;

import android.content.Context;

import com.valtator.internal.NimbusTaskManager;
import com.valtator.render.Renderer;
import com.valtator.request.NimbusRequest;
import com.valtator.request.RequestManager;

public class NimbusAdManager implements RequestManager {

    public interface Listener extends RequestManager.Listener, Renderer.Listener { }

    @Override
    public void makeRequest(Context context, NimbusRequest request, RequestManager.Listener listener) {
        final NimbusError error = new NimbusError(NimbusError.ErrorType.NO_BID,
                "No bid for position " + request.position, null);
        NimbusTaskManager.getMain().post(() -> listener.onError(error));
    }
}
