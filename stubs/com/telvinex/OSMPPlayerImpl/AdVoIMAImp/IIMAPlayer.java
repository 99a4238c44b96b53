// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.OSMPPlayerImpl.AdVoIMAImp;

import android.view.View;

public interface IIMAPlayer {

    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onCompleted();

        void onError();
    }

    void ima_play();

    void ima_pause();

    long ima_getCurrentPosition();

    void ima_seekTo(long videoPosition);

    long ima_getDuration();

    void ima_stopPlayback();

    void ima_setVideoPath(String videoUrl, String subtitleUrl);

    void ima_addPlayerCallback(PlayerCallback callback);

    void ima_removePlayerCallback(PlayerCallback callback);

    View ima_getVideoView();

    void ima_update_adpod_info(int nPodIndex, int nPodTotal);
}
