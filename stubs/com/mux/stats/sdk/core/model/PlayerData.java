// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The player as the SDK measures it. */
public class PlayerData {
    private String pageUrl;
    private String playerSoftwareName;
    private String playerSoftwareVersion;
    private Long playerStartupTime;
    private Long playerLoadTime;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPlayerSoftwareName() {
        return playerSoftwareName;
    }

    public void setPlayerSoftwareName(String playerSoftwareName) {
        this.playerSoftwareName = playerSoftwareName;
    }

    public String getPlayerSoftwareVersion() {
        return playerSoftwareVersion;
    }

    public void setPlayerSoftwareVersion(String playerSoftwareVersion) {
        this.playerSoftwareVersion = playerSoftwareVersion;
    }

    public Long getPlayerStartupTime() {
        return playerStartupTime;
    }

    public void setPlayerStartupTime(Long playerStartupTime) {
        this.playerStartupTime = playerStartupTime;
    }

    public Long getPlayerLoadTime() {
        return playerLoadTime;
    }

    public void setPlayerLoadTime(Long playerLoadTime) {
        this.playerLoadTime = playerLoadTime;
    }
}
