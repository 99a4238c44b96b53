package com.cyratra.android.listeners;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's listener of a Deeper Dive unit. onDeeperDiveReceiveClick returns
 * true to let the SDK open the clicked URL.
 */
public abstract class TBLClassicDeeperDiveListener {
    public boolean onDeeperDiveReceiveClick(String clickUrl, boolean isOrganic) {
        return true;
    }

    public void onDeeperDiveLoadFailedWithError(String error) {
    }
}
