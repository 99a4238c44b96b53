// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.OSMPPlayerImpl;

import android.view.View;

import com.telvinex.OSMPAdTracking.VOOSMPBaseTracking;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPAdOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;

public class VOCommonPlayerImpl implements VOCommonPlayer {
    protected View mVideoView;
    /** Whether calls address the ad stream rather than the content (subclasses switch it). */
    protected boolean mIsAdMode;
    private VOCommonPlayerListener mListener;
    private VOOSMPType.VO_OSMP_STATUS mStatus = VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;

    public VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * There is no engine to open the source with.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE open(String url, VOOSMPType.VO_OSMP_SRC_FLAG flag, VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
    }

    /**
     * There is no engine to load the video with: the listener is told of the failure.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE loadVideo(String url, VOOSMPAdOpenParam param) {
        sendVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_ERROR,
                VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE.getValue(), 0, null);
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
    }

    protected void sendVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj) {
        if (mListener != null) {
            mListener.onVOEvent(id, param1, param2, obj);
        }
    }

    public int onEvent(int nID, int nParam1, int nParam2, Object obj) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue();
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) {
        mListener = listener;
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE start() {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE pause() {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE stop() {
        mStatus = VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_STOPPED;
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE close() {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE destroy() {
        mListener = null;
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE suspend(boolean keepAudio) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE resume(View view) {
        mVideoView = view;
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public boolean canBePaused() {
        return false;
    }

    public long getPosition() {
        return 0;
    }

    public long setPosition(long position) {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public VOOSMPType.VO_OSMP_STATUS getPlayerStatus() {
        return mStatus;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setView(View view) {
        mVideoView = view;
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setViewSize(int width, int height) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO ratio) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE type) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE enableSubtitle(boolean enable) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE enableVOAdaptivePlayback(boolean enable) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE mute() {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE unmute() {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setAdTrackingAPI(VOOSMPBaseTracking tracking) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setDRMAdapter(String library, boolean isLibraryName) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String path) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * Engine parameters (e.g. a subtitle URL) have no engine to go to.
     */
    public int setParameter(int id, Object param) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue();
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setLicenseFilePath(String path) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
}
