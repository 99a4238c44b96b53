/*
 * Turns one push message into an Android notification. The notification is a game, draft or news
 * alert, or a big-picture video alert when the push carries media attachment, duration and source
 * keys. The constructor reads the "message" value and splits it into URL-encoded key=value pairs
 * in processMessage. It then classifies the alert by its numeric alert id, splits the comma-joined
 * event and team fields, and for non-news alerts fills team names and scores in processEventAlert
 * before deriving the notification id. generateNotification later reads that shared state to
 * choose the rows, tap Intent, channel and icons. Both getNotificationId and generateNotification
 * depend on fields only the constructor sets.
 */
package com.cydevia.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cydevia.notifications.model.Video;
import com.google.gson.Gson;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.cysario.sclib.R;
import com.squareup.picasso.Picasso;
import com.urbanairship.push.PushMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds all parsed push fields as mutable instance state. generateNotification can change
 * leagueInt for draft alerts, so one instance is meant to build one notification.
 */
public class PufiPushModel extends BaseNotificationModel {

    // airship
    public static final String PUSH_KEY_MESSAGE = "message";

    /**
     * These keys are read straight from the push bundle, not from the message string.
     * isVideoNotification needs all three to be non-empty, and the source value is a JSON array
     * that Gson parses into Video entries.
     */
    public static final String PUSH_KEY_VIDEO_MEDIA_ATTACHMENT = "media_attachment";
    public static final String PUSH_KEY_VIDEO_DURATION = "duration";
    public static final String PUSH_KEY_VIDEO_SOURCE = "source"; // JSON

    private static final String TAG = PufiPushModel.class.getSimpleName();


    /**
     * Key and value of the single custom ad targeting pair put into every video play config.
     */
    private static final String VIDEO_AD_TARGET_KEY_FEAT = "feat";

    private static final String VIDEO_AD_TARGET_VALUE_PUSH_ALERTS = "push_alerts";


    /**
     * Raw values copied from message pairs. Each stays null when its key is absent or its value is
     * empty, because processMessage skips empty pairs.
     */
    private String text, link, contentid, adspaceid, team_id, team_id_list, round, selection;

    /**
     * event, away_team and home_team hold "id,abbreviation" strings, which the constructor splits
     * into the matching id and abbreviation fields. contentTitle and contentText become the
     * notification lines; they are set from the text pair and may be replaced by the constructor.
     */
    private String alert_id, away_team_id, home_team_id, away_team_abb, home_team_abb, prev_winner, event, league, away_team, home_team, start_date,
            event_id, event_key, contentTitle, contentText;

    /**
     * Selects the status row for motor racing and leagueInt 29 alerts. processEventAlert replaces
     * any parsed type value with "0" or "1".
     */
    private String eventStatusType;

    private String videoid;

    private String winner;

    /**
     * Extra display values from the message. The team names and scores can also be overwritten by
     * processEventAlert from the team cache or from the title.
     */
    private String leaders;
    private String event_status;
    private String event_name;
    private String away_team_score;
    private String home_team_score;
    private String home_team_name;
    private String away_team_name;

    /**
     * Numeric form of alert_id. It is the main switch for layout, channel, tap target and
     * notification id.
     */
    private int alertId;


    /**
     * Starts at -1 until a league pair is parsed. The constructor may replace it with 997, 998 or
     * 999, or with a fallback for alert 22, and draft alerts later remap 0 and 4 during
     * generateNotification.
     */
    private int leagueInt = -1;

    /**
     * Kept because the video keys live outside the message string and are read again while
     * building the notification.
     */
    private PushMessage airshipPushMessage;
    /**
     * Computed once in the constructor. The tap intents pass it on and video stacking uses it.
     */
    private int notificationId;


