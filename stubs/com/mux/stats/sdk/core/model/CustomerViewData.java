// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The view as the customer describes it. */
public class CustomerViewData {
    private String viewSessionId;
    private String viewDrmType;
    private String viewDrmLevel;
    private String viewClientApplicationName;
    private String viewClientApplicationVersion;
    private Boolean viewTimeShiftEnabled;

    public String getViewSessionId() {
        return viewSessionId;
    }

    public void setViewSessionId(String viewSessionId) {
        this.viewSessionId = viewSessionId;
    }

    public String getViewDrmType() {
        return viewDrmType;
    }

    public void setViewDrmType(String viewDrmType) {
        this.viewDrmType = viewDrmType;
    }

    public String getViewDrmLevel() {
        return viewDrmLevel;
    }

    public void setViewDrmLevel(String viewDrmLevel) {
        this.viewDrmLevel = viewDrmLevel;
    }

    public String getViewClientApplicationName() {
        return viewClientApplicationName;
    }

    public void setViewClientApplicationName(String viewClientApplicationName) {
        this.viewClientApplicationName = viewClientApplicationName;
    }

    public String getViewClientApplicationVersion() {
        return viewClientApplicationVersion;
    }

    public void setViewClientApplicationVersion(String viewClientApplicationVersion) {
        this.viewClientApplicationVersion = viewClientApplicationVersion;
    }

    public Boolean getViewTimeShiftEnabled() {
        return viewTimeShiftEnabled;
    }

    public void setViewTimeShiftEnabled(Boolean viewTimeShiftEnabled) {
        this.viewTimeShiftEnabled = viewTimeShiftEnabled;
    }
}
