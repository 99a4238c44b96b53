// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The ad that plays. */
public class AdData {
    private String adId;
    private String adAssetUrl;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdAssetUrl() {
        return adAssetUrl;
    }

    public void setAdAssetUrl(String adAssetUrl) {
        this.adAssetUrl = adAssetUrl;
    }
}
