// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.plugins.videoplayer;

public class AdBreakInfo {
    public String name;
    public String playerName;
    public long position;
}
