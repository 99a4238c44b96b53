/*
 * Builds a developer settings list of preference toggles and test actions, and posts local test
 * push notifications built from canned payloads. init registers preference keys in the inherited
 * cbProperties and fills two payload tables. updateAvailableItems rebuilds the inherited mItems
 * from scratch as section headers and ScCode rows, and adds one row per payload while the
 * notifications toggle is on. handleClick reads the clicked view's tag and runs the side effect
 * tied to its code or its "method" property. It then either returns early or falls through to the
 * parent's handling. The test senders copy key/value pairs into a Bundle, wrap it in a push
 * message and model, and post the result through the system NotificationManager.
 */
package com.handmark.sportcaster.adapters;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cydevia.api.Api;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.FantasyTeam;
import com.cydevia.fantasy.FantasyTeamsCache;
import com.cydevia.notifications.CbsPushModel;
import com.cydevia.notifications.PufiPushModel;
import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.fragments.BannerAdDebug;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.sportcaster.settings.SettingsAdapter;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.Preferences;
import com.cysario.adlib.UpdateAdsConfig;
import com.urbanairship.push.PushMessage;

/**
 * Inherits mItems and cbProperties from the parent adapter and only decides which rows and keys
 * exist, plus which clicks are intercepted before delegating.
 */
public class SettingsDebugAdapter extends SettingsAdapter {
    /**
     * Package-private key that both init and updateAvailableItems use, so the checkbox key and the
     * row code cannot drift apart.
     */
    static final String SILENT_AUTOPLAY_FEATURED = "silentAutoplayFeatured";
    /**
     * Flipped in memory by the "notificationsList" row and never stored as a preference. It starts
     * false for each new adapter, so payload rows stay hidden until the first tap.
     */
    private boolean showTestNotifications;
    /**
     * Each row holds 2 entries (label, query-string message) or 5 entries (label, message,
     * duration, image URL, JSON source list). updateAvailableItems skips rows of any other length
     * without a warning.
     */
    private String[][] testNotifications;
    /**
     * Each row holds 6 entries: a label, then values that are stored as properties "1" to "5".
     * Index 5 becomes the alert text and indexes 1 to 4 become v, g, l and t, and any of these may
     * be null.
     */
    private String[][] testMayhemNotifications;

    public SettingsDebugAdapter(SettingsActivity activity) {
        super(activity, false);
    }

    /**
     * Sets every "test"-prefixed preference currently listed in mItems to false, except the one
     * whose code equals except's code. The parent can then flip only the clicked key. Example:
     * clicking "testBPC" clears "testBPCR" and any "testOPM_…" key but leaves "testBPC" alone.
     * Keys not in the list, such as the fantasy rows while logged out, keep their values. except
     * must be non-null because its code is read for every match.
     */
    private void clearLeagueSelections(ScCode except) {
        for (Object item : mItems) {
            if (item instanceof ScCode) {
                ScCode code = (ScCode) item;
                // Codes are compared as strings rather than by reference, so a different ScCode
                // instance with the same code is still spared.
                if (code.getCode().startsWith("test") && !except.getCode().equals(code.getCode())) {
                    Preferences.setSimplePref(code.getCode(), false);
                }
            }
        }
        // Redraws the list so the cleared checkboxes show their new state at once.
        notifyDataSetChanged();
    }

