package com.cyratra.android.listeners;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's listener of a classic unit. onItemClick returns true to let the
 * SDK open the item.
 */
public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) {
        return true;
    }
}
