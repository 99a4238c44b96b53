// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The player as the customer describes it. */
public class CustomerPlayerData {
    private String propertyKey;
    private String environmentKey;
    private String playerName;
    private String playerVersion;
    private Long playerInitTime;
    private String viewerUserId;
    private Boolean autoPlayOn;
    private String adConfigVariant;
    private String experimentName;
    private String pageType;
    private String subPropertyId;
    private Boolean playerPipEnabled;
    private Boolean playerCaptionsEnabled;

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getEnvironmentKey() {
        return environmentKey;
    }

    public void setEnvironmentKey(String environmentKey) {
        this.environmentKey = environmentKey;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public Long getPlayerInitTime() {
        return playerInitTime;
    }

    public void setPlayerInitTime(Long playerInitTime) {
        this.playerInitTime = playerInitTime;
    }

    public String getViewerUserId() {
        return viewerUserId;
    }

    public void setViewerUserId(String viewerUserId) {
        this.viewerUserId = viewerUserId;
    }

    public Boolean getAutoPlayOn() {
        return autoPlayOn;
    }

    public void setAutoPlayOn(Boolean autoPlayOn) {
        this.autoPlayOn = autoPlayOn;
    }

    public String getAdConfigVariant() {
        return adConfigVariant;
    }

    public void setAdConfigVariant(String adConfigVariant) {
        this.adConfigVariant = adConfigVariant;
    }

    public String getExperimentName() {
        return experimentName;
    }

    public void setExperimentName(String experimentName) {
        this.experimentName = experimentName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getSubPropertyId() {
        return subPropertyId;
    }

    public void setSubPropertyId(String subPropertyId) {
        this.subPropertyId = subPropertyId;
    }

    public Boolean getPlayerPipEnabled() {
        return playerPipEnabled;
    }

    public void setPlayerPipEnabled(Boolean playerPipEnabled) {
        this.playerPipEnabled = playerPipEnabled;
    }

    public Boolean getPlayerCaptionsEnabled() {
        return playerCaptionsEnabled;
    }

    public void setPlayerCaptionsEnabled(Boolean playerCaptionsEnabled) {
        this.playerCaptionsEnabled = playerCaptionsEnabled;
    }
}
