package com.handmark.sportcaster.viewcontroller;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsPersistentStateFileRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Baseball controller. It picks the HUD layout for the game state, fills the mid-event HUD with
 * score, inning and count, handles the baseball-only Torq topics, and builds the topic list used
 * for both Torq and persistent-state requests.
 */
public class BaseballEventController extends EventController 
{
    private static final String TAG = "BaseballEventController";
    /**
     * Read once when the controller is constructed; changing the preference later has no effect on
     * this instance.
     */
    private final boolean forceLive = (Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("forceLiveEvent", false));
    private TextView away_text;
    private TextView home_text;
    private String mGameChartBatterId;
    private boolean mEventIsLive = false;

    @Override
    protected String TAG()
    {
        return TAG;
    }

    public BaseballEventController(BaseActivity activity)
    {
        super(activity);
    }

    public BaseballEventController(BaseFragment fragment, String parentKey)
    {
        super(fragment, parentKey);
    }

    private BaseballEvent getEvent()
    {
        return (BaseballEvent) mEvent;
    }

    protected int getLayoutId()
    {
        return R.layout.game_details_include;
    }

    protected int getHudLayoutId(SportsEvent event)
    {
        // Null or pre-event picks the pre-event HUD, even when live is forced. A live or
        // forced-live event picks the mid-event HUD, and anything else picks the post-event HUD.
        int id = R.layout.hud_mlb_postevent;

        if (event == null)
            id = R.layout.hud_mlb_preevent;
        else
        {
            // Set only as a side effect of choosing the layout, and left unchanged when the event
            // is null.
            mEventIsLive = event.isLive() ||  forceLive;

            if (event.isPreEvent())
                id = R.layout.hud_mlb_preevent;
            else if (mEventIsLive)
                id = R.layout.hud_mlb_midevent;
        }
        return id;
    }