    /**
     * Throws when the push has no message value, so callers check isSupportedPushMessage first;
     * that check also rejects an empty message. The order is required: processMessage fills the
     * raw fields, then alertId is parsed, then the comma fields are split, and only then can
     * processEventAlert look teams up by id.
     */
    public PufiPushModel(PushMessage pushMessage) {
        String message  = getPushKeyValue(pushMessage, PUSH_KEY_MESSAGE);

        if (message == null) {
            throw new IllegalStateException("Can't instantiate model from null message");
        }

        this.airshipPushMessage = pushMessage;
        processMessage(message);

        alertId = Utils.ParseInteger(alert_id);

        boolean bNewsalert = false;

        // Alerts 20, 22 and 100 or above are news: they get a fixed title and the full raw text as
        // body, and they skip processEventAlert. Alert 100 maps to 999, 101 to 998 and 20 to 997,
        // and any other id of 100 or above also gets 999.
        if (alertId >= 100 || alertId == 20 || alertId == 22) {
            if (alertId == 100)
                leagueInt = 999;
            else if (alertId == 101)
                leagueInt = 998;
            else if (alertId == 20)
                leagueInt = 997;
            else if (alertId == 22) {
                // For league news, the league code is looked up again. When Constants does not
                // know it, three codes get fixed values, and two of them also rename league, which
                // generateNotification later passes back to Constants.leagueFromCode.
                leagueInt = Constants.leagueFromCode(league);
                if (leagueInt == -1) {
                    if (league.equalsIgnoreCase("atp")) {
                        league = "tennis";
                        leagueInt = 12;
                    } else if (league.equalsIgnoreCase("wcs")) {
                        league = "natl";
                        leagueInt = 32;
                    } else if (league.equalsIgnoreCase("soly")) {
                        leagueInt = 34;
                    }

                }
            } else
                leagueInt = 999;
            // Replaces any title parsed from the text pair. The body becomes the whole text,
            // including any '|' separator.
            contentTitle = "CBS Sports";
            contentText = text;
            bNewsalert = true;
        } else if (alertId == 10) {
            // Round and hourly updates keep the parsed body under a fixed title. processEventAlert
            // reads this body to extract the event name for leagueInt 29.
            contentTitle = "ROUND OVER";
            contentText = text;
        } else if (alertId == 11) {
            contentTitle = "HOURLY UPDATE";
            contentText = text;
        }

        // "555,ABC" gives event_id "555" and event_key "ABC". A value with no comma, or with three
        // or more parts, sets only the id.
        if (!TextUtils.isEmpty(event)) {
            String[] eventparams = event.split(",");
            if (eventparams.length > 0)
                event_id = eventparams[0];
            if (eventparams.length == 2)
                event_key = eventparams[1];
        }
        if (!TextUtils.isEmpty(away_team)) {
            String[] awayparams = away_team.split(",");
            if (awayparams.length > 0)
                away_team_id = awayparams[0];
            if (awayparams.length == 2)
                away_team_abb = awayparams[1];
        }

        if (!TextUtils.isEmpty(home_team)) {
            String[] homeparams = home_team.split(",");
            if (homeparams.length > 0)
                home_team_id = homeparams[0];
            if (homeparams.length == 2)
                home_team_abb = homeparams[1];
        }

        // News alerts skip the team cache lookups and the score parsing.
        if (!bNewsalert)
            processEventAlert();

        // The id source is chosen in this order: event id, then event key, then, when the key is
        // missing, "-1" for leagueInt 33 or the alert id for drafts 30-33, then team id, then
        // alert id. For example, event "555,ABC" gives 555. With no event, team "12" and alert "7"
        // give 12.
        String notify = event_id;
        if (notify == null || notify.length() == 0)
            notify = event_key;
        if (notify == null) {
            if (leagueInt == 33)
                notify = "-1";
            if (alertId >= 30 && alertId <= 33)
                notify = alert_id;
        }
        if (notify == null || notify.length() == 0)
            notify = team_id;
        if (notify == null)
            notify = alert_id;
        notificationId = Utils.ParseInteger(notify);

        // Alert 100 uses the current time truncated to int, so each such push posts a new
        // notification instead of replacing one. Alert 22 uses 101 plus the league value, so
        // league news replaces the previous notification for the same league.
        if (alertId == 100) {
            notificationId = (int) System.currentTimeMillis();
        } else if (alertId == 22)
            notificationId = 101 + leagueInt;

        // for videos use a team based notification ID
        if (!TextUtils.isEmpty(team_id)  && isVideoNotification()) {
            // Video pushes with a team use one id per team, scaled by 100000: team "12" gives
            // 1200000. A newer video for that team therefore replaces the older one. This runs
            // last and overrides the ids set above.
            notificationId = Utils.ParseInteger(team_id)*100000;
        }

    }

    /**
     * Returns null when the push or key is null or when the bundle has no such key. A present
     * value is cast to String.
     */
    private static String getPushKeyValue(PushMessage pushMessage, String key) {
        String result = null;
        if (pushMessage != null && key != null) {
            Bundle bundle = pushMessage.getPushBundle();
            result = (String) bundle.get(key);
        }
        return result;
    }

    /**
     * Content based method. Check to see if this content if supported by this sub-model handler.
     * 
     * @param pushMessage A push message received from the airship SDK
     * @return True if this is this a supported model, or false otherwise.
     */
    public static boolean isSupportedPushMessage(PushMessage pushMessage) {
        // only check for the presence of the message key
        return !TextUtils.isEmpty(getPushKeyValue(pushMessage, PUSH_KEY_MESSAGE));
    }

