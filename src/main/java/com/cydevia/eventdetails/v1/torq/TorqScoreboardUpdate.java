/*
 * Scoreboard update whose type is a bitmask of the power-of-two change flags, so one update can
 * carry several changes. For example, type 5 sets SCORE_CHANGE_HOME and TIME_CHANGE, and
 * isType(TIME_CHANGE) computes 5 & 4 = 4, which is true.
 */
package com.cydevia.eventdetails.v1.torq;

public class TorqScoreboardUpdate extends TorqUpdateBase {
    public static final int SCORE_CHANGE_HOME = 1;
    public static final int SCORE_CHANGE_AWAY = 2;
    public static final int TIME_CHANGE = 4;
    public static final int TIMEOUT_CHANGE = 8;
    public static final int FIELD_POSITION_CHANGE = 16;
    public static final int POSSESSION_CHANGE = 32;
    public static final int OUTS_CHANGE = 64;
    public static final int BALLS_CHANGE = 128;
    public static final int STRIKES_CHANGE = 256;
    public static final int INNING_CHANGE = 512;
    public static final int DUE_UP_CHANGE = 1024;

    public boolean isAnimated(int whichTeam) {
        boolean team = isType(TorqScoreboardUpdate.SCORE_CHANGE_HOME) || isType(TorqScoreboardUpdate.SCORE_CHANGE_AWAY);
        // Either score bit is enough, whichever team scored, provided whichTeam is 0, 1 or 3.
        return team && (whichTeam == 0 || whichTeam == 1 || whichTeam == 3);
    }
}
