// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.plugins.ah;

import com.adobe.primetime.core.plugin.IPlugin;

public class AdobeHeartbeatPlugin implements IPlugin {
    public AdobeHeartbeatPlugin(AdobeHeartbeatPluginDelegate delegate) {
    }

    public void configure(AdobeHeartbeatPluginConfig config) {
    }
}