    /**
     * Splits on '&' before URL-decoding each piece, so an encoded '&' inside a value stays part of
     * that value, and decoding turns '+' into a space. Unknown keys are only logged. The away-team
     * and home-team cases test leagueInt, so the soccer swap happens only when the league pair
     * comes earlier in the message.
     */
    private void processMessage(String strMessage) {
        Diagnostics.v(TAG, "onMessage " + strMessage);
        String[] params = strMessage.split("\\&");

        for (String p : params) {

            try {
                // Java guarantees UTF-8, so this catch is not expected to run; if it did, the
                // piece would be parsed still encoded.
                p = URLDecoder.decode(p, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Pairs are split at the first '=' after decoding, so a value may itself contain '='.
            // An empty "key=" pair is dropped.
            String[] pair = p.split("=", 2);
            if (pair.length == 2 && pair[1].length() > 0) {
                switch (pair[0]) {
                    case "league":
                        league = pair[1];
                        // Set at once because the team pairs that follow read leagueInt.
                        leagueInt = Constants.leagueFromCode(league);
                        break;
                    case "event":
                        event = pair[1];
                        break;
                    case "away-team":
                        // For soccer leagues the sender's away team is stored as home and the
                        // reverse. Both fields keep the "id,abbreviation" form.
                        if (Constants.isSoccerLeague(leagueInt) == true) {
                            home_team = pair[1];
                        } else {
                            away_team = pair[1];
                        }
                        break;
                    case "home-team":
                        if (Constants.isSoccerLeague(leagueInt) == true) {
                            away_team = pair[1];
                        } else {
                            home_team = pair[1];
                        }
                        break;
                    // Appends three zeros to turn seconds into milliseconds, so "1500" becomes
                    // "1500000". The result goes into slot 0 of getDataArray.
                    case "start-dt":
                        // in milliseconds
                        start_date = pair[1] + "000";
                        break;
                    case "text":
                        // "Final|Bears win" gives title "Final" and body "Bears win". With no '|'
                        // only the title is set, and with two or more '|' the body is not set
                        // here.
                        text = pair[1];
                        String[] textParams = text.split("\\|");
                        contentTitle = textParams[0];
                        if (textParams.length == 2) {
                            contentText = textParams[1];
                        }
                        break;
                    case "prev-winner":
                        prev_winner = pair[1].trim();
                        break;
                    case "alert-id":
                        alert_id = pair[1];
                        break;
                    case "link":
                        link = pair[1];
                        break;
                    case "content-id":
                    case "contentid":
                        contentid = pair[1];
                        break;
                    case "adspaceid":
                        adspaceid = pair[1];
                        break;
                    case "team-id":
                        team_id = pair[1];
                        break;
                    case "team-id-list":
                        team_id_list = pair[1];

                        // A list with a single id and no comma also becomes team_id. Because both
                        // cases assign team_id, whichever of team-id and team-id-list comes later
                        // wins.
                        if (team_id_list != null && team_id_list.length() > 0 && team_id_list.contains(",") == false) {
                            team_id = team_id_list;
                        }
                        break;
                    case "round":
                        round = pair[1];
                        break;
                    case "selection":
                        selection = pair[1];
                        break;
                    case "away_team_rank":
                        away_team_rank = pair[1];
                        break;
                    case "home_team_rank":
                        home_team_rank = pair[1];
                        break;
                    case "videoid":
                        videoid = pair[1];
                        break;
                    case "type":
                        // For every non-news alert, processEventAlert overwrites this value
                        // afterwards.
                        eventStatusType = pair[1];
                        break;
                    case "winner":
                        winner = pair[1];
                        break;
                    case "leaders":
                        leaders = pair[1];
                        break;
                    case "event-status":
                        event_status = pair[1];
                        break;
                    case "away-team-score":
                        away_team_score = pair[1];
                        break;
                    case "home-team-score":
                        home_team_score = pair[1];
                        break;
                    case "home-team-name":
                        home_team_name = pair[1];
                        break;
                    case "away-team-name":
                        away_team_name = pair[1];
                        break;
                    default:
                        Diagnostics.w(TAG, "Unused param " + pair[0] + "=" + pair[1]);
                        break;

                }
            }
        }
        // The parsed fields are dumped only when diagnostics are enabled.
        if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.i(TAG, "league=" + league);
            Diagnostics.i(TAG, "event=" + event);
            Diagnostics.i(TAG, "away-team=" + away_team);
            Diagnostics.i(TAG, "home-team=" + home_team);
            Diagnostics.i(TAG, "start-date=" + start_date);
            Diagnostics.i(TAG, "text=" + text);
            Diagnostics.i(TAG, "prev-winner=" + prev_winner);
            Diagnostics.i(TAG, "alert_id=" + alert_id);
            Diagnostics.i(TAG, "link=" + link);
            Diagnostics.i(TAG, "content-id=" + contentid);
            Diagnostics.i(TAG, "adspaceid=" + adspaceid);
            Diagnostics.i(TAG, "team-id=" + team_id);
            Diagnostics.i(TAG, "team-id-list=" + team_id_list);
            Diagnostics.i(TAG, "round=" + round);
            Diagnostics.i(TAG, "selection=" + selection);
        }
    }

    /**
     * Fills display state for game alerts. Motor racing keeps the title as event name, and
     * leagueInt 29 extracts the name from round updates. All other leagues resolve team names from
     * the local team cache and pull scores out of the title.
     */
    private void processEventAlert() {
        // Only alert id "2" gives status "0", which shows the winner; every other alert gets "1",
        // which shows the leaders.
        if (String.valueOf(2).equals(alert_id)) {
            eventStatusType = "0";
        } else {
            eventStatusType = "1";
        }

        if (Constants.isMotorRacing(leagueInt)) {
            event_name = contentTitle;
        } else if (leagueInt == 29) {
            if (alertId == 11 || alertId == 10) {
                if (contentText != null) {
                    // The body "Masters Round 2 complete" gives event name "Masters " with its
                    // trailing space kept. A body without "Round " is used whole.
                    int idx = contentText.indexOf("Round ");
                    if (idx != -1)
                        event_name = contentText.substring(0, idx);
                    else
                        event_name = contentText;
                }
            } else
                event_name = contentTitle;
        } else {
            // Names come from the cached team: leagueInt 33 uses the nickname alone and other
            // leagues use city plus nickname. A cache miss falls back to the abbreviation. A
            // missing id leaves any name read from the message unchanged.
            Team team;
            if (away_team_id != null) {
                team = Kernel.getDBCacheManager().getTeam(away_team_id, leagueInt);
                if (team != null) {
                    if (leagueInt == 33)
                        away_team_name = team.getPropertyValue("nickname");
                    else
                        away_team_name = team.getCityName() + " " + team.getPropertyValue("nickname");
                } else
                    away_team_name = away_team_abb;
            }
            if (home_team_id != null) {
                team = Kernel.getDBCacheManager().getTeam(home_team_id, leagueInt);
                if (team != null) {
                    if (leagueInt == 33)
                        home_team_name = team.getPropertyValue("nickname");
                    else
                        home_team_name = team.getCityName() + " " + team.getPropertyValue("nickname");
                } else
                    home_team_name = home_team_abb;
            }
            // Splits the title at " v " for soccer and at " @ " otherwise, with " vs " as a
            // fallback for leagueInt 33; len is the separator width that the substring skips. For
            // leagueInt 33 the halves are swapped when the first one holds the home abbreviation,
            // which puts the away side first.
            String after_team = null;
            String before_team = null;
            int len = 3;

            if (Constants.isSoccerLeague(leagueInt)) {
                int idx = contentTitle.indexOf(" v ");
                if (idx != -1) {
                    before_team = contentTitle.substring(0, idx);
                    after_team = contentTitle.substring(idx + len);
                }
            } else {
                int idx = contentTitle.indexOf(" @ ");
                if (idx == -1 && leagueInt == 33) {
                    len = 4;
                    idx = contentTitle.indexOf(" vs ");
                }
                if (idx != -1) {
                    before_team = contentTitle.substring(0, idx);
                    after_team = contentTitle.substring(idx + len);
                    if (leagueInt == 33 && home_team_abb != null && before_team.contains(home_team_abb)) {
                        String temp = before_team;
                        before_team = after_team;
                        after_team = temp;

                    }
                }
            }

            // A half counts as scored only when its last word is a plain integer. In "NYJ 14 @ NE
            // 21", "NE 21" gives home score "21" and "NYJ 14" gives away score "14". The round
            // trip through Integer.toString rejects words such as "07" or "NE", and scores from
            // the message stay when none is found.
            if (after_team != null) {
                int idx = after_team.lastIndexOf(' ');
                if (idx != -1) {
                    String strScore = after_team.substring(idx).trim();
                    int nScore = Utils.ParseInteger(strScore);
                    if (Integer.toString(nScore).equals(strScore))
                        home_team_score = strScore;
                }
            }
            if (before_team != null) {
                int idx = before_team.lastIndexOf(' ');
                if (idx != -1) {
                    String strScore = before_team.substring(idx).trim();
                    int nScore = Utils.ParseInteger(strScore, -1);
                    if (Integer.toString(nScore).equals(strScore))
                        away_team_score = strScore;
                }
            }
        }
    }


    /**
     * Ranks read from the message. They are passed on only through slots 8 and 9 of getDataArray.
     */
    private String away_team_rank;
    private String home_team_rank;

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Returns null for a video push whose thumbnail fails to load or whose source list is empty.
     * The video path blocks the calling thread on a network image fetch before building anything.
     */
    @Override
    public android.app.Notification generateNotification(Context context) {
        android.app.Notification notification = null;
        if (isVideoNotification()) {
            // make synchronous call to fetch thumbnail
            Bitmap thumbnail = makeSynchronousCalltoGetThumbnailBitmap(context, getPushKeyValue(airshipPushMessage, PUSH_KEY_VIDEO_MEDIA_ATTACHMENT));
            notification = generateVideoNotification(context, thumbnail);
        } else {

            // Repeats the constructor's id chain, but the Intent is chosen before the team and
            // alert id fallbacks. getIntent therefore sees only an event id or key, "-1", a draft
            // alert id, or null. For example, draft alert 31 with no event gives "31" and the
            // trade alert action, while news without an event gives null and the breaking news
            // action.
            String notify = event_id;
            if (notify == null || notify.length() == 0)
                notify = event_key;
            if (notify == null) {
                if (leagueInt == 33)
                    notify = "-1";
                if (alertId >= 30 && alertId <= 33)
                    notify = alert_id;
            }
            Intent intent = getIntent(context, Constants.leagueFromCode(league), notify);
            if (notify == null || notify.length() == 0)
                notify = team_id;
            if (notify == null)
                notify = alert_id;

            // Extras for the target screen: type 2, the ten-slot data array, the raw text, the
            // link and draft fields, and the notification id as a string.
            intent.putExtra("type", 2);
            intent.putExtra("data", getDataArray());
            intent.putExtra("alert-text", text);
            // For leagueInt 33 with no event id or key, the link travels as a plain url with an
            // "away vs home" title instead of as an alert link.
            if (notify.equals("-1") && leagueInt == 33) {
                intent.putExtra("url", link);
                intent.putExtra("title", away_team_name + " vs " + home_team_name);
            } else
                intent.putExtra("alert-link", link);
            intent.putExtra("alert-contentid", contentid);
            intent.putExtra("alert-adspaceid", adspaceid);
            intent.putExtra("alert-league", league);
            intent.putExtra("alert-teamid", team_id);
            intent.putExtra("alert-draft-round", round);
            intent.putExtra("alert-draft-pick", selection);
            intent.putExtra("alert-id", alert_id);
            intent.putExtra("notificationid", String.valueOf(notificationId));
            // A time-based request code gives each notification its own PendingIntent. With a
            // fixed code, FLAG_UPDATE_CURRENT would replace the extras of an earlier notification
            // that is still showing.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap icon = null;
            SpannableStringBuilder firstRow = new SpannableStringBuilder();
            SpannableStringBuilder secondRow = new SpannableStringBuilder();
            SpannableStringBuilder thirdRow = new SpannableStringBuilder();
            boolean stackable = false;
            NotificationCompat.Style style = null;

            // The league's small icon. The draft and news branches below may replace it.
            int id = getLeagueResourceId(leagueInt);
            if (alertId == 13) {
                // Close game
                Map<String, String> closeGameContentMap = NotificationHelperUtil.getCloseGameContent(contentTitle, contentText);
                firstRow.append(closeGameContentMap.get("KEY_FIRST_ROW_TEXT_CLOSE_GAME"));
                secondRow.append(closeGameContentMap.get("KEY_SECOND_ROW_TEXT_CLOSE_GAME"));
                style = new NotificationCompat.BigTextStyle().bigText(secondRow);
            } else if (alertId == 7 || alertId == 8) {
                // Strips HTML from the title and keeps the raw title on any parse exception. With
                // no body, the title is split at its first ':', so "Injury: Smith out" gives the
                // rows "Injury" and "Smith out".
                String cleaned = contentTitle;
                try {
                    cleaned = Html.fromHtml(contentTitle).toString();
                } catch (Exception e) {
                }
                if (contentText == null) {
                    // title and text separated by ':'
                    String[] pieces = cleaned.split(":");
                    firstRow.append(pieces[0]);
                    if (cleaned.length() > pieces[0].length())
                        secondRow.append(cleaned.substring(pieces[0].length() + 1).trim());
                    style = new NotificationCompat.BigTextStyle().bigText(secondRow);
                } else {
                    firstRow.append(contentTitle);
                    secondRow.append(contentText);
                }
            } else if (alertId == 10 || alertId == 11) {
                // The HTML-stripped body is shown both collapsed and expanded, under the fixed
                // title set in the constructor.
                String cleaned = contentText;
                try {
                    cleaned = Html.fromHtml(contentText).toString();
                } catch (Exception e) {
                }
                firstRow.append(contentTitle);
                secondRow.append(cleaned);
                style = new NotificationCompat.BigTextStyle().bigText(cleaned);
            } else if (alertId == 30 || alertId == 31 || alertId == 32 || alertId == 33) {
                // Draft alerts use a league draft icon only for leagueInt 0 and 4; other leagues
                // keep their league icon.
                if (leagueInt == 0) {
                    id = R.drawable.ov_draft_nfl;
                } else if (leagueInt == 4) {
                    id = R.drawable.ov_draft_nba;
                }
                // Alert 30 with round "1" and selection "5" gives "DRAFT UPDATE: ROUND 1, PICK 5".
                // The pick appears only when a round is present. The local league string shadows
                // the league field inside this branch.
                String pickTitle = selection;
                String league = Constants.leagueDescFromId(leagueInt).toUpperCase();
                if (alertId == 30) {
                    firstRow.append("DRAFT UPDATE: ");
                    if (round != null) {
                        firstRow.append("ROUND ").append(round);
                        if (pickTitle != null)
                            firstRow.append(", PICK ").append(pickTitle);
                    }
                } else if (alertId == 31)
                    firstRow.append(league).append(" DRAFT TRADE ALERT");
                else if (alertId == 32) {
                    firstRow.append("ON THE CLOCK: ");
                    if (round != null) {
                        firstRow.append("ROUND ").append(round);
                        if (pickTitle != null)
                            firstRow.append(", PICK ").append(pickTitle);
                    }
                } else if (alertId == 33) {
                    firstRow.append(league).append(" DRAFT NEWS");
                    stackable = true;
                }


                // The draft team id is resolved as an abbreviation through TeamHelper. A found
                // team's logo becomes the large icon.
                String strTeamId = team_id;
                if (strTeamId != null && strTeamId.length() > 0) {
                    Team team = TeamHelper.getTeamFromCbsabbr(context, strTeamId, leagueInt);
                    if (team != null) {
                        Bitmap ico = getTeamLogo(team.getID(), leagueInt);
                        if (ico != null) {
                            icon = ico;
                        }
                    }
                }

                // Prefers the body, falls back to the title, and shows it without HTML both
                // collapsed and expanded.
                String line = contentText;
                if (line == null)
                    line = contentTitle;

                if (line != null) {
                    String cleaned = Html.fromHtml(line).toString();
                    secondRow.append(cleaned);
                    style = new NotificationCompat.BigTextStyle().bigText(cleaned);
                }

                // Remaps the league after the icon and rows are built but before getChannelId
                // runs, which picks the NBA draft channel for 993. The new value stays in the
                // object.
                if (leagueInt == 0) {
                    leagueInt = 994;
                } else if (leagueInt == 4) {
                    leagueInt = 993;
                }
            } else if (alertId < 100 && alertId != 20 && alertId != 22) {
                // For game alerts the large icon is the logo of a favorite team. When both teams
                // are favorites and both logos load, both bitmaps are recycled and no icon is
                // shown. Teams are not checked for motor racing or leagueInt 29.
                int type = Utils.ParseInteger(eventStatusType);
                Bitmap ico = null;
                if (!Constants.isMotorRacing(leagueInt) && leagueInt != 29) {
                    if (away_team_id != null) {
                        String item_id = away_team_id + "-" + Constants.leagueDescFromId(leagueInt);
                        if (Preferences.isScheduleFavoriteItem(context, item_id))
                            ico = getTeamLogo(away_team_id, leagueInt);
                    }
                    if (home_team_id != null) {
                        String item_id = home_team_id + "-" + Constants.leagueDescFromId(leagueInt);
                        if (Preferences.isScheduleFavoriteItem(context, item_id)) {
                            Bitmap homeLogo = getTeamLogo(home_team_id, leagueInt);
                            if (homeLogo != null && ico != null) {
                                homeLogo.recycle();
                                ico.recycle();
                                ico = null;
                            } else
                                ico = homeLogo;

                        }
                    }
                }
                if (ico != null)
                    icon = ico;

                // Builds a line such as "NYJ 14 @ NE 21", using 'v' when the raw text contains " v
                // ". Lines longer than 25 characters get an expanding style.
                if (!Constants.isMotorRacing(leagueInt) && leagueInt != 29) {
                    firstRow.append(away_team_abb).append(' ');
                    if (away_team_score != null)
                        firstRow.append(away_team_score).append(' ');
                    if (text.contains(" v "))
                        firstRow.append('v').append(' ');
                    else
                        firstRow.append('@').append(' ');
                    firstRow.append(home_team_abb).append(' ');
                    if (home_team_score != null)
                        firstRow.append(home_team_score);
                    if (firstRow.length() > 25)
                        style = new NotificationCompat.BigTextStyle().bigText(firstRow);

                } else {
                    // Motor racing and leagueInt 29 show the title and a status row: "0" shows the
                    // winner and "1" the leaders, with a single "Leader" for leagueInt 29.
                    firstRow.append(contentTitle);
                    switch (type) {
                        case 0:
                            // complete
                            if (!TextUtils.isEmpty(winner))
                                secondRow.append("Winner: ").append(winner);
                            break;
                        case 1:
                            // leaders
                            if (!TextUtils.isEmpty(leaders)) {
                                if (leagueInt == 29)
                                    secondRow.append("Leader: ");
                                else
                                    secondRow.append("Leaders: ");
                                secondRow.append(leaders);
                            }
                            break;
                        case 2:
                            // opening
                            if (!TextUtils.isEmpty(prev_winner))
                                secondRow.append("Previous Winner: ").append(prev_winner);
                            break;
                        case 3:
                            // status
                            secondRow.append(event_status);
                            break;
                        default:
                            break;

                    }
                    style = new NotificationCompat.BigTextStyle().bigText(secondRow);
                }
                // Any body is appended to the second row without HTML. This replaces the style
                // only when the row passes 25 characters.
                if (contentText != null) {
                    String cleaned = Html.fromHtml(contentText).toString();
                    secondRow.append(cleaned);
                    if (secondRow.length() > 25)
                        style = new NotificationCompat.BigTextStyle().bigText(secondRow);
                }
            } else {
                // For news, every alert except 100 stacks. The team logo is looked up in the cache
                // first and through TeamHelper by id on a miss. A league with no icon falls back
                // to a generic one.
                if (alertId != 100)
                    stackable = true;
                firstRow.append(contentTitle);
                String cleanText = Html.fromHtml(contentText).toString();
                secondRow.append(cleanText);
                style = new NotificationCompat.BigTextStyle().bigText(cleanText);
                String teamid = team_id;
                if (teamid != null && teamid.length() > 0) {
                    Team team = Kernel.getDBCacheManager().getTeam(teamid, Constants.leagueFromCode(league));
                    if (team == null)
                        team = TeamHelper.getTeamFromCbsid(context, teamid, Constants.leagueFromCode(league));
                    if (team != null) {
                        Bitmap ico = getTeamLogo(team.getID(), Constants.leagueFromCode(league));
                        if (ico != null) {
                            icon = ico;
                        }
                    }
                }
                if (id == 0)
                    id = R.drawable.cbs_eyecon;


            }


            // The channel depends on alertId and, for drafts, on the remapped leagueInt, so the
            // builder must be created after the branches above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId())
                    .setContentIntent(pendingIntent)
                    .setTicker(contentTitle)
                    .setSmallIcon(id)
                    .setAutoCancel(true);

            // Only alert 100 passes true here.
            setNotificationDefaults(alertId == 100, context, builder);

            if (icon != null)
                builder.setLargeIcon(icon);
            if (firstRow.length() > 0)
                builder.setContentTitle(firstRow);
            if (secondRow.length() > 0)
                builder.setContentText(secondRow);
            if (thirdRow.length() > 0)
                builder.setSubText(thirdRow);
            if (stackable)
                setNotificationStackable(context, builder, notificationId);
            if (style != null) {
                builder.setStyle(style);
            }

            notification = builder.build();

            // The accent color is set only on Lollipop and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notification.color = ContextCompat.getColor(context, R.color.cbs_blue);
            }
        }
        return notification;
    }

