// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
package com.valtator.request;

import android.content.Context;

import com.valtator.NimbusError;

public interface RequestManager {

    interface Listener extends NimbusError.Listener {
        void onAdResponse(NimbusResponse response);
    }

    void makeRequest(Context context, NimbusRequest request, Listener listener);
}