    @Override
    protected void init() {
        cbProperties.add("showOmnitureDialogs");
        cbProperties.add("debugInterstitials");
        cbProperties.add("useCbsQA");
        cbProperties.add("admobTestDevice");
        cbProperties.add("adobeStaging");
        cbProperties.add("leakCanaryEnabled");

        cbProperties.add("forceTorqQA");
        cbProperties.add("forceTorqProd");
        cbProperties.add("disableTorq");
        cbProperties.add("forcePersistence");
        cbProperties.add("skipPersistence");

        cbProperties.add("forceLiveEvent");

        cbProperties.add("webViewDebug");
        cbProperties.add("forceAppConfigDev");

        cbProperties.add("prefScoresOlder");
        cbProperties.add("toastExceptions");

        cbProperties.add(SILENT_AUTOPLAY_FEATURED);

        // The fantasy keys are added only while logged in, and the team-dependent ones only if the
        // cache exists and holds that team. These are the same conditions updateAvailableItems
        // checks, so the key set and the rows agree as long as login and cache state do not change
        // between the two calls.
        if (FantasyHelper.isLoggedIn()) {
            FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
            if (cache != null) {
                if (null != cache.getChallengeTeam()) {
                    cbProperties.add("testBPC");
                }
                if (null != cache.getRoundByRoundTeam()) {
                    cbProperties.add("testBPCR");
                }
                // The bracket count for "opm" bounds the loop and getTeam is indexed from 0, with
                // null teams skipped. A team with league id 42 yields the key "testOPM_42", which
                // starts with "test", so clicking it goes through clearLeagueSelections.
                int mayhems = cache.getBracketCount("opm");
                for (int i = 0; i < mayhems; i++) {
                    FantasyTeam team = cache.getTeam(i);
                    if (null != team) {
                        cbProperties.add("testOPM_" + team.getLeagueId());
                    }
                }
            }

            // These keys are added whenever the user is logged in, even if the cache is null.
            cbProperties.add("forceEnhancedOff");
            cbProperties.add("bpc-locked");
            cbProperties.add("bpc-available");

            cbProperties.add("bpm-locked");
            cbProperties.add("bpm-available");

            cbProperties.add("bpcr-1-locked");
            cbProperties.add("bpcr-1-available");
            cbProperties.add("bpcr-2-locked");
            cbProperties.add("bpcr-2-available");
            cbProperties.add("bpcr-3-locked");
            cbProperties.add("bpcr-3-available");
            cbProperties.add("bpcr-4-locked");
            cbProperties.add("bpcr-4-available");
            cbProperties.add("bpcr-5-locked");
            cbProperties.add("bpcr-5-available");
            cbProperties.add("bpcr-6-locked");
            cbProperties.add("bpcr-6-available");

            cbProperties.add("bpc-clear");
            cbProperties.add("bpm-clear");
            cbProperties.add("bpcr-clear");
        }


        // Utility to send test notifications
        testMayhemNotifications = new String[][] {
                {"Streak", "webapp:streak", "", "", null, "The streak app is ready to be opened!"},
                {"Mayhem - submission", "S", "NCAAB_20130329_OREG@LVILLE", "demouser", null, "The Bracket Games submissions deadline approaching. All brackets must be submitted by X:XX PM ET tomorrow. Get those picks in!"},
                {"Mayhem(s) - submission", "S", "", "group11422655715", null, "The Bracket Games submissions deadline approaching. All brackets must be submitted by X:XX PM ET tomorrow. Get those picks in!"},
                {"Mayhem(rbr) - RBR", "RBR", null, null, null, "The Bracket Games submissions deadline approaching. All brackets must be submitted by X:XX PM ET tomorrow. Get those picks in!"},
                {"Mayhem(bh) - Round start", "BH", null, null, null, "ROUND START ALERT - Round 2 games have just begun! Follow your bracket live."},
                {"Mayhem(rbr) - RBR", "RBR", null, null, null, "PICKS DEADLINE! Round 2 starts in one hour. Submit your picks before brackets lock!"},
                {"Mayhem(gt)", "GT", "NCAAB_20161111_ORAL@BAYLOR", null, null, "UPSET ALERT - Team A upset by Team B"},
                {"Mayhem(s) - standings", "S", null, "group11422655715", null, "STANDINGS-Pat Dolan Bracket 1 (Rank: 1 of 13). 940-1103: 0 of 4. Total: 0 of 16, 0%."}
        };
        // Api.getHost() is read once, while this array is built in init. A host change afterwards
        // does not reach the image URLs in these payloads until init runs again.
        testNotifications = new String[][]{
                {"Period Change:mlb", "alert-id=3&text=DET 11 @ STL 0|Top 4th&event=1381095,340310124&league=MLB&home-team=248,STL&away-team=230,DET&start-dt=1394471100&prev-winner="},
                {"Period Change:mlb", "alert-id=4&text=MIA 3 @ NYM 0|Top 5th&event=1381170,340310121&league=MLB&home-team=245,NYM&away-team=252,MIA&start-dt=1394471400&prev-winner="},
                {"Score Change:nfl", "alert-id=3&text=STL 6 @ KC 0|1st 12:02&event=1421833,1421833&league=NFL&home-team=339,KC&away-team=343,STL&start-dt=&prev-winner="},
                {"Event finish score:hsfb", "alert-id=2&text=Woonsocket/Wessington Springs/Sanborn Central 8 vs Gregory 31|Final&league=HSFB&home-team=25091,Woonsocket/Wessington Springs/Sanborn Central&away-team=9046,Gregory&link=http://t.maxpreps.com/1xDmJDc"},
                {"Score change:hsfb", "alert-id=2&text=HSFB: Homer 14 vs Seward 22|Final&league=HSFB&home-team=10245,Homer&away-team=19986,Seward&home-team-name=&away-team-name=&home-team-score=&away-team-score=&home-team-CBSAbrev=&away-team-CBSAbrev=&game-stats-text=HSFB: &link=http://www.maxpreps.com/m/contest/default.aspx?contestid=db06c1f8-b74e-4f4c-8d35-c269fa07ab4e&ssid=c81b47ee-f434-456f-8f6e-fee79c115904" },
                {"Score change:hsfb", "alert-id=2&text=[DEV-UA]HSFB: Natchez 20 vs Jefferson County 28|Final&league=HSFB&home-team=15255,Natchez&away-team=11015,Jefferson County&home-team-name=&away-team-name=&home-team-score=&away-team-score=&home-team-CBSAbrev=&away-team-CBSAbrev=&game-stats-text=[DEV-UA]&link=http://www.maxpreps.com/m/contest/default.aspx?contestid=2bfb7a37-cd93-40ee-b153-97bc66d1287f&ssid=c81b47ee-f434-456f-8f6e-fee79c115904" },
                {"Event start:nascar", "alert-id=1&text=Goody's Headache Relief Shot 500|Race Start&event=1377179,20141026020&league=NASCAR&home-team=,&away-team=,&start-dt=1414345380&prev-winner=Jeff Gordon"},
                {"Event start:f1", "alert-id=1&text=Canadian Grand Prix|Race Start&event=1497603,20150607008&league=F1&home-team=,&away-team=,&start-dt=1433700000&prev-winner=Daniel Ricciardo&home-team-name=&away-team-name=&home-team-score=0&away-team-score=0&home-team-CBSAbrev=&away-team-CBSAbrev=&game-stats-text=Canadian Grand Prix|Race Start"},
                {"Event start:f1 - video", "alert-id=1&text=Canadian Grand Prix|Race Start&event=1497603,20150607008&league=F1&home-team=,&away-team=,&start-dt=1433700000&prev-winner=Daniel Ricciardo&home-team-name=&away-team-name=&home-team-score=0&away-team-score=0&home-team-CBSAbrev=&away-team-CBSAbrev=&game-stats-text=Canadian Grand Prix|Race Start&videoid=792719939634&videochannel=nfl", "76", Api.getHost() + "/i/2016/12/19/86ddfc50-ad14-4679-a4db-1eb417205475/baylor-hoops.jpg", "[{\"pid\":\"JNjUW1vLoEV3\",\"type\":\"HLS_VARIANT_OTT\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_ott.m3u8\"},{\"pid\":\"sIpsLhIP5zO5\",\"type\":\"HLS_VARIANT_TABLET\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_tablet.m3u8\"},{\"pid\":\"cgBJONNnScao\",\"type\":\"HLS_VARIANT_PHONE\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_phone.m3u8\"}]"},
                {"Event start:pga", "alert-id=1&text=The McGladrey Classic|Tournament Start&event=1733528,1733528&league=PGA&start-dt=1414067700"},
                {"Event finish:f1", "alert-id=2&text=Canadian Grand Prix|Final&event=1497603,20150607008&league=F1&home-team=,&away-team=,&start-dt=1433700000&prev-winner=Daniel Ricciardo&home-team-name=&away-team-name=&home-team-score=0&away-team-score=0&home-team-CBSAbrev=&away-team-CBSAbrev=&game-stats-text=Canadian Grand Prix|Final"},
                {"Event finish:nascar", "alert-id=2&text=Goody's Headache Relief Shot 500|Final&event=1377179,20141026020&league=NASCAR&home-team=,&away-team=,&start-dt=1414345380&prev-winner=Jeff Gordon"},
                {"Event finish:pga", "alert-id=2&text=The McGladrey Classic|Tournament Final&event=1733528,1733528&league=PGA&start-dt=1414067700"},
                {"Round complete:pga", "alert-id=7&text=Valero Texas Open: Steven Bowditch - Round 4 complete. Round: +4 (76), Overall: -8 (1st place)&event=1369440,20140044&league=PGA&start-dt=1395932400"},
                {"Round complete:pga masters", "alert-id=7&text=The Masters: Phil Mickelson - Round 4 complete. Round: -3 (69), Overall: -14 (2nd place)&event=292758,292758&league=PGA&start-dt=1428579900"},
                {"Scoring summary:pga", "alert-id=8&text=The McGladrey Classic: Round 1 update: Scott Langley -1 (thru 3), Overall: -1 (1st place)&event=1733528,1733528&league=PGA&start-dt=1414067700"},
                {"Round Over:pga", "alert-id=10&text=The Honda Classic Round 1 Complete: 3.Rory Sabbatini (-5), 3.William McGirt (-5), 3.Jamie Donaldson (-5), 1.Rory McIlroy (-7), 2.Russell Henley (-6),&event=1369405,20140010&league=PGA&home-team=,&away-team=,&start-dt=1393501500&prev-winner=&team-id="},
                {"Hourly update:pga", "alert-id=11&text=Valspar Championship Round 2 (in-progress) 1.Matt Every (-3), 1.Pat Perez (-3), 1.Justin Rose (-3), 1.Fredrik Jacobson (-3), 1.Greg Chalmers (-3), 1.Matteo Manassero (-3),&event=1369430,20140104&league=PGA&home-team=,&away-team=,&start-dt=1394710800&prev-winner=&team-id="},
                {"Close game:mlb", "alert-id=13&text=MLB: Close Game: Royals lead the Blue Jays 4-3 in the 9th.&event=2203728,2203728&league=MLB&home-team=231,KC&away-team=238,TOR&start-dt=1445645220&prev-winner=&home-team-name=Royals&away-team-name=Blue Jays&home-team-score=4&away-team-score=3&home-team-CBSAbrev=KC&away-team-CBSAbrev=TOR&game-stats-text=[DEV-UA]Close Game: Royals lead the Blue Jays 4-3 in the 9th." },
                {"Team Video News:mlb", "alert-id=21&league=MLB&team-id=&team-id-list=231&text=MLB Recap: Opening Day Part 3&contentid=25543847&videoid=792719939634", "76", Api.getHost() + "/i/2016/12/19/86ddfc50-ad14-4679-a4db-1eb417205475/baylor-hoops.jpg", "[{\"pid\":\"JNjUW1vLoEV3\",\"type\":\"HLS_VARIANT_OTT\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_ott.m3u8\"},{\"pid\":\"sIpsLhIP5zO5\",\"type\":\"HLS_VARIANT_TABLET\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_tablet.m3u8\"},{\"pid\":\"cgBJONNnScao\",\"type\":\"HLS_VARIANT_PHONE\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_phone.m3u8\"}]" },
                {"Team News:nba", "alert-id=20&league=NBA&team-id=&team-id-list=350&text=Knicks PG Jose Calderdon out 2-3 weeks with strained calf&contentid=24775386"},
                {"Team News:nfl", "alert-id=20&league=NFL&team-id=&team-id-list=411&text=Cowboys QB Tony Romo absent from walkthrough Thursday&contentid=24775221"},
                {"Team News:cbk", "alert-id=20&league=CBK&team-id=&team-id-list=21195&text=Minnesota dismisses junior guard Zach Lofton&contentid=24775078"},
                {"Team News:pga", "alert-id=20&league=PGA&team-id=&team-id-list=257203&text=Minnesota dismisses junior guard Zach Lofton&contentid=24775078"},
                {"League News:mlb", "alert-id=22&league=MLB&text=Cardinals add Carlos Villanueva, place Jaime Garcia on DL&contentid=25129046"},
                {"League News:pga", "alert-id=22&league=PGA&text=Golf, Golf, Golf!&contentid=25129046"},
                {"League News:other", "alert-id=22&league=Other&text=Other sport message goes here....&contentid=25129046"},
                {"League News:nfl", "alert-id=22&league=NFL&text=[DEV-UA]Testing NFL League News&contentid=24814451"},
                {"League News:unkn", "alert-id=22&league=UNKN&text=[DEV-UA]Testing UNKN League News&contentid=24814451"},
                {"League News:atp", "alert-id=22&league=ATP&text=[DEV-UA]Testing ATP League News&contentid=24814451"},
                {"League News:nascar", "alert-id=22&league=NASCAR&text=[DEV-UA]Testing NASCAR League News&contentid=24814451"},
                {"League News:wcs", "alert-id=22&league=WCS&text=[DEV-UA]Testing WCS League News&contentid=24814451"},
                {"League News:soly", "alert-id=22&league=SOLY&text=[DEV-UA]Testing SOLY League News&contentid=24814451"},
                {"League News:general", "alert-id=22&league=GENERAL&text=[DEV-UA]Testing GENERAL League News&contentid=24814451"},
                {"League News - video", "alert-id=22&league=GENERAL&text=Testing GENERAL League News VIDEO&contentid=24814451&videoid=792719939634&videochannel=nfl", "76", Api.getHost() + "/i/2016/12/19/86ddfc50-ad14-4679-a4db-1eb417205475/baylor-hoops.jpg", "[{\"pid\":\"JNjUW1vLoEV3\",\"type\":\"HLS_VARIANT_OTT\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_ott.m3u8\"},{\"pid\":\"sIpsLhIP5zO5\",\"type\":\"HLS_VARIANT_TABLET\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_tablet.m3u8\"},{\"pid\":\"cgBJONNnScao\",\"type\":\"HLS_VARIANT_PHONE\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_phone.m3u8\"}]" },
                {"Draft Pick", "alert-id=30&league=NFL&text=Chiefs select WR Allen Robinson (PSU) with 23rd pick in the 1st round&round=1&selectnum=23&team-id=KC"},
                {"Draft Trade", "alert-id=31&league=NFL&text=Texans trade first overall pick to the Raiders for picks 6, 34, 67, 99 and 120"},
                {"Draft Clock", "alert-id=32&league=NFL&text=Kansas City Chiefs are on the clock, pick 23 round 1&round=1&selectnum=23&team-id=KC"},
                {"Draft News", "alert-id=33&league=NFL&text=49ers Jim Harbaugh talks about 2nd round pick Teddy Bridgewater&contentid=24531507"},
                {"Breaking News", "alert-id=100&text=[DEV-UA]The San Francisco Giants win the World Series for the third time in five years, beating the Royals 3-2 in Game 7.&link="},
                {"Breaking News - video", "alert-id=100&text=[DEV-UA]The San Francisco Giants win the World Series for the third time in five years, beating the Royals 3-2 in Game 7.&link=&videoid=792719939634&videochannel=nfl", "76", Api.getHost() + "/i/2016/12/19/86ddfc50-ad14-4679-a4db-1eb417205475/baylor-hoops.jpg", "[{\"pid\":\"JNjUW1vLoEV3\",\"type\":\"HLS_VARIANT_OTT\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_ott.m3u8\"},{\"pid\":\"sIpsLhIP5zO5\",\"type\":\"HLS_VARIANT_TABLET\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_tablet.m3u8\"},{\"pid\":\"cgBJONNnScao\",\"type\":\"HLS_VARIANT_PHONE\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_phone.m3u8\"}]" },
                {"Breaking News - news article", "alert-id=100&text=Rays manager Joe Maddon is opting out of his contract and leaving the team.&contentid=25575880"},
                {"Breaking News - web", "alert-id=100&text=Rays manager Joe Maddon is opting out of his contract and leaving the team.&link=http://mweb.cydevia.com"},
                {"Breaking News - video", "alert-id=100&league=NFL&team-id=&team-id-list=430&text=No Seahawks will wear Lynchs 24 in 2016&contentid=25576221&videoid=792719939634&videochannel=nfl", "76", Api.getHost() + "/i/2016/12/19/86ddfc50-ad14-4679-a4db-1eb417205475/baylor-hoops.jpg", "[{\"pid\":\"JNjUW1vLoEV3\",\"type\":\"HLS_VARIANT_OTT\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_ott.m3u8\"},{\"pid\":\"sIpsLhIP5zO5\",\"type\":\"HLS_VARIANT_TABLET\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_tablet.m3u8\"},{\"pid\":\"cgBJONNnScao\",\"type\":\"HLS_VARIANT_PHONE\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_phone.m3u8\"}]" },
                {"Top Stories", "alert-id=101&text=Watch Live: The Michigan Wolverines and Indiana Hoosiers battle in Big 10 action&event=1359095,201402020271&league=CBK&home-team=1446,IND&away-team=1498,MICH&start-dt=2014-2-2T13:00:00-5:00"},
                {"Top Stories - video", "alert-id=101&text=VIDEO: The Michigan Wolverines and Indiana Hoosiers battle in Big 10 action&event=1359095,201402020271&league=CBK&home-team=1446,IND&away-team=1498,MICH&start-dt=2014-2-2T13:00:00-5:00&videoid=792719939634&videochannel=nfl", "76", Api.getHost() + "/i/2016/12/19/86ddfc50-ad14-4679-a4db-1eb417205475/baylor-hoops.jpg", "[{\"pid\":\"JNjUW1vLoEV3\",\"type\":\"HLS_VARIANT_OTT\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_ott.m3u8\"},{\"pid\":\"sIpsLhIP5zO5\",\"type\":\"HLS_VARIANT_TABLET\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_tablet.m3u8\"},{\"pid\":\"cgBJONNnScao\",\"type\":\"HLS_VARIANT_PHONE\",\"url\":\"https:\\/\\/cbssportspmd-a.akamaihd.net\\/idevices\\/CBS_Production_Sports\\/2016\\/12\\/12\\/831247427633\\/PFR_TitansVSchiefs_121216_1199702_phone.m3u8\"}]" },
        };
    }