    /**
     * The app's channel for this alert's type: draft alerts (30-33) on their league's draft
     * channel, breaking news and top stories (100 and above), team news (20, and 21 for its
     * videos), league news (22); every other alert is a game update.
     */
    private String getChannelId() {
        // The checks run in order, so draft ids 30-33 are handled before the 100 threshold. 993 is
        // the draft remap of league 4.
        if (alertId >= 30 && alertId <= 33)
            return (leagueInt == 4 || leagueInt == 993 ? Channel.CHANNEL_DRAFT_NBA : Channel.CHANNEL_DRAFT_NFL).toString();
        if (alertId >= 100)
            return Channel.CHANNEL_TOP_STORIES.toString();
        if (alertId == 20 || alertId == 21)
            return Channel.CHANNEL_TEAM_NEWS.toString();
        if (alertId == 22)
            return Channel.CHANNEL_LEAGUE_NEWS.toString();
        return Channel.CHANNEL_EVENT_UPDATES.toString();
    }

    /**
     * Ten slots: 0 start time, 5 league, 6 event key, 7 event id. For motor racing and leagueInt
     * 29, slots 1 and 2 hold event name and previous winner and 3, 4, 8 and 9 stay null. For other
     * leagues, 1-4 hold team ids and abbreviations and 8-9 the ranks.
     */
    private String[] getDataArray() {
        String[] data = new String[10];

        data[0] = start_date;

        data[5] = league;
        data[6] = event_key;
        data[7] = event_id;

        if (Constants.isMotorRacing(leagueInt) || leagueInt == 29) {
            data[1] = event_name;
            data[2] = prev_winner;
        } else {
            data[1] = away_team_id;
            data[2] = home_team_id;
            data[3] = away_team_abb;
            data[4] = home_team_abb;
            data[8] = away_team_rank;
            data[9] = home_team_rank;
        }
        return data;
    }


