/*
 * Marks what changed in a live scoreboard update as bit flags held in type, tested through isType;
 * isAnimated reports a home or away score change in league codes 0, 1 or 3.
 */
package com.handmark.sportcaster.adapters;

public class TorqScoreboardUpdate extends TorqUpdateBase
{
	/**
	 * Each flag is a distinct power of two, so flags combine by OR: 0x1 | 0x4 = 5 means home score
	 * and time both changed.
	 */
	public static final int SCORE_CHANGE_HOME = 0x1;
	public static final int SCORE_CHANGE_AWAY = 0x2;
	public static final int TIME_CHANGE       = 0x4;
	public static final int TIMEOUT_CHANGE    = 0x8;
	public static final int FIELD_POSITION_CHANGE = 0x10;
	public static final int POSSESSION_CHANGE = 0x20;
	public static final int OUTS_CHANGE       = 0x40;
	public static final int BALLS_CHANGE	  = 0x80;
	public static final int STRIKES_CHANGE	  = 0x100;
	public static final int INNING_CHANGE	  = 0x200;
	public static final int DUE_UP_CHANGE	  = 0x400;

	public boolean isAnimated(int league)
	{
		return ((isType(SCORE_CHANGE_HOME) || isType(SCORE_CHANGE_AWAY))
				 && (league == 0 || league == 1 || league == 3));
	}
}