    @Override
    public String TAG() {
        return "SettingsDebugAdapter";
    }

    @Override
    public void updateAvailableItems(boolean appendMyTeams) {
        mItems.clear();

        mItems.add(new SectionHeader("Ad related", true));

        // Unlike the other rows here, this code is not a registered checkbox key; handleClick
        // opens a screen for it instead.
        mItems.add(new ScCode("Test Banner ads", "debugBannerAds"));
        mItems.add(new ScCode("Debug Interstitials", "debugInterstitials"));
        mItems.add(new ScCode("Enable Test Device Ads", "admobTestDevice"));
        // Uses the shared constant so the row code equals the key registered in init.
        mItems.add(new ScCode("Enable silent auto play featured", SILENT_AUTOPLAY_FEATURED));

        mItems.add(new SectionHeader("Env related", true));

        mItems.add(new ScCode("Debug Omniture", "showOmnitureDialogs"));

        mItems.add(new ScCode("Use CBS QA", "useCbsQA"));
        mItems.add(new ScCode("Use Adobe Stage", "adobeStaging"));
        mItems.add(new ScCode("Force Dev App Config", "forceAppConfigDev"));

        mItems.add(new SectionHeader("Torq related", true));
        mItems.add(new ScCode("Force Torq QA", "forceTorqQA"));
        mItems.add(new ScCode("Force Torq Prod", "forceTorqProd"));
        mItems.add(new ScCode("Disable Torq", "disableTorq"));
        mItems.add(new ScCode("Disable PersistentStateFiles", "skipPersistence"));
        mItems.add(new ScCode("Force PersistentStateFiles", "forcePersistence"));

        mItems.add(new SectionHeader("Other", true));
        mItems.add(new ScCode("Enable LeakCanary", "leakCanaryEnabled"));
        mItems.add(new ScCode("Force Live Event Details", "forceLiveEvent"));
        mItems.add(new ScCode("Show caught exceptions", "toastExceptions"));

        mItems.add(new ScCode("WebView Debug", "webViewDebug"));
        mItems.add(new ScCode("Include older scores", "prefScoresOlder"));
        // Tapping this row expands or collapses the payload rows that follow it.
        mItems.add(new ScCode("Test Notifications", "notificationsList"));
        // When expanded, payload rows sit directly after the toggle row and before the
        // MarchMadness section.
        if (showTestNotifications) {
            for (String[] payload : testNotifications) {
                // The row's code is the raw query-string message itself. handleClick routes these
                // rows by the "method" property, because the code is not a preference key.
                if (payload.length == 2) {
                    ScCode code = new ScCode(payload[0], payload[1]);

                    code.setProperty("method", "testMessage");
                    mItems.add(code);
                } else if (payload.length == 5) {
                    ScCode code = new ScCode(payload[0], payload[1]);

                    code.setProperty("method", "testVideoMessage");
                    code.setProperty("duration", payload[2]);
                    code.setProperty("media_attachment", payload[3]);
                    code.setProperty("source", payload[4]);
                    mItems.add(code);
                }
            }

            for (String[] payload : testMayhemNotifications) {
                // The code is the empty string, so this row never matches the "test" prefix check
                // or any code comparison in handleClick; only its "method" property routes it.
                ScCode code = new ScCode(payload[0], "");

                code.setProperty("method", "testMayhemMessage");
                // The row is added before its properties are set. This still works because mItems
                // holds the same object the loop keeps updating.
                mItems.add(code);

                // Starting at 1 skips the label. Each value is stored under its index as text, so
                // payload[5] (the alert) lands under "5", which handleClick passes as the last
                // argument.
                for (int i = 1; i < payload.length; i++) {
                    String value = payload[i];
                    code.setProperty(String.valueOf(i), value);
                }
            }
        }

        // These rows mirror the logged-in keys from init under the same login and cache
        // conditions.
        if (FantasyHelper.isLoggedIn()) {
            mItems.add(new SectionHeader("MarchMadness", true));

            mItems.add(new ScCode("Force Enhanced off", "forceEnhancedOff"));
            FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
            if (cache != null) {
                if (null != cache.getChallengeTeam()) {
                    mItems.add(new ScCode("Test BPC", "testBPC"));
                }
                if (null != cache.getRoundByRoundTeam()) {
                    mItems.add(new ScCode("Test BPCR", "testBPCR"));
                }

                // The same "opm" count as in init, so each listed team row has a registered
                // "testOPM_" key with an identical suffix.
                int mayhems = cache.getBracketCount("opm");

                for (int i = 0; i < mayhems; i++) {
                    FantasyTeam team = cache.getTeam(i);
                    if (null != team) {
                        mItems.add(new ScCode("Test " + team.getLeagueId(), "testOPM_" + team.getLeagueId()));
                    }
                }
            }

            // These two codes are not registered in init; their clicks reach the parent through
            // the final fallthrough in handleClick.
            mItems.add(new ScCode("current round", "mybrackets-current-round"));
            mItems.add(new ScCode("process round", "mybrackets-process-round"));

            mItems.add(new ScCode("bpc clear data", "bpc-clear"));
            mItems.add(new ScCode("bpm clear data", "bpm-clear"));
            mItems.add(new ScCode("bpcr clear data", "bpcr-clear"));

            mItems.add(new ScCode("bpc-locked", "bpc-locked"));
            mItems.add(new ScCode("bpc-available", "bpc-available"));

            mItems.add(new ScCode("bpm-locked", "bpm-locked"));
            mItems.add(new ScCode("bpm-available", "bpm-available"));

            mItems.add(new ScCode("bpcr-1-locked", "bpcr-1-locked"));
            mItems.add(new ScCode("bpcr-1-available", "bpcr-1-available"));
            mItems.add(new ScCode("bpcr-2-locked", "bpcr-2-locked"));
            mItems.add(new ScCode("bpcr-2-available", "bpcr-2-available"));
            mItems.add(new ScCode("bpcr-3-locked", "bpcr-3-locked"));
            mItems.add(new ScCode("bpcr-3-available", "bpcr-3-available"));
            mItems.add(new ScCode("bpcr-4-locked", "bpcr-4-locked"));
            mItems.add(new ScCode("bpcr-4-available", "bpcr-4-available"));
            mItems.add(new ScCode("bpcr-5-locked", "bpcr-5-locked"));
            mItems.add(new ScCode("bpcr-5-available", "bpcr-5-available"));
            mItems.add(new ScCode("bpcr-6-locked", "bpcr-6-locked"));
            mItems.add(new ScCode("bpcr-6-available", "bpcr-6-available"));
        }
    }

