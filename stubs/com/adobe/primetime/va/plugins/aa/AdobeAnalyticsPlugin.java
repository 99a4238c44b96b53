// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.plugins.aa;

import com.adobe.primetime.core.plugin.IPlugin;

import java.util.Map;

public class AdobeAnalyticsPlugin implements IPlugin {
    public AdobeAnalyticsPlugin(AdobeAnalyticsPluginDelegate delegate) {
    }

    public void configure(AdobeAnalyticsPluginConfig config) {
    }

    public void setVideoMetadata(Map<String, String> data) {
    }

    public void setAdMetadata(Map<String, String> data) {
    }

    public void setChapterMetadata(Map<String, String> data) {
    }
}
