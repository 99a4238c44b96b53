// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// The ad's display state flags that BLCore keeps.
package com.branelio.blsdk.BLCore;

public class BLCoreAdState {
    private boolean adRenderRequested;
    private boolean overlayOpen;
    private boolean micrositeOpen;
    private boolean selectorOpen;

    public boolean isAdRenderRequested() { return adRenderRequested; }
    public void setAdRenderRequested(boolean adRenderRequested) { this.adRenderRequested = adRenderRequested; }
    public boolean isOverlayOpen() { return overlayOpen; }
    public void setOverlayOpen(boolean overlayOpen) { this.overlayOpen = overlayOpen; }
    public boolean isMicrositeOpen() { return micrositeOpen; }
    public void setMicrositeOpen(boolean micrositeOpen) { this.micrositeOpen = micrositeOpen; }
    public boolean isSelectorOpen() { return selectorOpen; }
    public void setSelectorOpen(boolean selectorOpen) { this.selectorOpen = selectorOpen; }
}
