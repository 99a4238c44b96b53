package com.cyratra.android;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's page: the URL and type that its units belong to.
 */
public class TBLClassicPage {
    private final String pageUrl;
    private final String pageType;

    public TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public TBLClassicUnit addUnitToPage(TBLClassicUnit unit, String placementName, String mode, int placementType, com.cyratra.android.listeners.TBLClassicListener listener) {
        unit.setPage(pageUrl, pageType, placementName, mode, listener);
        return unit;
    }
}
