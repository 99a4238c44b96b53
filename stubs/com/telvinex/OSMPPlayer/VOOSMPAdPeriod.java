// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.OSMPPlayer;

public class VOOSMPAdPeriod {
    private final int id;
    private final int periodType;
    private final long startTime;
    private final long endTime;

    public VOOSMPAdPeriod(int id, int periodType, long startTime, long endTime) {
        this.id = id;
        this.periodType = periodType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getID() {
        return id;
    }

    public int getPeriodType() {
        return periodType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
