/*
 * Builds and posts the app's Android status-bar notifications. These are an ongoing radio or
 * podcast player with play/pause, next, previous and cancel controls sent to RadioService, push
 * alerts for games, news, drafts and video, and web-app alerts. For push alerts, setNotification
 * turns a map of string fields into a tap intent, a title and text pair and an optional team logo.
 * It then posts the result through NotificationManager under an id taken from the event, team or
 * alert. Shared helpers apply the sound, vibrate and light preferences and keep a per-id counter
 * in preferences for alerts that stack. The class also writes per-team alert defaults and maps
 * league codes to league-alert preference keys through two lookup tables.
 */
package com.handmark.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.cydevia.notifications.Channel;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.NewsItem;
import com.handmark.data.PodcastItem;
import com.handmark.data.RadioShow;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.NotificationHelperService;
import com.handmark.sportcaster.RadioService;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.tweetcaster.data.Kernel;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsHelper {

    /**
     * Alert type codes, compared with the parsed "alert-id" field in setNotification to pick how
     * the notification is laid out; 30 to 33 are also range-checked as a block of draft alerts.
     */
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
     * News and draft alert codes; TEAM_VIDEO_NEWS alerts are handed to NotificationHelperService
     * instead of being posted directly.
     */
    public static final int TEAM_NEWS = 20;
    public static final int TEAM_VIDEO_NEWS = 21;
    public static final int LEAGUE_NEWS = 22;
    public static final int DRAFT_PICK = 30;
    public static final int DRAFT_TRADE = 31;
    public static final int DRAFT_CLOCK = 32;
    public static final int DRAFT_NEWS = 33;
    
    /**
     * Any alert id of NEWS_BREAKING or higher takes the news layout; TOPSTORIES is the base of
     * league-news notification ids, so database league 3 posts under id 104 and each league keeps
     * one entry.
     */
    public static final int NEWS_BREAKING = 100;
    public static final int TOPSTORIES = 101;
    /**
     * Fixed id, so each radio notification replaces the previous one and cancelOngoing can remove
     * it without knowing which show was playing.
     */
    public static final int NOTIF_ID_RADIO_ONGOING = 1010101;
    
    /**
     * Column indexes into every row of the two league dictionaries below.
     */
    public static final int LEAGUE_ALERT_PREF_INDEX = 0;
    public static final int LEAGUE_ALERT_NAME_INDEX = 1;
    public static final int LEAGUE_ALERT_UA_KEY_INDEX = 2;
    public static final int LEAGUE_ALERT_CODE_KEY_INDEX = 3;
	/**
	 * Rows hold the preference key, display name, a push key and the league code; the lookups
	 * below read only the preference key, name and code columns.
	 */
	public static final String[][] LEAGUE_ALERT_DICTIONARY= new String[][] {
		{"league_alerts_nfl", "NFL", "nfl-league_news", "nfl"},
		{"league_alerts_mlb", "MLB", "mlb-league_news", "mlb"},
		{"league_alerts_nba", "NBA", "nba-league_news", "nba"},
		{"league_alerts_nhl", "NHL", "nhl-league_news", "nhl"},
		{"league_alerts_ncaaf", "NCAA Football", "cfb-league_news", "cfb"},
		{"league_alerts_ncaab", "NCAA Basketball", "cbk-league_news", "cbk"},
		{"league_alerts_pga", "Golf", "pga-league_news", "pga"},
		{"league_alerts_tennis", "Tennis", "tennis-league_news", "tennis"},
		{"league_alerts_soccer", "Soccer", "soccer-league_news", ""},
		{"league_alerts_other", "General Sports News", "other-league_news", ""}
	};
	
	/**
	 * Same column layout as LEAGUE_ALERT_DICTIONARY, for the breaking-news preference keys.
	 */
	public static final String[][] LEAGUE_BREAKING_ALERT_DICTIONARY= new String[][] {
		{"breaking_alerts_nfl", "NFL", "nfl-league_breakingnews", "nfl"},
		{"breaking_alerts_mlb", "MLB", "mlb-league_breakingnews", "mlb"},
		{"breaking_alerts_nba", "NBA", "nba-league_breakingnews", "nba"},
		{"breaking_alerts_nhl", "NHL", "nhl-league_breakingnews", "nhl"},
		{"breaking_alerts_ncaaf", "NCAA Football", "cfb-league_breakingnews", "cfb"},
		{"breaking_alerts_ncaab", "NCAA Basketball", "cbk-league_breakingnews", "cbk"},
		{"breaking_alerts_pga", "Golf", "pga-league_breakingnews", "pga"},
		{"breaking_alerts_tennis", "Tennis", "tennis-league_breakingnews", "tennis"},
		{"breaking_alerts_soccer", "Soccer", "soccer-league_breakingnews", ""},
		{"breaking_alerts_other", "General Sports News", "other-league_breakingnews", ""}
	};

	/**
	 * Prefix of the preference that counts stacked alerts per notification id; for example, id 104
	 * is counted under "notifCount104".
	 */
	public static final String NOTIF_COUNT_PREFIX = "notifCount";
    
    private static final String TAG = "NotificationsHelper";
    private static int nextDetailIntent = 0;

    /**
     * Package-wide color slots for final, live and future game rows; they stay 0 until initColors
     * runs.
     */
    static int cFinalTeam;
    static int cFinalRank;
    static int cFinalRecord;
    static int cFinalScore;
    static int cFinalStatus;
    static int cFinalDate;
    static int cFinalLabel;
    
    static int cLiveTeam;
    static int cLiveRank;
    static int cLiveRecord;
    static int cLiveScore;
    static int cLiveStatus;
    static int cLiveLabel;
    static int cLiveTV;
    
    static int cFutureTeam;
    static int cFutureRank;
    static int cFutureRecord;
    static int cFutureScore;
    static int cFutureStatus;
    static int cFutureDate;
    static int cFutureLine;
    static int cFutureLabel;
    static int cFutureTV;


    /**
     * Result and accent colors, also filled only by initColors.
     */
    static int clrWin;
    static int clrLoss;
	static int clrAltStatus;
    static int clrTie;
    static int clrAccent;

    /**
     * Posts or refreshes the ongoing radio notification for a live show; action is the player's
     * current state and decides whether the button shows pause or play, and a null show posts
     * nothing.
     */
    public static void setRadioNotification(Context context, RadioShow showItem, final String action) {
        if (showItem != null) {
            try {
                Intent onClickIntent = new Intent(context, SportcasterApp.getMainClass());
                onClickIntent.putExtra("radio-show-id", showItem.getID());
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the main
                // screen and overwrites its show id on every call.
                PendingIntent onClickPendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notif_radio);

                layoutRadioRemoteView(context, remoteView, showItem, null, action, false);

                // Builds with the radio channel and marks the notification ongoing, so the user
                // cannot swipe it away while a show plays.
                Notification notification = new Notification.Builder(context, Channel.CHANNEL_RADIO.toString())
                .setContent(remoteView)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ov_listen)
                .setContentIntent(onClickPendingIntent)
                .getNotification();
						
				// hide big notification
				if(Build.VERSION.SDK_INT >= 16) {
					// A live show has only the collapsed layout; clearing bigContentView on API
					// 16+ keeps the system from offering an expanded view.
					notification.bigContentView = null;
				}

                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.notify(NOTIF_ID_RADIO_ONGOING, notification);
                    // Records that the radio notification is up; cancelOngoing sets the flag back
                    // to false.
                    Preferences.setSimplePref("radioOngoingPref", true);
                }
            } catch (Throwable e) {
                // Any failure, including layout or intent errors, is logged and dropped, so the
                // player never sees an exception from here.
                Diagnostics.e(TAG, e);
            }
        }
    }
    
    /**
     * Podcast or news overload: tapping opens the podcast's show when the item is a PodcastItem,
     * otherwise the item's "league" property is passed instead.
     */
    public static void setRadioNotification(Context context, NewsItem newsitem, final String action) {
        try {
            if (newsitem != null) {
                Intent onClickIntent = new Intent(context, SportcasterApp.getMainClass());
                if (newsitem instanceof PodcastItem) {
                    onClickIntent.putExtra("radio-show-id", ((PodcastItem)newsitem).getShowId());
                } else {
                    onClickIntent.putExtra("radio-league", newsitem.getPropertyValue("league"));
                }
                PendingIntent onClickPendingIntent = PendingIntent.getActivity(context, 0, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notif_radio);

                layoutRadioRemoteView(context, remoteView, null, newsitem, action, false);
				
				Notification notification = new Notification.Builder(context, Channel.CHANNEL_RADIO.toString())
				.setContent(remoteView)
				.setOngoing(true)
				.setSmallIcon(R.drawable.ov_listen)
				.setContentIntent(onClickPendingIntent)
				.getNotification();

				// On API 16+ an expanded layout is also built with bImageOnly true; only that pass
				// wires the previous-episode button.
				if(Build.VERSION.SDK_INT >= 16) {
					RemoteViews expandedRemoteView = new RemoteViews(context.getPackageName(), R.layout.notif_radio_big);
					layoutRadioRemoteView(context, expandedRemoteView, null, newsitem, action, true);
					notification.bigContentView = expandedRemoteView;
				}

                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.notify(NOTIF_ID_RADIO_ONGOING, notification);
                    Preferences.setSimplePref("radioOngoingPref", true);
                }
            }
        } catch (Throwable e) {
            Diagnostics.e(TAG, e);
        }
    }
    
    /**
     * Fills a radio layout from showItem when it is present, otherwise from newsitem; with both
     * null the text, url and ids stay null and the play intent carries null extras.
     */
    private static void layoutRadioRemoteView(Context context, RemoteViews remoteView, RadioShow showItem, NewsItem newsitem, final String action, boolean bImageOnly) {

            String podcastid = null;
            String showid = null;
            String title = null;
            String desc = null;
            String url = null;
            String showimg = null;
			// From Lollipop the layout gets a white background, so the text is switched to black
			// and the light-theme arrows are used.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				remoteView.setInt(R.id.root, "setBackgroundColor", Color.WHITE);
				remoteView.setTextColor(R.id.title, Color.BLACK);
				remoteView.setTextColor(R.id.desc, Color.BLACK);
				remoteView.setImageViewResource(R.id.prev_icon, R.drawable.av_previous_lt);
				remoteView.setImageViewResource(R.id.next_icon, R.drawable.av_next_lt);
			}

            if (showItem != null) {
                title = showItem.getShowName();
                desc = showItem.getShowDescription();
                showimg = showItem.getShowImageUrl();
                showid = showItem.getID();
                url = showItem.getLiveRadioUrl();
                // A live show has no next episode, so its next button is hidden.
                remoteView.setInt(R.id.next_icon, "setVisibility", View.GONE);
            }
            else if (newsitem != null) {
                title = newsitem.getTitle();
                podcastid = newsitem.getID();
                url = newsitem.getPodcastUrl();
                if (newsitem instanceof PodcastItem) {
                    PodcastItem podcastitem = (PodcastItem)newsitem;
                    desc = podcastitem.getDesc();
                    showimg = podcastitem.getShowImage();
                    showid = podcastitem.getShowId();
                    PodcastItem nextpodcast = podcastitem.getNextPodcast();
                    if (nextpodcast != null) {
                        // The next button asks RadioService to play the following episode, passing
                        // its title, show id, podcast id and stream url.
                        Intent intent = new Intent("com.handmark.sportcaster.radioservice.next");
                        intent.setClass(context, RadioService.class);
                        intent.putExtra("title", nextpodcast.getTitle());
                        intent.putExtra("radio-show-id", nextpodcast.getShowId());
                        intent.putExtra("podcast-id", nextpodcast.getID());
                        intent.putExtra("url", nextpodcast.getPodcastUrl());
                        // Intents that differ only in extras share a PendingIntent, but next,
                        // prev, play, pause and cancel use different actions, so request code 0
                        // still gives each button its own one.
                        remoteView.setOnClickPendingIntent(R.id.next_icon, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        remoteView.setInt(R.id.next_icon, "setVisibility", View.VISIBLE);
                    }
                    nextpodcast = podcastitem.getPrevPodcast();
                    // The previous button is set only in the expanded layout pass, where
                    // bImageOnly is true.
                    if (nextpodcast != null && bImageOnly) {
                        Intent intent = new Intent("com.handmark.sportcaster.radioservice.prev");
                        intent.setClass(context, RadioService.class);
                        intent.putExtra("title", nextpodcast.getTitle());
                        intent.putExtra("radio-show-id", nextpodcast.getShowId());
                        intent.putExtra("podcast-id", nextpodcast.getID());
                        intent.putExtra("url", nextpodcast.getPodcastUrl());
                        remoteView.setOnClickPendingIntent(R.id.prev_icon, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        remoteView.setInt(R.id.prev_icon, "setVisibility", View.VISIBLE);
                    }
                }
                else {
                    remoteView.setInt(R.id.next_icon, "setVisibility", View.GONE);
                    remoteView.setInt(R.id.prev_icon, "setVisibility", View.GONE);
                    // Plain news items show their "synopsis" property as the description and have
                    // no next or previous buttons.
                    desc = newsitem.getPropertyValue("synopsis");
                }
            }

            // The artwork comes only from the image cache; on a miss the bitmap view is hidden and
            // the fallback icon view is shown instead.
            Bitmap bmp = EnclosureImageCache.getInstance().getBitmap(showimg);
            if (bmp != null) {
                remoteView.setBitmap(R.id.icon, "setImageBitmap", bmp);
            }
            else {
                remoteView.setInt(R.id.icon_cbsradio, "setVisibility", View.VISIBLE);
                remoteView.setInt(R.id.icon, "setVisibility", View.GONE);
            }

            Intent intent;
            // action names the current state: while playing, the button sends pause and shows the
            // pause icon; any other value sends play. action must not be null.
            if (action.equals("com.handmark.sportcaster.radioservice.play")) {
                intent = new Intent("com.handmark.sportcaster.radioservice.pause");
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					remoteView.setInt(R.id.play_pause_icon, "setImageResource", R.drawable.av_pause_lt);
				} else {
					remoteView.setInt(R.id.play_pause_icon, "setImageResource", R.drawable.av_pause_dk);
				}
            }
            else {
                intent = new Intent("com.handmark.sportcaster.radioservice.play");
				
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					remoteView.setInt(R.id.play_pause_icon, "setImageResource", R.drawable.av_play_lt);
				} else {
					remoteView.setInt(R.id.play_pause_icon, "setImageResource", R.drawable.av_play_dk);
				}
            }
            
            // Play and pause carry the same title, show, podcast and url as the displayed item, so
            // the service resumes exactly this item.
            intent.setClass(context, RadioService.class);
            intent.putExtra("title", title);
            intent.putExtra("radio-show-id", showid);
            intent.putExtra("podcast-id", podcastid);
            intent.putExtra("url", url);
            remoteView.setOnClickPendingIntent(R.id.play_pause_icon, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            remoteView.setTextViewText(R.id.title, title);
            remoteView.setTextViewText(R.id.desc, desc);
            // Cancel carries no extras; its distinct action alone tells RadioService to stop.
            Intent cancelIntent = new Intent("com.handmark.sportcaster.radioservice.cancel");
            cancelIntent.setClass(context, RadioService.class);
            remoteView.setOnClickPendingIntent(R.id.cancel_icon, PendingIntent.getService(context, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }


    /**
     * Copies the global alert preferences onto each team code. The code's part after the first "-"
     * is its league code, so a code without "-" throws. For example "ABC-nba" gets keys such as
     * "ABC-nba-game-start".
     */
    public static void setNotificationDefaultsForTeams( BaseActivity context, String[] teamCodes, boolean bFromlogin, OmnitureData wmsdata )
    {
    	boolean bGameStart = Preferences.getNotification(context, "notif-game-start");
        boolean bGameEnd = Preferences.getNotification(context, "notif-game-end");
        boolean bScoreChange = Preferences.getNotification(context, "notif-game-score-change");
        boolean bPeriodChange = Preferences.getNotification(context, "notif-period-change");
        boolean bOvertime = Preferences.getNotification(context, "notif-overtime");
        boolean bTeamNews = Preferences.getNotification(context, "notif-team-news");
        boolean bLeagueNotifications = Preferences.getNotification(context, "notif-leagues-myteams");
        boolean bTeamDraftPick = Preferences.getNotification(context, "notif-draft_pick");
        boolean bTeamDraftTrade = Preferences.getNotification(context, "notif-draft_trade");

    	for( String code: teamCodes )
    	{
	        String[] parts = code.split("-");
	        int league = Constants.leagueFromCode( parts[1] );
	        // on login, only teams that were not favorites yet get the defaults
	        boolean applyDefaults = !bFromlogin || !Preferences.addScheduleFavoriteItem(context, null, code, false, wmsdata, false);
	        if( applyDefaults )
	        {		 
		        // Motor-racing teams get only start and end alerts.
		        if( Constants.isMotorRacing( league ) )
		        {
		        	Preferences.setSimplePref(code + "-game-start", bGameStart);
		            Preferences.setSimplePref(code + "-game-end", bGameEnd);
		        }
		        else if (league == 29 )
		        {
		        	Preferences.setSimplePref(code + "-game-start", bGameStart);
		            Preferences.setSimplePref(code + "-game-end", bGameEnd);
		            if( bGameEnd )
			        {
		            	Preferences.setSimplePref(code + "-round-complete", true);
		            	Preferences.setSimplePref(code + "-scoring-summary", true);
			        }
		        }
		        else 
		        {
		            Preferences.setSimplePref(code + "-game-start", bGameStart);
		            Preferences.setSimplePref(code + "-game-end", bGameEnd);
		            
		            // Draft-trade alerts are written only for leagues 0 and 4.
		            if( league == 0 || league == 4 )
		        	{
		            	Preferences.setSimplePref(code + "-draft_trade", bTeamDraftTrade);	            
		        	}
		            
		        	// Leagues 0 and 1 register a draft favorite under "nfldraft", and leagues 4
		        	// and 5 under "nbadraft", alongside the draft-pick preference.
		        	if( league == 4 || league == 5 || league == 0 || league == 1)
       				{
		        		String key;
		        		
						Preferences.setSimplePref(code + "-draft_pick", bTeamDraftPick);
       					if( league == 0 || league == 1 )
       					{
       						key = "nfldraft";
       					}
       					else
       					{
       						key = "nbadraft";
       					}
       					Preferences.addDraftFavoriteItem(null, code, key, false);
       				}
		
			        // Score-change alerts are skipped for leagues 4 and 5.
			        if( league != 4 && league != 5 )
			        {
			            Preferences.setSimplePref(code + "-game-score-change", bScoreChange);
			        }
			        Preferences.setSimplePref(code + "-period-change", bPeriodChange);
			        Preferences.setSimplePref(code + "-overtime", bOvertime);
			        // Team news is written for every non-soccer league, and for league 32 even
			        // though it counts as soccer.
			        if( !Constants.isSoccerLeague( league ) || league == 32 )
			        {
			        	Preferences.setSimplePref(code + "-team-news", bTeamNews);
			        }
		        }
		        
			    // League news can only be switched on here; a league code absent from the
			    // dictionary returns null and is skipped.
			    if( bLeagueNotifications )
			    {
			    	String key = getLeagueAlertPrefForLeague(parts[1]);
			    	
			    	if( key != null )
			    	{
			    		Diagnostics.v(TAG, "leagueAlert enabled for " + parts[1]);
			    		Preferences.setSimplePref(key, true);
			    	}
			    }
	        }
	    }
    }
    
    /**
     * Posts a web-app alert; an empty notificationId posts nothing. The string's hashCode is the
     * notification id, so the same id string replaces its earlier alert and shares its stack
     * counter.
     */
    public static void setWebAppNotification(Context context, String title, String message, String notificationId) {
        if (!TextUtils.isEmpty(notificationId)) {
            int id = notificationId.hashCode();

            Intent intent = new Intent(context, Navigator.class);
            intent.putExtra("alert-id", String.valueOf(id));
            intent.putExtra("notificationid", String.valueOf(id));
            // The original id string rides in the data URI so Navigator can route to the matching
            // web-app page.
            intent.setData(
                    Uri.parse("cbssportsapp://launch/webapp/" + notificationId));

            // A time-based request code gives each alert its own PendingIntent instead of
            // overwriting an earlier alert's extras.
            PendingIntent pending = PendingIntent
                    .getActivity(context, (int) System.currentTimeMillis(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Style bigTextStyle =
                    new NotificationCompat.BigTextStyle().bigText(message);

            Resources resources = context.getResources();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentIntent(pending)
                    .setStyle(bigTextStyle)
                    .setTicker(message)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.cbs_eyecon)
                    .setAutoCancel(true);

            // Sound and stacking must be applied before build(), because both only change the
            // builder.
            setNotificationDefaults(false, context, builder);
            setNotificationStackable(context, builder, id);

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                Notification not = builder.build();
                // The accent color is written onto the built Notification, and only on Lollipop
                // and later.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    not.color = resources.getColor(R.color.cbs_blue);
                }
                nm.notify(id, not);
            }
        }
    }

    /**
     * Sets a notification in the status bar
     * @param context Context
     * @param data alert values, keyed by field name
     * @param database_league database value of league
     * @param contentTitle title of notification (expanded)
     * @param contentText text of notification (expanded, small)
     */
    public static void setNotification(Context context, HashMap<String, String> data, int database_league, CharSequence contentTitle,
            CharSequence contentText) {
        // The numeric alert type chooses the layout branch below and the id scheme.
        String alert_id = data.get("alert-id");
        int nAlertId = Utils.ParseInteger(alert_id);
        String eventId = data.get("event-id");
        // An empty "event-id" falls back to "event-key".
        if (eventId == null || eventId.length() == 0)
            eventId = data.get("event-key");
        // breaking news and draft alerts come without an event id
        if (eventId == null) {
            // When an event key is also missing, draft news gets "-1". A draft alert id from 30 to
            // 33 then replaces it with the alert id, so getIntent sees for example "31" and picks
            // the trade-alert action.
            if (database_league == DRAFT_NEWS)
                eventId = "-1";
            if( nAlertId >= DRAFT_PICK && nAlertId <= DRAFT_NEWS )
            	eventId = alert_id;
        }
        
        // The intent is picked before the team and alert fallbacks below, so a missing event still
        // selects the breaking-news intent.
        Intent notificationIntent = getIntent(context,
                Constants.leagueFromCode(data.get("league")), eventId);
        // These fallbacks affect only the notification id and extras: team id first, then alert
        // id.
        if (eventId == null || eventId.length() == 0)
            eventId = data.get("teamid");
        if (eventId == null) {
            eventId = alert_id;
        }
        // Game alerts use the event id, so later updates replace earlier ones; breaking news uses
        // the clock so each stays separate; league news uses TOPSTORIES plus the league, so league
        // 2 posts under 103.
        int notificationId = Utils.ParseInteger(eventId);
        if (nAlertId == NEWS_BREAKING) {
            notificationId = (int) System.currentTimeMillis();
        }
        else if (nAlertId == LEAGUE_NEWS) {
            notificationId = TOPSTORIES + database_league;
        }

        if (notificationIntent != null) {
            notificationIntent.putExtra("type", 2); // alert
            // Database league 995 builds its data array as league 5 and sends fixed and short-key
            // extras instead of the usual alert fields.
            if (database_league == 995) {
                notificationIntent.putExtra("data", getDataFromCursor(data, 5));
                notificationIntent.putExtra("alert-league", "mayhem");
                notificationIntent.putExtra("alert-text", data.get("text"));
                notificationIntent.putExtra("alert-view", data.get("v"));
                notificationIntent.putExtra("alert-tag", data.get("t"));
                notificationIntent.putExtra("alert-leagueid", data.get("l"));
                notificationIntent.putExtra("alert-id", alert_id);
            }
            else {
                notificationIntent.putExtra("data", getDataFromCursor(data, database_league));
                notificationIntent.putExtra("alert-text", data.get("text"));

                // Draft news without an event opens a url, titled from the away and home team
                // names; every other alert passes its link as "alert-link".
                if (eventId.equals("-1") && database_league == DRAFT_NEWS) {
                    notificationIntent.putExtra("url", data.get("link"));
                    notificationIntent.putExtra("title", data.get("away-team-name") + " vs " + data.get("home-team-name"));
                }
                else {
                    notificationIntent.putExtra("alert-link", data.get("link"));
                }
                notificationIntent.putExtra("alert-contentid", data.get("contentid"));
                notificationIntent.putExtra("alert-adspaceid", data.get("adspaceid"));
                notificationIntent.putExtra("alert-league", data.get("league"));
                notificationIntent.putExtra("alert-teamid", data.get("teamid"));// for team news
                notificationIntent.putExtra("alert-draft-round", data.get("round"));// for the draft
                notificationIntent.putExtra("alert-draft-pick", data.get("selection"));// for the draft
                notificationIntent.putExtra("alert-id", alert_id);

            }
            // The id is passed as a string so the opened screen can match or clear this
            // notification.
            notificationIntent.putExtra("notificationid", String.valueOf(notificationId));
            // A time-based request code keeps two alerts posted close together from sharing one
            // PendingIntent's extras.
            PendingIntent pending = PendingIntent.getActivity(context,
                    (int) System.currentTimeMillis(),
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // s becomes the content title and s2 the content text; empty builders are never set on
            // the notification.
            Bitmap largeIcon = null;
            SpannableStringBuilder s = new SpannableStringBuilder();
            SpannableStringBuilder s2 = new SpannableStringBuilder();
            SpannableStringBuilder s3 = new SpannableStringBuilder();
            NotificationCompat.Style bigTextStyle = null;
            boolean stackable = false;
            // The league's small icon is the default; the draft and news branches below may
            // replace it.
            int resId = getLeagueResourceId(database_league);

            // Alerts of type TEAM_VIDEO_NEWS, or carrying both a video id and a channel, are
            // forwarded to a background service instead of being posted here.
            if (nAlertId == NotificationsHelper.TEAM_VIDEO_NEWS ||
                    (data.containsKey("videoid") && data.containsKey("videochannel"))) {
                // see if we have already started a request process for this
                // notification id
                if (!notificationIntent.getBooleanExtra("hasRequested", false)) {
                    // send an intent to a service so we can make the request in
                    // the background
                    notificationIntent = new Intent(context, NotificationHelperService.class);
                    notificationIntent.setAction("videoRequest");
                    notificationIntent.putExtra("vchannel",
                            data.get("videochannel"));
                    notificationIntent.putExtra("vid",
                            data.get("videoid"));
                    notificationIntent.putExtra("subText",
                            data.get("text"));
                    // notification title used for metrics
                    String notificationName = (nAlertId == NotificationsHelper.TEAM_VIDEO_NEWS) ?
                            "Team News" :
                            Html.fromHtml((String) contentTitle).toString();
                    notificationIntent.putExtra(
                            "notificationName",
                            notificationName);
                    if (data.containsKey("teamid")) {
                        notificationIntent.putExtra("teamid",
                                data.get("teamid"));
                    }
                    notificationIntent.putExtra("notifId",
                            notificationId);
                    // The service is started and the method returns, so no notification is built
                    // here for video alerts.
                    context.startService(notificationIntent);
                    return;
                }
            }
            else if (nAlertId == NotificationsHelper.EVENT_CLOSE_GAME || nAlertId == NotificationsHelper.SCORING_SUMMARY
               || nAlertId == NotificationsHelper.ROUND_COMPLETE) {
                // close game, scoring summary, round complete

                String title = null;
                // HTML is stripped from the title; if that throws, the raw title is used.
                try {
                    title = Html.fromHtml((String) contentTitle).toString();
                }
                catch (Exception ex) {
                    title = (String) contentTitle;
                }

                // With no text, the title is split at its first colon. "Close: A 10 B 9" gives
                // title "Close" and expanded text "A 10 B 9", and a title without a colon leaves
                // the text empty.
                if (contentText == null) {
                    String[] parts = title.split(":", -1);
                    s.append(parts[0]);
                    if (title.length() > parts[0].length()) {
                        s2.append(title.substring(parts[0].length() + 1).trim());
                    }
                    bigTextStyle = new NotificationCompat.BigTextStyle().bigText(s2);
                }
                else {
                    s.append(contentTitle);
                    s2.append(contentText);
                }
            }
            else if (nAlertId == NotificationsHelper.ROUND_OVER || nAlertId == HOURLY_UPDATE) {
            	// Round-over and hourly alerts keep the title and show the HTML-stripped text both
            	// collapsed and expanded.
            	String title = null;
                try {
                	title = Html.fromHtml((String) contentText).toString();
                }
                catch (Exception ex) {
                	title = (String) contentText;
                }

            	s.append(contentTitle);
                s2.append(title);
                bigTextStyle = new NotificationCompat.BigTextStyle().bigText(title);
            }
            else if (nAlertId == NotificationsHelper.DRAFT_PICK || nAlertId == DRAFT_TRADE || nAlertId == DRAFT_CLOCK || nAlertId == DRAFT_NEWS) {
            	// Draft alerts use the league's draft icon for leagues 0 and 4; other leagues keep
            	// the icon chosen earlier.
            	if (database_league == 0 ) {
            		resId = R.drawable.ov_draft_nfl; 
            	}
            	else if (database_league == 4 ) {
            		resId = R.drawable.ov_draft_nba;
            	}
            	
                String draft_round = data.get("round");
                String draft_pick = data.get("selection");
            	
            	String scope = Constants.leagueDescFromId(database_league);
            	scope = scope.toUpperCase();
            	
            	// Round "2" with selection "15" gives "DRAFT UPDATE: ROUND 2, PICK 15"; the pick
            	// is added only when a round is present.
            	if( nAlertId == NotificationsHelper.DRAFT_PICK ) {
            		s.append("DRAFT UPDATE: ");
                	if (draft_round != null) {
                		s.append("ROUND ").append(draft_round);
                		if (draft_pick != null) {
                			s.append(", PICK ").append( draft_pick );
                		}
                	}
            	} else if( nAlertId == NotificationsHelper.DRAFT_TRADE ) {
            		s.append(scope).append(" DRAFT TRADE ALERT");
            	} else if( nAlertId == NotificationsHelper.DRAFT_CLOCK ) {
            		s.append("ON THE CLOCK: ");
                	if (draft_round != null) {
                		s.append("ROUND ").append(draft_round);
                		if (draft_pick != null) {
                			s.append(", PICK ").append( draft_pick );
                		}
                	}
            	} else if( nAlertId == NotificationsHelper.DRAFT_NEWS ) {
	            	// Draft news is the only draft alert that stacks, so repeats under one id show
	            	// a count.
	            	s.append(scope).append(" DRAFT NEWS");
	            	stackable = true;
            	}
            	// The team logo is looked up by team abbreviation for the draft's league.
            	String teamid = data.get("teamid");
                if (teamid != null && teamid.length() > 0) {
                    Team team = TeamHelper.getTeamFromCbsabbr(context, teamid, database_league);
                    if (team != null) {
                        Bitmap bmp = getTeamLogo(team.getID(), database_league);
                        if (bmp != null) {
                            largeIcon = bmp;
                        }
                    }
                }
                // The body falls back to the title when there is no text; after toString it is
                // never null, and a failed HTML strip keeps the raw string.
                String temp = (String) contentText;
                if (temp == null)
                	temp = contentTitle.toString();
                if (temp != null) {
                    try {
                        temp = Html.fromHtml(temp).toString();
                    }
                    catch (Exception t) {
                        // just append it
                    }
                    s2.append(temp);
                    bigTextStyle = new NotificationCompat.BigTextStyle().bigText(temp);
                }
                
            }
            else {
                // News layout: team news, league news and every id of 100 or more. Breaking news
                // does not stack, since each one already gets its own time-based id.
                if (nAlertId == NotificationsHelper.TEAM_NEWS || nAlertId == NotificationsHelper.LEAGUE_NEWS || nAlertId >= NotificationsHelper.NEWS_BREAKING) {
                    if (nAlertId != NEWS_BREAKING) 
                        stackable = true;
                    s.append(contentTitle);
                    String temp = (String) contentText;
                    try {
                        temp = Html.fromHtml((String) contentText).toString();
                    }
                    catch (Exception ex) {
                        // shouldn't happen, just show the html
                        Diagnostics.w(TAG, ex);
                    }
                    s2.append(temp);
                    bigTextStyle = new NotificationCompat.BigTextStyle().bigText(temp);

                    String teamid = data.get("teamid");
                    if (teamid != null && teamid.length() > 0) {
                        String league = data.get("league");
                        // The team is read from the database cache first, then through TeamHelper
                        // by id, before the logo is fetched.
                        Team team = Kernel.getDBCacheManager().getTeam(teamid,
                                Constants.leagueFromCode(league));
                        if (team == null)
                            team = TeamHelper.getTeamFromCbsid(context,
                                    teamid,
                                    Constants.leagueFromCode(league));
                        if (team != null) {
                            Bitmap bmp = getTeamLogo(team.getID(),
                                    Constants.leagueFromCode(league));
                            if (bmp != null) {
                                largeIcon = bmp;
                            }
                        }
                    }
                    // News from a league with no icon of its own falls back to the general app
                    // icon.
                    if (resId == 0) {
                        resId = R.drawable.cbs_eyecon;
                    }
                }
                else {
                    // Game alerts: a logo only for team sports, and for motor racing and league 29
                    // an event-style text built from the alert type.
                    boolean bCanSeeTeamLogo = true;
                    final int type = Utils.ParseInteger(data.get("type"));
                    if (Constants.isMotorRacing(database_league)
                            || database_league == 29) {
                        bCanSeeTeamLogo = false;
                    }
                    else {
                        // A team counts as a favorite under "teamId-leagueDesc". The logo is shown
                        // only when exactly one of the two teams is a favorite.
                        Bitmap teamLogo = null;
                        String teamId = data.get("away_team");
                        String favkey;
                        if (teamId != null) {
                            favkey = teamId + "-" + Constants.leagueDescFromId(database_league);
                            if (Preferences.isScheduleFavoriteItem(context, favkey)) {
                                teamLogo = getTeamLogo(teamId, database_league);
                            }
                        }
                        teamId = data.get("home_team");
                        if (teamId != null) {
                            favkey = teamId + "-" + Constants.leagueDescFromId(database_league);
                            if (Preferences.isScheduleFavoriteItem(context, favkey)) {
                                Bitmap bmp = getTeamLogo(teamId, database_league);
                                // both teams are favorites: show no logo
                                if (bmp != null && teamLogo != null) {
                                    bmp.recycle();
                                    teamLogo.recycle();
                                    teamLogo = null;
                                }
                                else {
                                    teamLogo = bmp;
                                }
                            }
                        }
                        if (teamLogo != null) {
                            largeIcon = teamLogo;
                        }
                    }
                    // With away "AAA", score "7", home "BBB", score "3" and text containing " v ",
                    // the title is "AAA 7 v BBB 3"; without " v " it uses "@". Missing scores are
                    // left out.
                    if (bCanSeeTeamLogo) {
                        String s1 = data.get("away");
                        s.append(s1).append(' ');
                        s1 = data.get("away_team_score");
                        if (s1 != null) 
                            s.append(s1).append(' ');
                        String text = data.get("text");
                        if (text.contains(" v "))
                            s.append('v').append(' ');
                        else
                            s.append('@').append(' ');
                        s1 = data.get("home");
                        s.append(s1).append(' ');
                        s1 = data.get("home_team_score");
                        if (s1 != null) 
                              s.append(s1);
                        // A title over 25 characters gets an expanded style so it is not cut off.
                        if (s.length() > 25) {
                            bigTextStyle = new NotificationCompat.BigTextStyle().bigText(s);
                        }
                    }
                    else {
                        // just put event name and extras
                        // 0 = complete
                        // 1 = podium rollup
                        // 2 = prev winner
                        s.append(contentTitle);
                        // The "type" field picks the extra line; values outside 0 to 3 add
                        // nothing.
                        switch (type)
                        {
                            default:
                                break;
                            case 0: // complete:
                                String winner = data.get("winner");
                                if (winner != null && winner.length() > 0) {
                                    s2.append("Winner: ").append(winner);
                                }
                                break;
                            case 1: // podium:
                                String leaders = data.get("leaders");
                                if (leaders != null && leaders.length() > 0) {
                                    if (database_league == 29) {
                                        s2.append("Leader: ");
                                    }
                                    else {
                                        s2.append("Leaders: ");
                                    }

                                    s2.append(leaders);
                                }
                                break;
                            case 2: // previous-winner:
                                String prevWinner = data.get("previous-winner");
                                if (prevWinner != null && prevWinner.trim().length() > 0) {
                                    s2.append("Previous Winner: ").append(prevWinner);
                                }
                                break;
                            case 3: // eventStatus:
                                s2.append(data.get("event-status"));
                                break;
                        }
                        // The expanded view for event alerts shows the extra line built by the
                        // switch.
                        bigTextStyle = new NotificationCompat.BigTextStyle().bigText(s2);
                    }

                    // Any content text is appended after the game line or extra line. Once s2
                    // passes 25 characters it replaces the expanded style set earlier.
                    if (contentText != null) {
                        String text = (String) contentText;
                        try {
                            text = Html.fromHtml((String) contentText).toString();
                        }
                        catch (Exception t) {
                            // just append it
                        }
                        if( text != null )
                            s2.append(text);
                        if (s2.length() > 25) {
                            bigTextStyle = new NotificationCompat.BigTextStyle().bigText(s2);
                        }
                    }
                }
            }

            Resources resources = context.getResources();
            // The ticker uses the raw title, so contentTitle must not be null.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context)
                    .setContentIntent(pending)
                    .setTicker(contentTitle.toString())
                    .setSmallIcon(resId)
                    .setAutoCancel(true);

            // Only breaking news gets the special sound chosen in setNotificationDefaults.
            setNotificationDefaults(nAlertId == NotificationsHelper.NEWS_BREAKING, context, builder);

            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            if (bigTextStyle != null) {
                builder = builder.setStyle(bigTextStyle);
            }
            if (s.length() > 0) {
                builder.setContentTitle(s);
            }
            if (s2.length() > 0) {
                builder.setContentText(s2);
            }
            if (s3.length() > 0) {
                builder.setSubText(s3);
            }
            // Stacking is keyed by the final notification id, so the count follows whichever entry
            // a new alert replaces.
            if (stackable) {
                setNotificationStackable(context, builder, notificationId);
            }

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                Notification not = builder.build();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    not.color = resources.getColor(R.color.cbs_blue);

                // Posting under an existing id replaces that notification instead of adding a new
                // one.
                nm.notify(notificationId, not);
            }
        }
    }

    /**
     * Posts a big-picture notification for a video item that opens VideoActivity with a prepared
     * play config; a null argument throws IllegalStateException before anything is built.
     */
    public static void setVideoNotification(Context context, NewsItem videoItem, Bitmap thumbnail) {
        if (thumbnail == null || videoItem == null || context == null) {
            throw new IllegalStateException("Null not allowed");
        }
        String league = videoItem.getPropertyValue("league");
        String teamId = videoItem.getPropertyValue("teamid");
        String notificationIdStr = videoItem.getPropertyValue("notificationId");

        Intent notificationIntent = new Intent(context, VideoActivity.class);
        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(context);
        config.setPid(videoItem.getVideoPid());
        config.setTitle(videoItem.getTitle());
        config.setDuration(videoItem.getVideoDurationInMillisecond());
        config.setGuid(videoItem.getPropertyValue("guid"));
        config.setVideoUrl(videoItem.getVideoUrl());
        config.setImageUrl(videoItem.getPropertyValue("large_thumbnail"));
        config.setTrackAction("videoPlayStart");
        config.setContentType("video");

        // The config is wrapped in a Bundle under the same key the intent extra uses, so the
        // activity must unwrap both levels.
        Bundle bundle = new Bundle();
        bundle.putParcelable("extraPlayConfig", config);
        notificationIntent.putExtra("extraPlayConfig", bundle);
        notificationIntent.putExtra("notificationId", notificationIdStr);
        PendingIntent pending = PendingIntent.getActivity(context,
                (int)System.currentTimeMillis(),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = null;
        int notificationId = -1;

        int leagueint = Constants.leagueFromCode(league);

        if (teamId != null && teamId.length() > 0) {
            Team team = Kernel.getDBCacheManager().getTeam(teamId, leagueint);
            if (team == null) {
                team = TeamHelper.getTeamFromCbsid(context,
                        teamId, leagueint);
            }

            if (team != null) {
                Bitmap bmp = getTeamLogo(team.getID(), leagueint);
                if (bmp != null) {
                    largeIcon = bmp;
                }
            }
            // one notification per team at a time
            notificationId = Utils.ParseInteger(teamId)*100000;
        }



        Resources resources = context.getResources();


        // Videos without a team fall back to the item's "notificationId" property.
        if(notificationId == -1) {
            notificationId = Utils.ParseInteger(notificationIdStr);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(pending)
                .setTicker(videoItem.getTitle())
                .setContentTitle(videoItem.getPropertyValue("notificationName"))
                .setContentText(videoItem.getTitle())
                .setSmallIcon(getLeagueResourceId(leagueint))
                .setAutoCancel(true)
                .setColor(resources.getColor(R.color.cbs_blue))
                .addAction(new NotificationCompat.Action(R.drawable.av_play_dk, "Play", pending));

        setNotificationDefaults(false, context, builder);
        setNotificationStackable(context, builder, notificationId);

        // The thumbnail fills the expanded view, with the video title as its summary.
        builder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(thumbnail)
                .setSummaryText(videoItem.getTitle()));

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        NotificationManager nm = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm != null) {
            nm.notify(notificationId, builder.build());
        }
    }

    /**
     * Increments the stored count for this id and shows it from the second alert on. For example,
     * with a stored 2 for id 104 it writes 3 and shows 3. The delete intent reports the dismissed
     * id to NotificationHelperService.
     */
    private static void setNotificationStackable(Context context, NotificationCompat.Builder builder, int notificationId) {
        int count = Preferences.getSimplePref(context, NOTIF_COUNT_PREFIX+ notificationId,0);
        count++;
        if (count >1)
            builder.setNumber(count);
        Preferences.setSimplePref(NOTIF_COUNT_PREFIX + notificationId,count);
        Intent deleteIntent = new Intent(context, NotificationHelperService.class);
        deleteIntent.setAction("notifDeleted");
        deleteIntent.putExtra("notificationId", notificationId);
        // FLAG_CANCEL_CURRENT with a time-based request code gives each post a fresh delete intent
        // carrying the current id.
        PendingIntent pendingDeleteIntent = PendingIntent.getService(context,
                (int)System.currentTimeMillis(),
                deleteIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setDeleteIntent(pendingDeleteIntent);
    }

    /**
     * Builds sound, vibrate and light settings from preferences. A chosen ringtone is used as the
     * sound, except that breaking news plays a sound bundled in the app package. With sound on but
     * no ringtone, the system default sound flag is used.
     */
    private static void setNotificationDefaults(boolean breaking, Context context, NotificationCompat.Builder builder) {
        int defaults = 0;
        Uri soundUri = null;

        if (Preferences.getNotification(context, "notif-sounds")) {
            String sound = Preferences.getRingtone(context);
            if (sound != null && sound.length() > 0) {
                if (breaking)
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131165184");
                else
                    soundUri = Uri.parse(sound);
            } else
                defaults |= Notification.DEFAULT_SOUND;
        }

        if (Preferences.getNotification(context, "notif-vibrate"))
            defaults |= Notification.DEFAULT_VIBRATE;

        if (Preferences.getNotification(context, "notif-lights"))
            defaults |= Notification.DEFAULT_LIGHTS;

        // soundUri stays null when sounds are off, so no custom sound is set.
        builder.setSound(soundUri);

        // setDefaults replaces every earlier default flag, so these three preferences alone decide
        // them.
        builder.setDefaults(defaults);
    }

    /**
     * Picks the screen for an alert. A null id opens breaking news in a new, cleared task. The ids
     * "30" to "33" map to draft actions under the app's package name. Other ids open game details,
     * preferring the tablet screen, then GameTracker for supported leagues.
     */
    private static Intent getIntent(Context context, int leagueInt, String id) {
        Intent intent = null;
        if (id == null) {
			String action =
                    SportcasterApp.getAppContext().getPackageName() + ".BREAKING_NEWS";
            intent = new Intent(action);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (id.equals(String.valueOf(NotificationsHelper.DRAFT_PICK))) {
			String action =
                    SportcasterApp.getAppContext().getPackageName() + ".DRAFT_PICK";
            intent = new Intent(action);
        } else if (id.equals(String.valueOf(NotificationsHelper.DRAFT_TRADE))) {
			String action =
                    SportcasterApp.getAppContext().getPackageName() + ".DRAFT_TRADEALERT";
            intent = new Intent(action);
        } else if (id.equals(String.valueOf(NotificationsHelper.DRAFT_CLOCK))) {
			String action =
                    SportcasterApp.getAppContext().getPackageName() + ".DRAFT_ONCLOCK";
            intent = new Intent(action);
        } else if (id.equals(String.valueOf(NotificationsHelper.DRAFT_NEWS))) {
			String action =
                    SportcasterApp.getAppContext().getPackageName() + ".DRAFT_NEWS";
            intent = new Intent(action);
        } else if (Configuration.isTabletLayout()) {
            intent = new Intent(context, GameDetailsTablet.class);
        } else if (GameTracker.supportsLeague(leagueInt)) {
            intent = new Intent(context, GameTracker.class);
        } else {
            intent = new Intent(context, GameDetails.class);
        }
        return intent;
    }

    /**
     * Packs alert fields into a fixed ten-slot array whose positions the opened screen reads.
     * Event-style leagues fill slots 1 and 2 with event name and previous winner, team leagues
     * fill 1 to 4 and 8 to 9, and unfilled slots stay null.
     */
    private static String[] getDataFromCursor(HashMap<String, String> dataIn, int league) {
        String[] data = new String[10];

        data[0] = dataIn.get("date");

        data[5] = dataIn.get("league");
        data[6] = dataIn.get("event-key");
        data[7] = dataIn.get("event-id");

        if (Constants.isMotorRacing(league) || league == 29) {
            data[1] = dataIn.get("event-name");
            data[2] = dataIn.get("previous-winner");
        }
        else {
            data[1] = dataIn.get("away_team");
            data[2] = dataIn.get("home_team");
            data[3] = dataIn.get("away");
            data[4] = dataIn.get("home");
            data[8] = dataIn.get("away_team_rank");
            data[9] = dataIn.get("home_team_rank");
        }

        return data;
    }

    /**
     * Returns the cached 90-pixel logo for a team id in a league, in the light variant from
     * Lollipop on and dark before; callers check for null.
     */
    private static Bitmap getTeamLogo(String value, int key) {
	    String logoType;
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	    	logoType = "light";
	    else
	    	logoType = "dark";

        String url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(key), value, null, 90, logoType);
        return EnclosureImageCache.getInstance().getBitmap(url, Constants.leagueDescFromId(key));
    }

    /**
     * Fills the static color fields; it must run before any of them is read, and the accent and
     * two status colors come from the current theme.
     */
    static void initColors() {
        clrWin = Color.rgb( 67, 131, 49);
        clrLoss = Color.rgb( 178, 34, 34);
        clrAltStatus =  Color.rgb( 247, 134, 38);
        clrAccent = ThemeHelper.getColor(4);
        clrTie = Color.rgb( 130, 131, 132);

        cFinalTeam = Color.rgb(242, 242, 242);
        cFinalRank = Color.rgb(242, 242, 242);
        cFinalRecord = Color.rgb(242, 242, 242);
        cFinalScore = Color.rgb(242, 242, 242);
        cFinalStatus = ThemeHelper.getColor(4);
        cFinalDate = Color.rgb(97, 97, 97);
        cFinalLabel = Color.rgb(130, 131, 132);
        
        cLiveTeam = Color.rgb(242, 242, 242);
        cLiveRank = Color.rgb(242, 242, 242);
        cLiveRecord = Color.rgb(242, 242, 242);
        cLiveScore = Color.rgb(242, 242, 242);
        cLiveStatus = ThemeHelper.getColor(6);
        cLiveLabel =  Color.rgb(130, 131, 132);
        cLiveTV = Color.rgb(130, 131, 132);
        
        cFutureTeam = Color.rgb(193, 193, 193);
        cFutureRank = Color.rgb(193, 193, 193);
        cFutureRecord = Color.rgb(193, 193, 193);
        cFutureScore = Color.rgb(193, 193, 193);
        cFutureStatus = Color.rgb(255, 255, 255);
        cFutureDate = Color.rgb(130, 131, 132);
        cFutureLine = Color.rgb(193, 193, 193);
        cFutureLabel = Color.rgb(130, 131, 132);
        cFutureTV = Color.rgb(130, 131, 132);
    }

    /**
     * Returns the league specific resource id to display in the status bar
     * @param league database value of league
     * @return a resource id or 0 if no resource is found
     */
    static int getLeagueResourceId(int league) {
        int resId = 0;
        // 995, 994 and 993 get their own icons; the listed leagues get the general app icon, and
        // any other value, such as 22, returns 0.
        switch (league) {
            case 995:
                resId = R.drawable.ov_bracket;
                break;
            case 994:
            	resId =R.drawable.ov_draft_nfl;
                break;
            case 993:
            	resId =R.drawable.ov_draft_nba;
                break;
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 32:
            case 33:
            case 34:
            case 997:
            case 998:
            case 999:
                resId = R.drawable.cbs_eyecon;
                break;
        }
        return resId;
    }
    /**
     * Uses the application context, so it can run without a caller's Context; the ongoing flag is
     * cleared only when the manager is available.
     */
    public static void cancelOngoing() {
        Diagnostics.v(TAG,"cancelOngoing");
    	NotificationManager nm = (NotificationManager) SportcasterApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIF_ID_RADIO_ONGOING);
            Preferences.setSimplePref("radioOngoingPref", false);
        }
    }

	/**
	 * Returns display names, in table order, of leagues whose news preference is on; an unset
	 * preference uses its default from Preferences.
	 */
	public static ArrayList<String> getLeagueAlertsEnabled() {
		ArrayList<String> enabledLeagues = new ArrayList<String>();
		String[] leagueAlertKey;

		for (int i=0; i<LEAGUE_ALERT_DICTIONARY.length; i++) {
			leagueAlertKey = LEAGUE_ALERT_DICTIONARY[i];
			String key = leagueAlertKey[LEAGUE_ALERT_PREF_INDEX];
			if (Preferences.getSimplePref(key, Preferences.getPrefDefault(key))) {
				enabledLeagues.add(leagueAlertKey[LEAGUE_ALERT_NAME_INDEX]);
			}
		}

		return enabledLeagues;
	}

	/**
	 * Returns the news preference key for a league code, such as "league_alerts_nba" for "nba",
	 * taking the first matching row, or null when none matches.
	 */
	public static String getLeagueAlertPrefForLeague(String league) {
		String leaguePref = null;
		String[] leagueAlertKey;

		for (int i=0; i<LEAGUE_ALERT_DICTIONARY.length; i++) {
			leagueAlertKey = LEAGUE_ALERT_DICTIONARY[i];
			if (leagueAlertKey[LEAGUE_ALERT_CODE_KEY_INDEX].equals(league)) {
				leaguePref = leagueAlertKey[LEAGUE_ALERT_PREF_INDEX];
				break;
			}
		}

		return leaguePref;
	}


	/**
	 * Breaking-news counterpart of getLeagueAlertsEnabled, reading the breaking table with the
	 * same column indexes.
	 */
	public static ArrayList<String> getLeagueBreakingAlertsEnabled() {
		ArrayList<String> enabledLeagues = new ArrayList<String>();
		String[] leagueAlertKey;

		for (int i=0; i<LEAGUE_BREAKING_ALERT_DICTIONARY.length; i++) {
			leagueAlertKey = LEAGUE_BREAKING_ALERT_DICTIONARY[i];
			String key = leagueAlertKey[LEAGUE_ALERT_PREF_INDEX];
			if (Preferences.getSimplePref(key, Preferences.getPrefDefault(key))) {
				enabledLeagues.add(leagueAlertKey[LEAGUE_ALERT_NAME_INDEX]);
			}
		}

		return enabledLeagues;
	}

	/**
	 * Breaking-news counterpart of getLeagueAlertPrefForLeague: first matching code wins, null
	 * when none matches.
	 */
	public static String getLeagueBreakingAlertPrefForLeague(String league) {
		String leaguePref = null;
		String[] leagueAlertKey;

		for (int i=0; i<LEAGUE_BREAKING_ALERT_DICTIONARY.length; i++) {
			leagueAlertKey = LEAGUE_BREAKING_ALERT_DICTIONARY[i];
			if (leagueAlertKey[LEAGUE_ALERT_CODE_KEY_INDEX].equals(league)) {
				leaguePref = leagueAlertKey[LEAGUE_ALERT_PREF_INDEX];
				break;
			}
		}

		return leaguePref;
	}


}
