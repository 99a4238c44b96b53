package com.telvinex.osmpsampleplayer;

import android.content.Context;

import com.handmark.utils.VideoHelper;
import com.telvinex.OSMPAdTracking.VOOSMPBaseTracking;
import com.telvinex.OSMPPlayer.VOOSMPType;

/**
 * The sample player's ad-tracking set-up as TelviNexView drives it: it keeps the tracking
 * account (partner, report suite, server, video pid) and gives the address to load for a video.
 * No tracking service is part of this build, so the address is the video's own.
 */
public class AdTrackingManager {
    private VOOSMPBaseTracking mTracking;
    private VOOSMPType.VO_OSMP_LAYOUT_TYPE mType;
    private VOOSMPType.VO_OSMP_AD_OPEN_FLAG mInitFlag;
    private String mPid;
    private String mPartner;
    private String mRsid;
    private String mServer;
    private Object mSdkPlayer;
    private boolean mDebug;

    public void CreateTracking(Context context) {
        mTracking = new VOOSMPBaseTracking();
    }

    public VOOSMPBaseTracking getTracking() {
        return mTracking;
    }

    /**
     * The address the player opens for the video: its pid when the player is told to open by
     * pid, else its content address.
     */
    public String AddTrackings(VideoHelper.PlayVideoConfig config) {
        if (mInitFlag == VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_PID && config.pid != null) {
            return config.pid;
        }
        return config.content_url;
    }

    public void setType(VOOSMPType.VO_OSMP_LAYOUT_TYPE type) {
        mType = type;
    }

    public void setInitFlag(VOOSMPType.VO_OSMP_AD_OPEN_FLAG flag) {
        mInitFlag = flag;
    }

    public void setPId(String pid) {
        mPid = pid;
    }

    public void setPartner(String partner) {
        mPartner = partner;
    }

    public void setRsid(String rsid) {
        mRsid = rsid;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public void setSdkPlayer(Object player) {
        mSdkPlayer = player;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }
}