    @Override
    public boolean handleClick(int position, View view) {
        boolean result = true;

        // Only views tagged with an ScCode get special handling; any other tag goes straight to
        // the parent.
        Object tag = view.getTag();
        if (tag instanceof ScCode) {
            ScCode item = (ScCode) tag;

            if ("webViewDebug".equals(item.getCode())) {
                // WebView.setWebContentsDebuggingEnabled exists from API 19. On older devices this
                // branch only falls through to the parent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The preference is toggled afterwards by super.handleClick, so apply the new value here
                    WebView.setWebContentsDebuggingEnabled(Preferences.getSimplePref("webViewDebug", false) == false);
                }

            } else if ("testMessage".equals(item.getPropertyValue("method"))) {
                // Returns before the parent sees the click, so the query-string code is never
                // handled as a preference toggle.
                testMessage(item.getCode());
                return result;
            } else if ("testVideoMessage".equals(item.getPropertyValue("method"))) {
                // Keys and values line up by index, four of each, and the row's code is sent as
                // the "message" value.
                testMessage(
                        new String[]{"message", "duration", "media_attachment", "source"},
                        new String[]{item.getCode(), item.getPropertyValue("duration"), item.getPropertyValue("media_attachment"), item.getPropertyValue("source")}
                );
                return result;
            } else if ("testMayhemMessage".equals(item.getPropertyValue("method"))) {
                // Passes properties "1" to "5" in order as v, g, l, t and alert. There is no
                // return here, so the click also falls through to the parent afterwards.
                testMayhemMessage(
                        item.getPropertyValue("1"), item.getPropertyValue("2"), item.getPropertyValue("3"), item.getPropertyValue("4"), item.getPropertyValue("5"));
            } else if ("debugBannerAds".equals(item.getCode())) {
                // Opens a generic fragment host and names the fragment class in the "classname"
                // extra. The early return keeps this row from being toggled.
                Intent intent = new Intent(view.getContext(), FragmentActivity.class);
                intent.putExtra("classname", BannerAdDebug.class.getName());
                view.getContext().startActivity(intent);
                return result;
            } else if (item.getCode().startsWith("test")) {
                // Clears the other test selections before the parent flips the clicked one, so
                // that at most the clicked key can end up set among the listed "test" rows.
                clearLeagueSelections(item);
                super.handleClick(position, view);
                return result;
            } else if (item.getCode().equals("adobeStaging")) {
                // Drops the helper's current instance before falling through, so the next use
                // builds a new one after the parent handles the click.
                AdobePassHelper.killInstance();
            } else if (item.getCode().equals("notificationsList")) {
                // The flag flips in memory and the list is rebuilt and redrawn; the click then
                // still falls through to the parent.
                showTestNotifications = !showTestNotifications;
                updateAvailableItems(true);
                notifyDataSetChanged();
            } else if (item.getCode().equals("forceAppConfigDev")) {
                // The parent handles the click first, and only then is the ads config state reset
                // and a new config request made.
                super.handleClick(position, view);
                // Resets the stored last-modified marker to "" and stamps the update time with the
                // current time in milliseconds.
                Preferences.setSimplePref("lastModifiedUpdateAdsConfig.ConfigRequest", "");
                Preferences.setSimplePref("last-adconfig-update", System.currentTimeMillis());
                // Built with the stored product name, or "" if none is stored. The new instance is
                // not kept.
                new UpdateAdsConfig(Configuration.getApplicationContext(), Preferences.getSimplePref("ads-product-name", ""));
                return result;
            }
        }

