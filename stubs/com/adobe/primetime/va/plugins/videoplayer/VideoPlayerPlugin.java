// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.plugins.videoplayer;

import com.adobe.primetime.core.ICallback;
import com.adobe.primetime.core.plugin.IPlugin;

public class VideoPlayerPlugin implements IPlugin {
    public VideoPlayerPlugin(VideoPlayerPluginDelegate delegate) {
    }

    public void configure(VideoPlayerPluginConfig config) {
    }

    public void trackVideoLoad() {
    }

    public void trackVideoUnload() {
    }

    public void trackPlay() {
    }

    public void trackPause() {
    }

    public void trackSeekStart() {
    }

    public void trackSeekComplete() {
    }

    public void trackBufferStart() {
    }

    public void trackBufferComplete() {
    }

    public void trackChapterStart() {
    }

    public void trackChapterComplete() {
    }

    public void trackAdStart() {
    }

    public void trackAdComplete() {
    }

    /** Nothing is sent, so the completion callback runs at once. */
    public void trackComplete(ICallback callback) {
        if (callback != null) {
            callback.call(null);
        }
    }
}
