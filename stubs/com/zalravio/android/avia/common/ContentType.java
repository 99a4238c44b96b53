package com.zalravio.android.avia.common;

/**
 * Stands in for the com.zalravio video SDK's kind of content: on demand, live, or live with a
 * seekable window (DVR).
 */
public enum ContentType {
    VOD,
    LIVE,
    DVR;

    public boolean isLive() {
        return this == LIVE;
    }

    public boolean isDvr() {
        return this == DVR;
    }
}
