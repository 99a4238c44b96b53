// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Events of the ad web views, received by BLCore.
package com.branelio.blsdk.UI;

import android.webkit.WebView;

public interface BLWebViewEventListener {
    WebView BLBridgeWebViewReference();
    void BLRaiseEvent(String event);
    void BLSelectorCompleted();
    void BLSelectorOpen();
    void BLSqueezebackEnded();
    void BLSqueezebackStarted();
    void BLWebViewDidLoad();
    void BLWebViewMicrositeDidClose();
    void BLWebViewMicrositeDidOpen();
    void BLWebViewOverlayDidClose();
    void BLWebViewOverlayDidOpen();
    void BLWebviewError(String error);
    void BLWebViewUnAvailable();
}