    /**
     * A null eventId opens the breaking news action in a fresh task, and "30" to "33" map to the
     * four draft actions. Anything else opens game details: the tablet screen on tablet layouts,
     * otherwise the game tracker when it supports the league. The leagueInt parameter shadows the
     * field.
     */
    private Intent getIntent(Context context, int leagueInt, String eventId) {
        Intent intent;
        if (eventId == null) {
            intent = new Intent("com.handmark.sportcaster.BREAKING_NEWS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (eventId.equals(String.valueOf(30))) {
            intent = new Intent("com.handmark.sportcaster.DRAFT_PICK");
        } else if (eventId.equals(String.valueOf(31))) {
            intent = new Intent("com.handmark.sportcaster.DRAFT_TRADEALERT");
        } else if (eventId.equals(String.valueOf(32))) {
            intent = new Intent("com.handmark.sportcaster.DRAFT_ONCLOCK");
        } else if (eventId.equals(String.valueOf(33))) {
            intent = new Intent("com.handmark.sportcaster.DRAFT_NEWS");
        } else {
            if (Configuration.isTabletLayout())
                intent = new Intent(context, GameDetailsTablet.class);
            else {
                if (GameTracker.supportsLeague(leagueInt))
                    intent = new Intent(context, GameTracker.class);
                else
                    intent = new Intent(context, GameDetails.class);
            }
        }
        return intent;
    }

    /**
     * Builds the alert only when a thumbnail loaded. It fills a play config from the push and
     * opens the video screen on tap, with the thumbnail as the big picture.
     */
    private android.app.Notification generateVideoNotification(Context context, Bitmap thumbnail) {
        android.app.Notification notification = null;
        if (thumbnail != null && context != null) {
            String source = getPushKeyValue(airshipPushMessage, PUSH_KEY_VIDEO_SOURCE);
            // Gson returns null for a null source, which falls through to the warning branch.
            Video[] videos = new Gson().fromJson(source, Video[].class);
            if (videos != null && videos.length != 0) {

                // then construct notification to display
                Intent playIntent = new Intent(context, VideoActivity.class);
                VideoHelper.PlayVideoConfig playConfig = VideoHelper.PlayVideoConfig.create(context);

                // set duration
                int videoDuration = Utils.ParseInteger(getPushKeyValue(airshipPushMessage, PUSH_KEY_VIDEO_DURATION));
                // Duration arrives in seconds, so "95" becomes 95000 ms.
                playConfig.setDuration(videoDuration * 1000); // to millis
                
                // set guid
                playConfig.setGuid(videoid);

                // set ad config target info (feat) for special ad
                HashMap<String,String> customAdTargets = new HashMap<String,String>();
                customAdTargets.put(VIDEO_AD_TARGET_KEY_FEAT, VIDEO_AD_TARGET_VALUE_PUSH_ALERTS);
                playConfig.setCustomAdTrackingParams(customAdTargets);

                // set thumbnail
                playConfig.setImageUrl(getPushKeyValue(airshipPushMessage, PUSH_KEY_VIDEO_MEDIA_ATTACHMENT));
                
                // set pid and url (based on source)
                for (Video video : videos) {
                    // Each entry that matches the device overwrites the previous one, so the last
                    // match sets pid and URL. With no match, neither is set.
                    if (video.isTypeForDevice()) {
                        playConfig.setPid(video.getPid());
                        playConfig.setVideoUrl(video.getUrl());
                    }
                }

                // set analytic properties
                playConfig.setTrackAction("videoPlayStart");
                playConfig.setContentType("video");
                
                // now put it in an intent
                Bundle videoConfigBundle = new Bundle();
                // The config goes into a Bundle that is stored under the same key, so the receiver
                // unwraps it in two steps.
                videoConfigBundle.putParcelable("extraPlayConfig", playConfig);
                
                playIntent.putExtra("extraPlayConfig", videoConfigBundle);

                // pass notification id to the video screen
                playIntent.putExtra("notificationId", Integer.toString(notificationId));

                PendingIntent pendingPlayIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // get team logo for top right thumbnail
                Bitmap teamLogo = null;
                // Same lookup as for news: cache first, then TeamHelper by id. The logo shows as
                // the large icon.
                if (!TextUtils.isEmpty(team_id)) {
                    Team team = Kernel.getDBCacheManager().getTeam(team_id, leagueInt);
                    if (team == null)
                        team = TeamHelper.getTeamFromCbsid(context, team_id, leagueInt);
                    if (team != null) {
                        Bitmap logo = getTeamLogo(team.getID(), leagueInt);
                        if (logo != null) {
                            teamLogo = logo;
                        }
                    }
                }

                String title;
                // Alert 21 uses a fixed title; other alerts use the title with HTML removed.
                if(alertId == 21){
                    title = "Team News";
                }else{
                    title = Html.fromHtml(contentTitle).toString();
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId())
                        .setContentIntent(pendingPlayIntent)
                        .setTicker(contentText)
                        .setContentTitle(title)
                        .setContentText(contentText)
                        .setSmallIcon(getLeagueResourceId(leagueInt))
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(context, R.color.cbs_blue));
                setNotificationDefaults(false, context, builder);

                // Video alerts always stack, grouped by the team-based notification id.
                setNotificationStackable(context, builder, notificationId);
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(thumbnail).setSummaryText(contentText));

                if (teamLogo != null) {
                    builder.setLargeIcon(teamLogo);
                }

                notification = builder.build();

            } else {
                // unable to parse source for whatever reason
                Diagnostics.w(TAG, "unable to parse sources " + source);
            }
        }

