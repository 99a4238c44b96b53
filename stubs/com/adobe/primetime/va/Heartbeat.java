// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va;

import com.adobe.primetime.core.plugin.IPlugin;

import java.util.List;

public class Heartbeat {
    public Heartbeat(HeartbeatDelegate delegate, List<IPlugin> plugins) {
    }

    public void configure(HeartbeatConfig config) {
    }

    public void destroy() {
    }
}
