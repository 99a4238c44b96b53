package com.cyratra.android.global_components.network;

import com.cyratra.android.global_components.network.requests.kusto.TBLKustoRequest;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's report (analytics) handler; the stand-in records nothing.
 */
public class TBLKustoHandler {
    public interface SendCallback {
        void onSent(boolean success);
    }

    public void sendEventToKusto(TBLKustoRequest request, SendCallback callback) {
    }
}