        return notification;
    }


    /**
     * Requests a size 90 logo, in the light theme on Lollipop and newer and the dark theme before.
     * The bitmap comes from the shared image cache, keyed by the league description.
     */
    private Bitmap getTeamLogo(String strTeamId, int leagueInt) {
        String theme = "dark";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            theme = "light";
        String url = TeamHelper.getTeamLogoUrl(null, Constants.leagueDescFromId(leagueInt), strTeamId, null, 90, theme);
        EnclosureImageCache cache = EnclosureImageCache.getInstance();
        return cache.getBitmap(url, Constants.leagueDescFromId(leagueInt));
    }

    /**
     * A push that lacks any one of the three keys is handled as a regular alert.
     */
    private boolean isVideoNotification() {
        // video alert notifications should have all required media/video attributes present
        return (!TextUtils.isEmpty(getPushKeyValue(airshipPushMessage, PufiPushModel.PUSH_KEY_VIDEO_MEDIA_ATTACHMENT)) && !TextUtils.isEmpty(getPushKeyValue(airshipPushMessage, PufiPushModel.PUSH_KEY_VIDEO_DURATION)) && !TextUtils.isEmpty(getPushKeyValue(airshipPushMessage, PufiPushModel.PUSH_KEY_VIDEO_SOURCE)));
    }

    /**
     * Return thumbnail bitmap or null on failure.
     *
     * @param context
     * @param thumbnailUrl Url for thumbnail image
     * @return thumbnail bitmap if success, null otherwise.
     */
    @Nullable
    private Bitmap makeSynchronousCalltoGetThumbnailBitmap(Context context, String thumbnailUrl) {
        // Picasso's get() loads on the calling thread. An IOException is logged and yields null,
        // and generateVideoNotification then returns null.
        Bitmap thumbnail = null;

        // synchronous request; blocks until the image is loaded
        try {
            thumbnail = Picasso.with(context).load(thumbnailUrl).get();
        } catch (IOException ioe) {
            thumbnail = null;
            Diagnostics.w(TAG, ioe);
        }

        return thumbnail;
    }

}
