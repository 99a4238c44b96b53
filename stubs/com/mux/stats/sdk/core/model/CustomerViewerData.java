// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.model;

/** The viewer as the customer describes them. */
public class CustomerViewerData {
    private String muxViewerOsFamily;
    private String muxViewerOsVersion;
    private String muxViewerDeviceCategory;
    private String muxViewerDeviceModel;
    private String muxViewerDeviceManufacturer;
    private String muxViewerDeviceName;
    private String viewerPlan;
    private String viewerPlanCategory;
    private String viewerPlanStatus;

    public String getMuxViewerOsFamily() {
        return muxViewerOsFamily;
    }

    public void setMuxViewerOsFamily(String muxViewerOsFamily) {
        this.muxViewerOsFamily = muxViewerOsFamily;
    }

    public String getMuxViewerOsVersion() {
        return muxViewerOsVersion;
    }

    public void setMuxViewerOsVersion(String muxViewerOsVersion) {
        this.muxViewerOsVersion = muxViewerOsVersion;
    }

    public String getMuxViewerDeviceCategory() {
        return muxViewerDeviceCategory;
    }

    public void setMuxViewerDeviceCategory(String muxViewerDeviceCategory) {
        this.muxViewerDeviceCategory = muxViewerDeviceCategory;
    }

    public String getMuxViewerDeviceModel() {
        return muxViewerDeviceModel;
    }

    public void setMuxViewerDeviceModel(String muxViewerDeviceModel) {
        this.muxViewerDeviceModel = muxViewerDeviceModel;
    }

    public String getMuxViewerDeviceManufacturer() {
        return muxViewerDeviceManufacturer;
    }

    public void setMuxViewerDeviceManufacturer(String muxViewerDeviceManufacturer) {
        this.muxViewerDeviceManufacturer = muxViewerDeviceManufacturer;
    }

    public String getMuxViewerDeviceName() {
        return muxViewerDeviceName;
    }

    public void setMuxViewerDeviceName(String muxViewerDeviceName) {
        this.muxViewerDeviceName = muxViewerDeviceName;
    }

    public String getViewerPlan() {
        return viewerPlan;
    }

    public void setViewerPlan(String viewerPlan) {
        this.viewerPlan = viewerPlan;
    }

    public String getViewerPlanCategory() {
        return viewerPlanCategory;
    }

    public void setViewerPlanCategory(String viewerPlanCategory) {
        this.viewerPlanCategory = viewerPlanCategory;
    }

    public String getViewerPlanStatus() {
        return viewerPlanStatus;
    }

    public void setViewerPlanStatus(String viewerPlanStatus) {
        this.viewerPlanStatus = viewerPlanStatus;
    }
}