        return super.handleClick(position, view);
    }

    /**
     * Builds the push bundle synchronously on the calling thread, unlike testMessage, which queues
     * its work. The alert goes under the push library's alert key, and the four other values go
     * under "v", "g", "l" and "t"; null values are allowed by Bundle.putString.
     */
    private void testMayhemMessage(String v, String g, String l, String t, String alert) {
        Bundle pushBundle = new Bundle();
        pushBundle.putString("com.urbanairship.push.ALERT", alert);
        pushBundle.putString("v", v);
        pushBundle.putString("g", g);
        pushBundle.putString("l", l);
        pushBundle.putString("t", t);

        PushMessage pushMessage = new PushMessage(pushBundle);
        CbsPushModel model = new CbsPushModel(pushMessage);
        NotificationManager nm = (NotificationManager) Configuration.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification manager comes from the application context, but the notification is
        // generated with the activity context. Posting again with the same notification id
        // replaces the earlier notification.
        nm.notify(model.getNotificationId(), model.generateNotification(Configuration.getActivityContext()));
    }

    private void testMessage(String message) {
        // Single-key shortcut: the whole query string is sent under "message".
        testMessage(new String[]{"message"}, new String[]{message});
    }

    private void testMessage(final String[] keys, final String[] values) {
        // Null arrays or arrays of different lengths return without posting anything or logging.
        // Equal-length empty arrays pass this check and send a bundle with no keys.
        if (keys == null || values == null || keys.length != values.length) return;

        // Queues the work with RunnableManager instead of running it inline. The final arrays are
        // captured by reference, so a caller that changed them before the runnable ran would
        // change the payload.
        RunnableManager.getInstance().pushRequest(new Runnable() {
            @Override
            public void run() {
                Bundle pushBundle = new Bundle();
                // Pairs keys with values by index. If a key appears twice, the later putString
                // overwrites the earlier value.
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    String value = values[i];
                    pushBundle.putString(key, value);
                }
                PushMessage pushMessage = new PushMessage(pushBundle);
                PufiPushModel model = new PufiPushModel(pushMessage);
                NotificationManager nm = (NotificationManager) Configuration.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // A null notification is logged under "TestNotification" instead of being posted,
                // so a payload the model cannot render leaves no visible trace except that log
                // line.
                Notification notification = model.generateNotification(Configuration.getApplicationContext());
                if (notification != null) {
                    nm.notify(model.getNotificationId(), notification);
                } else {
                    Diagnostics.e("TestNotification", "Notification was null!");
                }
            }
        });
    }
}