    protected void updateHudMidevent(SportsEvent e, Team aTeam, Team hTeam, View hudview)
    {
        if (e instanceof BaseballEvent)
        {
            BaseballEvent event = (BaseballEvent) e;
            TextView away_score = (TextView) hudview.findViewById(R.id.away_score);
            TextView home_score = (TextView) hudview.findViewById(R.id.home_score);
            TextView event_period = (TextView) hudview.findViewById(R.id.event_period);
            TextView event_network = (TextView) hudview.findViewById(R.id.event_network);

            TextView balls_text = (TextView) hudview.findViewById(R.id.balls_text);
            TextView strikes_text = (TextView) hudview.findViewById(R.id.strikes_text);
            TextView outs_text = (TextView) hudview.findViewById(R.id.outs_text);
            away_text = (TextView) hudview.findViewById(R.id.away_text);
            home_text = (TextView) hudview.findViewById(R.id.home_text);

            away_score.setTypeface(Configuration.getProximaNovaBoldFont());
            home_score.setTypeface(Configuration.getProximaNovaBoldFont());
            event_period.setTypeface(Configuration.getProximaNovaBoldFont());
            balls_text.setTypeface(Configuration.getProximaNovaBoldFont());
            strikes_text.setTypeface(Configuration.getProximaNovaBoldFont());
            outs_text.setTypeface(Configuration.getProximaNovaBoldFont());

            event_period.setTextColor(ThemeHelper.getColor(4)); // period/inning color

            ThemeHelper.setPrimaryTextColor(away_score);
            ThemeHelper.setPrimaryTextColor(home_score);
            ThemeHelper.setPrimaryReverseTextColor(balls_text);
            ThemeHelper.setPrimaryReverseTextColor(strikes_text);
            ThemeHelper.setPrimaryReverseTextColor(outs_text);
            ThemeHelper.setSecondaryTextColor(event_network);
            ThemeHelper.setSecondaryTextColor(away_text);
            ThemeHelper.setSecondaryTextColor(home_text);

            if (ThemeHelper.isDarkTheme())
                hudview.findViewById(R.id.inning_container).setBackgroundResource(R.drawable.hud_bg_dk);
            else
                hudview.findViewById(R.id.inning_container).setBackgroundResource(R.drawable.hud_bg_lt);

            // Prefers the event's "runs" property and falls back to the team score when that is
            // empty.
            String awayScore = "";
            if (event.awayScore != null)
                awayScore = event.awayScore.getProperty("runs");

            if (awayScore.length() == 0 && aTeam != null)
                awayScore = aTeam.getScore();

            away_score.setText(awayScore);

            String homeScore = "";
            if (event.homeScore != null)
                homeScore = event.homeScore.getProperty("runs");

            if (homeScore.length() == 0 && hTeam != null)
                homeScore = hTeam.getScore();

            home_score.setText(homeScore);

            away_text.setText(" ");
            home_text.setText(" ");
            String inning_half = "";

            if (event != null)
            {
                StringBuilder sb = new StringBuilder();

                // status 7: game delayed
                if (event.getEventStatus() == 7)
                {
                    sb.append("DELAY\n");
                    event_period.setGravity(Gravity.CENTER);
                }

                // Matched in lower case. An unrecognised half adds no marker, but the inning text
                // is still appended after a space.
                inning_half = event.getInningHalf().toLowerCase();
                if (inning_half.equals("top"))
                    sb.append('\u25B2'); // up arrow for top of inning
                else if (inning_half.equals("bottom"))
                    sb.append('\u25BC'); // down arrow for bottom of inning
                else if (inning_half.equals("middle"))
                    sb.append("MID");
                else if (inning_half.equals("end"))
                    sb.append("END");

                // smaller text and margins on narrow screens
                if (mScreenWidth < 500)
                {
                    // These size and margin changes are applied to the views' own layout params
                    // and are never reverted for wider screens.
                    away_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    home_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) away_text.getLayoutParams();
                    params.leftMargin = Utils.getDIP(10.0);
                    params = (RelativeLayout.LayoutParams) home_text.getLayoutParams();
                    params.rightMargin = Utils.getDIP(10.0);
                }

                sb.append(' ').append(Utils.formatPeriodShort(event.getInning(), SportsEvent.getRegulationPeriodsByLeague(mLeagueInt)));
                event_period.setText(sb.toString());

                // channel
                String network = event.getTVChannel();
                if (network.length() > 0)
                {
                    // Only an exact "CBS" shows the logo in place of the network text. An empty
                    // channel hides the network text entirely.
                    if (network.equals("CBS"))
                    {
                        ImageView cbs_logo = (ImageView) hudview.findViewById(R.id.event_cbs_logo);
                        cbs_logo.setImageResource(R.drawable.cbs_logo);
                        cbs_logo.setVisibility(View.VISIBLE);
                        event_network.setVisibility(View.GONE);
                    }
                    else
                    {
                        event_network.setText(network);
                    }
                }
                else
                    event_network.setVisibility(View.GONE);
            }

            // ball-strike-out indicators
            ImageView b1 = (ImageView)hudview.findViewById(R.id.ball_1);
            ImageView b2 = (ImageView)hudview.findViewById(R.id.ball_2);
            ImageView b3 = (ImageView)hudview.findViewById(R.id.ball_3);
            ImageView b4 = (ImageView)hudview.findViewById(R.id.ball_4);
            ImageView s1 = (ImageView)hudview.findViewById(R.id.strike_1);
            ImageView s2 = (ImageView)hudview.findViewById(R.id.strike_2);
            ImageView s3 = (ImageView)hudview.findViewById(R.id.strike_3);
            ImageView o1 = (ImageView)hudview.findViewById(R.id.out_1);
            ImageView o2 = (ImageView)hudview.findViewById(R.id.out_2);
            ImageView o3 = (ImageView)hudview.findViewById(R.id.out_3);

            ArrayList<ImageView> views = new ArrayList<ImageView>();
            views.add(b1);
            views.add(b2);
            views.add(b3);
            views.add(b4);

            views.add(s1);
            views.add(s2);
            views.add(s3);

            views.add(o1);
            views.add(o2);
            views.add(o3);

            ArrayList<Integer> resids = new ArrayList<Integer>();
            // Counts are lit only during the top or bottom half. Middle, end, an unknown half or
            // an empty ball count leaves all ten indicators off.
            if (event != null && event.getBalls().length() > 0 && (inning_half.equals("top") || inning_half.equals("bottom")))
            {
                // For example, balls "2", strikes "1" and outs "0" give two green on and two green
                // off, then one red on and two red off, then three red off. Counts above 4 or 3
                // simply light every slot.
                int balls = Utils.ParseInteger(event.getBalls());
                int strikes = Utils.ParseInteger(event.getStrikes());
                int outs = Utils.ParseInteger(event.getOuts());

                // balls
                for (int i = 0; i < 4; i++)
                {
                    if (i < balls)
                        resids.add(R.drawable.ind_hud_on_green);
                    else
                        resids.add(R.drawable.ind_hud_off_green);
                }

                // strikes
                for (int i = 0; i < 3; i++)
                {
                    if (i < strikes)
                        resids.add(R.drawable.ind_hud_on_red);
                    else
                        resids.add(R.drawable.ind_hud_off_red);
                }

                // outs
                for (int i = 0; i < 3; i++)
                {
                    if (i < outs)
                        resids.add(R.drawable.ind_hud_on_red);
                    else
                        resids.add(R.drawable.ind_hud_off_red);
                }
            }
            else
            {
                for (int i = 0; i < 10; i++)
                {
                    if (i < 4)
                        resids.add(R.drawable.ind_hud_off_green);
                    else if (i < 7)
                        resids.add(R.drawable.ind_hud_off_red);
                    else
                        resids.add(R.drawable.ind_hud_off_red);
                }
            }

            // Views and resource ids pair up by index, so both lists must stay in ball, strike,
            // out order with 4 + 3 + 3 = 10 entries. If the counts differ, no indicator is
            // changed.
            if (views.size() == resids.size())
            {
                for (int i = 0; i < views.size(); i++)
                {
                    views.get(i).setImageResource(resids.get(i));
                }
            }
        }
    }

    @Override
    protected void onTorqScoreboardUpdate(TorqScoreboardUpdate update)
    {
        // A toast is shown only for type 64 updates that arrive while the current event reports
        // exactly "3" outs.
        if (update != null && update.isType(64) && getEvent().getOuts().equals("3"))
        {
            JSONObject json = update.getUpdateJSON();
            if (json != null)
            {
                JSONObject gameStatus = json.optJSONObject("game_status");
                if (gameStatus != null)
                {
                    JSONObject lastPlay = gameStatus.optJSONObject("last_play");
                    if (lastPlay != null)
                    {
                        final String desc = lastPlay.optString("description");
                        if (desc != null)
                        {
                            mHandler.post(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    Toast.makeText(getContext(), desc, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean onTorqTopicUpdated(boolean delta, String topic, Object updateBody)
    {
        try
        {
            // Each handled topic matches a suffix built in getTopicParam. Its body may be the bare
            // array or an object holding the array under the topic's own key. Returning true keeps
            // the topic from reaching super.
            if (topic.endsWith("/psytd"))
            {
                if (updateBody instanceof JSONArray)
                    getEvent().applyTorqPlayerYtdStats((JSONArray) updateBody);
                else if (updateBody instanceof JSONObject)
                    getEvent().applyTorqPlayerYtdStats(((JSONObject) updateBody).getJSONArray("psytd"));
                return true;
            }
            else if (topic.endsWith("/boxscores"))
            {
                if (updateBody instanceof JSONObject)
                {
                    JSONObject body = (JSONObject) updateBody;
                    // The box score may be nested under "game" and then "game_data". Each level is
                    // unwrapped only if present.
                    if (body.has("game"))
                        body = body.optJSONObject("game");
                    if (body != null && body.has("game_data"))
                        body = body.optJSONObject("game_data");
                    getEvent().applyTorqBoxScores(body);
                }
                // Returns true even when the body is not an object, so such bodies are dropped
                // rather than passed to super.
                return true;
            }
            else if (topic.endsWith("/zones"))
            {
                if (updateBody instanceof JSONObject)
                    getEvent().applyTorqZones(((JSONObject)updateBody).getJSONArray("zones"));
                else if (updateBody instanceof JSONArray)
                    getEvent().applyTorqZones((JSONArray)updateBody);
                return true;
            }
            
        }
        catch (Exception e)
        {
            // After a parse failure the same topic still falls through to super.
            Diagnostics.e(TAG, e);
        }
        return super.onTorqTopicUpdated(delta, topic, updateBody);
    }

    protected void requestPersistentStateFile()
    {
        // Runs only when diagnostics are enabled and the "forcePersistence" preference is set;
        // otherwise no request is made.
        if (Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("forcePersistence", false))
        {
            HttpRequestListener l = new HttpRequestListener()
            {

                @Override
                public void onStartProgress(ServerBase ps)
                {
                }

                @Override
                public void onFinishedProgress(ServerBase ps, int completionCode)
                {
                    // Cleared on every completion code, so only the very first request ever clears
                    // the ETag.
                    initialPersistentStateRequest = false;

                    if (completionCode == 200)
                    {
                        CbsPersistentStateFileRequest req = (CbsPersistentStateFileRequest) ps;
                        JSONObject response = req.getResponseObject();
                        if (response != null)
                        {
                            // Topic names come from getTopicParam(false, true), so they carry no
                            // quotes and match both the response keys and the suffix checks in
                            // onTorqTopicUpdated. A topic missing from the response is passed on
                            // as null.
                            String[] topicsRequested = req.getTopicsRequested().split(",");
                            for (String topic : topicsRequested)
                            {
                                Object topicObj = response.opt(topic);
                                onTorqTopicUpdated(false, topic, topicObj);
                                // Queues one updateGame per topic, and each is skipped if the
                                // screen is finishing by the time it runs.
                                SportCaster.postRunnable(new Runnable()
                                {
                                    public void run()
                                    {
                                        if (!isFinishing())
                                            updateGame(false);
                                    }
                                });
                            }

                        }
                    }

                }
            };
            // The persistent-state flag makes getTopicParam build topics even when the event would
            // not connect to Torq.
            CbsPersistentStateFileRequest request = new CbsPersistentStateFileRequest(l, getTopicParam(false, true));
            if (initialPersistentStateRequest)
                request.clearETag();
            RunnableManager.getInstance().pushRequest(request);
        }
    }


    /**
     * Builds the comma-separated list of eight topics for this game, all under "/mlb/" and keyed
     * by the event's "cbs-abbr" property, with no trailing comma. For cbs-abbr "XYZ" the result is
     * "/mlb/scoreboard/XYZ,/mlb/gametracker/XYZ/rosters,...,/mlb/gametracker/XYZ/ts". With
     * quoteItems set, each topic is wrapped in double quotes. The result is empty when there is no
     * event or no cbs-abbr, or when the event should not connect to Torq and this is not a
     * persistent-state request.
     */
    protected String getTopicParam(boolean quoteItems, boolean persistentStateFileRequest)
    {
        StringBuilder topics = new StringBuilder();

        if (mEvent == null)
            return topics.toString();

        if (mEvent.shouldConnectToTorq() || persistentStateFileRequest)
        {
            String cbsId = mEvent.getPropertyValue("cbs-abbr");
            // The league segment is fixed to "mlb" and does not depend on mLeagueInt.
            String mLeagueStr = "mlb";

            if (cbsId.length() > 0)
            {
                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/scoreboard/").append(cbsId);
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/rosters");
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/plays");
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/ps");
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/psytd");
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/zones");              
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/boxscores");              
                if (quoteItems)
                    topics.append('"');
                topics.append(',');

                if (quoteItems)
                    topics.append('"');
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/ts");
                if (quoteItems)
                    topics.append('"');
            }
        }

        return topics.toString();
    }


    protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam)
    {
        return new BaseballGameInfoPagerAdapter(event, aTeam, hTeam);
    }

    protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event)
    {
        return new BaseballActionsPagerAdapter(event);
    }

    class GameNoteItem
    {
        String label;
        String value;

        public GameNoteItem(String label, String value)
        {
            this.label = label;
            this.value = value;
        }
    }

    class ActiveShotHolder
    {
        View real;
        View temp;
    }

    class PitchOrHit
    {
        boolean isPitch;
        int pitch_seq;
        double x;
        double y;
        SportsAction play;
        View real;
        View temp;
    }

    class LiveHeader
    {

    }
}
