// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// The app's listener for SDK events (implemented by the player's AviaBranelioAdHandler).
package com.branelio.blsdk.BLCore;

public interface BLCoreEventListener {
    void BLInitialize(String libVersion);
    void BLInitializeFailed(String libVersion, String message);
    void BLOverlayDidOpen();
    void BLOverlayDidClose();
    void BLMicrositeDidOpen();
    void BLMicrositeDidClose();
    void BLSelectorOpen();
    void BLSelectorCompleted();
    void BLRaiseEvent(String data);
    void BLSqueezebackStarted();
    void BLSqueezebackEnded();
    void BLTrackersWarning(String warning);
    void BLManfiestRequested();
    void BLManifestLoaded();
    void BLManifestUnavailable();
    void BLAdRequested();
    void BLAdUnavailable();
    void BLWebViewError(String message);
    void BLAdDestroyed();
    void BLAdLoaded();
    void BLPlayerSpotFirstQuartile();
    void BLPlayerSpotMidPointQuartile();
    void BLPlayerSpotThirdQuartile();
    void BLPlayerSpotCompleteQuartile();
}
