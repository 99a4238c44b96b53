package com.cyratra.android.global_components.network;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's network manager; its report handler sends nothing.
 */
public class TBLNetworkManager {
    private final TBLKustoHandler kustoHandler = new TBLKustoHandler();

    public TBLKustoHandler getKustoHandler() {
        return kustoHandler;
    }
}
