/*
 * Integer codes for push notification event types, grouped as game events, team and league news,
 * draft events and general news, plus one string prefix. Each code is a plain int, so callers
 * compare values directly; every value here is distinct.
 */
package com.cydevia.notifications;

public class NotificationConstants {

	public static final int EVENT_START = 1;
	public static final int EVENT_FINISH = 2;
	public static final int EVENT_SCORE_CHANGE = 3;
	public static final int EVENT_PERIOD_CHANGE = 4;
	public static final int EVENT_OVERTIME = 5;
	public static final int EVENT_PERIOD_CHANGE_BY_INTERVAL = 6;
	public static final int ROUND_COMPLETE = 7;
	public static final int SCORING_SUMMARY = 8;
	public static final int PERIOD_TIME_REMAINING = 9;
	public static final int ROUND_OVER = 10;
	public static final int HOURLY_UPDATE = 11;
	public static final int EVENT_UPSET = 12;
	public static final int EVENT_CLOSE_GAME = 13;
	public static final int SCORING_PLAY_SUMMARY = 14;

	/**
	 * The draft codes 30–33 are declared before the team news codes 20–22; the order of
	 * declaration has no effect on their values.
	 */
	public static final int DRAFT_PICK = 30;
	public static final int DRAFT_TRADE = 31;
	public static final int DRAFT_CLOCK = 32;
	public static final int DRAFT_NEWS = 33;

	public static final int TEAM_NEWS = 20;
	public static final int TEAM_VIDEO_NEWS = 21;
	public static final int LEAGUE_NEWS = 22;

	/**
	 * The news codes start at 100, apart from the other ranges.
	 */
	public static final int NEWS_BREAKING = 100; // Breaking News

    public static final int TOPSTORIES = 101; // Top Stories/General News

	public static final String NOTIF_COUNT_PREFIX = "notifCount";
}
