// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.plugins.videoplayer;

/** What a {@link VideoPlayerPlugin} asks the player about the current video, break, ad and chapter. */
public abstract class VideoPlayerPluginDelegate {
    public abstract VideoInfo getVideoInfo();

    public abstract AdBreakInfo getAdBreakInfo();

    public abstract AdInfo getAdInfo();

    public abstract ChapterInfo getChapterInfo();

    public abstract QoSInfo getQoSInfo();
}
