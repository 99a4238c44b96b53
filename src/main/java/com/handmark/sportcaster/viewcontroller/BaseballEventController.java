/*
 * Drives the baseball game screen. It picks and fills the heads-up score layout and applies pushed
 * live-update topics to the BaseballEvent. It builds the pager buckets and list adapters for
 * play-by-play, team lineups, game info and box-score stats. BaseballActionsPagerAdapter.refresh
 * walks the event's action list once and groups it into PlayerAtBat, CurrentPitcher, Substitution
 * and EndOfInning rows per bucket, and createActionsAdapter hands each bucket its own adapter. The
 * live, game-chart and team adapters share an inflated field header that draws pitches, hit
 * charts, hot and cold zones, runners and fielders in a 640x384 reference space scaled to the
 * screen. The controller field mEventIsLive, set by getHudLayoutId and the pager refresh, switches
 * most of these paths between live and post-game behaviour, so it has to be current before the
 * adapters draw.
 */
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
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.sportcaster.adapters.GameInfoAdapter;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.SpannableItem;
import com.handmark.view.animation.AnimationUtils;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.baseball.BaseballPlayer;
import android.graphics.Rect;
import java.util.HashMap;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.view.animation.RotateAnimation;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionHeader;
import com.cydevia.quickaction.ThemedActionItem;
import java.util.Collections;
import java.util.Comparator;
import com.handmark.sportcaster.adapters.EventActionsAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import com.handmark.data.sports.Player.StatGroup;
import com.handmark.data.sports.KeyPlayers;
import com.handmark.data.sports.SportsObject;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.SubSectionHeader;
import com.handmark.utils.TeamComparisonItem;

/**
 * Every inner class is non-static and reads the controller's teams, team colors, league and event
 * fields directly, so what the adapters draw always follows whatever state the controller holds at
 * that moment.
 */
public class BaseballEventController extends EventController 
{
    private static final String TAG = "BaseballEventController";
    /**
     * True only when diagnostics are enabled and the forceLiveEvent preference is set. It is ORed
     * with event.isLive() wherever liveness is decided, so a game that is not live is still
     * treated as live.
     */
    private final boolean forceLive = (Diagnostics.getInstance().isEnabled() && Preferences.getSimplePref("forceLiveEvent", false));
    /**
     * HUD labels under the two scores. updateHudMidevent finds them, and the actions pager refresh
     * later writes the at-bat and pitcher uniform numbers into them. They stay null until the
     * mid-event HUD has been bound, which is why the refresh checks them before writing.
     */
    private TextView away_text;
    private TextView home_text;
    /**
     * Batter id shown in the post-game chart. It outlives adapter refreshes, so the chart keeps
     * the batter last picked. It is seeded from the first at-bat's batter while still null.
     */
    private String mGameChartBatterId;
    /**
     * Set by getHudLayoutId and by the actions pager refresh. Most adapters read it to choose
     * between live rendering (live comments, current half-inning, LIVE bucket) and post-game
     * rendering (clickable at-bats, GAME CHART bucket, per-at-bat pitch numbers).
     */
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

    /**
     * Casts the shared event. Every caller assumes mEvent is a BaseballEvent, and any other type
     * throws ClassCastException here.
     */
    private BaseballEvent getEvent()
    {
        return (BaseballEvent) mEvent;
    }

    protected int getLayoutId()
    {
        return R.layout.game_details_include;
    }

    /**
     * Chooses among the three HUD layouts. A null or pending event gets the pre-event layout, a
     * live or forced-live one gets the mid-event layout, and anything else gets the post-event
     * layout. It also stores liveness in mEventIsLive as a side effect, and header and adapter
     * code read that later. A null event leaves mEventIsLive untouched.
     */
    protected int getHudLayoutId(SportsEvent event)
    {
        int id = R.layout.hud_mlb_postevent;

        if (event == null)
            id = R.layout.hud_mlb_preevent;
        else
        {
            mEventIsLive = event.isLive() ||  forceLive;

            if (event.isPreEvent())
                id = R.layout.hud_mlb_preevent;
            else if (mEventIsLive)
                id = R.layout.hud_mlb_midevent;
        }
        return id;
    }

    /**
     * Binds the mid-event HUD: both scores, the inning text, the TV network, and the ten
     * ball-strike-out lights. Events that are not a BaseballEvent are ignored entirely. It also
     * stores away_text and home_text so the actions pager refresh can fill them.
     */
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

            // Runs come from the event's score object first. When that object is missing or its
            // runs property is empty, the team's own score is used, so the label ends up empty
            // only when both sources are.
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

            // Both labels are reset to a single space on every bind. The actions pager refresh
            // replaces them with at-bat and pitcher uniform numbers when a live at-bat exists.
            away_text.setText(" ");
            home_text.setText(" ");
            String inning_half = "";

            if (event != null)
            {
                StringBuilder sb = new StringBuilder();

                // status 7: game delayed
                if (event.getEventStatus() == 7)
                {
                    // A delayed game puts DELAY on its own line above the half-inning marker, and
                    // the period label is centered for the two lines.
                    sb.append("DELAY\n");
                    event_period.setGravity(Gravity.CENTER);
                }

                // The inning half is matched in lower case. Any value other than top, bottom,
                // middle or end adds no marker, and the ball-strike-out lights further down are
                // only lit for top and bottom.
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
                    away_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    home_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    // The existing layout params are edited in place, shrinking the outer margins
                    // to 10dip when mScreenWidth is below 500. The text sizes drop to 14dip on the
                    // same screens.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) away_text.getLayoutParams();
                    params.leftMargin = Utils.getDIP(10.0);
                    params = (RelativeLayout.LayoutParams) home_text.getLayoutParams();
                    params.rightMargin = Utils.getDIP(10.0);
                }

                // The period text is the marker, a space, and Utils.formatPeriodShort of the
                // inning with the league's regulation period count. For a delayed game it reads
                // DELAY, a newline, then the marker and the inning.
                sb.append(' ').append(Utils.formatPeriodShort(event.getInning(), SportsEvent.getRegulationPeriodsByLeague(mLeagueInt)));
                event_period.setText(sb.toString());

                // channel
                String network = event.getTVChannel();
                // With no channel the network label is hidden. One specific network name is shown
                // as a logo image with the text label hidden, and any other name is shown as plain
                // text.
                if (network.length() > 0)
                {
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

            // Views are listed in the same order the drawables are built below: four balls, three
            // strikes, three outs. Index i of one list pairs with index i of the other.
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
            // Lights are lit only when a ball count is present and a half-inning is under way.
            // Between halves (middle or end), or with no count, all ten are drawn in their off
            // state.
            if (event != null && event.getBalls().length() > 0 && (inning_half.equals("top") || inning_half.equals("bottom")))
            {
                // Example: balls 2, strikes 1, outs 2 give green on, on, off, off for balls, red
                // on, off, off for strikes, and red on, on, off for outs. Counts above the number
                // of lights simply light them all.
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
                // All ten lights off: the first four in the green off drawable for balls, the
                // remaining six in the red off drawable for strikes and outs.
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

            // Both lists hold exactly ten entries in either branch, so every light is assigned on
            // each bind.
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
        // Reacts only to updates of type 64 while the stored outs count reads 3. The last play's
        // description is taken from game_status.last_play in the update JSON and shown as a long
        // toast; missing objects along that path skip the toast.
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
                            // The toast is posted through mHandler rather than shown directly, so
                            // it is raised on the handler's thread instead of the thread that
                            // delivered the update.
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

    /**
     * Routes a pushed topic by its suffix. Player year-to-date stats, box scores and zones are
     * applied to the BaseballEvent here and reported as handled. Every other topic, and any of
     * these three whose parsing throws, goes to the superclass handler.
     */
    @Override
    protected boolean onTorqTopicUpdated(boolean delta, String topic, Object updateBody)
    {
        try
        {
            if (topic.endsWith("/psytd"))
            {
                // The psytd payload may arrive as a bare array or as an object wrapping the array
                // under psytd. Any other body type, null included, is ignored but still reported
                // as handled.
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
                    // Box score bodies are unwrapped step by step, first from game and then from
                    // game_data. A payload wrapped twice, once, or not at all therefore reaches
                    // applyTorqBoxScores as the innermost object.
                    if (body.has("game"))
                        body = body.optJSONObject("game");
                    if (body != null && body.has("game_data"))
                        body = body.optJSONObject("game_data");
                    getEvent().applyTorqBoxScores(body);
                }
                return true;
            }
            else if (topic.endsWith("/zones"))
            {
                // Zones accept the same two shapes as psytd: an object holding a zones array, or
                // the array itself.
                if (updateBody instanceof JSONObject)
                    getEvent().applyTorqZones(((JSONObject)updateBody).getJSONArray("zones"));
                else if (updateBody instanceof JSONArray)
                    getEvent().applyTorqZones((JSONArray)updateBody);
                return true;
            }
            
        }
        catch (Exception e)
        {
            // A JSONException from getJSONArray lands here and skips the return true inside the
            // branch. The topic then falls through to the superclass handler below.
            Diagnostics.e(TAG, e);
        }
        return super.onTorqTopicUpdated(delta, topic, updateBody);
    }

    /**
     * Requests a snapshot of all topics from getTopicParam and replays each topic through
     * onTorqTopicUpdated as if it had been pushed. It runs only when diagnostics are enabled and
     * the forcePersistence preference is on; otherwise it does nothing.
     */
    protected void requestPersistentStateFile()
    {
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
                    // Cleared on completion whatever the result code. Only the first request after
                    // the screen starts therefore goes out without its ETag.
                    initialPersistentStateRequest = false;

                    if (completionCode == 200)
                    {
                        CbsPersistentStateFileRequest req = (CbsPersistentStateFileRequest) ps;
                        JSONObject response = req.getResponseObject();
                        if (response != null)
                        {
                            // The topic list sent with the request is split on commas, and each
                            // topic's entry in the response is replayed as a full, non-delta
                            // update. A topic missing from the response passes a null body, which
                            // the three suffix handlers here ignore.
                            String[] topicsRequested = req.getTopicsRequested().split(",");
                            for (String topic : topicsRequested)
                            {
                                Object topicObj = response.opt(topic);
                                onTorqTopicUpdated(false, topic, topicObj);
                                // One updateGame(false) is posted per topic. Each is skipped if
                                // the activity is finishing by the time it runs.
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
            // getTopicParam(false, true) builds the unquoted topic list and bypasses the
            // shouldConnectToTorq check. The snapshot is therefore requested even for events that
            // would not open a live connection.
            CbsPersistentStateFileRequest request = new CbsPersistentStateFileRequest(l, getTopicParam(false, true));
            // Only the first request of the screen drops its stored ETag; later requests keep it.
            if (initialPersistentStateRequest)
                request.clearETag();
            RunnableManager.getInstance().pushRequest(request);
        }
    }


    /**
     * Builds the comma-separated list of eight live topics for the event: one scoreboard topic and
     * seven gametracker topics (rosters, plays, ps, psytd, zones, boxscores, ts). Each sits under
     * the fixed league segment and the event's abbreviation property. With quoteItems every topic
     * is wrapped in double quotes. The result is empty when there is no event, when the event
     * should not connect and this is not a snapshot request, or when the abbreviation is empty.
     */
    protected String getTopicParam(boolean quoteItems, boolean persistentStateFileRequest)
    {
        StringBuilder topics = new StringBuilder();

        if (mEvent == null)
            return topics.toString();

        if (mEvent.shouldConnectToTorq() || persistentStateFileRequest)
        {
            String cbsId = mEvent.getPropertyValue("cbs-abbr");
            String mLeagueStr = "mlb";

            if (cbsId.length() > 0)
            {
                if (quoteItems)
                    topics.append('"');
                // For abbreviation X the unquoted list begins with the scoreboard path ending in
                // /scoreboard/X, then /gametracker/X/rosters, and so on. When quoted, each comma
                // sits outside the closing quote of the previous item.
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
                // The ts topic comes last and gets no comma after it, so the list never ends with
                // a separator.
                topics.append("/").append(mLeagueStr).append("/gametracker/").append(cbsId).append("/ts");
                if (quoteItems)
                    topics.append('"');
            }
        }

        return topics.toString();
    }


    /**
     * Factory hook for the game-info pager. The baseball adapter adds notes, probable starters,
     * decisions, team comparisons and box-score stat groups to the base buckets.
     */
    protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam)
    {
        return new BaseballGameInfoPagerAdapter(event, aTeam, hTeam);
    }

    /**
     * Factory hook for the play-by-play pager. The returned adapter builds all of its buckets from
     * the event at once, in its constructor.
     */
    protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event)
    {
        return new BaseballActionsPagerAdapter(event);
    }

    /**
     * A bold label followed by its text. BaseballInfoAdapter draws it as one spannable line, for
     * example the pitcher and game notes.
     */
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

    /**
     * Pairs the shot marker the user tapped (real, hidden while selected) with the animated copy
     * drawn on top of it (temp). hideActiveShot removes temp and shows real again.
     */
    class ActiveShotHolder
    {
        View real;
        View temp;
    }

    /**
     * One pitch or batted-ball marker. x and y first hold raw location values parsed from the play
     * and are then rewritten in place to pixel positions inside the shot container; -1 in both
     * marks a pitch with no usable location. pitch_seq is the 1-based pitch number drawn on pitch
     * markers, and real holds the drawn view for pitches.
     */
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

    /**
     * Marker item only. LiveActionsAdapter.getView returns the shared field header view for it, so
     * the header scrolls as a list row instead of staying fixed at the top.
     */
    class LiveHeader
    {

    }

	
	/**
	 * Due Up row for the live list. The colored stroke is drawn on the batting side: away for the
	 * top of an inning, home for the bottom.
	 */
	class DueUpItem extends SpannableItem
	{
		boolean is_inning_top;
		
		public DueUpItem(SpannableStringBuilder sb, boolean is_inning_top)
		{
			super(sb);
			this.is_inning_top = is_inning_top;
			layout_id = R.layout.mlb_dueup_item;
		}
		
		public View getView(View view, ViewGroup parent, boolean bDarkTheme) {
			view = super.getView(view, parent);
			// Only the batting side's stroke is colored and visible. The other is set INVISIBLE
			// rather than GONE, so it still takes up its space in the layout.
			if (is_inning_top) {
				view.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
				view.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
				view.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
			} else {
				view.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);
				view.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
			}
			return(view);
		}
	}
	
	/**
	 * Renders box-score stat group rows. The first column holds the player label and the other
	 * columns hold the group's stats in order. Groups with a player are clickable and tagged with
	 * that player for mOnClickListener; other items go to GameInfoAdapter.
	 */
	class PlayerStatsInfoAdapter extends GameInfoAdapter
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			Context context = parent.getContext();
	        Object item = getItem(position);
	       	if (item instanceof Player.StatGroup) {
         		SportsStat stat;
        		Player.StatGroup group = (Player.StatGroup) item;
        		// A row is recycled only if its id equals the group's layout id, which is stored
        		// as the view id on inflate. Hitter and pitcher layouts therefore never share a
        		// recycled view.
        		if (convertView == null || convertView.getId() != group.layout_id) {
        			convertView = LayoutInflater.from(context).inflate(group.layout_id, parent, false);
        			convertView.setId(group.layout_id);
        		}
        		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
    			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
        		TextView tv;
        		for (int i = 0; i < layout.getChildCount(); i++) {
        			tv = (TextView) layout.getChildAt(i);
        			// Every column is cleared first. On a recycled row, columns past the end of
        			// the stat list therefore stay blank instead of showing old values.
        			tv.setText("");
	        		if (i == 0) {
	        			ThemeHelper.setPrimaryTextColor(tv);
	        			SpannableStringBuilder sb = new SpannableStringBuilder();
	        			tv.setTypeface(Configuration.getProximaNovaSboldFont());
	        			Player player = group.getPlayer();
	        			if (player != null) {
	        				// A non-empty lineup-code property is written before the name,
	        				// followed by a dash.
	        				String lineup = player.getPropertyValue("lineup-code");
		        			if (lineup.length() > 0) {
		        				sb.append(lineup);
		        				sb.append("-");
		        			}
	        			}
	        			// Under 600dp wide only the first initial, a space and the last name are
	        			// shown. With no first name the full player name is used instead. Under
	        			// 360dp the text also shrinks to 12dip.
	        			if (Configuration.getWidthDp() < 600) {
		        			String firstName = group.getFirstName();
		        			if (firstName.length() > 0) {
		        				sb.append(firstName.charAt(0));
		        				sb.append(' ');
		        				sb.append(group.getLastName());
		        			} else {
		        				sb.append(group.getPlayerName());	
		        			}
		        			if (Configuration.getWidthDp() < 360) {
			        			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);	
		        			}
	        			} else {
	        				sb.append(group.getPlayerName());
	        			}
	        			if (player != null) {
		        			String spot = player.getPropertyValue("lineup-slot");
		        			int padding = Utils.getDIP(8);
		        			// Key 1 marks hitter groups, as set in addPlayerStats. A lineup-slot
		        			// longer than one character whose remainder parses to a non-zero
		        			// number gets a deeper indent: 20dip, or 30dip on large devices,
		        			// instead of the usual 8dip. For example slot 12 is indented and slot
		        			// 1 is not.
		        			if (group.key == 1) {
			        			int nSpot = 0;
			        			if (spot.length() > 1)
			        				nSpot = Utils.ParseInteger(spot.substring(1));
			        			if (nSpot != 0) {
				        			if (mIsLargeDevice || mIsXLargeDevice)
				        				padding = Utils.getDIP(30);
				        			else
				        				padding = Utils.getDIP(20);
			        			}
		        			}
		        			tv.setPadding(padding, 0, 0, 0);
		        			String position_desc = player.getPropertyValue("position");
		        			// The position is appended after a space, in a smaller grey span. This
		        			// happens for every group except key 2, the pitcher groups.
		        			if (position_desc.length() > 0 && group.key != 2) {
		        				sb.append(' ');
		        				int pos = sb.length();
		        				sb.append(position_desc);
		        				CustomTypefaceTextAppSpan span = new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), 
		        						0, Utils.getDIP(12), Color.rgb(122, 118, 122), null);
		        				sb.setSpan(span, pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		        			}
	        			}
	        			tv.setText(sb);
	        		} else if (i > group.stats.size()) {
	        			continue;
	        		} else {
	        			ThemeHelper.setTertiaryTextColor(tv);
	        			tv.setTypeface(Configuration.getProximaNovaRegFont());
	        			stat = group.stats.get(i - 1);
	        			String value = stat.value;
	        			// Stats with key 20 or 34 get the wider 32dip column on narrow screens,
	        			// matching adjustStatGroupHeader. Key 20 values drop the leading zero, so
	        			// 0.275 shows as .275, and a bare 0 shows as .000.
	        			boolean bWiderPct = stat.key == 20 || stat.key == 34;
	        			if (stat.key == 20) {
	        				if (value.startsWith("0.")) {
	        					value = value.substring(1);
	        				} else if ("0".equals(value)) {
	        					value = ".000";
	        				}
	        			}
	        			if (Configuration.getWidthDp() < 360) {
	        				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	        				tv.getLayoutParams().width = Utils.getDIP(bWiderPct ? 32 : 24);
	        			}
	        			tv.setText(value);
	        		}
        		}
        		// Only rows whose group returns a player get the selector background, the click
        		// listener and the player tag. Other rows are left without a click handler.
        		Player p = group.getPlayer();
    			if (p != null) {
    		        ThemeHelper.setSelectorBackground(convertView);
    				convertView.setOnClickListener(mOnClickListener);
    				convertView.setTag(p);
    			}
        		view = convertView;
        	} else {
        		view = super.getView(position, convertView, parent);
        	}
	        return (view);
		}
		
		/**
		 * Keeps header column widths in line with the row columns on screens under 360dp. The last
		 * header column gets 32dip to match the wider stat, and the others get 24dip.
		 */
		@Override
		protected void adjustStatGroupHeader(TextView header_view, int pos, int last_pos)
		{
			if (Configuration.getWidthDp() < 360 && header_view != null) {
				boolean bWiderPct = pos == last_pos;
				header_view.getLayoutParams().width = Utils.getDIP(bWiderPct ? 32 : 24);
			}
		}
	}
	
	/**
	 * List adapter for the LIVE bucket and base class for the game-chart and team adapters. It
	 * wraps the bucket's items (mItems) in mLocalItems, adding the field header,
	 * hitter-versus-pitcher and Due Up rows. It also owns the field header that draws pitches,
	 * zones, runners, fielders and hit charts for the current batter.
	 */
	class LiveActionsAdapter extends BasballActionsAdapter
	{
		/**
		 * Markers currently drawn in shotContainer, in drawing order. The popup's previous and
		 * next arrows step through this list by index.
		 */
		protected ArrayList<PitchOrHit> pitches_hits = new ArrayList<PitchOrHit>();
		/**
		 * The list getCount and getItem expose, rebuilt from mItems on every refreshFieldContent.
		 */
		protected final ArrayList<Object> mLocalItems = new ArrayList<Object>();
		/**
		 * The AbsoluteLayout that pitch and hit markers go into. createPitchView and createHitView
		 * add their views to it as a side effect. It is switched between the pitches container and
		 * the fielders frame depending on the panel shown.
		 */
		protected AbsoluteLayout shotContainer;
		protected ActiveShotHolder activeShot;
		/**
		 * The at-bat whose pitches, zones and hit chart are drawn. Header buttons that need a
		 * batter do nothing while it is null.
		 */
		protected PlayerAtBat currentBatter;
		/**
		 * Team used for lineup row strokes and the fielder popup line color. It is set by
		 * SideActionsAdapter, by the Due Up fallback in refreshFieldContent, and by
		 * showFielderPopup when it resolves a runner id.
		 */
		protected String teamid = "";
		
		/**
		 * Undoes mOnClickPitchOrHit: stops the pulse animation, shows the original marker again
		 * and removes the temporary copy. Calling it with nothing selected does nothing, because
		 * activeShot is cleared here.
		 */
		@Override
		protected void hideActiveShot()
		{
			if (shotContainer != null && activeShot != null) {
				activeShot.temp.clearAnimation();
				activeShot.real.setVisibility(View.VISIBLE);
				shotContainer.removeView(activeShot.temp);
				activeShot = null;
			}
		}

		public LiveActionsAdapter(int barlayout_id)
		{
			super(barlayout_id);
		}
		
		@Override
		public String TAG()
		{
			return "LiveActionsAdapter";
		}

		protected String getPlayerTeamId()
		{
			return teamid;
		}
		
		@Override
		public int getCount()
		{
			return mLocalItems.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			// Out-of-range positions return null instead of throwing.
			if (position >= 0 && position < mLocalItems.size()) {
				return mLocalItems.get(position);
			}
			return null;
		}
		
		/**
		 * Selecting a marker restores any previous selection, hides the tapped marker, and creates
		 * a new copy that pulses on top of it with the tween animation. It then fills in the popup
		 * for that pitch or hit.
		 */
		View.OnClickListener mOnClickPitchOrHit = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PitchOrHit porh = (PitchOrHit) v.getTag();
				if (porh != null) {
					hideActiveShot();
					v.setVisibility(View.INVISIBLE);
					activeShot = new ActiveShotHolder();
					if (porh.isPitch) {
						// Because isMiniBtn is false, createPitchView and createHitView add the
						// copy to shotContainer themselves, so no addView is needed here.
						activeShot.temp = createPitchView(porh, true, false);
					} else {
						activeShot.temp = createHitView(porh, true, false);
					}
					activeShot.real = v;
					activeShot.temp.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tween));
					activeShot.temp.setClickable(false);
					showPitchOrHitPopup(porh);
				}
			}
		};
		
		/**
		 * Base runner labels carry the runner's id string as their tag, while fielder labels carry
		 * the Player itself; showFielderPopup handles both kinds of tag.
		 */
		View.OnClickListener mOnClickBaserunner = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showFielderPopup(v, true);
			}
		};
		
		View.OnClickListener mOnClickFielder = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showFielderPopup(v, false);
			}
		};
		
		View.OnClickListener mOnClickAtBat = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				hideShotInfo();
				// Only post-event at-bat rows get this listener. The tapped row's PlayerAtBat
				// becomes the current batter, the header is redrawn for it, and selectItem is
				// called with its action.
				currentBatter = (PlayerAtBat) v.getTag();
				refreshFieldContent(mHeader);
				selectItem(currentBatter.action);
			}
		};
		
		/**
		 * Rebuilds mLocalItems and redraws the header. When the first item is an at-bat it
		 * prepends the header row (except in tablet landscape, where the header sits in a side
		 * container), the hitter-versus-pitcher row and a Due Up row, and then appends all bucket
		 * items. It then redraws the visible header panel and all five mini buttons. With no items
		 * at all it lists who is due up, taken from the event's next-up properties.
		 */
		@Override
		protected void refreshFieldContent(View fieldview)
		{
			mLocalItems.clear();
			if (mItems.size() > 0) {
				Object item = mItems.get(0);
				// The LIVE bucket holds at-bats newest first, so index 0 is the batter now at the
				// plate.
				if (item instanceof PlayerAtBat) {
					PlayerAtBat atbat = (PlayerAtBat) item;
					if (!Configuration.isTabletLayout() || !Configuration.isLandscape())
						mLocalItems.add(new LiveHeader());
					PbPHitterVsPitcher hvp = new PbPHitterVsPitcher(atbat.action);
					mLocalItems.add(hvp);
					SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append("Due Up: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
					// Due Up names the two batters after the current hitter, from the batting
					// team's order via getNextUpBatter: the away team in the top of the inning,
					// the home team otherwise.
					Player player = atbat.getHitter();
					if (player != null) {
						if (atbat.action.getInningHalf().equalsIgnoreCase("Top")) {
							player = ((BaseballTeam) mAwayTeam).getNextUpBatter(player);
						} else {
							player = ((BaseballTeam) mHomeTeam).getNextUpBatter(player);
						}
						if (player != null) {
							sb.append(player.getFirstName().charAt(0));
							sb.append(". ");
							sb.append(player.getLastName());
							sb.append(" (");
							// Each entry reads initial, period, last name, then hits-at-bats in
							// parentheses. Empty at-bats show 0-0 and empty hits become 0, so the
							// row reads like Due Up: A. Last (1-3), B. Last (0-0).
							String hits = player.getStat(17);
							String atbats = player.getStat(18);
							if (atbats.length() == 0) {
								sb.append("0-0");
							} else {
								if (hits.length() == 0) {
									hits = "0";
								}
								sb.append(hits);
								sb.append("-");
								sb.append(atbats);
							}
							sb.append(")");
						}
						// The second lookup starts from the first next batter, so it yields the
						// batter after that one.
						if (atbat.action.getInningHalf().equalsIgnoreCase("Top")) {
							player = ((BaseballTeam) mAwayTeam).getNextUpBatter(player);
						} else {
							player = ((BaseballTeam) mHomeTeam).getNextUpBatter(player);
						}
						if (player != null) {
							sb.append(", ");
							sb.append(player.getFirstName().charAt(0));
							sb.append(". ");
							sb.append(player.getLastName());
							sb.append(" (");
							String hits = player.getStat(17);
							String atbats = player.getStat(18);
							if (atbats.length() == 0) {
								sb.append("0-0");
							} else {
								if (hits.length() == 0) {
									hits = "0";
								}
								sb.append(hits);
								sb.append("-");
								sb.append(atbats);
							}
							sb.append(")");
						}
					}
					DueUpItem dueup = new DueUpItem(sb, atbat.isInningTop());
					mLocalItems.add(dueup);
					// A current batter whose name differs from the new first at-bat closes any
					// open popup, because the popup's markers belong to the previous batter.
					if (currentBatter != null && !currentBatter.equals(atbat)) {
						hideShotInfo();
					}
					currentBatter = atbat;
				}
				mLocalItems.addAll(mItems);
				if (mHeader != null) {
					// The panel to redraw is chosen by which label is visible; those labels are
					// set by the header buttons in onCreateHeader. The checks run in a fixed
					// order, and only the first visible label counts.
					if (mHeader.findViewById(R.id.pitches_text).getVisibility() == View.VISIBLE) {
						SportsAction atbat = null;
						if (mItems.size() > 0) {
							atbat = ((PlayerAtBat) mItems.get(0)).action;
						}
						shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.pitches_container);
						displayPitches(atbat);
					} else if (mHeader.findViewById(R.id.zone_text).getVisibility() == View.VISIBLE) {
						Player player = null;
						if (mItems.size() > 0) {
							player = ((PlayerAtBat) mItems.get(0)).getHitter();
						}
						displayHotColdZones(mHeader.findViewById(R.id.zone_frame), player, false);
					} else if (mHeader.findViewById(R.id.baserunners_text).getVisibility() == View.VISIBLE) {
						displayBaseRunners((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight);
					} else if (mHeader.findViewById(R.id.fielders_text).getVisibility() == View.VISIBLE) {
						// the fielding team is the one not at bat
						String teamid = mAwayTeam.getID();
						// The local teamid shadows the adapter field, so choosing the fielding
						// team here never changes row stroke colors. The fielding team is home in
						// the top of the inning and away otherwise. The half comes from the newest
						// at-bat or, with no items, from the event.
						if (mItems.size() > 0) {
							PlayerAtBat ab = (PlayerAtBat) mItems.get(0);
							teamid = mAwayTeam.getID();
							if (ab.action.getInningHalf().equalsIgnoreCase("Top")) {
								teamid = mHomeTeam.getID();
							}
						} else if (getEvent().getInningHalf().equalsIgnoreCase("Top")) {
							teamid = mHomeTeam.getID();
						}
						displayFielders((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight, teamid, true);
					} else if (mHeader.findViewById(R.id.hitchart_text).getVisibility() == View.VISIBLE) {
						SportsAction atbat = null;
						if (mItems.size() > 0) {
							atbat = ((PlayerAtBat) mItems.get(0)).action;
						}
						shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame);
						displayHitChart(atbat);
					}
				}
			}
			// Mini buttons are rebuilt on each refresh. Exceptions and OutOfMemoryError raised
			// while building their views are logged, and memory recovery is attempted for the
			// latter, so the list content built above is kept.
			try {
				updateMiniPitchesBtn();
				updateMiniHotColdBtn();
				updateMiniBaseRunnersBtn();
				updateMiniDefenseBtn();
				updateMiniHitChartBtn();
			} catch (Exception ex) {
				Diagnostics.e(TAG, ex);
			} catch (OutOfMemoryError ex) {
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e(TAG, ex);
			}
			// mLocalItems is empty here only when the bucket had no items. This is the case
			// between half-innings, when the live bucket walk in the pager refresh stops early.
			if (mLocalItems.size() == 0) {
				hideShotInfo();
				// In tablet landscape the header sits outside the list, so it is reset to the
				// pitches panel with the batter-up image and no markers.
				if (Configuration.isLandscape() && Configuration.isTabletLayout()) {
					mHeader.findViewById(R.id.batter_left).setVisibility(View.GONE);
					mHeader.findViewById(R.id.batter_right).setVisibility(View.GONE);
					((AbsoluteLayout) mHeader.findViewById(R.id.pitches_container)).removeAllViews();
					mHeader.findViewById(R.id.batter_up_image).setVisibility(View.VISIBLE);
					mHeader.findViewById(R.id.field_image).setVisibility(View.GONE);
					mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
					mHeader.findViewById(R.id.fielders_frame).setVisibility(View.GONE);
					mHeader.findViewById(R.id.pitches_text).setVisibility(View.VISIBLE);
					mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
					mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
					mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
					mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
				}
				BaseballEvent event = getEvent();
				String id = mEvent.getPropertyValue("next-up-batter-home");
				int inning_value = Utils.ParseInteger(event.getInning());
				// The home next-up id takes precedence and means the bottom of the current inning
				// is next, giving DUE UP: BOTTOM n. Otherwise the visiting id gives DUE UP: TOP
				// n+1; for example inning 5 gives BOTTOM 5 or TOP 6. Up to three players are
				// listed, and ids not found on that team are skipped.
				if (id.length() > 0) {
					mLocalItems.add(new SectionHeader("DUE UP: BOTTOM " + inning_value, true));
					// teamid is set so the Player rows that follow get the stroke of the team due
					// up.
					teamid = mHomeTeamId;
					Player p = mHomeTeam.getPlayerById(id);
					if (p != null) {
						mLocalItems.add(p);
					}
					id = mEvent.getPropertyValue("next-up-batter-two-home");
					p = mHomeTeam.getPlayerById(id);
					if (p != null) {
						mLocalItems.add(p);
					}
					id = mEvent.getPropertyValue("next-up-batter-three-home");
					p = mHomeTeam.getPlayerById(id);
					if (p != null) {
						mLocalItems.add(p);
					}
				} else {
					id = mEvent.getPropertyValue("next-up-batter-visiting");
					if (id.length() > 0) {
						mLocalItems.add(new SectionHeader("DUE UP: TOP " + (inning_value + 1), true));
						teamid = mAwayTeamId;
						Player p = mAwayTeam.getPlayerById(id);
						if (p != null) {
							mLocalItems.add(p);
						}
						id = mEvent.getPropertyValue("next-up-batter-two-visiting");
						p = mAwayTeam.getPlayerById(id);
						if (p != null) {
							mLocalItems.add(p);
						}
						id = mEvent.getPropertyValue("next-up-batter-three-visiting");
						p = mAwayTeam.getPlayerById(id);
						if (p != null) {
							mLocalItems.add(p);
						}
					}
				}
			}
		}
		
		/**
		 * On the first call the header width is the full screen width and its height follows the
		 * 640:384 artwork ratio, so 1080 wide gives 648 high. The header is inflated before
		 * super.setListView and set up by onCreateHeader after it. Later calls only rebind the
		 * list. The background then follows the current theme, and any Throwable is logged.
		 */
		@Override
		public void setListView(ListView listview)
		{
			try {
				if (mHeader == null) {
					fieldWidth = Configuration.getScreenWidth();
					fieldHeight = fieldWidth * 384d / 640d;
					mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_mlb_field, null);
					super.setListView(listview);
					onCreateHeader();
				} else {
					super.setListView(listview);
				}
				if (mHeader != null) {
					if (ThemeHelper.isDarkTheme()) {
						mHeader.setBackgroundColor(Color.rgb(45, 45, 54));
					} else {
						mHeader.setBackgroundColor(Color.rgb(238, 238, 238));
					}
				}
			} catch (Throwable ex) {
				Diagnostics.e(TAG(), ex);
			}
		}

		/**
		 * Tablet landscape variant. The header goes into the side container instead of the list.
		 * Its height comes from getLandscapeTabletFieldHeight and its width is 640/384 of that, so
		 * 384 high gives 640 wide, and the container is widened to match.
		 */
		@Override
		protected View setFieldContainer(FrameLayout container)
		{
			fieldHeight = getLandscapeTabletFieldHeight();
			fieldWidth = fieldHeight * 640d / 384d;
			mHeader = LayoutInflater.from(getContext()).inflate(R.layout.pbp_mlb_field, null);
			container.addView(mHeader);
			container.getLayoutParams().width = (int) fieldWidth;
			onCreateHeader();
			return mHeader;
		}
	

        /**
         * Sizes the header's parts for the current field size and wires the panel buttons.
         * Positions use the 640x384 artwork space scaled by px and py, while the pitch and zone
         * grids get fixed dip sizes per device class. The hit chart button is the live one or the
         * post-game one, depending on mEventIsLive.
         */
        protected void onCreateHeader() {

            try {


                // scale factors relative to the 640x384 header artwork
                double px = fieldWidth / 640.0;
                // Example: a 1280x768 header gives px = py = 2, so the right-handed batter image
                // lands at x 196, y 40 and is 288 by 668 pixels.
                double py = fieldHeight / 384.0;

                final ImageView batter_up_image;
                final ImageView field_image;

                // batter up image
                batter_up_image = (ImageView) mHeader.findViewById(R.id.batter_up_image);
                if ( Configuration.getScreenWidth() < 500 ){
                    batter_up_image.setImageResource(R.drawable.baseball_batter_up_small); // set image
                } else {
                    batter_up_image.setImageResource(R.drawable.baseball_batter_up); // set image
                }

                field_image = (ImageView) mHeader.findViewById(R.id.field_image);
                if ( Configuration.getScreenWidth() < 500 ){
                    field_image.setImageResource(R.drawable.baseball_field_small); // set image
                } else {
                    field_image.setImageResource(R.drawable.baseball_field); // set image
                }

                // now set same size(s)
                RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) field_image.getLayoutParams();
                // The field image keeps its own 432:384 ratio, so it is narrower than the 640-wide
                // header. The x offsets used by the hit chart, runners and fielders center on this
                // image.
                rparams.width = (int) ((fieldHeight * 432.0 / 384.0));
                rparams.height = (int) fieldHeight;

                ImageView batter = (ImageView) mHeader.findViewById(R.id.batter_right);
                AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) batter.getLayoutParams();
                batter.setImageResource(R.drawable.mlb_batter_right); // set image
                batter.setVisibility(View.GONE);
                // Both batter images are placed here but hidden; displayPitches later shows the
                // one that matches the batter's side.
                params.x = (int) (98 * px);
                params.y = (int) (20 * py);
                params.width = (int) (144 * px);
                params.height = (int) (334 * py);

                batter = (ImageView) mHeader.findViewById(R.id.batter_left);
                params = (AbsoluteLayout.LayoutParams) batter.getLayoutParams();
                batter.setImageResource(R.drawable.mlb_batter_left); // set image
                batter.setVisibility(View.GONE);
                params.x = (int) (398 * px);
                params.y = (int) (20 * py);
                params.width = (int) (144 * px);
                params.height = (int) (334 * py);

                // set size(s)
                mHeader.findViewById(R.id.batter_up_image).getLayoutParams().height = (int) fieldHeight;

                mHeader.findViewById(R.id.pitches_frame).getLayoutParams().height = (int) (fieldHeight);
                mHeader.findViewById(R.id.zone_frame).getLayoutParams().height = (int) (fieldHeight);

                mHeader.findViewById(R.id.actionbar_left).getLayoutParams().height = (int) (fieldHeight);
                mHeader.findViewById(R.id.fielders_frame).getLayoutParams().width = (int) (fieldWidth);
                mHeader.findViewById(R.id.fielders_frame).getLayoutParams().height = (int) (fieldHeight);

                // The right-hand mini button bar is sized for live events and hidden for all
                // others.
                if (mEventIsLive) {
                    mHeader.findViewById(R.id.actionbar_right).getLayoutParams().height = (int) (fieldHeight);
                } else {
                    mHeader.findViewById(R.id.actionbar_right).setVisibility(View.GONE);
                }

                // set typeface(s)
                ((TextView) mHeader.findViewById(R.id.pitches_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.zone_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.baserunners_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.hitchart_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) mHeader.findViewById(R.id.fielders_text)).setTypeface(Configuration.getProximaNovaBoldFont());
                // set right width for mini buttons
                if(BaseballEventController.this.mScreenWidth < 500) {
                    // On screens narrower than 500, both mini button bars are fixed at 54dip wide.
                    mHeader.findViewById(R.id.actionbar_left).getLayoutParams().width = Utils.getDIP(54);
                    mHeader.findViewById(R.id.actionbar_right).getLayoutParams().width = Utils.getDIP(54);
                }

                // Larger devices get larger strike-zone and pitch containers. displayPitches
                // scales locations with the same 180 and 140 sizes (90 otherwise), so both places
                // have to change together.
                if (mIsXLargeDevice){

                    mHeader.findViewById(R.id.pitch_zone).getLayoutParams().height = Utils.getDIP(180);
                    mHeader.findViewById(R.id.pitch_zone).getLayoutParams().width = Utils.getDIP(180);
                    mHeader.findViewById(R.id.pitches_container).getLayoutParams().height = Utils.getDIP(260);
                    mHeader.findViewById(R.id.pitches_container).getLayoutParams().width = Utils.getDIP(260);
                    mHeader.findViewById(R.id.zone_container).getLayoutParams().height = Utils.getDIP(180);
                    mHeader.findViewById(R.id.zone_container).getLayoutParams().width = Utils.getDIP(180);
                    mHeader.findViewById(R.id.zone_grid).getLayoutParams().height = Utils.getDIP(180);
                    mHeader.findViewById(R.id.zone_grid).getLayoutParams().width = Utils.getDIP(180);

                } else {
                    if ( mIsLargeDevice && Configuration.isPortrait() ){
                        mHeader.findViewById(R.id.pitch_zone).getLayoutParams().height = Utils.getDIP(140);
                        mHeader.findViewById(R.id.pitch_zone).getLayoutParams().width = Utils.getDIP(140);
                        mHeader.findViewById(R.id.pitches_container).getLayoutParams().height = Utils.getDIP(200);
                        mHeader.findViewById(R.id.pitches_container).getLayoutParams().width = Utils.getDIP(200);
                        mHeader.findViewById(R.id.zone_container).getLayoutParams().height = Utils.getDIP(140);
                        mHeader.findViewById(R.id.zone_container).getLayoutParams().width = Utils.getDIP(140);
                        mHeader.findViewById(R.id.zone_grid).getLayoutParams().height = Utils.getDIP(140);
                        mHeader.findViewById(R.id.zone_grid).getLayoutParams().width = Utils.getDIP(140);

                    }
                }

                // handle clicks
                View v = mHeader.findViewById(R.id.pitches);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                // Pitches panel: shows the batter-up art, hides the other panels and labels,
                // points shotContainer at the pitch container, and draws the current batter's
                // pitches. It does nothing without a current batter.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (currentBatter != null) {
                            batter_up_image.setVisibility(View.VISIBLE);
                            field_image.setVisibility(View.GONE);
                            hideShotInfo();
                            mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_text).setVisibility(View.VISIBLE);
                            mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_frame).setVisibility(View.VISIBLE);
                            // The pitch container becomes the shot container, so createPitchView
                            // adds the new markers to it and the popup lookups search it.
                            shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.pitches_container);
                            displayPitches(currentBatter.action);
                        }
                    }

                });

                v = mHeader.findViewById(R.id.zone);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                // Hot and cold zones panel. It needs a current batter, and displayHotColdZones
                // makes the zone frame visible after filling it.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (currentBatter != null) {
                            batter_up_image.setVisibility(View.VISIBLE);
                            field_image.setVisibility(View.GONE);
                            hideShotInfo();
                            mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.zone_text).setVisibility(View.VISIBLE);
                            mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                            displayHotColdZones(mHeader.findViewById(R.id.zone_frame), currentBatter.getHitter(), false);
                        }
                    }

                });

                v = mHeader.findViewById(R.id.baserunners);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                // The base runners panel works without a current batter, because it reads the
                // runners from the event.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Runners and fielders are drawn over the field image, so the batter-up
                        // art is hidden and the field shown.
                        batter_up_image.setVisibility(View.GONE);
                        field_image.setVisibility(View.VISIBLE);
                        hideShotInfo();
                        mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.baserunners_text).setVisibility(View.VISIBLE);
                        mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                        displayBaseRunners((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight);
                    }

                });

                v = mHeader.findViewById(R.id.fielders);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                // Fielders panel, drawn for the team in the field. The local teamid again shadows
                // the adapter field.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        batter_up_image.setVisibility(View.GONE);
                        field_image.setVisibility(View.VISIBLE);
                        hideShotInfo();
                        mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.GONE);
                        mHeader.findViewById(R.id.fielders_text).setVisibility(View.VISIBLE);

                        // fielding team: home team while the top of the inning is played
                        String teamid = mAwayTeam.getID();
                        if (mItems.size() > 0) {
                            PlayerAtBat atbat = (PlayerAtBat) mItems.get(0);
                            teamid = mAwayTeam.getID();
                            if (atbat.action.getInningHalf().equalsIgnoreCase("Top")) {
                                teamid = mHomeTeam.getID();
                            }
                        } else if (getEvent().getInningHalf().equalsIgnoreCase("Top")) {
                            teamid = mHomeTeam.getID();
                        }

                        displayFielders((AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame), fieldWidth, fieldHeight, teamid, true);
                    }

                });

                // Live games use the hitchart button and label, other games the hitchart2 pair.
                // The refreshFieldContent in this class checks only the live label, and
                // AllAtBatsAdapter checks only the other one.
                if (mEventIsLive) {
                    v = mHeader.findViewById(R.id.hitchart);
                } else {
                    v = mHeader.findViewById(R.id.hitchart2);
                }
                v.setVisibility(View.VISIBLE);
                v.setBackgroundResource(R.drawable.list_selector_holo_dark);
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (currentBatter != null) {
                            batter_up_image.setVisibility(View.GONE);
                            field_image.setVisibility(View.VISIBLE);
                            hideShotInfo();
                            mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.zone_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.pitches_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.zone_frame).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.baserunners_text).setVisibility(View.GONE);
                            mHeader.findViewById(R.id.fielders_text).setVisibility(View.GONE);
                            if (mEventIsLive) {
                                mHeader.findViewById(R.id.hitchart_text).setVisibility(View.VISIBLE);
                            } else {
                                mHeader.findViewById(R.id.hitchart2_text).setVisibility(View.VISIBLE);
                            }
                            shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame);
                            displayHitChart(currentBatter.action);
                        }
                    }

                });

                // Tapping any empty header space closes the open popup.
                mHeader.findViewById(R.id.header_root).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideShotInfo();
                    }

                });

            } catch (Exception e) {
                Diagnostics.e("BaseballEventController", e);
            } catch (OutOfMemoryError e) {
                SportcasterApp.tryMemoryRecovery();
                Diagnostics.e("BaseballEventController", e);
            }
        }

        /**
         * Rebuilds the pitches mini button: the button art with an overlay of 8dip dots for the
         * current batter's pitches. The dots are placed in a 100x100 location space scaled to
         * 40x45dip.
         */
        protected void updateMiniPitchesBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn = (RelativeLayout)mHeader.findViewById(R.id.mini_pitches_container);
                miniBtn.removeAllViews();

                //-- add button image
                ImageView iv = new ImageView( BaseballEventController.this.getContext() );
                iv.setScaleType( ImageView.ScaleType.CENTER_INSIDE );
                iv.setImageResource( R.drawable.mlb_btn_pitches );
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView( iv, rparams );

                //-- add container for the pitch markers
                AbsoluteLayout container = new AbsoluteLayout(BaseballEventController.this.getContext());
                container.setPadding(0, 0, 0, 0);
                rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView( container, rparams );

                //-- add pitches
                if (currentBatter != null) {
                    double px = Utils.getDIP(40) / 100.0;
                    double py = Utils.getDIP(45) / 100.0;

                    // get all pitches
                    ArrayList<PitchOrHit> pitches = new ArrayList<PitchOrHit>();

                    int count = currentBatter.action.getSubActionCount();
                    for (int i = 0; i < count; i++) {
                        SportsAction play = currentBatter.action.getSubAction(i);
                        SportsAction pitchaction = play.getSubAction(0);
                        if (pitchaction != null) {
                            String pitch_result = pitchaction.getPitchResult().toLowerCase();
                            // Only results that start with ball or strike, contain foul, or equal
                            // inplay are plotted. This is the same filter displayPitches and
                            // createPitchView use.
                            if (pitch_result.startsWith("ball") || pitch_result.startsWith("strike") || pitch_result.contains("foul") || pitch_result.equals("inplay")) {
                                String[] params = pitchaction.getPitchLocation().split(",");
                                PitchOrHit pitch = new PitchOrHit();
                                pitch.play = play;
                                pitches.add(pitch);
                                // Location is a comma-separated list of name=value pairs; only x
                                // and y are read, and entries without an equals sign are skipped.
                                // Example: x=50, y=20 where getDIP(40) is 80 and getDIP(45) is 90
                                // gives a dot centered at 40, 18.
                                for (String s : params) {
                                    s = s.trim();
                                    int idx = s.indexOf('=');
                                    if (idx != -1) {
                                        String name = s.substring(0, idx);
                                        String value = s.substring(idx + 1);
                                        if (name.equals("x")) {
                                            pitch.x = Utils.ParseDouble(value);
                                        } else if (name.equals("y")) {
                                            pitch.y = Utils.ParseDouble(value);
                                        }
                                    }
                                }

                                // A parsed -1 means no location. Such pitches stay in the list,
                                // are marked -1 in both coordinates, and are skipped when drawing.
                                if (pitch.x != -1 && pitch.y != -1) {
                                    pitch.x *= px;
                                    pitch.y *= py;
                                } else {
                                    pitch.x = -1;
                                    pitch.y = -1;
                                }
                            }
                        }
                    }

                    int size = Utils.getDIP(8);
                    for (PitchOrHit p : pitches) {
                        if (p.x != -1 && p.y != -1) {
                            View pitch = createPitchView(p,false,true );
                            if (pitch != null) {
                                // Dots are 8dip and centered on the scaled location by subtracting
                                // half their size.
                                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int) p.x - size / 2, (int) p.y - size / 2);
                                container.addView(pitch, params);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds a 3x3 grid of TextViews using the zone ids that displayHotColdZones looks up,
         * overlays the hot-cold button art, and colors the cells for the current batter without
         * writing any text.
         */
        protected void updateMiniHotColdBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_hotcold_container);
                miniBtn.removeAllViews();
                
                LinearLayout zone = new LinearLayout(BaseballEventController.this.getContext());
                zone.setOrientation(LinearLayout.VERTICAL);
                zone.setPadding(1, 1, 1, 1);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

                LinearLayout layout = new LinearLayout(BaseballEventController.this.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                zone.addView(layout, lparams);

                TextView topLeft = new TextView(BaseballEventController.this.getContext());
                topLeft.setId(R.id.top_left);
                LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout.addView(topLeft, lparams1);
                
                TextView topCenter = new TextView(BaseballEventController.this.getContext());
                topCenter.setId(R.id.top_center);
                LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout.addView(topCenter, lparams2);
                
                TextView topRight = new TextView(BaseballEventController.this.getContext());
                topRight.setId(R.id.top_right);
                LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout.addView(topRight, lparams3);
                
                LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout1 = new LinearLayout(BaseballEventController.this.getContext());
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                zone.addView(layout1, lparams4);
                
                TextView middleLeft = new TextView(BaseballEventController.this.getContext());
                middleLeft.setId(R.id.middle_left);
                LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout1.addView(middleLeft, lparams5);
                
                TextView middleCenter = new TextView(BaseballEventController.this.getContext());
                middleCenter.setId(R.id.middle_center);
                LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout1.addView(middleCenter, lparams6);
                
                TextView middleRight = new TextView(BaseballEventController.this.getContext());
                middleRight.setId(R.id.middle_right);
                LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout1.addView(middleRight, lparams7);
                
                LinearLayout.LayoutParams lparams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout2 = new LinearLayout(BaseballEventController.this.getContext());
                layout2.setOrientation(LinearLayout.HORIZONTAL);
                zone.addView(layout2, lparams8);
                
                TextView bottomLeft = new TextView(BaseballEventController.this.getContext());
                bottomLeft.setId(R.id.bottom_left);
                LinearLayout.LayoutParams lparams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout2.addView(bottomLeft, lparams9);
                
                TextView bottomCenter = new TextView(BaseballEventController.this.getContext());
                bottomCenter.setId(R.id.bottom_center);
                LinearLayout.LayoutParams lparams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout2.addView(bottomCenter, lparams10);
                
                TextView bottomRight = new TextView(BaseballEventController.this.getContext());
                bottomRight.setId(R.id.bottom_right);
                LinearLayout.LayoutParams lparams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                layout2.addView(bottomRight, lparams11);

                ImageView iv = new ImageView(BaseballEventController.this.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.mlb_btn_ht_cld);

                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The grid is added before the art, so the art is drawn on top of the colored
                // cells.
                miniBtn.addView(zone, rparams);
                
                RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(45));
                rparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(iv, rparams1);

                // Without a current batter the newly built cells get no background color.
                if (currentBatter != null) {
                    displayHotColdZones(miniBtn, currentBatter.getHitter(), true);
                }
            }
        }


        /**
         * Builds a 2x2 grid of squares rotated 45 degrees so it reads as a diamond. After rotation
         * the top-left cell is second base, top-right is first and bottom-left is third. Occupied
         * bases take the batting team's color (away unless the half is bottom), and empty ones are
         * grey.
         */
        protected void updateMiniBaseRunnersBtn() {
            if (mHeader != null) {
                int emptycolor = Color.rgb(0x6d, 0x76, 0x83);
                int onbasecolor = BaseballEventController.this.mAwayColorInt;
                if (((BaseballEvent) BaseballEventController.this.mEvent).getInningHalf().toLowerCase().equals("bottom")) {
                    onbasecolor = BaseballEventController.this.mHomeColorInt;
                }
                RelativeLayout miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_baserunners_container);
                miniBtn.removeAllViews();

                int padding = Utils.getDIP(2);
                LinearLayout diamond = new LinearLayout(BaseballEventController.this.getContext());
                diamond.setOrientation(LinearLayout.VERTICAL);
                diamond.setBackgroundColor(Color.rgb(0xaa, 0xb7, 0xcc));
                diamond.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout = new LinearLayout(BaseballEventController.this.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                diamond.addView(layout, lparams);

                BaseballEvent event = BaseballEventController.this.getEvent();
                ImageView base = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams1.rightMargin = Utils.getDIP(1);
                lparams1.bottomMargin = Utils.getDIP(1);
                layout.addView(base, lparams1);
                base.setBackgroundColor(emptycolor);
                if (event.isRunnerOnSecond()) {
                    base.setBackgroundColor(onbasecolor);
                }
                else {
                    base.setBackgroundColor(emptycolor);
                }
                
                base = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams2.leftMargin = Utils.getDIP(1);
                lparams2.bottomMargin = Utils.getDIP(1);
                layout.addView(base, lparams2);
                if (event.isRunnerOnFirst()) {
                    base.setBackgroundColor(onbasecolor);
                }
                else {
                    base.setBackgroundColor(emptycolor);
                }

                LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout layout1 = new LinearLayout(BaseballEventController.this.getContext());
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                diamond.addView(layout1, lparams3);
                
                base = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams4.rightMargin = Utils.getDIP(1);
                lparams4.topMargin = Utils.getDIP(1);
                layout1.addView(base, lparams4);
                if (event.isRunnerOnThird()) {
                    base.setBackgroundColor(onbasecolor);
                }
                else {
                    base.setBackgroundColor(emptycolor);
                }
                
                // The fourth cell, home plate, is never colored and shows the diamond's own
                // background.
                ImageView base1 = new ImageView(BaseballEventController.this.getContext());
                LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                lparams5.leftMargin = Utils.getDIP(1);
                lparams5.topMargin = Utils.getDIP(1);
                layout1.addView(base1, lparams5);
                
                // Rotation pivots on the center of a 34dip square, while the view itself is laid
                // out at 32dip.
                diamond.setPivotX(Utils.getDIP(34)/2);
                diamond.setPivotY(Utils.getDIP(34)/2);
                diamond.setRotation(45.0f);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getDIP(32), Utils.getDIP(32));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(diamond, params);
            }
        }

        /**
         * Builds the defense mini button: nine dots at fixed positions in the fielding team's
         * color, home during the top of an inning and away during the bottom.
         */
        protected void updateMiniDefenseBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_defense_container);
                miniBtn.removeAllViews();
                
                ImageView iv = new ImageView(BaseballEventController.this.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.mlb_btn_defense);

                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(iv, rparams);

                AbsoluteLayout container = new AbsoluteLayout(BaseballEventController.this.getContext());
                container.setPadding(0, 0, 0, 0);
                RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                rparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(container, rparams1);

                // Fielder positions, given in a 130x122 reference space of the button image
                ArrayList<Point> positions = new ArrayList<Point>();
                positions.add(new Point(64, 106));
                positions.add(new Point(64, 80));
                positions.add(new Point(92, 72));
                positions.add(new Point(81, 53));
                positions.add(new Point(39, 72));
                positions.add(new Point(49, 53));
                positions.add(new Point(25, 39));
                positions.add(new Point(64, 22));
                positions.add(new Point(104, 38));
                
                int color = BaseballEventController.this.mHomeColorInt;
                String event_half = BaseballEventController.this.getEvent().getInningHalf().toLowerCase();
                if (event_half.equals("bottom")) {
                    color = BaseballEventController.this.mAwayColorInt;
                }
                
                // Points are scaled from the 130x122 reference space to the 40x38dip button, and
                // each 6dip dot is centered on its scaled point.
                double px = (Utils.getDIP(40)/130.0);
                double py = (Utils.getDIP(38)/122.0);
                
                int size = Utils.getDIP(6);
                for (Point p : positions) {
                    if (p.x == -1 || p.y == -1)
                        continue;
                    ImageView iv1 = new ImageView(BaseballEventController.this.getContext());
                    OvalShape shape = new OvalShape();
                    ShapeDrawable drawable = new ShapeDrawable(shape);
                    drawable.getPaint().setColor(color);
                    iv1.setBackgroundDrawable(drawable);
                    double x = p.x * px;
                    double y = p.y * py;
                    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int)x - size/2, (int)y - size/2);
                    container.addView(iv1, params);
                }
                
            }
        }


        /**
         * Builds the hit chart mini button for the current batter. Live games scan every event
         * action, and other games only the current at-bat's sub-actions. Only type 42 actions by
         * the same batter that have an in-play location are drawn, in a 100x100 space scaled to
         * 40x38dip.
         */
        protected void updateMiniHitChartBtn() {
            if (mHeader != null) {
                RelativeLayout miniBtn;
                if (BaseballEventController.this.mEventIsLive) {
                    miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_hitchart_container);
                }
                else {
                    miniBtn = (RelativeLayout) mHeader.findViewById(R.id.mini_hitchart2_container);
                }
                miniBtn.removeAllViews();
                
                ImageView iv = new ImageView(BaseballEventController.this.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.mlb_btn_hitchart);

                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniBtn.addView(iv, rparams);
                
                if (currentBatter != null) {
                    final AbsoluteLayout container = new AbsoluteLayout(BaseballEventController.this.getContext());
                    container.setPadding(0, 0, 0, 0);
                    RelativeLayout.LayoutParams rparams1 = new RelativeLayout.LayoutParams(Utils.getDIP(40), Utils.getDIP(38));
                    rparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    miniBtn.addView(container, rparams1);

                    String batteridref = currentBatter.action.getBatterId();
                    // With no batter id the overlay container has already been added but stays
                    // empty.
                    if (batteridref.length() == 0) {
                        Diagnostics.e("BaseballEventController", "displayHitChart, batteridref == empty");
                        return;
                    }

                    final double px = (Utils.getDIP(40)/100.0);
                    final double py = (Utils.getDIP(38)/100.0);

                    ArrayList<PitchOrHit> hits = new ArrayList<PitchOrHit>();
                    SportsAction action;
                    int count;
                    if (BaseballEventController.this.mEventIsLive) {
                        count = BaseballEventController.this.mEvent.getEventActionsCount();
                    }
                    else {
                        count = currentBatter.action.getSubActionCount();
                    }
                    for (int i=0; i<count; i++) {
                        if (BaseballEventController.this.mEventIsLive) {
                            action = BaseballEventController.this.mEvent.getEventAction(i);
                        }
                        else {
                            action = currentBatter.action.getSubAction(i);
                        }
                        if (action.getActionType() != 42 || ! action.getBatterId().equals(batteridref)) {
                            continue;
                        }
                        String location = action.getInPlayLocation();
                        if (location.length() == 0) {
                            continue;
                        }
                        // Location is a comma separated list of name=value pairs
                        String[] params = location.split(",");
                        PitchOrHit hit = new PitchOrHit();
                        hit.play = action;
                        for (String s : params) {
                            s = s.trim();
                            int idx = s.indexOf('=');
                            String name = s.substring(0, idx);
                            String value = s.substring(idx+1);
                            if (name.equals("x")) {
                                hit.x = Utils.ParseDouble(value);
                            }
                            else if (name.equals("y")) {
                                hit.y = Utils.ParseDouble(value);
                            }
                        }
                        // The mini chart scales raw in-play values directly; it does not use the
                        // field-image mapping that displayHitChart applies.
                        if (hit.x != -1 && hit.y != -1) {
                            hit.x *= px;
                            hit.y *= py;
                            hits.add(hit);
                        }
                    }

                    int size = Utils.getDIP(8);
                    for (PitchOrHit hit : hits) {
                        View v = createHitView(hit, false, true);
                        if (v != null) {
                            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, (int)hit.x - size/2, (int)hit.y - size/2);
                            container.addView(v, params);
                        }
                    }

                }
            }
            
        }

        /**
         * Renders live-list rows: at-bats, the hitter-versus-pitcher row, lineup player rows and
         * the header row. Anything else goes to BasballActionsAdapter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Context context = parent.getContext();
            Resources res = context.getResources();
            Object item = getItem(position);

            if (item instanceof PlayerAtBat) {

                PlayerAtBat atbat = (PlayerAtBat) item;
                // Recycling is keyed on the root view id of the inflated layout. The team stroke
                // colors are set only once, on inflate.
                if (convertView == null || convertView.getId() != R.id.mlb_pbp_all_item) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mlb_pbp_all_item, parent, false);

                    convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
                    convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
                }
                TextView name_tv = (TextView) convertView.findViewById(R.id.name);
                TextView comment_tv = (TextView) convertView.findViewById(R.id.comment);
                TextView order_tv = (TextView) convertView.findViewById(R.id.order);
                order_tv.setText(atbat.getOrder());

                name_tv.setText(atbat.getHitterName());
                // Live rows show the live comment, newest event first and one per line, and get no
                // click listener here. Post-game rows show the one-line description and select the
                // at-bat when tapped.
                if (mEventIsLive) {
                    comment_tv.setText(atbat.getLiveComment());
                } else {
                    comment_tv.setText(atbat.getDescription());
                    ThemeHelper.setSelectorBackground(convertView);
                    convertView.setOnClickListener(mOnClickAtBat);
                    convertView.setTag(atbat);
                }
                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setPrimaryTextColor(order_tv);
                ThemeHelper.setPrimaryTextColor(name_tv);
                ThemeHelper.setTertiaryTextColor(comment_tv);
                // The selected row gets white text and, just below, the batting team's color as
                // its background.
                if (position == lastSelectedPosition) {
                    order_tv.setTextColor(Color.WHITE);
                    name_tv.setTextColor(Color.WHITE);
                    comment_tv.setTextColor(Color.WHITE);
                }
                if (atbat.isInningTop()) {
                    if (position == lastSelectedPosition) {
                        convertView.setBackgroundColor(awayColorInt);
                    }
                    convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
                } else {
                    if (position == lastSelectedPosition) {
                        convertView.setBackgroundColor(homeColorInt);
                    }
                    convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
                }
            } else if (item instanceof PbPHitterVsPitcher) {
                // The hitter-versus-pitcher layout sets its stroke colors and bold fonts only
                // once, on inflate.
                if (convertView == null || convertView.getId() != R.id.mlb_pbp_hitter_vs_pitcher) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mlb_pbp_hitter_vs_pitcher, parent,
                            false);

                    // Setup the Stroke Colors
                    convertView.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
                    convertView.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);

                    // Set up fonts
                    ((TextView) convertView.findViewById(R.id.away_name)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.away_position)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.home_name)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.home_position)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                }
                TextView away_name = (TextView) convertView.findViewById(R.id.away_name);
                TextView away_position = (TextView) convertView.findViewById(R.id.away_position);
                TextView away_stats = (TextView) convertView.findViewById(R.id.away_stats);

                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setSelectorBackground(convertView.findViewById(R.id.away_container));
                ThemeHelper.setSelectorBackground(convertView.findViewById(R.id.home_container));
                ThemeHelper.setPrimaryTextColor(away_name);
                ThemeHelper.setSecondaryTextColor(away_stats);
                ThemeHelper.setAccentTextColor(away_position);
                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.away_center_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.home_center_stroke));

                TextView home_name = (TextView) convertView.findViewById(R.id.home_name);
                TextView home_position = (TextView) convertView.findViewById(R.id.home_position);
                TextView home_stats = (TextView) convertView.findViewById(R.id.home_stats);

                ThemeHelper.setPrimaryTextColor(home_name);
                ThemeHelper.setSecondaryTextColor(home_stats);
                ThemeHelper.setAccentTextColor(home_position);

                PbPHitterVsPitcher matchup = (PbPHitterVsPitcher) item;
                String away_name_text = null;
                String away_position_text = null;
                SpannableStringBuilder away_stats_text = null;
                String home_name_text = null;
                String home_position_text = null;
                SpannableStringBuilder home_stats_text = null;

                StringBuilder sb;
                // The hitter is always drawn on the batting side and the pitcher on the other. The
                // top of the inning puts the hitter on the away half and the bottom puts it on the
                // home half. Each side is tagged with its Player so mOnClickListener can open it.
                if (matchup.isInningTop()) {

                    Player p = matchup.getHitter();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            // Names render as initial, period, space and last name; with no first
                            // name only the last name is shown.
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        away_name_text = sb.toString();
                        away_position_text = p.getPropertyValue("position");
                        away_stats_text = matchup.getDescription();

                        convertView.findViewById(R.id.away_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.away_container).setTag(p);

                    }

                    p = matchup.getPitcher();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        home_name_text = sb.toString();
                        home_position_text = p.getPropertyValue("position");
                        home_stats_text = matchup.getPitcherDesc();

                        convertView.findViewById(R.id.home_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.home_container).setTag(p);
                    }
                } else {

                    Player p = matchup.getHitter();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        home_name_text = sb.toString();
                        home_position_text = p.getPropertyValue("position");
                        home_stats_text = matchup.getDescription();

                        convertView.findViewById(R.id.home_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.home_container).setTag(p);
                    }

                    p = matchup.getPitcher();
                    if (p != null) {
                        sb = new StringBuilder();
                        if (p.getFirstName().length() > 0) {
                            sb.append(p.getFirstName().charAt(0));
                            sb.append(". ");
                        }
                        sb.append(p.getLastName());
                        away_name_text = sb.toString();
                        away_position_text = p.getPropertyValue("position");
                        away_stats_text = matchup.getPitcherDesc();

                        convertView.findViewById(R.id.away_container).setOnClickListener(mOnClickListener);
                        convertView.findViewById(R.id.away_container).setTag(p);
                    }
                }

                // Assign Values
                away_name.setText(away_name_text);
                away_position.setText(away_position_text);
                away_stats.setText(away_stats_text);

                home_name.setText(home_name_text);
                home_position.setText(home_position_text);
                home_stats.setText(home_stats_text);

            } else if (item instanceof Player) {

                // Lineup rows: the stroke side is decided by getPlayerTeamId at inflate time, away
                // when it matches the away team id and home otherwise.
                String teamid = getPlayerTeamId();
                if (convertView == null || convertView.getId() != R.id.mlb_pbp_lineup_item) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mlb_pbp_lineup_item, parent, false);
                    convertView.setOnClickListener(mOnClickListener);

                    // Setup the ColorStrokes
                    if (teamid.equals(mAwayTeamId)) {
                        convertView.findViewById(R.id.away_stroke).setBackgroundColor(mAwayColorInt);
                        convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
                    } else {
                        convertView.findViewById(R.id.home_stroke).setBackgroundColor(mHomeColorInt);
                        convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
                    }

                    // Build the stat columns
                    LinearLayout stats = (LinearLayout) convertView.findViewById(R.id.stats);
                    stats.removeAllViews();
                    // Five stat columns are created once, with view ids 0 to 4, each a label over
                    // a value. The fill loop below finds them again by those ids.
                    for (int i = 0; i < 5; i++) {
                        LinearLayout desc_layout = new LinearLayout(context);
                        desc_layout.setOrientation(LinearLayout.VERTICAL);
                        desc_layout.setId(i);

                        TextView desc = new TextView(context);
                        desc.setTypeface(Configuration.getProximaNovaBoldFont());
                        desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        desc.setId(R.id.text);
                        desc_layout.addView(desc);

                        TextView value = new TextView(context);
                        value.setTypeface(Typeface.SANS_SERIF);
                        value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        value.setId(R.id.value);
                        desc_layout.addView(value);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        stats.addView(desc_layout, param);
                    }
                    // Set up fonts
                    ((TextView) convertView.findViewById(R.id.name)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                    ((TextView) convertView.findViewById(R.id.order)).setTypeface(Configuration
                            .getProximaNovaBoldFont());
                }
                // Tagged with the Player, so the listener set at inflate time opens the player in
                // the tapped row.
                convertView.setTag(item);

                Player player = ((Player) item);
                String pos = player.getPropertyValue("position");
                // SP and RP are both shown as P, which also routes them into the pitcher check
                // below.
                if (pos.equals("SP") || pos.equals("RP")) {
                    pos = "P";
                }
                String lineup_slot = player.getPropertyValue("lineup-slot");

                // Fill in the stat columns; pitchers not in the batting lineup show pitching stats
                int stat_ids[] = null;
                boolean usePitcherStats = false;
                LinearLayout stats = (LinearLayout) convertView.findViewById(R.id.stats);

                // Pitchers whose status is not in-lineup show the five pitching stat ids and a
                // pitching TODAY line. Everyone else, including pitchers batting in the lineup,
                // shows the five hitting ids.
                if (pos.equals("P")) {
                    String player_status = player.getPropertyValue("status");

                    if (!player_status.equals("in-lineup")) {
                        stat_ids = new int[5];
                        stat_ids[0] = 31;
                        stat_ids[1] = 29;
                        stat_ids[2] = 34;
                        stat_ids[3] = 12;
                        stat_ids[4] = 13;
                        usePitcherStats = true;
                    } else {
                        stat_ids = new int[5];
                        stat_ids[0] = 20;
                        stat_ids[1] = 9;
                        stat_ids[2] = 16;
                        stat_ids[3] = 17;
                        stat_ids[4] = 19;
                    }
                } else {
                    stat_ids = new int[5];
                    stat_ids[0] = 20;
                    stat_ids[1] = 9;
                    stat_ids[2] = 16;
                    stat_ids[3] = 17;
                    stat_ids[4] = 19;
                }

                for (int i = 0; i < 5; i++) {
                    View desc_layout = stats.findViewById(i);

                    if (desc_layout != null) {
                        TextView desc = (TextView) desc_layout.findViewById(R.id.text);
                        desc.setText(BaseballPlayer.getStatAbbr(stat_ids[i], 2));

                        TextView value = (TextView) desc_layout.findViewById(R.id.value);
                        // Stat 31 is shown paired with stat 30 as a-b. Other values drop a 0.
                        // prefix, so 0.275 shows as .275.
                        if (stat_ids[i] == 31) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(player.getStat(stat_ids[i], 1));
                            sb.append("-");
                            sb.append(player.getStat(30, 1));
                            value.setText(sb);
                        } else {
                            value.setText(player.getStat(stat_ids[i], 1).replace("0.", "."));
                        }

                        ThemeHelper.setSecondaryTextColor(value);
                        ThemeHelper.setTertiaryTextColor(desc);
                    }
                }

                // Show the lineup slot while the event is live
                if (mEventIsLive) {
                    // Live rows show the first character of lineup-slot as the batting order.
                    // Pitching-stat rows show a blank, and rows with no slot show a dash.
                    if (lineup_slot.length() > 0) lineup_slot = lineup_slot.substring(0, 1);
                    if (usePitcherStats) lineup_slot = " ";
                    else if (lineup_slot.length() == 0) lineup_slot = "-";

                    TextView order_tv = (TextView) convertView.findViewById(R.id.order);
                    order_tv.setText(lineup_slot);
                    ThemeHelper.setSecondaryTextColor(order_tv);
                }

                ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                icon.setImageResource(R.drawable.roster_icon);
                String url = player.getProfileIconUrl(mLeagueInt);
                if (url != null) {
                    // The default roster icon is set first and replaced once the cached profile
                    // image loads.
                    ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
                }

                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(player.getFullName());
                int start = sb.length();
                sb.append(" #");
                sb.append(player.getPropertyValue("uniform-number"));
                sb.append(" ");
                sb.append(pos);

                // If light theme we need to make this darker
                if (!ThemeHelper.isDarkTheme()) {
                    // Everything after the name, meaning the uniform number and position, is
                    // tinted with the accent color on the light theme only.
                    sb.setSpan(new ForegroundColorSpan(res.getColor(R.color.accent_light)), start, sb.length(), 0);
                }

                TextView name_tv = (TextView) convertView.findViewById(R.id.name);
                name_tv.setText(sb);

                SpannableStringBuilder today_sb = new SpannableStringBuilder();
                today_sb.append("TODAY: ");
                today_sb.setSpan(new StyleSpan(Typeface.BOLD), 0, today_sb.length(), 0);

                // A throwaway PbPHitterVsPitcher built from the player alone supplies the stat
                // summary, so no action is needed.
                PbPHitterVsPitcher temp = new PbPHitterVsPitcher(player, usePitcherStats);

                if (usePitcherStats) {
                    today_sb.append(temp.getPitcherDesc());
                } else {
                    today_sb.append(temp.getHitterDesc());
                }

                TextView today = (TextView) convertView.findViewById(R.id.today);
                today.setText(today_sb);

                ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
                ThemeHelper.setSelectorBackground(convertView);
                ThemeHelper.setPrimaryTextColor(name_tv);
                ThemeHelper.setSecondaryTextColor(today);

            } else if (item instanceof LiveHeader) {
                // The LiveHeader item returns the shared header view itself and ignores
                // convertView.
                convertView = mHeader;
            } else {
                convertView = super.getView(position, convertView, parent);
            }
            return convertView;
        }

        /**
         * Makes a colored circle for a pitch, numbered with its pitch_seq unless it is a
         * mini-button dot or the play is marked allatbats. It returns null when the play has no
         * pitch sub-action or its result is none of ball, foul, strike or inplay. Outside mini
         * buttons it also adds itself to shotContainer: 18dip (24dip on extra large), centered on
         * pitch.x, pitch.y.
         */
        private View createPitchView(PitchOrHit pitch, boolean isTemp, boolean isMiniBtn) {
            int clr = Color.BLACK;
            boolean bShowPitchSeq = false;
            TextView tv = null;

            if (!isMiniBtn)
                bShowPitchSeq = true;

            if (pitch.play != null) {
                if (pitch.play.getPropertyValue("allatbats").equals("true"))
                    bShowPitchSeq = false;

                if (pitch.play.getSubAction(0) == null) {
                    Diagnostics.w("BaseballEventController", "createPitchView, no pitch subaction");
                    return tv;
                }

                String pitch_result = pitch.play.getSubAction(0).getPitchResult().toLowerCase();

                // Checks run in order, so a result that starts with strike and also contains foul
                // gets the foul color, because the foul test comes first.
                if (pitch_result.startsWith("ball")) {
                    clr = Color.rgb(0x0, 0x99, 0x0);
                } else if (pitch_result.contains("foul")) {
                    clr = Color.rgb(0xf6, 0x85, 0x26);
                } else if (pitch_result.startsWith("strike")) {
                    clr = Color.rgb(0xcc, 0, 0);
                } else if (pitch_result.equals("inplay")) {
                    clr = Color.rgb(0x3f, 0x70, 0xa0);
                } else {
                    return tv;
                }
            }

            tv = new TextView(BaseballEventController.this.getContext());
            OvalShape shape = new OvalShape();
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(clr);
            tv.setBackgroundDrawable(drawable);

            if (bShowPitchSeq) {
                // From pitch 20 on the text drops to 12dip (16dip on extra large) instead of 14dip
                // (18dip).
                if (pitch.pitch_seq > 19) { // smaller text for higher pitch numbers
                    if (mIsXLargeDevice)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    else
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                } else {
                    if (mIsXLargeDevice)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    else
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                tv.setText(String.valueOf(pitch.pitch_seq));
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
                tv.setGravity(Gravity.CENTER);
            }
            if (!isMiniBtn && shotContainer != null) {
                int dimension = Utils.getDIP(18.0);

                if (mIsXLargeDevice)
                    dimension = Utils.getDIP(24.0);

                AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(dimension, dimension,
                        (int) pitch.x - dimension / 2, (int) pitch.y - dimension / 2);
                shotContainer.addView(tv, lp);
            }
            return tv;
        }

        /**
         * Makes a circle marker for a batted ball. Without a play it is a small black dot. With a
         * play it is filled with the batting team's color, or black for the animated selection
         * copy, and shows the made or missed image according to isOutOnPlay. Outside mini buttons
         * it adds itself to shotContainer at 21dip (28dip on extra large, 10dip without a play).
         */
        private View createHitView(PitchOrHit hit, boolean isTemp, boolean isMiniBtn) {
            ImageView iv = new ImageView(BaseballEventController.this.getContext());
            OvalShape shape = new OvalShape();
            ShapeDrawable drawable = new ShapeDrawable(shape);
            if (hit.play == null) {
                drawable.getPaint().setColor(Color.BLACK);
                iv.setBackgroundDrawable(drawable);
            } else {
                if (isTemp)
                    drawable.getPaint().setColor(Color.BLACK);
                else if (hit.play.getInningHalf().equalsIgnoreCase("Top"))
                    drawable.getPaint().setColor(awayColorInt);
                else
                    drawable.getPaint().setColor(homeColorInt);
                iv.setBackgroundDrawable(drawable);

                if (hit.play.isOutOnPlay())
                    iv.setImageResource(R.drawable.bb_missed);
                else
                    iv.setImageResource(R.drawable.bb_made);
            }

            if (!isMiniBtn && shotContainer != null) {
                int dimension = Utils.getDIP(21.0);

                if (mIsXLargeDevice)
                    dimension = Utils.getDIP(28.0);

                if (hit.play == null)
                    dimension = Utils.getDIP(10.0);

                AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(dimension, dimension,
                        (int) hit.x - dimension / 2, (int) hit.y - dimension / 2);
                shotContainer.addView(iv, lp);
            }
            return iv;
        }
        
        /**
         * Draws every batted ball of type 42 in the given inning half; the team tabs use it after
         * the game to show one team's balls in play. A previously selected marker is found again
         * by sequence number and reselected after the redraw.
         */
        protected void displayHitChart( String inning_half ) {
            try {
                if (shotContainer==null)
                    return;

                String sequence = null;
                // The selection is read before the container is cleared. Its sequence number
                // survives the redraw and is matched against the new markers.
                if (activeShot!=null) {
                    PitchOrHit porh = (PitchOrHit)activeShot.real.getTag();
                    hideActiveShot();
                    sequence = porh.play.getSequenceNumb();
                }
                
                shotContainer.setVisibility(View.VISIBLE);
                shotContainer.removeAllViews();
                pitches_hits.clear();

                // figure out the offset of the x from the center of the field
                int xStart = (int)(fieldWidth - fieldHeight*432.0/384.0)/2;           
                
                // All event actions are scanned, not just one at-bat, so the chart covers the
                // whole game for that half.
                int count = mEvent.getEventActionsCount();
                for(int i=0; i<count; i++) {
                    SportsAction action = mEvent.getEventAction(i);
                    if (action.getActionType()==42) {
                        if (action.getInningHalf().equalsIgnoreCase(inning_half)==false)
                            continue;
                        
                        String location = action.getInPlayLocation();
                        if (location.length()>0) {
                            String[] params = location.split(",");
                            PitchOrHit hit = new PitchOrHit();
                            hit.play = action;
                            
                            for(String s : params) {
                                s = s.trim();
                                int idx = s.indexOf('=');
                                String name = s.substring(0, idx);
                                String value = s.substring(idx+1);
                                if (name.equals("x")) {
                                    hit.x = Utils.ParseDouble(value);
                                } else if (name.equals("y")) {
                                    hit.y = Utils.ParseDouble(value);
                                }
                            }
                            // Example for a 640x384 header: raw x 50 and y 30 give x 50*4.2+6 =
                            // 216 and y 30*2.905+8 = 95.1. Scaling by 384/384 and adding xStart
                            // 104 then puts x at 320, the center line. Raw y of 42 and up uses the
                            // second slope from 130, so 60 gives 200.1.
                            if (hit.x!=-1 && hit.y!=-1) {
                                // map the in-play location onto the 432x384 field image
                                hit.x = hit.x*4.2f + 6;
                                if (hit.y < 42)
                                    hit.y = hit.y*2.9047618f + 8;
                                else
                                    hit.y = (hit.y-42)*3.8965516f + 130;

                                hit.x = xStart + hit.x*fieldHeight/384.0;
                                hit.y = hit.y*fieldHeight/384.0;
                                
                                pitches_hits.add(hit);
                            }
                        }
                    }
                }
                
                // createHitView has already added each marker to shotContainer. Here each one gets
                // the tap listener and its PitchOrHit tag, which showShotPopupForAction and
                // mOnClickPitchOrHit read back.
                View active = null;
                for(PitchOrHit hit : pitches_hits) {
                    View v = createHitView(hit, false, false);
                    if (v!=null) {
                        v.setOnClickListener(mOnClickPitchOrHit);
                        v.setTag(hit);
                        
                        if (sequence!=null && hit.play.getSequenceNumb().equals(sequence)) {
                            sequence = null;
                            active = v;
                        }
                    }
                }
                
                // Reselecting through the click listener reopens the popup on the same play after
                // a data refresh.
                if (active!=null)
                    mOnClickPitchOrHit.onClick(active);
                
            } catch(Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }


        /**
         * Draws one batter's batted balls. Live games scan all event actions, so the batter's
         * earlier at-bats show too. Otherwise the sub-actions of the given at-bat are used; for
         * the game chart that is the AllAtBats action holding all of the batter's plays.
         */
        protected void displayHitChart( final SportsAction atbat ) {
            
            try {
                
                if (shotContainer==null)
                    return;

                String sequence = null;
                if (activeShot!=null) {
                    PitchOrHit porh = (PitchOrHit)activeShot.real.getTag();
                    hideActiveShot();
                    sequence = porh.play.getSequenceNumb();
                }
                
                shotContainer.setVisibility(View.VISIBLE);
                shotContainer.removeAllViews();
                pitches_hits.clear();

                // With no at-bat the container is left visible and empty.
                if (atbat==null)
                    return;
                
                String batteridref = atbat.getBatterId();
                if (batteridref.length()==0) {
                    Diagnostics.e(BaseballEventController.TAG, "displayHitChart, batteridref == empty");
                    return;
                }

                // figure out the offset of the x from the center of the field
                int xStart = (int)(fieldWidth - fieldHeight*432.0/384.0)/2;
                
                int count;
                if (mEventIsLive)
                    count = mEvent.getEventActionsCount();
                else
                    count = currentBatter.action.getSubActionCount();
                for(int i=0; i<count; i++) {
                    
                    SportsAction action;
                    if (mEventIsLive)
                        action = mEvent.getEventAction(i);
                    else
                        action = atbat.getSubAction(i);
                        
                    if (action.getActionType()==42) {
                        if (action.getBatterId().equals(batteridref)==false)
                            continue;
                        
                        String location = action.getInPlayLocation();
                        if (location.length()>0) {
                            String[] params = location.split(",");
                            PitchOrHit hit = new PitchOrHit();
                            hit.play = action;
                            
                            for(String s : params) {
                                s = s.trim();
                                int idx = s.indexOf('=');
                                String name = s.substring(0, idx);
                                String value = s.substring(idx+1);
                                if (name.equals("x")) {
                                    hit.x = Utils.ParseDouble(value);
                                } else if (name.equals("y")) {
                                    hit.y = Utils.ParseDouble(value);
                                }
                            }
                            if (hit.x!=-1 && hit.y!=-1) {
                                // map the in-play location onto the 432x384 field image
                                hit.x = hit.x*4.2f + 6;
                                if (hit.y < 42)
                                    hit.y = hit.y*2.9047618f + 8;
                                else
                                    hit.y = (hit.y-42)*3.8965516f + 130;

                                hit.x = xStart + hit.x*fieldHeight/384.0;
                                hit.y = hit.y*fieldHeight/384.0;
                                
                                pitches_hits.add(hit);
                            }
                        }
                    }
                }
                
                View active = null;
                for(PitchOrHit hit : pitches_hits) {
                    View v = createHitView(hit, false, false);
                    if (v!=null) {
                        v.setOnClickListener(mOnClickPitchOrHit);
                        v.setTag(hit);
                        
                        if (sequence!=null && hit.play.getSequenceNumb().equals(sequence)) {
                            sequence = null;
                            active = v;
                        }
                    }
                }
                
                if (active!=null)
                    mOnClickPitchOrHit.onClick(active);

            } catch(Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }


        /**
         * Draws the at-bat's pitches in the strike-zone container, numbered in order, and shows
         * the batter image for the batter's side. Locations are in a 100x100 space scaled to the
         * zone size in dip and offset by 30dip. In post-game mode each pitch also gets an
         * atbat-pitch-seq property for the popup.
         */
        protected void displayPitches( final SportsAction atbat ) {

            try {

                if (shotContainer==null)
                    return;

                String sequence = null;
                if (activeShot!=null) {
                    PitchOrHit porh = (PitchOrHit)activeShot.real.getTag();
                    hideActiveShot();
                    sequence = porh.play.getSequenceNumb();
                }
                
                shotContainer.removeAllViews();
                pitches_hits.clear();

                if (atbat==null)
                    return;

                // Zone size has to match onCreateHeader: 180dip on extra large, 140dip on large
                // portrait, 90dip otherwise. Example: if getDIP(90) is 180 pixels, px is 1.8, and
                // raw x 50 lands at 90 plus the 30dip offset.
                int size = 90;
                if (mIsXLargeDevice)
                    size = 180;
                else if (mIsLargeDevice && Configuration.isPortrait())
                    size = 140;
                
                double px = Utils.getDIP(size) / 100d;
                double py = Utils.getDIP(size) / 100d;

                // Any side other than Right, including an empty one, shows the left-handed batter
                // image.
                String batter_side = atbat.getBatterSide();
                if (batter_side.equals("Right")) {
                    mHeader.findViewById(R.id.batter_right).setVisibility(View.VISIBLE);
                    mHeader.findViewById(R.id.batter_left).setVisibility(View.GONE);
                } else {
                    mHeader.findViewById(R.id.batter_right).setVisibility(View.GONE);
                    mHeader.findViewById(R.id.batter_left).setVisibility(View.VISIBLE);
                }
                
                String curAtBat = "";
                
                int count = atbat.getSubActionCount();
                // pitch_seq numbers every plotted pitch across the action. atbat_pitch_seq
                // restarts at 1 whenever the play's at-bat sequence changes. A game-chart action
                // holding two at-bats of 4 and 3 pitches is numbered 1 to 7 overall, and 1-4 then
                // 1-3 per at-bat.
                int pitch_seq = 1;
                int atbat_pitch_seq = 1;
                for(int i=0; i<count; i++) {
                    
                    SportsAction play = atbat.getSubAction(i);
                    
                    SportsAction pitchaction = play.getSubAction(0);
                    
                    if (pitchaction!=null) {
                        String pitch_result = pitchaction.getPitchResult().toLowerCase();
                        if (pitch_result.startsWith("ball")==false && 
                                pitch_result.startsWith("strike")==false && 
                                pitch_result.contains("foul")==false &&
                                pitch_result.equals("inplay")==false)
                            continue;
                        
                        String loc = pitchaction.getPitchLocation();

                        // Pitches with an empty location are skipped entirely and take no number.
                        if (loc.length()>0) {
                            String[] params = pitchaction.getPitchLocation().split(",");
                            PitchOrHit pitch = new PitchOrHit();
                            pitch.play = play;
                            
                            pitch.isPitch = true;
                            pitch.pitch_seq = pitch_seq++;
                            
                            pitches_hits.add(pitch);
                            
                            // The property written here is read back in showPitchOrHitPopup as
                            // At-Bat n: Pitch m, where n comes from the atbat-seq set by
                            // refreshCurrentBatter.
                            if (mEventIsLive==false) {
                                String atbat_seq = play.getAtBatSequence();
                                if (atbat_seq.equals(curAtBat)==false) {
                                    atbat_pitch_seq = 1;
                                    curAtBat = atbat_seq;
                                }
                                
                                play.setProperty("atbat-pitch-seq", Integer.toString(atbat_pitch_seq++));
                            }
                            
                            for(String s : params) {
                                s = s.trim();
                                int idx = s.indexOf('=');
                                String name = s.substring(0, idx);
                                String value = s.substring(idx+1);
                                if (name.equals("x")) {
                                    pitch.x = Utils.ParseDouble(value);
                                } else if (name.equals("y")) {
                                    pitch.y = Utils.ParseDouble(value);
                                }
                            }
                            
                            // The scaled position is the raw value times the scale plus the 30dip
                            // margin. A parsed -1 in either coordinate marks the pitch so that no
                            // marker is drawn for it.
                            if (pitch.x!=-1 && pitch.y!=-1) {
                                pitch.x = pitch.x*px + Utils.getDIP(30.0);
                                pitch.y = pitch.y*py + Utils.getDIP(30.0);
                            } else {
                                pitch.x = pitch.y = -1;
                            }
                        }
                    }
                }
                
                View active = null;
                // Markers are created only for pitches with a position, and the created views are
                // kept in p.real.
                for(PitchOrHit p : pitches_hits) {
                    if (p.x != -1 && p.y != -1) {
                        p.real = createPitchView(p, false, false);

                        if (p.real!=null) {
                            p.real.setOnClickListener(mOnClickPitchOrHit);
                            p.real.setTag(p);

                            if (sequence!=null && p.play.getSequenceNumb().equals(sequence)) {
                                sequence = null;
                                active = p.real;
                            }
                        }
                    }
                }
                if (active!=null)
                    mOnClickPitchOrHit.onClick(active);

            } catch(Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
        
        
        /**
         * Fills the nine zone cells from the hitter's stats 110 to 118, row by row from top left
         * to bottom right, and then shows the container. With no player it logs and returns.
         */
        protected void displayHotColdZones( View zones, Player player, boolean isMiniBtn ) {
            if (player==null) {
                Diagnostics.e(BaseballEventController.TAG, "displayHotColdZones, player == null");
                return;
            }
            
            TextView tv = (TextView)zones.findViewById(R.id.top_left);
            formatZone(tv, player.getStat(110), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.top_center);
            formatZone(tv, player.getStat(111), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.top_right);
            formatZone(tv, player.getStat(112), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.middle_left);
            formatZone(tv, player.getStat(113), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.middle_center);
            formatZone(tv, player.getStat(114), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.middle_right);
            formatZone(tv, player.getStat(115), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.bottom_left);
            formatZone(tv, player.getStat(116), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.bottom_center);
            formatZone(tv, player.getStat(117), isMiniBtn);
            
            tv = (TextView)zones.findViewById(R.id.bottom_right);
            formatZone(tv, player.getStat(118), isMiniBtn);
            
            zones.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the value as text (full view only) and colors the cell by its numeric value in
         * eight bands: blue shades below .270 and red shades from .270 up. Example: 0.312 shows as
         * .312 on the band for .300 to .333. An empty value shows .000. Mini buttons get color
         * only.
         */
        private void formatZone(TextView tv, String value, boolean isMiniBtn) {

            float avg = Utils.ParseFloat(value);
            
            if (isMiniBtn==false) {
                // strip off the leading 0
                if (value.startsWith("0."))
                    value = value.replace("0.", ".");
            
                if (value.length()==0) {
                    value = ".000";
                }
                if(mIsXLargeDevice)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv.setText(value);
            }
            
            if (avg>=0 && avg<=.099f)
                tv.setBackgroundColor(Color.rgb(95, 155, 241));
            else if (avg>=.100f && avg<=.149f)
                tv.setBackgroundColor(Color.rgb(139, 186, 254));
            else if (avg>=.150f && avg<=.199f)
                tv.setBackgroundColor(Color.rgb(192, 218, 255));
            else if (avg>=.200f && avg<=.269f)
                tv.setBackgroundColor(Color.rgb(217, 232, 255));

            else if (avg>=.270f && avg<=.285f)
                tv.setBackgroundColor(Color.rgb(255, 216, 217));
            else if (avg>=.286f && avg<=.299f)
                tv.setBackgroundColor(Color.rgb(255, 164, 166));
            else if (avg>=.300f && avg<=.333f)
                tv.setBackgroundColor(Color.rgb(255, 114, 115));
            else if (avg>=.334f)
                tv.setBackgroundColor(Color.rgb(255, 89, 89));
        }
        
        /** Displays the runners on first, second, and third */
        protected void displayBaseRunners(AbsoluteLayout frame, double fieldWidth, double fieldHeight) {

            // Draws each occupied base as a name label plus a diamond marker in the batting team's
            // color, placed in 432x384 field coordinates. Returns early when there is no event.
            if (mEvent==null) {
                Diagnostics.e(BaseballEventController.TAG, "displayBaseRunners, mEvent == null");
                return;
            }
            
            String inning_half = ((BaseballEvent)mEvent).getInningHalf().toLowerCase();
            
            // display in the color of the team at bat
            int color = awayColorInt;
            if (inning_half.equals("bottom"))
                color = homeColorInt;

            frame.setVisibility(View.VISIBLE);
            frame.removeAllViews();
            
            // The runner frame becomes the shot container, so later popup lookups search these
            // labels.
            shotContainer = frame;
            
            BaseballEvent event = getEvent();
            
            // display the runner on first
            if (event.isRunnerOnFirst()) {
                View tv = displayPlayerPosition(frame, event.getRunnerOnFirstLastName(), new Point(317, 235), fieldWidth, fieldHeight);
                // The runner label is tagged with the runner's id string, not a Player;
                // showFielderPopup resolves the id against both rosters.
                tv.setTag(event.getRunnerOnFirstId());
                tv.setOnClickListener(mOnClickBaserunner);
                
                // Large and extra-large layouts use marker points a few units away from the
                // small-layout ones.
                if(mIsXLargeDevice || mIsLargeDevice)
                    displayRunnerOnBase(frame, color, new Point(282, 268), fieldWidth, fieldHeight);
                else
                    displayRunnerOnBase(frame, color, new Point(283, 265), fieldWidth, fieldHeight);
            }
            
            // display the runner on second
            if (event.isRunnerOnSecond()) {
                View tv = displayPlayerPosition(frame, event.getRunnerOnSecondLastName(), new Point(217, 177), fieldWidth, fieldHeight);
                tv.setTag(event.getRunnerOnSecondId());
                tv.setOnClickListener(mOnClickBaserunner);
                
                if(mIsXLargeDevice || mIsLargeDevice)
                    displayRunnerOnBase(frame, color, new Point(222, 207), fieldWidth, fieldHeight);
                else
                    displayRunnerOnBase(frame, color, new Point(223, 209), fieldWidth, fieldHeight);
            }
            
            // display the runner on third
            if (event.isRunnerOnThird()) {
                View tv = displayPlayerPosition(frame, event.getRunnerOnThirdLastName(), new Point(115, 235), fieldWidth, fieldHeight);
                tv.setTag(event.getRunnerOnThirdId());
                tv.setOnClickListener(mOnClickBaserunner);

                if(mIsXLargeDevice || mIsLargeDevice)
                    displayRunnerOnBase(frame, color, new Point(160, 268), fieldWidth, fieldHeight);
                else
                    displayRunnerOnBase(frame, color, new Point(160, 265), fieldWidth, fieldHeight);
            }
        }

        /**
         * Places a label for each on-field player of the given team at the field point for their
         * position, read from positionMap in 432x384 image coordinates. Positions are taken from
         * after a dash when there is one, so X-1B becomes 1B. With isLive true designated hitters
         * are skipped; otherwise the DH goes to a side point with a small DH caption above it.
         */
        protected void displayFielders( AbsoluteLayout frame, double fieldWidth, double fieldHeight, String teamid, boolean isLive ) {
            
            if (teamid==null || teamid.length()==0) {
                Diagnostics.e(BaseballEventController.TAG, "displayFielders, invalid team id");
                return;
            }
            
            HashMap<String, Point> positionMap = new HashMap<String, Point>();
            positionMap.put("C", new Point(216, 353));
            positionMap.put("P", new Point(216, 295));
            positionMap.put("RP", new Point(216, 295));
            positionMap.put("SP", new Point(216, 295));
            positionMap.put("1B", new Point(345, 247));
            positionMap.put("2B", new Point(296, 191));
            positionMap.put("3B", new Point(88, 247));
            positionMap.put("SS", new Point(135, 191));
            positionMap.put("LF", new Point(107, 127));
            positionMap.put("CF", new Point(216, 72));
            positionMap.put("RF", new Point(319, 127));
            
            // DH positions are keyed by side, so the home DH stands right of home plate and the
            // away DH left of it.
            positionMap.put("HDH", new Point(370, 353)); // home DH
            positionMap.put("ADH", new Point(83, 353)); // away DH
            
            Point dhPoint = null;
            
            // Any id other than the away team id selects the home team.
            Team team;
            if (teamid.equals(mAwayTeamId))
                team = mAwayTeam;
            else
                team = mHomeTeam;
            
            frame.setVisibility(View.VISIBLE);
            frame.removeAllViews();
            
            shotContainer = frame;

            int count = team.getPlayersCount();
            for(int i=0; i<count; i++) {
                Player player = team.getPlayerByPosition(i);
                
                // Players not marked on-field yes are skipped, so bench players never appear.
                if (player.getPropertyValue("on-field").equals("yes")==false)
                    continue;
                
                String position = player.getPropertyValue("position");
                
                // remove anything before the -
                int idx = position.indexOf('-');
                if (idx!=-1)
                    position = position.substring(idx+1, position.length());

                if (position.equals("DH")) {
                    
                    if (isLive) { //don't display dh for live play
                        continue;
                    }

                    if (teamid.equals(mAwayTeamId))
                        position = "ADH";
                    else
                        position = "HDH";
                    
                    dhPoint = positionMap.get(position);
                }
                
                if (positionMap.containsKey(position)) {
                    
                    String name = player.getLastName();

                    View tv = displayPlayerPosition(frame, name, positionMap.get(position), fieldWidth, fieldHeight);
                    tv.setOnClickListener(mOnClickFielder);
                    tv.setTag(player);
                    
                } else {
                    Diagnostics.w(BaseballEventController.TAG, "unknown position=" + position);
                }
            }
            
            // Only the last DH seen gets a caption. The caption is centered on the DH point,
            // scaled by fieldHeight/384 on both axes, shifted by the same xStart as the labels,
            // and raised 22dip (30dip on extra large) above it.
            if (dhPoint!=null) {
                double py = fieldHeight/384.0;

                TextView tv = new TextView(getContext());
                if(Configuration.isXLargeLayout())
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(Configuration.isLargeLayout()&& Configuration.isPortrait())
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                else
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);    
                tv.setText("DH");
                ThemeHelper.setSecondaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaSboldFont());
                tv.setGravity(Gravity.CENTER);
                
                double cx = dhPoint.x * py;
                double cy = dhPoint.y * py;

                // shift the label up above the position
                if(mIsXLargeDevice)
                    cy = cy - Utils.getDIP(30.0);
                else
                    cy = cy - Utils.getDIP(22.0);

                int padding = Utils.getDIP(8.0);
                Rect bounds = new Rect();
                tv.getPaint().getTextBounds("DH", 0, 2, bounds);
                int bounds_width = bounds.width() + padding;
                int bounds_height = bounds.height() + padding;
                
                int xStart = (int)(fieldWidth - 432.0*fieldHeight/384.0)/2;

                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(bounds_width, bounds_height, (int)cx+xStart-bounds_width/2, (int)cy-bounds_height/2);
                frame.addView(tv, params);
            }
        }
 // if live players need to know which team popup info is showing for

		private View displayRunnerOnBase(AbsoluteLayout frame, int color, Point pt, double fieldWidth, double fieldHeight) {
			// scale field coordinates to the current field height
			double py = fieldHeight / 384;
			// Example: fieldHeight 768 gives a scale of 2, so base point 282, 268 becomes 564, 536
			// before the x adjustment.
			double cx = (double) pt.x * py; // center x
			double cy = (double) pt.y * py; // center y

			ImageView base = new ImageView(BaseballEventController.this.getContext());

			// create image
			Shape shape = new RectShape();
			ShapeDrawable shotDrawable = new ShapeDrawable(shape);
			shotDrawable.getPaint().setColor(color);

			base.setBackgroundDrawable(shotDrawable);

			// rotate the square by 45 degrees so it shows as a base diamond
			if (Build.VERSION.SDK_INT < 11) {
				// Before API 11 views cannot be rotated directly, so a zero-duration
				// RotateAnimation with fillAfter keeps the square turned. Later versions rotate it
				// about its top-left corner with setRotation.
				RotateAnimation animation = new RotateAnimation(45, 45, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(0);
				base.setAnimation(animation);
				animation.startNow();
			} else {
				base.setPivotX(0);
				base.setPivotY(0);
				base.setRotation(45);
			}

			// Marker size is 7dip, 10dip on large layouts and 13dip on extra-large layouts.
			int width = Utils.getDIP(7);
			int height = Utils.getDIP(7);

			// larger layouts get a larger base marker
			if (Configuration.isXLargeLayout()) {
				width = Utils.getDIP(13);
				height = Utils.getDIP(13);
			} else if (Configuration.isLargeLayout()) {
				width = Utils.getDIP(10);
				height = Utils.getDIP(10);
			}
			// field Y maxes at 384 and frame maxes at 432
			double field_x_pad = (fieldWidth - (432 * fieldHeight / 384));
			// x_adjustment is half the width left over beside the field image. For a 640x384
			// header that is (640 - 432) / 2 = 104, which lines image coordinates up with the
			// centered field.
			int x_adjustment = (int) field_x_pad / 2;

			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, (int) cx
			        + x_adjustment - (width / 2), (int) cy - (height / 2));

			frame.addView(base, params);

			return base;
		}

		/**
		 * Adds a black name label centered on a field point and returns it, so callers can attach
		 * a tag and a click listener. Text size and padding grow on larger layouts.
		 */
		private View displayPlayerPosition(AbsoluteLayout frame, String name, Point pt, double fieldWidth,
		        double fieldHeight) {
			// scale field coordinates to the current field height
			double py = fieldHeight / 384;

			int padding = Utils.getDIP(4);

			// create the player position text views
			TextView tv = new TextView(BaseballEventController.this.getContext());

			// larger layouts get larger text and padding
			if (Configuration.isXLargeLayout()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				padding = Utils.getDIP(8);
			} else if (Configuration.isLargeLayout() && Configuration.isPortrait()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				padding = Utils.getDIP(6);
			} else
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			tv.setPadding(padding, padding, padding, padding);
			tv.setText(name);

			tv.setBackgroundColor(Color.BLACK);

			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);

			double cx = (double) pt.x * py; // center x
			double cy = (double) pt.y * py; // center y

			// measure size of player name
			Rect bounds = new Rect();
			tv.getPaint().getTextBounds(name, 0, name.length(), bounds);

			// The box is the measured text plus three paddings in each direction, leaving room for
			// the one padding set on each side.
			int width = bounds.width() + (padding * 3);
			int height = bounds.height() + (padding * 3);

			// field Y maxes at 384 and frame maxes at 432
			double field_x_pad = (fieldWidth - (432 * fieldHeight / 384));
			int x_adjustment = (int) field_x_pad / 2;

			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, (int) cx
			        + x_adjustment - (width / 2), (int) cy - (height / 2));

			frame.addView(tv, params);

			return tv;
		}

		/**
		 * display shot info for the given action
		 * 
		 * @param action
		 */
		@Override
		protected void showShotPopupForAction(SportsAction action) {
			// Finds the drawn marker whose play has the same sequence number and clicks it; this
			// is how the popup arrows move between shots. Children whose tag is null are skipped.
			if (shotContainer != null) {
				String sequence = action.getSequenceNumb();

				// loop through shots and click the one matching the action's sequence
				int count = shotContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = shotContainer.getChildAt(i);
					PitchOrHit porh = (PitchOrHit) child.getTag();
					if (porh != null && porh.play.getSequenceNumb().equals(sequence)) {
						mOnClickPitchOrHit.onClick(child);
						break;
					}
				}
			} else
				Diagnostics
				        .w("BaseballEventController", "showShotPopupForAction, shotContainer == null");
		}

		/**
		 * Fills and shows the pitch or hit popup for a marker, placed at the top center of the
		 * header. Hits get inning, batter and play text; pitches get speed, type and description.
		 * Arrows step to neighbouring entries in pitches_hits, and the popup is stored in
		 * shotPopup so hideShotInfo can fade it out.
		 */
		protected void showPitchOrHitPopup(Object item) {
			if (item instanceof PitchOrHit) {
				PitchOrHit porh = (PitchOrHit) item;

				View view;
				if (porh.isPitch)
					view = mHeader.findViewById(R.id.popup_pitches);
				else
					view = mHeader.findViewById(R.id.popup_hits);

				if (view != null) {
					boolean ispostevent = !mEventIsLive;
					// The index is found with equals, which for PitchOrHit is object identity, so
					// only markers from the current drawing match.
					int shotIndex = 0;
					for (PitchOrHit p : pitches_hits) {
						if (p.equals(porh))
							break;
						shotIndex++;
					}

					// use short circuit evaluation to avoid arrow index out of bound exceptions
					final int nPrevShotIndex = shotIndex - 1;

					try {
						final int nNextShotIndex = shotIndex + 1;

						AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view
						        .getLayoutParams();

						// Pitch popups sit 80dip left of center. Hit popups sit 120dip left of
						// center after the game and 100dip during it.
						if (porh.isPitch)
							params.x = (int) ((fieldWidth / 2) - Utils.getDIP(80));
						else {
							if (ispostevent)
								params.x = (int) ((fieldWidth / 2) - Utils.getDIP(120));
							else
								params.x = (int) ((fieldWidth / 2) - Utils.getDIP(100));
						}
						params.y = Utils.getDIP(16);

						if (!porh.isPitch) {
							int color = 0;

							TextView top_text = (TextView) view.findViewById(R.id.top_text);
							if (top_text != null) {
								StringBuilder sb = new StringBuilder();
								// The header reads TOP or BOTTOM and the inning number, and the
								// popup line takes the batting team's color.
								if (porh.play.getInningHalf().equalsIgnoreCase("Top")) {
									sb.append("TOP ");
									color = mAwayColorInt;
								} else {
									sb.append("BOTTOM ");
									color = mHomeColorInt;
								}
								sb.append(porh.play.getInning());
								top_text.setText(sb);
							}

							if (ispostevent) {
								Player player;
								if (porh.play.getInningHalf().equalsIgnoreCase("Top"))
									player = mAwayTeam.getPlayerById(porh.play.getBatterId());
								else
									player = mHomeTeam.getPlayerById(porh.play.getBatterId());
								// When the batter is not on the batting team's roster, a new
								// Player holding only the batter id is used, so a profile icon URL
								// can still be built.
								if (player == null) {
									player = new Player();
									player.setProperty("cbs-id", porh.play.getBatterId());
								}

								// player image
								String url = player.getProfileIconUrl(mLeagueInt);
								if (url != null) {
									ImageView icon = (ImageView) view.findViewById(R.id.popup_icon);
									icon.setVisibility(View.VISIBLE);
									icon.setImageResource(R.drawable.roster_icon);
									ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
								}

								TextView tv = (TextView) view.findViewById(R.id.popup_name);
								tv.setTypeface(Configuration.getProximaNovaBoldFont());
								tv.setText(player.getFullName());
								tv.setVisibility(View.VISIBLE);

								// set player's position and number
								String position = player.getPropertyValue("position");
								StringBuilder sb = new StringBuilder();
								sb.append("#");
								sb.append(player.getPropertyValue("uniform-number"));
								sb.append(" ");
								sb.append(position);

								TextView tv1 = (TextView) view.findViewById(R.id.popup_position);
								tv1.setTypeface(Configuration.getProximaNovaBoldFont());
								tv1.setText(sb);

								view.findViewById(R.id.popup_line).setBackgroundColor(color);
								view.findViewById(R.id.popup_line).setVisibility(View.VISIBLE);
							} else {
								view.findViewById(R.id.popup_icon).setVisibility(View.GONE);
								view.findViewById(R.id.popup_line).setVisibility(View.GONE);
							}

							TextView comment = (TextView) view.findViewById(R.id.comment);
							if (comment != null) {
								// set play description
								StringBuilder sb = new StringBuilder(porh.play.getActionDesc());

								if (mEventIsLive)
									comment.setPadding(0, 0, 0, Utils.getDIP(16));
								else
									comment.setPadding(0, 0, 0, Utils.getDIP(8));

								comment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

								// The description is measured at 184dip, which is 240 less 28 on
								// each side. More than two lines drops the text to 12dip.
								int tvwidth = Utils.getDIP(240) - Utils.getDIP(28) - Utils.getDIP(28);
								StaticLayout sl = new StaticLayout(sb, comment.getPaint(), tvwidth,
								        Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
								if (sl.getLineCount() > 2) {
									if (mEventIsLive)
										comment.setPadding(0, 0, 0, Utils.getDIP(16));
									comment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
								}

								// add the pitcher's name
								if (ispostevent) {
									// Post-game hit popups append the pitcher, looked up on the
									// fielding team, after the measurement, so those extra lines
									// do not change the text size.
									sb.append("\n\nPitching: ");
									Player player;
									if (porh.play.getInningHalf().equalsIgnoreCase("Top"))
										player = mHomeTeam.getPlayerById(porh.play.getPitcherId());
									else
										player = mAwayTeam.getPlayerById(porh.play.getPitcherId());
									if (player != null)
										sb.append(player.getFullName());
								}
								comment.setText(sb);

								comment.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										hideShotInfo();
									}
								});
							}

						} else {
							// Post-game pitch popups show At-Bat n: Pitch m, built from the
							// properties written by refreshCurrentBatter and displayPitches.
							if (!mEventIsLive) {
								// at-bat and pitch number
								TextView atbat_desc = (TextView) view.findViewById(R.id.atbat_desc);
								if (atbat_desc != null) {
									StringBuilder sb = new StringBuilder();
									sb.append("At-Bat ");
									sb.append(porh.play.getPropertyValue("atbat-seq"));
									sb.append(": Pitch ");
									sb.append(porh.play.getPropertyValue("atbat-pitch-seq"));

									atbat_desc.setVisibility(View.VISIBLE);
									atbat_desc.setText(sb);
								}
							}

							TextView comment = (TextView) view.findViewById(R.id.comment);
							if (comment != null) {
								SpannableStringBuilder sb = new SpannableStringBuilder();

								String pitch_type = porh.play.getPitchType();
								if (!pitch_type.equals("unknown")) // if pitch type is known
								{
									// Speed is shown only when it is known and non-zero, so the
									// first line reads like 92 mph followed by the type, with the
									// grey bold description on the next line. An unknown pitch
									// type shows just the description.
									String pitch_velocity = porh.play.getSubAction(0).getPitchSpeed();
									if (pitch_velocity.length() > 0 && !pitch_velocity.equals("0")) // if speed is known
									{
										sb.append(pitch_velocity);
										sb.append(" mph ");
									}
									sb.append(pitch_type);
									sb.append('\n');
									int start = sb.length();
									sb.append(porh.play.getActionDesc());

									sb.setSpan(new ForegroundColorSpan(Color.rgb(193, 193, 193)), start, sb.length(), 0);
									sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
								} else
									sb.append(porh.play.getActionDesc());

								comment.setText(sb);

								comment.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										hideShotInfo();
									}
								});
							}
						}

						// Set the next and previous arrows and corresponding shotIndex ranges
						if (nPrevShotIndex >= 0) {
							// nPrevShotIndex is at least 0 only when this is not the first shot.
							// The click handler checks the size again because pitches_hits can be
							// redrawn while the popup is open.
							view.findViewById(R.id.arrow_left).setVisibility(View.VISIBLE);
							view.findViewById(R.id.arrow_left).setOnClickListener(
							        new View.OnClickListener() {

								        @Override
								        public void onClick(View v) {
									        if (pitches_hits != null
									                && pitches_hits.size() > nPrevShotIndex) {
										        PitchOrHit p = pitches_hits.get(nPrevShotIndex);
										        showShotPopupForAction(p.play);
									        }
								        }
							        });
						} else
							view.findViewById(R.id.arrow_left).setVisibility(View.INVISIBLE);

						// The right arrow shows only when another shot follows in pitches_hits.
						if (nNextShotIndex >= 0 && nNextShotIndex < pitches_hits.size()) {
							view.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
							view.findViewById(R.id.arrow_right).setOnClickListener(
							        new View.OnClickListener() {

								        @Override
								        public void onClick(View v) {
									        if (pitches_hits != null
									                && pitches_hits.size() > nNextShotIndex) {
										        PitchOrHit p = pitches_hits.get(nNextShotIndex);
										        showShotPopupForAction(p.play);
									        }
								        }
							        });
						} else
							view.findViewById(R.id.arrow_right).setVisibility(View.INVISIBLE);

						// Only a hidden popup fades in; one that is already showing is refilled in
						// place.
						if (view.getVisibility() == View.GONE)
							// fade in over 300 milliseconds
							AnimationUtils.fadeIn(view, null, 0, 300);

						shotPopup = view;
					} catch (Exception e) {
						Diagnostics.e("BaseballEventController", e);
					}
				}
			}
		}

		/**
		 * Shows the player popup for a fielder label (tag is a Player) or a base runner label (tag
		 * is an id string). For runners the away roster is searched first, otherwise the home
		 * roster, and teamid is set to that side. teamid then drives the popup line color further
		 * down.
		 */
		protected void showFielderPopup(View v, boolean isBaserunner) {
			Player player = null;
			String playerid = null;
			Object item = v.getTag();
			if (item instanceof Player) {
				player = (Player) item;
				playerid = player.getPropertyValue("cbs-id");
			} else if (item instanceof String) {
				playerid = (String) item;
				// find player from cbs-id
				player = mAwayTeam.getPlayerByCbsId(playerid);
				if (player != null)
					teamid = mAwayTeamId;
				else {
					player = mHomeTeam.getPlayerByCbsId(playerid);
					teamid = mHomeTeamId;
				}
			}

			if (player != null) {
				View view = mHeader.findViewById(R.id.popup_fielder);
				if (view != null) {
					try {
						AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view
						        .getLayoutParams();
						params.x = (int) ((fieldWidth / 2) - Utils.getDIP(100));
						params.y = Utils.getDIP(16);

						// player image
						String url = player.getProfileIconUrl(mLeagueInt);
						if (url != null) {
							ImageView icon = (ImageView) view.findViewById(R.id.popup_icon);
							icon.setImageResource(R.drawable.roster_icon);
							ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
						}

						// set player name, adjust position of line based on number of lines
						// in name, may grow to 2 lines
						TextView tv = (TextView) view.findViewById(R.id.popup_name);
						tv.setTypeface(Configuration.getProximaNovaBoldFont());
						tv.setText(player.getFullName());

						// The width left for the name is 200dip less 8, 40, 8 and 16, which gives
						// 128dip. A name that wraps moves the colored line below the position text
						// instead of below the icon.
						int tvwidth = Utils.getDIP(200); // width
						tvwidth -= Utils.getDIP(8); // left padding
						tvwidth -= Utils.getDIP(40); // icon
						tvwidth -= Utils.getDIP(8); // left padding
						tvwidth -= Utils.getDIP(16); // right padding

						StaticLayout sl = new StaticLayout(player.getFullName(), tv.getPaint(), tvwidth,
						        Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
						int lineCount = sl.getLineCount();

						RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) view
						        .findViewById(R.id.popup_line).getLayoutParams();
						if (lineCount == 1)
							rparams.addRule(RelativeLayout.BELOW, R.id.popup_icon);
						else
							rparams.addRule(RelativeLayout.BELOW, R.id.popup_position);

						// set player's position and number
						String position = player.getPropertyValue("position");
						StringBuilder sb = new StringBuilder();
						sb.append("#");
						sb.append(player.getPropertyValue("uniform-number"));
						sb.append(" ");
						sb.append(position);

						TextView tv1 = (TextView) view.findViewById(R.id.popup_position);
						tv1.setTypeface(Configuration.getProximaNovaBoldFont());
						tv1.setText(sb);

						// set line color
						int color;
						// The line color follows getPlayerTeamId, which for runners was just set
						// from the roster they were found on.
						if (getPlayerTeamId().equals(mAwayTeamId))
							color = mAwayColorInt;
						else
							color = mHomeColorInt;
						view.findViewById(R.id.popup_line).setBackgroundColor(color);

						// set time and comment
						TextView time = (TextView) view.findViewById(R.id.popup_time);
						TextView comment = (TextView) view.findViewById(R.id.popup_comment);

						// Runners show which base they occupy, with the last sub-action of their
						// at-bat in the list as the comment. Fielders show TODAY and their
						// pitching or hitting summary.
						if (isBaserunner) {
							BaseballEvent event = BaseballEventController.this.getEvent();

							String id = player.getPropertyValue("cbs-id");
							if (event.getRunnerOnFirstId().equals(id))
								time.setText("ON FIRST");
							else if (event.getRunnerOnSecondId().equals(id))
								time.setText("ON SECOND");
							else if (event.getRunnerOnThirdId().equals(id))
								time.setText("ON THIRD");

							// find player comment at bat
							for (int i = 0; i < getCount(); i++) {
								// The loop keeps going after a match, so the last matching at-bat
								// in list order supplies the comment.
								item = getItem(i);
								if (item instanceof PlayerAtBat) {
									PlayerAtBat atbat = (PlayerAtBat) item;
									Player hitter = atbat.getHitter();
									if (hitter != null && hitter.getPropertyValue("cbs-id").equals(playerid)) {
										// use last sub-action for commentary
										SportsAction action = atbat.action.getSubAction(atbat.action
										        .getSubActionCount() - 1);
										comment.setText(action.getActionDesc());
									}
								}
							}
						} else {
							// Positions P, RP and SP get the pitching summary and everyone else
							// the hitting summary.
							boolean usePitcherStats = false;
							time.setText("TODAY");
							if (position.equals("P") || position.equals("RP") || position.equals("SP"))
								usePitcherStats = true;

							PbPHitterVsPitcher temp = new PbPHitterVsPitcher(player, usePitcherStats);

							if (usePitcherStats)
								comment.setText(temp.getPitcherDesc());
							else
								comment.setText(temp.getHitterDesc());
						}

						if (view.getVisibility() == View.GONE)
							// fade in over 300 milliseconds
							AnimationUtils.fadeIn(view, null, 0, 300);

						shotPopup = view;
					} catch (Exception e) {
						Diagnostics.e("BaseballEventController", e);
					}
				}
			}
		}}
    
    /**
     * Header row in the game chart showing the chosen batter's name. Its layout holds the spinner
     * that opens the batter picker.
     */
    class AllAtBatsSelector extends SectionHeader 	
	{	
		public AllAtBatsSelector(String text) 
		{	
			super(text);	
			layoutid = R.layout.mlb_allatbats_header;			
		}	
	}

    
    /**
     * One at-bat in the game chart. It is numbered by the atbat-seq property set in
     * refreshCurrentBatter instead of by lineup slot.
     */
    class PostPlayerAtBat extends PlayerAtBat
    {							


		public PostPlayerAtBat(SportsAction action) 
		{
			super(action, 1);
		}
		
		String getOrder()
		{
			return action.getPropertyValue("atbat-seq");
		}
	}
    
    
    /**
     * Summary row that combines all of a batter's at-bats. It shows ALL AT-BATS along with the
     * hitter's game totals.
     */
    class AllAtBats extends PlayerAtBat
    {							


		public AllAtBats(SportsAction action) 
		{
			super(action, 1);
		}

		
		String getHitterName()
		{
			return "ALL AT-BATS";
		}
		
		String getOrder()
		{
			return "";
		}
		
		SpannableStringBuilder getDescription()
		{
			return getHitterDesc();
		}

		/**
		 * Any two AllAtBats compare equal, whichever batter they belong to.
		 */
		public boolean equals(Object object)
		{
			return (object instanceof AllAtBats);
			
		}
		
	}
    

    // were going to dynamically add LiveHeader
    // so that it can be part of the scroll and not stuck to the top of the list
    class AllAtBatsAdapter extends LiveActionsAdapter
    {
    	/**
    	 * Game chart adapter for finished games. mItems holds the Batter-Up actions collected by
    	 * the pager refresh, and the list shows one batter at a time: a summary row followed by
    	 * each of that batter's at-bats.
    	 */
    	public AllAtBatsAdapter(int activateTabId)
    	{
    		super(activateTabId);
    	}
    	protected void refreshFieldContent(View fieldview)
    	{
			// On the first refresh this shows the batter remembered in mGameChartBatterId, or the
			// first at-bat's batter when none has been chosen yet. mItems here holds SportsAction
			// objects, which the cast relies on.
			if (currentBatter == null && mItems.size() > 0)
			{
				 // if we're not already displaying one
				if (mGameChartBatterId == null)
				{
					// reach into the first sportsaction to get the 
					// default gamechart batter ID for this game
					SportsAction action = (SportsAction) mItems.get(0);
					mGameChartBatterId = action.getBatterId();				
				}
				refreshCurrentBatter(mGameChartBatterId);
			}
			
			// Only the pitches, zone and post-game hit chart panels are redrawn; the runners and
			// fielders panels are not redrawn by this override.
			if (mHeader != null && currentBatter != null)
			{
				if (mHeader.findViewById(R.id.pitches_text).getVisibility() == View.VISIBLE)	
				{
					shotContainer = (AbsoluteLayout)mHeader.findViewById(R.id.pitches_container);					
					displayPitches(currentBatter.action);				
				}

				else if (mHeader.findViewById(R.id.zone_text).getVisibility() == View.VISIBLE)	
				{
					displayHotColdZones(mHeader.findViewById(R.id.zone_frame), currentBatter.getHitter(), false);				
				}	


				else if (mHeader.findViewById(R.id.hitchart2_text).getVisibility() == View.VISIBLE)	
				{
					shotContainer = (AbsoluteLayout)mHeader.findViewById(R.id.fielders_frame);
					displayHitChart(currentBatter.action);
				}						
			}
			
			try
			{
				updateMiniPitchesBtn();
				updateMiniHotColdBtn();
				updateMiniHitChartBtn();
			}
			catch(Exception ex)
			{
				Diagnostics.e(TAG, ex);				
			}
			catch(OutOfMemoryError error)
			{
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e(TAG, error);
			}

    		
    	}				
    	
		public String TAG()
		{
			return "AllAtBatsAdapter";
		}
    	

		/**
		 * Rebuilds the list for one batter: a header row, the name selector, an AllAtBats summary
		 * whose action collects the sub-actions of all of the batter's at-bats, and then each
		 * at-bat numbered 1, 2, 3 in game order. The summary is then selected.
		 */
		private void refreshCurrentBatter(String batter_idref)
		{
			hideShotInfo();
			
			mLocalItems.clear();			
			currentBatter = null;		
			
			// remember this gamechart batter
			mGameChartBatterId = batter_idref;
			
			// A header row is added except in tablet landscape, the same as in LiveActionsAdapter.
			if (!Configuration.isTabletLayout() || !Configuration.isLandscape())
			{
    			mLocalItems.add(new LiveHeader());										
			}
			
			SportsAction allpitches = null;
			
			int atbat_seq = 1;
			for (Object item : mItems)
			{
				SportsAction action = (SportsAction)item;
				if (action.getBatterId().equals(batter_idref))
				{
					if (currentBatter == null)
					{
						// The summary action is built from the first matching at-bat: it is
						// cloned, cleared of sub-actions, and then filled with every at-bat's
						// sub-actions below.
						allpitches = action.clone(0);
						allpitches.clearSubActions();
						currentBatter = new AllAtBats(allpitches);	
						String fullname = "";
						if (currentBatter.getHitter() != null)
							fullname = currentBatter.getHitter().getFullName().toUpperCase();
						mLocalItems.add(new AllAtBatsSelector(fullname));			
						mLocalItems.add(currentBatter);										
					}

					// atbat-seq is written onto the original action; PostPlayerAtBat.getOrder and
					// the pitch popup read it back.
					action.setProperty("atbat-seq", Integer.toString(atbat_seq++));
					allpitches.addAllSubActions(action);					
					mLocalItems.add(new PostPlayerAtBat(action));					
				}
			}	
			
			if (allpitches != null)
			{
				// Resetting lastSelectedPosition makes selectItem see a change and notify the
				// list, even when the summary was already at the same position.
				lastSelectedPosition = -1;
				selectItem(allpitches);
			}
		}

		/**
		 * True if any at-bat in the game belongs to the given batter id. The picker uses it to
		 * list only batters who came to the plate.
		 */
		private boolean hasAtBat(String batter_idref)
		{
			for (Object item : mItems)
			{
				SportsAction action = (SportsAction)item;
				if (action.getBatterId().equals(batter_idref))
					return true;
			}
			
			return false;
		}
    	
		
		/**
		 * Marks the row holding the given action as selected and notifies only when the position
		 * changed. The position counts every row, headers included, so it matches getView's
		 * position.
		 */
		protected void selectItem(SportsAction action)			
		{
			int position = 0;
			boolean bNotify = false;
			
			for (Object item : mLocalItems)
			{
				if (item instanceof PlayerAtBat)
				{					
					PlayerAtBat atbat = (PlayerAtBat)item;
					if (atbat.action.equals(action))
					{
						if (position != lastSelectedPosition)
						{
							bNotify = true;
						}
						lastSelectedPosition = position;

						break;
					}
				}
				position++;
			}
			
			if (bNotify)
			notifyDataSetChanged();							
		}

		/**
		 * Fades out the open popup and restores the selected marker. Returns whether a popup was
		 * open.
		 */
		protected boolean hideShotInfo()
		{
			boolean ret = false;			
			
			if (shotPopup != null)
			{
				hideActiveShot();

				AnimationUtils.fadeOut(shotPopup, null, 0L, 300);
				shotPopup = null;
				ret = true;
			}
			
			return ret;
		}
		    	
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	View view;
	    	Object item = getItem(position);
	    	if (item instanceof AllAtBatsSelector)
	    	{
	    		view = super.getView(position, convertView, parent);
	    		
	    		ImageView spinner = (ImageView)view.findViewById(R.id.title_spinner);
	    		View titlelayout = view.findViewById(R.id.title_layout);

	    		ThemeHelper.setSelectorBackground(titlelayout);

	    		if (ThemeHelper.isDarkTheme())
	    			spinner.setImageResource(R.drawable.spinner_dark);
	    		else
	    			spinner.setImageResource(R.drawable.spinner_light);
	    		
	    		// Tapping the title opens a popover that lists, per team, the hitters with a
	    		// lineup slot and at least one at-bat, sorted by slot. Choosing one rebuilds the
	    		// list and the header for that batter.
	    		titlelayout.setOnClickListener(new View.OnClickListener() 
	    		{
	    			public void onClick(View v) 
	    			{
	    				final QuickActionPopover qa = new QuickActionPopover(v.findViewById(R.id.text), R.layout.quickaction_popup_day);
	    				
	    				if (Configuration.isTabletLayout())
	    					qa.setRequiredDimensions(Utils.getDIP(240.0), Utils.getDIP(320.0));
	    				else
	    					qa.setRequiredDimensions(Utils.getDIP(240.0), Utils.getDIP(260.0));
	    				
	    				qa.setAnimStyle(1);

	    				BaseballTeam bballteam = (BaseballTeam)mAwayTeam;
	    				// getHitters is passed !mEventIsLive, the same flag the box score uses.
	    				ArrayList<Player.StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
	    				if (statgroups.size() > 0)
	    				{
	    					ArrayList<Player.StatGroup> hitters = new ArrayList<Player.StatGroup>();
	    					for (Player.StatGroup group : statgroups)
	    					{
	    						Player p = group.getPlayer();
	    						if (p != null && p.getPropertyValue("lineup-slot").length() > 0)
	    						{
	    							if (hasAtBat(p.getPropertyValue("cbs-id")))
	    							{	    								
	    								// Each listed player is stamped with its team id in
	    								// team-idref.
	    								p.setProperty("team-idref", bballteam.getID());
	    								hitters.add(group);
	    							}
	    						}
	    					}

	    					Collections.sort(hitters, new HittersComparator());
	    					
	    					
	    					qa.addActionItem(new ThemedActionHeader(bballteam.getFullName().toUpperCase()));

	    					for (Player.StatGroup group : hitters)
	    					{						
	    						ThemedActionItem menuitem = new ThemedActionItem(group.getPlayerName());							
	    						menuitem.setTag(group.getPlayer());
	    						qa.addActionItem(menuitem);

	    						menuitem.setOnClickListener(new View.OnClickListener() 
	    						{

	    							public void onClick(View v) 
	    							{
	    								Player p = (Player)v.getTag();
	    								if (p != null)
	    								{
	    									// Choosing a batter rebuilds the list, then redraws
	    									// the header and mini buttons for the new current
	    									// batter.
	    									refreshCurrentBatter(p.getPropertyValue("cbs-id"));
	    									refreshFieldContent(mHeader);
	    								}

	    								qa.dismiss();
	    							}	
	    						});										
	    					}
	    				}


	    				BaseballTeam bballteam1 = (BaseballTeam)mHomeTeam;
	    				// The ternary equals the !mEventIsLive used for the away team.
	    				ArrayList<Player.StatGroup> statgroups1 = bballteam1.getHitters(mEventIsLive ? false : true);
	    				if (statgroups1.size() > 0)
	    				{
	    					ArrayList<Player.StatGroup> hitters = new ArrayList<Player.StatGroup>();
	    					for (Player.StatGroup group : statgroups1)
	    					{
	    						Player p = group.getPlayer();
	    						if (p != null && p.getPropertyValue("lineup-slot").length() > 0)
	    						{
	    							if (hasAtBat(p.getPropertyValue("cbs-id")))
	    							{
	    								p.setProperty("team-idref", bballteam1.getID());
	    								hitters.add(group);
	    							}
	    						}
	    					}

	    					Collections.sort(hitters, new HittersComparator());

	    					qa.addActionItem(new ThemedActionHeader(bballteam1.getFullName().toUpperCase()));

	    					for (Player.StatGroup group : hitters)
	    					{
	    						ThemedActionItem menuitem = new ThemedActionItem(group.getPlayerName());							
	    						menuitem.setTag(group.getPlayer());
	    						qa.addActionItem(menuitem);

	    						menuitem.setOnClickListener(new View.OnClickListener() 
	    						{

	    							public void onClick(View v) 
	    							{
	    								Player p = (Player)v.getTag();
	    								if (p != null)
	    								{
	    									refreshCurrentBatter(p.getPropertyValue("cbs-id"));
	    									refreshFieldContent(mHeader);
	    								}

	    								qa.dismiss();
	    							}	
	    						});										
	    					}
	    				}

	    				qa.show();							
	    			}
	    		});										
	    	}
	    	else
	    		view = super.getView(position, convertView, parent);
	    	
	    	return view;
	    }
	}
	
    
	
	
	/**
	 * Team tab adapter. During a live game it lists the team's on-field players under LINEUP, with
	 * a PITCHING header before pitchers not in the lineup, and draws the fielders. After the game
	 * it lists the bucket unchanged and draws that team's balls in play for its batting half.
	 */
	class SideActionsAdapter extends LiveActionsAdapter
    {
    	public SideActionsAdapter(String teamid, int activateTabId)
    	{
    		super(activateTabId);
    		this.teamid = teamid;
    	}

		public String TAG()
		{
			return "SideActionsAdapter";
		}
    	
    	protected void refreshFieldContent(View fieldview)
    	{
    		mLocalItems.clear();
    		    		
    		if (mEventIsLive)
    		{
	    		try
				{
	    			// Sorts the bucket list in place by batting slot. A cast failure on a
	    			// non-Player item is logged.
	    			Collections.sort(mItems, new PlayersComparator());
				}				
				catch(Exception ex)
				{
					Diagnostics.e(TAG, ex);				
				}

    			mLocalItems.add(new SectionHeader("LINEUP", true));
    			
    			for (Object item : mItems)
    			{
    				if (item instanceof Player)
    				{
    					Player p = (Player)item;
    					String position = p.getPropertyValue("position");
    					// A PITCHING header goes before each player who pitches and is not in the
    					// lineup, which includes the pitching copies added by the pager refresh.
    					if (!p.getPropertyValue("status").equals("in-lineup") &&
    							(position.equals("P") || position.equals("SP") || position.equals("RP")))
        	    			mLocalItems.add(new SectionHeader("PITCHING", true));    					
    				}
    				mLocalItems.add(item);
    			}
    			
    			AbsoluteLayout fielders_frame = (AbsoluteLayout)mHeader.findViewById(R.id.fielders_frame);
    			// Passing isLive false lets a designated hitter appear in the field view.
    			displayFielders(fielders_frame, fieldWidth, fieldHeight, teamid, false);
    		}
    		else
    		{
    			// The away team bats in the top of the inning and the home team in the bottom, so
    			// each tab draws its own batted balls.
    			String inning_half = "Top";
    	    	if (teamid.equals(mHomeTeamId))
    	    		inning_half = "Bottom";
    			mLocalItems.addAll(mItems);
    			shotContainer = (AbsoluteLayout) mHeader.findViewById(R.id.fielders_frame); 
    			displayHitChart(inning_half);
    		}
    		
    	}

		
		 // override so the field header is sized and added to the list
	    public void setListView(ListView listview)
	    {
	    	try
	    	{
	    		if (mHeader == null)
	    		{
	    			fieldWidth = Configuration.getScreenWidth();
	    			// Same 640:384 header sizing as LiveActionsAdapter. Here, though, the header
	    			// is added as a non-selectable list header view and only the field image and
	    			// fielders frame are used; the pitch panels and mini button bars are hidden.
	    			fieldHeight = fieldWidth*384/640;
	    			
	    			mHeader = LayoutInflater.from(BaseballEventController.this.getContext()).inflate(R.layout.pbp_mlb_field, null);

    				ImageView field = (ImageView)mHeader.findViewById(R.id.field_image);
    				if (Configuration.getScreenWidth() < 500)
    					field.setImageResource(R.drawable.baseball_field_small);
    				else	    					
    					field.setImageResource(R.drawable.baseball_field);
	    			RelativeLayout.LayoutParams  rparams = (RelativeLayout.LayoutParams)field.getLayoutParams();
	    			rparams.width = (int)(fieldHeight*432/384);
	    			rparams.height = (int)fieldHeight;
	    			field.setVisibility(View.VISIBLE);	    			

    				listview.addHeaderView(mHeader, null, false);
			    	super.setListView(listview);

			    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().width = (int)fieldWidth;
			    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().height = (int)fieldHeight;
    			    mHeader.findViewById(R.id.popup_frame).getLayoutParams().height = (int)fieldHeight;
			    	mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
			    	mHeader.findViewById(R.id.actionbar_left).setVisibility(View.GONE);
				    mHeader.findViewById(R.id.actionbar_right).setVisibility(View.GONE);
	    			
				    View root = mHeader.findViewById(R.id.header_root);
				    root.setOnClickListener(new View.OnClickListener() 
				    {
						
						public void onClick(View v) 
						{
							hideShotInfo();							
						}
					});
			    	
			    	
	    		}
	    		else 
	    		{
	    			super.setListView(listview);
	    		}
	    	}
	    	catch(OutOfMemoryError ex)
	    	{
	    		Diagnostics.e(TAG, ex);
	    		SportcasterApp.tryMemoryRecovery();
	    	}
    	}	    	

		/**
		 * Tablet landscape variant of the team header, sized the same way as
		 * LiveActionsAdapter.setFieldContainer.
		 */
		protected View setFieldContainer(FrameLayout container)
		{
			fieldHeight = getLandscapeTabletFieldHeight();
			
			fieldWidth = fieldHeight*640.0/384.0;			
			
			mHeader = LayoutInflater.from(BaseballEventController.this.getContext()).inflate(R.layout.pbp_mlb_field, null);
	    	
			container.addView(mHeader);

	    	container.getLayoutParams().width = (int)fieldWidth;
			
    		ImageView field = (ImageView)mHeader.findViewById(R.id.field_image);    		
			if (Configuration.getScreenWidth() < 500)
				field.setImageResource(R.drawable.baseball_field_small);
			else
				field.setImageResource(R.drawable.baseball_field);

			RelativeLayout.LayoutParams  rparams = (RelativeLayout.LayoutParams)field.getLayoutParams();
			rparams.width = (int)(fieldHeight*432.0/384.0);
			rparams.height = (int)fieldHeight;
			field.setVisibility(View.VISIBLE);	    			
				    			    	
	    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().width = (int)fieldWidth;
	    	mHeader.findViewById(R.id.fielders_frame).getLayoutParams().height = (int)fieldHeight;
			mHeader.findViewById(R.id.popup_frame).getLayoutParams().height = (int)fieldHeight;
	    	mHeader.findViewById(R.id.pitches_frame).setVisibility(View.GONE);
	    	mHeader.findViewById(R.id.actionbar_left).setVisibility(View.GONE);
		    mHeader.findViewById(R.id.actionbar_right).setVisibility(View.GONE);
		    
		    
		    View root = mHeader.findViewById(R.id.header_root);
		    root.setOnClickListener(new View.OnClickListener() 
		    {				
				public void onClick(View v) 
				{
					hideShotInfo();							
				}
			});			    
	    	
			return mHeader;		
		}
	    
    }

    /**
     * Orders stat groups by their lineup-slot text compared as strings ignoring case, so slot 1
     * comes before slot 2.
     */
    public class HittersComparator implements Comparator<Player.StatGroup>
    {
        public int compare(Player.StatGroup item1, Player.StatGroup item2)
        {
        	return item1.getPlayer().getPropertyValue("lineup-slot").compareToIgnoreCase(item2.getPlayer().getPropertyValue("lineup-slot"));
        }
    }
	
    /**
     * Orders players by the first digit of lineup-slot, with players who have no slot last.
     * Example: slots 3 and 1 put 1 first, and a slotted player always comes before one with an
     * empty slot. Equal first digits compare equal, and Collections.sort is stable, so such
     * players keep their order.
     */
    public class PlayersComparator implements Comparator<Object>
    {
        public int compare(Object item1, Object item2)
        {
        	Player p1 = (Player)item1;
        	Player p2 = (Player)item2;
        	String slot1 = p1.getPropertyValue("lineup-slot");
        	String slot2 = p2.getPropertyValue("lineup-slot");
        	if (slot1.length() > 0 && slot2.length() > 0)
        	{
	        	int lineup1 = Utils.ParseInteger(slot1.substring(0,1));
	        	int lineup2 = Utils.ParseInteger(slot2.substring(0,1));
	        	if (lineup1 < lineup2)
	        		return -1;
	        	else if (lineup1 > lineup2)
	        		return 1;	           	
        	}
        	else if (slot1.length() == 0 && slot2.length() == 0)
        		return 0;
        	else if (slot1.length() == 0)
        		return 1;
        	else if (slot2.length() == 0)
        		return -1;
        	
        	return 0;
        }
    }
	
	/**
	 * Rows for the SCORING bucket: description, inning, and both teams' scores after the play.
	 */
	class ScoringActionsAdapter extends BasballActionsAdapter
    {
		public ScoringActionsAdapter(int activateTabId)
    	{
    		super(activateTabId);
    	}

		public String TAG()
		{
			return "ScoringActionsAdapter";
		}
		
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
	        final Context context = parent.getContext();
	        Object item = getItem(position);
	        
	        if (item instanceof SportsAction)
	        {
	        	SportsAction action = (SportsAction)item; 
	        	
	            if (convertView == null || convertView.getId() != R.id.mlb_pbp_score_item) 
	            {
	                convertView =  LayoutInflater.from(context).inflate(R.layout.mlb_pbp_score_item, parent, false);
	                convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
	                convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
	            }

			     TextView desc = ((TextView)convertView.findViewById(R.id.comment));
			     desc.setText(action.getActionDesc());
			     
			     TextView time = (TextView) convertView.findViewById(R.id.time);
			     time.setText(Utils.formatPeriodShort(action.getInning(), 9).toUpperCase());
			     
			     ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			     ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			     
			     ThemeHelper.setTertiaryTextColor(desc);
			     ThemeHelper.setPrimaryTextColor(time);
			     
			     TextView tv = (TextView) convertView.findViewById(R.id.away);
			     ThemeHelper.setAccentTextColor(tv);			     
			     tv = (TextView) convertView.findViewById(R.id.home);
			     ThemeHelper.setAccentTextColor(tv);			     
			     
			     // The batting team is the one that scored: away in the top of the inning, home
			     // otherwise.
			     boolean scoreTeamAway = false;
			     if (action.getInningHalf().equalsIgnoreCase("Top"))
			     {
			    	 convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
			    	 convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
			    	 scoreTeamAway = true;
			     }
			     else
			     {	    		    	
			    	 convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
			    	 convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
			     }
			     
			     
			     StringBuilder sb  = new StringBuilder();
			    	sb.append(mAwayTeam.getAbbreviatedName());
			    	sb.append('\n');
			     // Actions flagged by isTorq carry away_score and home_score directly. Others
			     // carry score-team for the scoring team and score-team-opposing for the other,
			     // mapped to away and home through scoreTeamAway.
			     if (action.isTorq())
			     {
	    			sb.append(action.getPropertyValue("away_score"));
			     }
	    		 else
		     	 {
		    		 if (scoreTeamAway)
		    			 sb.append(action.getPropertyValue("score-team"));
		    		 else
		    			 sb.append(action.getPropertyValue("score-team-opposing"));
		     	 }		    		
		         tv = ((TextView)convertView.findViewById(R.id.away));
		         tv.setText(sb);		        
		        
		         sb = new StringBuilder();
		    	sb.append(mHomeTeam.getAbbreviatedName());
		    	sb.append('\n');
		         if (action.isTorq())
		         {
		    	     sb.append(action.getPropertyValue("home_score"));
		         }
		         else
		         {
		    		 if (scoreTeamAway)
		    			 sb.append(action.getPropertyValue("score-team-opposing"));
		    		 else
		    			 sb.append(action.getPropertyValue("score-team"));
		         }
		        
		         tv = ((TextView)convertView.findViewById(R.id.home));
		         tv.setText(sb);		        		        
	        }	        
	        else
	        	convertView = super.getView(position, convertView, parent);
	            
	        return convertView;	        
	    }	    	
	}

	/**
	 * Half-inning header for the ALL bucket. The team name and half are upper-cased once, here.
	 */
	class InningHalfHeader {

		String team_name;
		String inning_half;

		public InningHalfHeader(String team_name, String inning_half) {
			this.team_name = team_name.toUpperCase();
			this.inning_half = inning_half.toUpperCase();
		}
	}

	/**
	 * Base play-by-play adapter. It copies team ids and colors from the controller and renders
	 * pitcher, substitution, at-bat, half-inning header and end-of-inning rows; failures while
	 * copying are logged.
	 */
	class BasballActionsAdapter extends EventActionsAdapter {

		public BasballActionsAdapter(int mobile_tab_index) {
			try {
				awayTeamId = mAwayTeam.getPropertyValue("cbs-id");
				homeTeamId = mHomeTeam.getPropertyValue("cbs-id");
				awayColorInt = mAwayColorInt;
				homeColorInt = mHomeColorInt;
				tabIndex = mobile_tab_index;
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}

		@Override
		protected EventController getController() {
			return BaseballEventController.this;
		}

		@Override
		public String TAG() {
			return "BasballActionsAdapter";
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = null;
			Object item = null;
			final Context context = parent.getContext();
			item = getItem(position);

			// Pitcher and substitution rows share one layout, recycled by its root id.
			if (item instanceof CurrentPitcher) {

				CurrentPitcher pitcher = (CurrentPitcher) item;

				if (convertView != null
						&& convertView.getId() == R.id.mlb_pbp_pitcher_item) {
					row = convertView;
				} else {

					row = LayoutInflater.from(context).inflate(
							R.layout.mlb_pbp_pitcher_item, parent, false);

					row.findViewById(R.id.away_stroke).setBackgroundColor(
							awayColorInt);

					row.findViewById(R.id.home_stroke).setBackgroundColor(
							homeColorInt);
				}

				TextView playerName = (TextView) row.findViewById(R.id.name);
				playerName.setText(pitcher.getName());

				ThemeHelper.setTopStrokeBackgroundColor(row
						.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(row
						.findViewById(R.id.bottom_stroke));
				ThemeHelper.setPrimaryTextColor(playerName);

				// the pitcher belongs to the team not batting, so the bar is on the other side
				if (pitcher.isInningTop()) {
					row.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				} else {
					row.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				}

			} else if (item instanceof Substitution) {

				Substitution subst = (Substitution) item;

				if (convertView != null
						&& convertView.getId() == R.id.mlb_pbp_pitcher_item) {
					row = convertView;
				} else {

					row = LayoutInflater.from(context).inflate(
							R.layout.mlb_pbp_pitcher_item, parent, false);

					row.findViewById(R.id.away_stroke).setBackgroundColor(
							awayColorInt);

					row.findViewById(R.id.home_stroke).setBackgroundColor(
							homeColorInt);
				}

				TextView playerName = (TextView) row.findViewById(R.id.name);
				playerName.setText(subst.getName());

				ThemeHelper.setTopStrokeBackgroundColor(row
						.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(row
						.findViewById(R.id.bottom_stroke));
				ThemeHelper.setPrimaryTextColor(playerName);

				String home_id = mHomeTeam.getPropertyValue("cbs-id");

				// The stroke goes on the home side when the substitution's team id equals the home
				// team id, and on the away side otherwise.
				if (subst.getTeamId().equals(home_id)) {
					row.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				} else {
					row.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				}

			} else if (item instanceof PlayerAtBat) {

				PlayerAtBat atbat = (PlayerAtBat) item;

				if (convertView != null
						&& convertView.getId() == R.id.mlb_pbp_all_item) {
					row = convertView;
				} else {
					row = LayoutInflater.from(context).inflate(
							R.layout.mlb_pbp_all_item, parent, false);

					row.findViewById(R.id.away_stroke).setBackgroundColor(
							awayColorInt);

					row.findViewById(R.id.home_stroke).setBackgroundColor(
							homeColorInt);
				}

				TextView order = (TextView) row.findViewById(R.id.order);
				order.setText(atbat.getOrder());

				TextView playerName = (TextView) row.findViewById(R.id.name);
				playerName.setText(atbat.getHitterName());

				TextView comment = (TextView) row.findViewById(R.id.comment);
				comment.setText(atbat.getDescription());

				ThemeHelper.setTopStrokeBackgroundColor(row
						.findViewById(R.id.top_stroke));
				ThemeHelper.setBottomStrokeBackgroundColor(row
						.findViewById(R.id.bottom_stroke));

				ThemeHelper.setPrimaryTextColor(order);
				ThemeHelper.setPrimaryTextColor(playerName);
				ThemeHelper.setTertiaryTextColor(comment);

				if (atbat.isInningTop()) {
					row.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				} else {
					row.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
					row.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
				}

			} else if (item instanceof InningHalfHeader) {

				// Half-inning headers reuse a layout that has away and home halves. Only the
				// batting team's half is shown, on its team color, with light text.
				if (convertView == null
						|| convertView.getId() != R.id.nfl_pbp_drive_item) {
					row = LayoutInflater.from(context).inflate(
							R.layout.nfl_pbp_drive_item, parent, false);

					((TextView) row.findViewById(R.id.away_city))
							.setTypeface(Configuration.getProximaNovaBoldFont());

					((TextView) row.findViewById(R.id.home_city))
							.setTypeface(Configuration.getProximaNovaBoldFont());

					((TextView) row.findViewById(R.id.home_desc))
							.setTypeface(Configuration.getProximaNovaRegFont());

					((TextView) row.findViewById(R.id.away_desc))
							.setTypeface(Configuration.getProximaNovaRegFont());
				} else
					row = convertView;

				InningHalfHeader header = (InningHalfHeader) item;

				if (header.inning_half.equals("TOP")) {
					row.findViewById(R.id.away_container).setVisibility(
							View.VISIBLE);
					row.findViewById(R.id.home_container)
							.setVisibility(View.GONE);

					row.setBackgroundColor(awayColorInt);

					TextView tv = ((TextView) row.findViewById(R.id.away_city));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.team_name);

					tv = ((TextView) row.findViewById(R.id.away_desc));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.inning_half);

				} else {
					row.findViewById(R.id.away_container).setVisibility(
							View.GONE);
					row.findViewById(R.id.home_container).setVisibility(
							View.VISIBLE);

					row.setBackgroundColor(homeColorInt);

					TextView tv = ((TextView) row.findViewById(R.id.home_city));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.team_name);

					tv = ((TextView) row.findViewById(R.id.home_desc));
					tv.setTextColor(Color.rgb(242, 242, 242));
					tv.setText(header.inning_half);
				}

			} else if (item instanceof EndOfInning) {

				if (convertView != null
						&& convertView.getId() == R.id.nfl_pbp_drive_complete) {
					row = convertView;
				} else {
					row = LayoutInflater.from(context).inflate(
							R.layout.nfl_pbp_drive_complete, parent, false);
				}

				EndOfInning inning = (EndOfInning) item;

				TextView tv_status = (TextView) row
						.findViewById(R.id.drive_status);
				ThemeHelper.setPrimaryTextColor(tv_status);
				tv_status.setText("End of Inning");

				StringBuilder sb = new StringBuilder();

				String team1 = inning.getScoreTeam();
				String team2 = inning.getScoreTeamOpposing();

				// getScoreTeam is the batting team's score and getScoreTeamOpposing the other
				// team's, so they are put back into away, home order. In the top of the inning the
				// away score is team1.
				if (inning.isInningTop()) {
					sb.append(mAwayTeam.getAbbreviatedName())
							.append(' ')
							.append(team1)
							.append(", ")
							.append(mHomeTeam.getAbbreviatedName())
							.append(' ')
							.append(team2);
				} else {
					sb.append(mAwayTeam.getAbbreviatedName())
							.append(' ')
							.append(team2)
							.append(", ")
							.append(mHomeTeam.getAbbreviatedName())
							.append(' ')
							.append(team1);
				}

				TextView tv_score = (TextView) row
						.findViewById(R.id.drive_score);
				ThemeHelper.setPrimaryTextColor(tv_score);
				tv_score.setText(sb.toString());

				TextView tv_desc = (TextView) row.findViewById(R.id.drive_desc);
				ThemeHelper.setTertiaryTextColor(tv_desc);
				tv_desc.setText(inning.getComment());

			} else
				row = super.getView(position, convertView, parent);

			return row;
		}
	}

	/**
	 * Builds the play-by-play buckets from the event and hands out one adapter per bucket, chosen
	 * by its label.
	 */
	class BaseballActionsPagerAdapter extends EventActionsPagerAdapter {
		
		public BaseballActionsPagerAdapter(SportsEvent event) {
			refresh(event);
		}
		
		@Override
		protected String TAG() {
			return "BaseballActionsPagerAdapter";
		}

		@Override
		public int getDefaultItemIndex() {
			// Keeps the previous selection, clamped to the last bucket if buckets were removed.
			// With no previous selection it picks index 1, or 2 for a live game whose index 1 is
			// SCORING, so LIVE opens first. Example: ALL, SCORING, LIVE, away, home gives 2;
			// without scoring, ALL, LIVE, and so on gives 1.
			int n;
			if (mCurIndex != -1) {
				// if previous selection exists, use it
				if (mCurIndex >= mItems.size()) {
					mCurIndex = mItems.size() - 1;
				}
				n = mCurIndex;
			}
			else {
				// default is the second bucket
				if (mEventIsLive) {
					n = 1;
					// for a live event, skip past the SCORING bucket when it exists
					if (mItems.size() > 2 && mItems.get(1).label.equals("SCORING")) {
						n = 2;
					}
				}
				else {
					n = 1;
				}
			}
			return n;
		}

		/**
		 * The swipe layout is stored on the controller before the controller's refresh is called
		 * with it.
		 */
		@Override
		protected void onDoRefresh(SwipeRefreshLayout view) {
			// start manual refresh
			BaseballEventController.this.refreshLayout = view;
			BaseballEventController.this.refresh(BaseballEventController.this.refreshLayout);
		}

		/**
		 * Rebuilds every bucket from the event's action list in one pass, then fills the live,
		 * team and scoring buckets. Bucket order is ALL, SCORING, then LIVE (live game) or GAME
		 * CHART (finished game), then away and home; SCORING is dropped when empty. A pre-event
		 * game gets neither LIVE nor GAME CHART.
		 */
		@Override
		public void refresh(SportsEvent event) {

			mItems.clear();
			
			// Liveness is recomputed here from the event plus forceLive, before any bucket
			// depending on it is created.
			mEventIsLive = event.isLive() || forceLive;
			
			Bucket all = new Bucket();
			all.label = "ALL";
			mItems.add(all);

			boolean bScoringActionsExist = false;
			Bucket scoring = new Bucket();
			scoring.label = "SCORING";
			mItems.add(scoring);

			Bucket live = null;
			Bucket allatbats = null;
			if (mEventIsLive) {
				live = new Bucket();
				live.label = "LIVE";
				mItems.add(live);
			}
			else if (event.isPostEvent()) {
				allatbats = new Bucket();
				allatbats.label = "GAME CHART";
				mItems.add(allatbats);
			}
			
			Bucket away = new Bucket();
			away.label = mAwayTeam.getAbbreviatedName();
			mItems.add(away);
			
			Bucket home = new Bucket();
			home.label = mHomeTeam.getAbbreviatedName();
			mItems.add(home);

			SportsAction atbat = null;
			String inning_value = "";
			String inning_half = "";
			String current_pitcher = "";
			boolean insideBatterUp = false;
			int count = event.getEventActionsCount();
			for (int i = 0; i < count; i++) {
				SportsAction action = event.getEventAction(i);
				// Actions flagged by isTorq are cloned before use, because the at-bat grouping
				// below clears and appends sub-actions on them.
				if (action.isTorq()) {
					// work on a copy of TORQ actions
					action = action.clone(action.getActionType());
				}
				// Type 41 actions are skipped here; addOtherActions reads them for the box score.
				if (action.getActionType() != 41) {
					String value = action.getInning();
					// A section header is added each time the inning value changes, and a
					// half-inning header each time the half changes, in action order.
					if (!inning_value.equals(value)) {
						all.items.add(new SectionHeader(Utils.formatPeriodShort(value, 9).toUpperCase()+" INNING"));
						inning_value = value;
					}
					value = action.getInningHalf().toLowerCase();
					if (!inning_half.equals(value)) {
						if (value.equals("top")) {
							all.items.add(new InningHalfHeader(mAwayTeam.getCityName(), value));
						}
						else {
							all.items.add(new InningHalfHeader(mHomeTeam.getCityName(), value));
						}
						inning_half = value;
					}
					// Scoring plays are listed in SCORING as the action itself.
					if (action.isScoreOnPlay()) {
						scoring.items.add(action);
						bScoringActionsExist = true;
					}
					String pitcherid = action.getPitcherId();
					// A pitcher row is added whenever the pitcher id differs from the last one
					// seen.
					if (pitcherid.length() > 0 && !current_pitcher.equals(pitcherid)) {
						all.items.add(new CurrentPitcher(action));
						current_pitcher = pitcherid;
					}
					String play_type = action.getPlayType();
					// Substitutions during an at-bat become part of that at-bat; between at-bats
					// they get their own row. A reliever entering sets current_pitcher, so the
					// reliever's first pitch does not add a second pitcher row.
					if (play_type.equals("Substitution")) {
						if (insideBatterUp) {
							atbat.addSubAction(action);
						}
						else {
							all.items.add(new Substitution(action));
							if (action.getActionDesc().contains(" relieved ")) {
								current_pitcher = action.getPropertyValue("sub-entering-player-id");
							}
						}
					}
					else if (play_type.equals("Batter-Up") || play_type.equals("BatterUp")) {
						// Batter-Up starts an at-bat: its row is added, its sub-actions are
						// cleared, and the actions that follow are appended to it. In finished
						// games it is also collected for the game chart.
						insideBatterUp = true;
						all.items.add(new PlayerAtBat(action, 0));
						action.clearSubActions();
						atbat = action;
						if (allatbats != null) {
							allatbats.items.add(atbat);
						}
						
					}
					else if (play_type.equals("Inning")) {
						all.items.add(new EndOfInning(action));
					}
					else {
						// Batter-End is appended to the at-bat and closes it to substitutions.
						// Later actions still go to the last at-bat until the next Batter-Up.
						if (play_type.equals("Batter-End") || play_type.equals("BatterEnd")) {
							insideBatterUp = false;
						}
						if (atbat != null) {
							atbat.addSubAction(action);
						}
					}
				}
			}

			// LIVE takes the at-bats of the newest half-inning by walking ALL from the end, and
			// adds them newest first. The walk stops at the first at-bat from another half. When
			// the event names next-up batters it also stops at any other row, which leaves LIVE
			// empty between halves.
			if (live != null) {
				int i;
				PlayerAtBat playeratbat;
				inning_value = null;
				inning_half = null;
				for (i = all.items.size()-1; i >= 0; i--) {
					Object item = all.items.get(i);
					if (item instanceof PlayerAtBat) {
						playeratbat = (PlayerAtBat)item;
						if (inning_value == null) {
							inning_value = playeratbat.getInningValue();
							inning_half = playeratbat.getInningHalf();
						}
						if (playeratbat.getInningValue().equals(inning_value) && playeratbat.getInningHalf().equals(inning_half)) {
							live.items.add(item);
						}
						else {
							break;
						}
					}
					else if (event.getPropertyValue("next-up-batter-home").length() > 0 ||
							event.getPropertyValue("next-up-batter-visiting").length() > 0) {
						break;
					}
				}

				// The newest at-bat's hitter and pitcher numbers go to the HUD, as AB: #n on the
				// batting side and P: #n on the other, with the number tinted.
				if (live.items.size() > 0) {
					SpannableStringBuilder awayText = new SpannableStringBuilder();
					SpannableStringBuilder homeText = new SpannableStringBuilder();
	
					playeratbat = (PlayerAtBat)live.items.get(0);
					Player hitter = playeratbat.getHitter();
					Player pitcher = playeratbat.getPitcher();
					if (inning_half.equalsIgnoreCase("top")) {
						if (hitter != null) {
							awayText.append("AB: ");
							int start = awayText.length();
							awayText.append("#");
							awayText.append(hitter.getPropertyValue("uniform-number"));
							awayText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, awayText.length(), 0);
						}
						if (pitcher != null) {
							homeText.append("P: ");
							int start = homeText.length();
							homeText.append("#");
							homeText.append(pitcher.getPropertyValue("uniform-number"));
							homeText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, homeText.length(), 0);
						}
					}
					else if (inning_half.equalsIgnoreCase("bottom")) {
						if (hitter != null) {
							homeText.append("AB: ");
							int start = homeText.length();
							homeText.append("#");
							homeText.append(hitter.getPropertyValue("uniform-number"));
							homeText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, homeText.length(), 0);
						}
						if (pitcher != null) {
							awayText.append("P: ");
							int start = awayText.length();
							awayText.append("#");
							awayText.append(pitcher.getPropertyValue("uniform-number"));
							awayText.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, awayText.length(), 0);
						}
					}
					
					if (away_text != null) {
						away_text.setText(awayText);
					}
					if (home_text != null) {
						home_text.setText(homeText);
					}
				}
			}
			
			if (away != null && mAwayTeam != null) {
				// Live team buckets hold the on-field players. An in-lineup pitcher is added
				// twice: once as is, and once as a clone with status and slot cleared, so the
				// clone shows pitching stats in a row of its own.
				if (mEventIsLive) {
					int i, count1 = mAwayTeam.getPlayersCount();
					for (i = 0; i < count1; i++) {
						Player p = mAwayTeam.getPlayerByPosition(i);
						if (p != null && p.getPropertyValue("on-field").equals("yes")) {
							away.items.add(p);
							String position = p.getPropertyValue("position");
							if (p.getPropertyValue("status").equals("in-lineup") &&
									(position.equals("P") || position.equals("SP") || position.equals("RP"))) {
								p = p.clone();
								if (p != null) {
									p.setProperty("status", "");
									p.setProperty("lineup-slot", "");
									p.setProperty("team-idref", mAwayTeam.getID());
									away.items.add(p);
								}
							}
						}
					}
				}
				else {
					// After the game, HITTING lists players with a lineup slot, sorted by slot and
					// marked in-lineup. PITCHING lists clones of the pitchers with status and slot
					// cleared, so a pitcher who also batted appears in both.
					BaseballTeam bballteam = (BaseballTeam)mAwayTeam;
					ArrayList<StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
					if (statgroups.size() > 0) {
						ArrayList<StatGroup> hitters = new ArrayList<StatGroup>();
						for (StatGroup group : statgroups) {
							if (group.getPlayer().getPropertyValue("lineup-slot").length() > 0) {
								group.getPlayer().setProperty("team-idref", mAwayTeam.getID());
								hitters.add(group);
							}
						}
						Collections.sort(hitters, new HittersComparator());
						away.items.add(new SectionHeader("HITTING", true));
						for (StatGroup group : hitters) {
							Player p = group.getPlayer();
							p.setProperty("status", "in-lineup");
							away.items.add(p);
						}
					}
					statgroups = bballteam.getPitchers();
					if (statgroups.size() > 0) {
						away.items.add(new SectionHeader("PITCHING", true));
						for (StatGroup group : statgroups) {
							group.getPlayer().setProperty("team-idref", mAwayTeam.getID());
							Player p = group.getPlayer().clone();
							p.setProperty("status", "");
							p.setProperty("lineup-slot", "");
							away.items.add(p);
						}
					}
				}
			}

			if (home != null && mHomeTeam != null) {
				if (mEventIsLive) {
					int i, count1 = mHomeTeam.getPlayersCount();
					for (i = 0; i < count1; i++) {
						Player p = mHomeTeam.getPlayerByPosition(i);
						if (p != null && p.getPropertyValue("on-field").equals("yes")) {
							home.items.add(p);
							String position = p.getPropertyValue("position");
							if (p.getPropertyValue("status").equals("in-lineup") &&
									(position.equals("P") || position.equals("SP") || position.equals("RP"))) {
								p = p.clone();
								if (p != null) {
									p.setProperty("status", "");
									p.setProperty("lineup-slot", "");
									p.setProperty("team-idref", mHomeTeam.getID());
									home.items.add(p);
								}
							}
						}
					}
				}
				else {
					BaseballTeam bballteam = (BaseballTeam)mHomeTeam;
					ArrayList<StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
					if (statgroups.size() > 0) {
						ArrayList<StatGroup> hitters = new ArrayList<StatGroup>();
						for (StatGroup group : statgroups) {
							if (group.getPlayer().getPropertyValue("lineup-slot").length() > 0) {
								group.getPlayer().setProperty("team-idref", mHomeTeam.getID());
								hitters.add(group);
							}
						}
						Collections.sort(hitters, new HittersComparator());
						home.items.add(new SectionHeader("HITTING", true));
						for (StatGroup group : hitters) {
							Player p = group.getPlayer();
							p.setProperty("status", "in-lineup");
							home.items.add(p);
						}
					}
					statgroups = bballteam.getPitchers();
					if (statgroups.size() > 0) {
						home.items.add(new SectionHeader("PITCHING", true));
						for (StatGroup group : statgroups) {
							group.getPlayer().setProperty("team-idref", mHomeTeam.getID());
							Player p = group.getPlayer().clone();
							p.setProperty("status", "");
							p.setProperty("lineup-slot", "");
							home.items.add(p);
						}
					}
				}
			}
			
			// Without scoring plays the SCORING bucket is removed. When it appears while a
			// previous selection exists, mCurIndex moves up one so the same bucket stays selected;
			// for example LIVE at index 1 moves to 2.
			if (!bScoringActionsExist) {
				// remove SCORING bucket if there is no scoring actions
				mItems.remove(scoring);
				mSummaryExists = false;
			}
			else if (mCurIndex != -1 && !mSummaryExists) {
				mCurIndex++;	// bias next selection to account added summary
				mSummaryExists = true;
			}
				
			notifyDataSetChanged();
			super.refresh(event);
		}

		/**
		 * Picks the adapter by bucket label. Anything unmatched, ALL included, uses
		 * BasballActionsAdapter. Errors are logged and the method then returns null.
		 */
		@Override
		protected EventActionsAdapter createActionsAdapter(int position) {
			EventActionsAdapter adapter = null;
			try {
				EventActionsPagerAdapter.Bucket bucket = mItems.get(position);
				if (bucket.label.equals("SCORING")) {
					adapter = new ScoringActionsAdapter(position);
				}
				else if (bucket.label.equals("LIVE")) {
					adapter = new LiveActionsAdapter(position);
				}
				else if (bucket.label.equals("GAME CHART")) {
					adapter = new AllAtBatsAdapter(position);
				}
				else if (bucket.label.equals(mAwayTeam.getAbbreviatedName())) {
					adapter = new SideActionsAdapter(mAwayTeamId, position);
				}
				else if (bucket.label.equals(mHomeTeam.getAbbreviatedName())) {
					adapter = new SideActionsAdapter(mHomeTeamId, position);
				}
				else {
					adapter = new BasballActionsAdapter(position);
				}
			}
			catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
			return adapter;
		}
	}
	
	/**
	 * End-of-inning row data: the inning summary text and the two running scores.
	 */
	class EndOfInning
	{  
		SportsAction action;
		SpannableStringBuilder comment;
		
		public EndOfInning(SportsAction endAction)
		{
			this.action = endAction;
		}
		
		/**
		 * Cached on first use: the description with End of Inning ( and the closing parenthesis
		 * removed, set in bold. End of Inning (X) becomes X.
		 */
		SpannableStringBuilder getComment()
		{
			if (this.comment == null)
			{
				this.comment = new SpannableStringBuilder();
				this.comment.append(this.action.getActionDesc().replace("End of Inning (", "").replace(")", ""));
				this.comment.setSpan(new StyleSpan(Typeface.BOLD), 0, this.comment.length(), 0);
			}
			return this.comment;
		}
		
		/**
		 * For actions flagged by isTorq, the batting team's score comes from the first
		 * sub-action's home_score or away_score, chosen by matching batting_team against the team
		 * ids. Otherwise, or when nothing matches, score-team is used.
		 */
		String getScoreTeam()
		{
			if (this.action.isTorq())
			{
				if (BaseballEventController.this.mHomeTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("batting_team")))
				{
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("home_score");
				}
				else if (BaseballEventController.this.mAwayTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("batting_team")))
				{ 
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("away_score");
				}
			}
			return this.action.getPropertyValue("score-team");
		}
		
		/**
		 * Same lookup for the pitching team, falling back to score-team-opposing.
		 */
		String getScoreTeamOpposing()
		{
			if (this.action.isTorq())
			{
				if (BaseballEventController.this.mHomeTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("pitching_team")))
				{
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("home_score");
				}
				else if (BaseballEventController.this.mAwayTeam.getPropertyValue("cbs-id").equals(this.action.getPropertyValue("pitching_team")))
				{ 
					if (this.action.getSubActionCount() > 0)
						return this.action.getSubAction(0).getPropertyValue("away_score");
				}
			}
			return this.action.getPropertyValue("score-team-opposing");
		}
		
		boolean isInningTop()
		{
			return this.action.getInningHalf().equalsIgnoreCase("Top");
		}
	}
	
	/**
	 * Pitcher row data; the player and the name are resolved lazily and cached.
	 */
	class CurrentPitcher
	{
		SportsAction action;
		Player player;
		String name;
		
		public CurrentPitcher(SportsAction pitchingAction)
		{
			this.action = pitchingAction;
		}
		
		/**
		 * The pitcher is looked up on the fielding team first (home in the top of the inning) and
		 * then on the other team. An empty id leaves the player null, and a miss is retried on the
		 * next call.
		 */
		Player getPlayer()
		{
			if (this.player == null)
			{
				String playerid = this.action.getPitcherId();
				if (playerid.length() > 0)
				{
					if (isInningTop())
					{
						this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
						if (this.player == null)
							this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					}
					else
					{
						this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
						if (this.player == null)
							this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					}
				}
			}
			return this.player;
		}
		
		/**
		 * The name reads as the full name followed by pitching, or is empty while the player is
		 * unknown.
		 */
		String getName()
		{
			if (getPlayer() != null)
			{
				if (this.name == null)
				{
					this.name = getPlayer().getFullName() + " pitching";
				}
				return this.name;
			}
			return "";
		}
		
		boolean isInningTop()
		{
			return this.action.getInningHalf().equalsIgnoreCase("Top");
		}
	}
	
	/**
	 * Substitution row data; the row text is the action description.
	 */
	class Substitution 
	{
		Player player;
		SportsAction action;
		
		public Substitution(SportsAction substitutionAction)
		{
			this.action = substitutionAction;
		}
		
		Player getPlayer()
		{
			if (this.player == null)
			{
				String playerid = this.action.getPropertyValue("sub-entering-player-id");
				String homeTeamId = BaseballEventController.this.mHomeTeam.getPropertyValue("cbs-id");
				if (getTeamId().equals(homeTeamId))
				{
					this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					if (this.player == null)
						this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
				}
				else
				{
					this.player = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					if (this.player == null)
						this.player = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
				}
			}
			return this.player;
		}
		
		String getName()
		{
			return this.action.getActionDesc();
		}
		
		/**
		 * Actions flagged by isTorq keep the team in the first sub-action's team_id. Others, and
		 * such actions with no sub-actions, use sub-team-id.
		 */
		String getTeamId()
		{
			if (this.action.isTorq())
			{
				if (this.action.getSubActionCount() > 0)
				{
					SportsAction sub = this.action.getSubAction(0);
					return sub.getPropertyValue("team_id");
				}
			}
			return this.action.getPropertyValue("sub-team-id");
		}
	}
	
	/**
	 * At-bat row data built on the hitter-versus-pitcher lookups. The live and post-game
	 * descriptions share one cached comment, which is rebuilt whenever the caller switches between
	 * them.
	 */
	class PlayerAtBat extends PbPHitterVsPitcher
	{
		boolean islivecomment = false;
		SpannableStringBuilder comment;
		/**
		 * Mode 0 shows the hitter's full name. Any other value shows the inning and the opposing
		 * pitcher, as the game-chart rows do.
		 */
		int mode;
		
		public PlayerAtBat(SportsAction atbatAction, int mode)
		{
			super(atbatAction);
			this.mode = mode;
		}
		
		/**
		 * Equality compares the getHitterName texts only, and an empty name on the other item
		 * never matches. Two at-bats by the same hitter are therefore equal, which the
		 * current-batter check in refreshFieldContent relies on.
		 */
		public boolean equals(Object o)
		{
			if (o instanceof PlayerAtBat)
			{
				PlayerAtBat atbat = (PlayerAtBat) o;
				String hitter_name = atbat.getHitterName();
				if (hitter_name.length() > 0)
					return (hitter_name.equals(getHitterName()));
			}
			return false;
		}
		
		/**
		 * The batting order is the first character of lineup-slot, so slot 12 shows 1. It is empty
		 * when the hitter or the slot is unknown.
		 */
		String getOrder()
		{
			if (getHitter() != null)
			{
				String order = getHitter().getPropertyValue("lineup-slot");
				if (order.length() > 0)
					return order.substring(0, 1);
			}			
			return "";
		}
		
		String getInningValue()
		{
			return (this.action != null) ? this.action.getInning() : "";
		}
		
		String getInningHalf()
		{
			return (this.action != null) ? this.action.getInningHalf() : "";
		}
		
		/**
		 * Mode 1 text reads like 2nd inning, facing followed by the pitcher's name. Innings 1, 2
		 * and 3 get st, nd and rd, and every other value gets th.
		 */
		String getHitterName()
		{
			String fullName = "";
			if (getHitter() != null)
			{
				if (this.mode == 0)
				{
					fullName = getHitter().getFullName();
				}
				else
				{
					StringBuilder sb = new StringBuilder();
					String inning_value = this.action.getInning();
					sb.append(inning_value);
					if (inning_value.equals("1"))
					{
						sb.append("st");
					}
					else if (inning_value.equals("2"))
					{
						sb.append("nd");
					}
					else if (inning_value.equals("3"))
					{
						sb.append("rd");
					}
					else
					{
						sb.append("th");
					}
					sb.append(" inning, facing ");
					sb.append(getPitcherName());
					fullName = sb.toString();
				}
			}
			return fullName;
		}
		
		String getPitcherName()
		{
			return (getPitcher() != null) ? getPitcher().getFullName() : "";
		}
		
		/**
		 * Builds the live comment: one line per sub-action, newest first, each preceded by a
		 * newline. Counted pitches read Pitch n: plus the description. At Batter-End a preceding
		 * pitch line is replaced by a bold Pitch n: with the end description. Example: four balls
		 * then Batter-End give Pitch 4 with the end text on top, followed by Pitches 3 to 1.
		 */
		SpannableStringBuilder getLiveComment()
		{
			// A cached post-game description is discarded before the live one is built.
			if (!this.islivecomment && this.comment != null)
				this.comment = null;
			this.islivecomment = true;
			if (this.comment == null)
			{
				this.comment = new SpannableStringBuilder();
				ArrayList<DescToken> tokens = new ArrayList<DescToken>();
				int i;
				int pitch_sequence_number = 0;
				for (i = 0; i < this.action.getSubActionCount(); i++)
				{
					SportsAction subaction = this.action.getSubAction(i);
					String play_type = subaction.getPlayType();
					DescToken token = new DescToken();
					if (play_type.equals("Pitch"))
					{
						SportsAction pitch = subaction.getSubAction(0);
						String pitch_result = pitch.getPitchResult().toLowerCase();
						// Ball, strike, foul and bunt results are numbered. An in-play pitch is
						// numbered but adds no text, and any other result is shown in italics
						// without a number.
						if (pitch_result.startsWith("ball") || pitch_result.startsWith("strike") || pitch_result.contains("foul") || pitch_result.contains("bunt"))
						{
							pitch_sequence_number++;
							token.text = "Pitch " + pitch_sequence_number + ": " + subaction.getActionDesc();
							token.ispitch = true;
						}
						else if (!pitch_result.equals("inplay"))
						{
							token.text = subaction.getActionDesc();
							token.italic = true;
						}
						else 
						{
							pitch_sequence_number++;
						}
					}
					else if (play_type.equals("Batter-End") || "BatterEnd".equals(play_type))
					{						
						if (pitch_sequence_number > 0)
						{
							DescToken ptoken = tokens.get(tokens.size() - 1);
							if (ptoken.ispitch)
								tokens.remove(ptoken);
							token.text = "Pitch " + pitch_sequence_number + ": " + subaction.getActionDesc();
						}
						else
						{
							token.text = subaction.getActionDesc();
						}
						token.bold = true;
					}
					else
					{
						token.text = subaction.getActionDesc();
						token.italic = true;
					}
					// Scoring sub-actions are bold and tinted with theme color 4.
					if (subaction.isScoreOnPlay())
					{
						token.score = true;
						token.bold = true;
					}
					tokens.add(token);
				}
				if (tokens.size() > 0)
				{
					for (i = tokens.size() - 1; i >= 0; i--)
					{
						DescToken token = tokens.get(i);
						if (token.text != null)
						{
							this.comment.append("\n");
							int start = this.comment.length();
							this.comment.append(token.text);
							if (token.bold)
								this.comment.setSpan(new StyleSpan(Typeface.BOLD), start, this.comment.length(), 0);
							if (token.italic)
								this.comment.setSpan(new StyleSpan(Typeface.ITALIC), start, this.comment.length(), 0);
							if (token.score)
								this.comment.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, this.comment.length(), 0);
						}
					}
				}
			}
			return this.comment;
		}
		
		/**
		 * Builds the post-game description: the sub-action texts in game order, joined by commas.
		 * Counted pitches are plain, the Batter-End text is bold and other plays are italic. The
		 * last pitch text is dropped when Batter-End directly follows it.
		 */
		SpannableStringBuilder getDescription()
		{
			if (this.islivecomment && this.comment != null)
				this.comment = null;
			this.islivecomment = false;
			if (this.comment == null)
			{
				this.comment = new SpannableStringBuilder();
				ArrayList<DescToken> tokens = new ArrayList<DescToken>();
				int i;
				int pitch_sequence_number = 0;
				for (i = 0; i < this.action.getSubActionCount(); i++)
				{
					SportsAction subaction = this.action.getSubAction(i);
					String play_type = subaction.getPlayType();
					DescToken token = new DescToken();
					if (play_type.equals("Pitch"))
					{
						SportsAction pitch = subaction.getSubAction(0);
						// Classifies by the pitch's getResult value. An in-play pitch adds no text
						// and only advances the count after an earlier counted pitch.
						String pitch_result = pitch.getResult().toLowerCase();
						if (pitch_result.startsWith("ball") || pitch_result.startsWith("strike") || pitch_result.contains("foul"))
						{
							token.text = subaction.getActionDesc();
							token.ispitch = true;
							pitch_sequence_number++;
						}
						else if (!pitch_result.equals("inplay"))
						{
							token.text = subaction.getActionDesc();
							token.italic = true;
						}
						else if (pitch_sequence_number != 0)
						{
							pitch_sequence_number++;
						}
					}
					else if (play_type.equals("Batter-End") || play_type.equals("BatterEnd"))
					{						
						if (pitch_sequence_number > 0)
						{
							DescToken ptoken = tokens.get(tokens.size() - 1);
							if (ptoken.ispitch)
								tokens.remove(ptoken);
						}
						token.text = subaction.getActionDesc();
						token.bold = true;
					}
					else
					{
						token.text = subaction.getActionDesc();
						token.italic = true;
					}
					if (subaction.isScoreOnPlay())
					{
						token.score = true;
						token.bold = true;
					}
					tokens.add(token);
				}
				for (i = 0; i < tokens.size(); i++)
				{
					DescToken token = tokens.get(i);
					if (token.text != null)
					{
						if (this.comment.length() > 0)
							this.comment.append(", ");
						int start = this.comment.length();
						this.comment.append(token.text);
						if (token.bold)
							this.comment.setSpan(new StyleSpan(Typeface.BOLD), start, this.comment.length(), 0);
						if (token.italic)
							this.comment.setSpan(new StyleSpan(Typeface.ITALIC), start, this.comment.length(), 0);
						if (token.score)
							this.comment.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, this.comment.length(), 0);
					}
				}
			}
			return this.comment;
		}
	}
	
	/**
	 * Looks up and summarizes the hitter and pitcher of an at-bat. Built from an action, both are
	 * resolved lazily by id. Built from a Player, only that side is set and there is no action.
	 */
	class PbPHitterVsPitcher
	{
		SportsAction action;
		Player hitter;
		Player pitcher;
		
		public PbPHitterVsPitcher(SportsAction atbatAction)
		{
			this.action = atbatAction;
		}
		
		/**
		 * With this constructor action stays null, so only the side that was passed in can be
		 * read.
		 */
		public PbPHitterVsPitcher(Player hitterOrPitcher, boolean ispitcher)
		{
			if (ispitcher)
				this.pitcher = hitterOrPitcher;
			else
				this.hitter = hitterOrPitcher;
		}		
		
		/**
		 * The hitter is looked up on the batting team first (away in the top of the inning) and
		 * then on the other team. A miss stays null and is retried on the next call.
		 */
		Player getHitter()
		{
			if (this.hitter == null)
			{
				String playerid = this.action.getBatterId();
				if (isInningTop())
				{
					this.hitter = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					if (this.hitter == null)
						this.hitter = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
				}
				else
				{
					this.hitter = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					if (this.hitter == null)
						this.hitter = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
				}
			}
			return this.hitter;
		}
		
		SpannableStringBuilder getDescription()
		{
			return getHitterDesc();
		}
		
		
		/**
		 * Summarizes today's batting as hits-at-bats followed by each non-zero counting stat; a
		 * count of 1 shows the label alone. Example: hits 2, at-bats 4, stat 9 of 1 and stat 16 of
		 * 2 give 2-4, HR, 2 RBI. Empty at-bats show 0-0, and errors are logged.
		 */
		SpannableStringBuilder getHitterDesc()
		{
			SpannableStringBuilder sb = new SpannableStringBuilder();
			Player hitter = getHitter();
			try {
				if (hitter != null) {
					String hits = this.hitter.getStat(17);
					String atbats = this.hitter.getStat(18);
		
					if (atbats.length() == 0)
						sb.append("0-0");
					else {
						if (hits.length() == 0)
							hits = "0";
						sb.append(hits);
						sb.append("-");
						sb.append(atbats);
					}
		
					String value = this.hitter.getStat(9);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("HR");
					}
		
					value = this.hitter.getStat(10);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("3B");
					}
		
					value = this.hitter.getStat(11);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("2B");
					}
		
					value = this.hitter.getStat(13);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("BB");
					}
		
					value = this.hitter.getStat(60);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("IBB");
					}
		
					value = this.hitter.getStat(12);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("SO");
					}

					value = this.hitter.getStat(8);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("SF");
					}

					value = this.hitter.getStat(7);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("S");
					}

					value = this.hitter.getStat(16);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("RBI");
					}

					value = this.hitter.getStat(19);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("R");
					}

					value = this.hitter.getStat(4);
					if (value.length() > 0 && !value.equals("0")) {
						sb.append(", ");
						if (!value.equals("1")) {
							sb.append(value);
							sb.append(" ");
						}
						sb.append("SB");
					}
				}
			} catch (Exception e) {
				Diagnostics.e("BaseballEventController", e);
			}
			return sb;
		}
		
		/**
		 * The pitcher lookup mirrors getHitter but starts with the fielding team, home in the top
		 * of the inning.
		 */
		Player getPitcher()
		{
			if (this.pitcher == null)
			{
				String playerid = this.action.getPitcherId();
				if (isInningTop())
				{
					this.pitcher = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
					if (this.pitcher == null)
						this.pitcher = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
				}
				else
				{
					this.pitcher = BaseballEventController.this.mAwayTeam.getPlayerById(playerid);
					if (this.pitcher == null)
						this.pitcher = BaseballEventController.this.mHomeTeam.getPlayerById(playerid);
				}
			}
			return this.pitcher;
		}
		
		/**
		 * Summarizes pitching as IP, ER, K, BB and P, with empty stats shown as 0, for example 6
		 * IP, 2 ER, 5K, 1 BB, 90 P.
		 */
		SpannableStringBuilder getPitcherDesc()
		{			
			SpannableStringBuilder sb = new SpannableStringBuilder();
			Player pitcher = getPitcher();
			if (pitcher != null)
			{
				try
				{
					String value = this.pitcher.getStat(38);
					if (value.length() == 0)
						value = "0";
					sb.append(value);
					sb.append(" IP");
					
					value = this.pitcher.getStat(35);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append(" ER");

					value = this.pitcher.getStat(101);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append("K");

					value = this.pitcher.getStat(102);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append(" BB");

					value = this.pitcher.getStat(37);
					if (value.length() == 0)
						value = "0";
					sb.append(", ");
					sb.append(value);
					sb.append(" P");
				}
				catch (Exception e)
				{
					Diagnostics.e("BaseballEventController", e);
				}
			}
			
			return sb;
		}
		
		boolean isInningTop()
		{
			return this.action.getInningHalf().equalsIgnoreCase("Top");
		}
	}
	
	/**
	 * One line of an at-bat comment. A null text means the entry adds nothing. ispitch marks a
	 * numbered pitch that a following Batter-End may replace.
	 */
	class DescToken
	{
		String text;
		boolean italic = false;
		boolean bold = false;
		boolean score = false;
		boolean ispitch = false;
	}
	
	/**
	 * Game info adapter that draws the note rows; every other item goes to GameInfoAdapter.
	 */
	class BaseballInfoAdapter extends GameInfoAdapter
	{
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = null;
			Object item = getItem(position);
			if (item instanceof GameNoteItem)
			{
				if ( convertView == null || convertView.getId() != R.id.mlb_note_item)
				{
					LayoutInflater inflater	 = LayoutInflater.from(BaseballEventController.this.getContext());
					convertView = inflater.inflate(R.layout.mlb_note_item, parent, false);
				}
				
				GameNoteItem info = (GameNoteItem) item;
				// Only the label is bold, because the span is set before the value is appended.
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append(info.label);
				sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
				sb.append(info.value);
				TextView text = (TextView) convertView.findViewById(R.id.text);
				ThemeHelper.setSecondaryTextColor(text);
				text.setText(sb);
				
				ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
	            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
				view = convertView;
			}
			else 
			{
				view = super.getView(position, convertView, parent);
			}
			return view;
		}
		
	}
	
	/**
	 * Probable starters block for scheduled games: the away pitcher on the left and the home
	 * pitcher on the right. Each side gets its name, id, W-L built from wins and losses, ERA, IP
	 * and SO, all taken from the team's properties.
	 */
	class BaseballProbableStarters extends KeyPlayers {
		public BaseballProbableStarters(SportsEvent event, String aPitcher, String hPitcher) {
			super(event, 3);

			lhsPlayer = new SportsObject();
			lhsPlayer.setProperty("player-name", aPitcher);
			lhsPlayer.setProperty("player-id", mAwayTeam.getPropertyValue("probable-starting-pitcher-idref"));
			lhsPlayer.setProperty("W-L", mAwayTeam.getPropertyValue("wins") + "-" + mAwayTeam.getPropertyValue("losses"));
			lhsPlayer.setProperty("ERA", mAwayTeam.getPropertyValue("era"));
			lhsPlayer.setProperty("IP", mAwayTeam.getPropertyValue("ip"));
			lhsPlayer.setProperty("SO", mAwayTeam.getPropertyValue("so"));
			lhsPlayer.setProperty("team-side", "away");
			
			rhsPlayer = new SportsObject();
			rhsPlayer.setProperty("player-name", hPitcher);
			rhsPlayer.setProperty("player-id", mHomeTeam.getPropertyValue("probable-starting-pitcher-idref"));
			rhsPlayer.setProperty("W-L", mHomeTeam.getPropertyValue("wins") + "-" + mHomeTeam.getPropertyValue("losses"));
			rhsPlayer.setProperty("ERA", mHomeTeam.getPropertyValue("era"));
			rhsPlayer.setProperty("IP", mHomeTeam.getPropertyValue("ip"));
			rhsPlayer.setProperty("SO", mHomeTeam.getPropertyValue("so"));
			rhsPlayer.setProperty("team-side", "home");

			// No position is shown for the two starters.
			bShowPosition = false;
		}
		
		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view) {
			if (view != null) {
				handleSetStat(view, R.id.stat1, player, "W-L");
				handleSetStat(view, R.id.stat2, player, "ERA");
				handleSetStat(view, R.id.stat3, player, "IP");
				handleSetStat(view, R.id.stat4, player, "SO");
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Key players from the event, with team sides corrected by team id: a left player from the
	 * home team is marked home, and a right player from the away team is marked away.
	 */
	class BaseballKeyPlayers extends KeyPlayers {
		public BaseballKeyPlayers(SportsEvent event, int leagueint) {
			super(event, leagueint);
			
			if (lhsPlayer != null) {
				String teamid = lhsPlayer.getPropertyValue("team-id");
				if (teamid.equals(mHomeTeam.getPropertyValue("cbs-id"))) {
					lhsPlayer.setProperty("team-side", "home");
				}
			}
			
			if (rhsPlayer != null) {
				String teamid = rhsPlayer.getPropertyValue("team-id");
				if (teamid.equals(mAwayTeam.getPropertyValue("cbs-id"))) {
					rhsPlayer.setProperty("team-side", "away");
				}
			}
		}
		
		/**
		 * Fills five stats from the player's roster entry: pitching columns for P, RP or SP, and
		 * batting columns otherwise. When the player is on neither roster it returns without
		 * filling anything or changing visibility.
		 */
		@Override
		protected void onDisplayAvailableStats(SportsObject player, View view) {
			if (view != null) {
				String playerid = player.getPropertyValue("player-id");
				String position = player.getPropertyValue("position");
				
				// The player is looked up on the away roster first, then on the home roster.
				Player p = mAwayTeam.getPlayerById(playerid);
				if (p == null)
					p = mHomeTeam.getPlayerById(playerid);
				if (p == null)
					return;
				
				if (position.equals("P") || position.equals("RP") || position.equals("SP")) {
					player.setProperty("IP", p.getStat(38));
					player.setProperty("H", p.getStat(100));
					player.setProperty("ER", p.getStat(35));
					player.setProperty("BB", p.getStat(102));
					player.setProperty("K", p.getStat(101));

					handleSetStat(view, R.id.stat1, player, "IP");
					handleSetStat(view, R.id.stat2, player, "H");
					handleSetStat(view, R.id.stat3, player, "ER");
					handleSetStat(view, R.id.stat4, player, "BB");
					handleSetStat(view, R.id.stat5, player, "K");
				}
				else {
					player.setProperty("AB", p.getStat(18));
					player.setProperty("R", p.getStat(19));
					player.setProperty("H", p.getStat(17));
					player.setProperty("HR", p.getStat(9));
					player.setProperty("RBI", p.getStat(16));

					handleSetStat(view, R.id.stat1, player, "AB");
					handleSetStat(view, R.id.stat2, player, "R");
					handleSetStat(view, R.id.stat3, player, "H");
					handleSetStat(view, R.id.stat4, player, "HR");
					handleSetStat(view, R.id.stat5, player, "RBI");
				}

				view.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Sub-section header drawn in the accent color, used for the category headers that
	 * addOtherActions adds.
	 */
	class CategorySubSectionHeader extends SubSectionHeader {
		public CategorySubSectionHeader(String text) {
			super(text);
		}
		
		@Override
		public View getView(View convertView, ViewGroup parent) {
			View view = super.getView(convertView, parent);
			TextView tv = (TextView)view.findViewById(R.id.text);
			ThemeHelper.setAccentTextColor(tv);
			return view;
		}
	}
	
	/**
	 * Game info pager: the base class's default buckets plus baseball notes, probable starters,
	 * key players, pitching decisions, team comparisons and box-score stats.
	 */
	class BaseballGameInfoPagerAdapter extends GameInfoPagerAdapter {
		public BaseballGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
			refresh(event, aTeam, hTeam);
		}
		
		@Override
		protected void onSetTeams(GameInfoAdapter adapter) {
			// Sport code 3 is set on the away team before the teams are handed to each adapter.
			mAwayTeam.setSportCode(3);
			adapter.setTeams(mAwayTeam, mHomeTeam);
		}
		
		/**
		 * The GAME INFO bucket uses BaseballInfoAdapter for note rows; every other bucket shows
		 * stat groups.
		 */
		@Override
		protected GameInfoAdapter createGameInfoAdapter(int position) {
			GameInfoPagerAdapter.Bucket bucket = mItems.get(position);
			return bucket.label.equals("GAME INFO") ? new BaseballInfoAdapter() : new PlayerStatsInfoAdapter();
		}
		
		@Override
		public void refresh(SportsEvent event, Team aTeam, Team hTeam) {
			int count = mItems.size();
			mItems.clear();
			addDefaultBuckets(BaseballEventController.this, event, aTeam, hTeam);
			notifyDataSetChanged();
			// When the pager grows from one bucket to three, it moves to the middle one.
			if (count == 1 && mItems.size() == 3 && mContainer != null) {
				mContainer.setCurrentItem(1);
			}
			
			super.refresh(event, aTeam, hTeam);
		}
		
		/**
		 * Insert order decides the layout: the W/L/S line goes on top, then players of the game,
		 * then probable starters, then the notes. Key players, when they are not players of the
		 * game, are appended after the notes.
		 */
		@Override
		protected void onAddOtherGameInfoItems(GameInfoPagerAdapter.Bucket bucket, SportsEvent event, Team lhsTeam, Team rhsTeam) {
			String note1 = event.getPropertyValue("pitcher-notes");
			String note2 = event.getPropertyValue("game-notes");
			
			if ((note1.length() > 0) || (note2.length() > 0)) {
				bucket.items.add(new SectionHeader("NOTES", true));
				if (note1.length() > 0) {
					bucket.items.add(new GameNoteItem("Pitcher Notes: ", note1));
				}
				if (note2.length() > 0) {
					bucket.items.add(new GameNoteItem("Game Notes: ", note2));
				}
			}

			// Probable starters appear only for event status 1, and only when both teams name one.
			if (event.getEventStatus() == 1) {
				String away_pitcher = lhsTeam.getPropertyValue("probable-starting-pitcher-name");
				String home_pitcher = rhsTeam.getPropertyValue("probable-starting-pitcher-name");
				if ((away_pitcher.length() > 0) && (home_pitcher.length() > 0)) {
					BaseballProbableStarters keyPlayers = new BaseballProbableStarters(event, away_pitcher, home_pitcher);
					keyPlayers.setSideColors(mAwayColorInt, mHomeColorInt);
					bucket.items.add(0, keyPlayers);
					bucket.items.add(0, new SectionHeader("PROBABLE STARTERS", true));
				}
			}
				
			// Awards are used only when there are exactly two. If the first is named
			// player-of-the-game they head the list as PLAYERS OF THE GAME; otherwise they are
			// appended as KEY PLAYERS.
			if (event.getAwardCount() > 0) {
				if (event.getAwardCount() == 2) {
					boolean bKeyPlayers = true;
					SportsObject player = event.getAward(0);
					if (player != null) {
						if (player.getPropertyValue("name").equals("player-of-the-game"))
							bKeyPlayers = false;
					}
					
					BaseballKeyPlayers keyPlayers = new BaseballKeyPlayers(event, mLeagueInt);
					keyPlayers.setSideColors(mAwayColorInt, mHomeColorInt);
					if (bKeyPlayers) {
						bucket.items.add(new SectionHeader("KEY PLAYERS", true));
						bucket.items.add(keyPlayers);
					}
					else {
						bucket.items.add(0, keyPlayers);
						bucket.items.add(0, new SectionHeader("PLAYERS OF THE GAME", true));
					}
				}
			}
			
			// Each decision is looked for on the away team first, then on the home team.
			Player wPitcher = ((BaseballTeam)mAwayTeam).getWinningPitcher();
			if (wPitcher == null)
				wPitcher = ((BaseballTeam)mHomeTeam).getWinningPitcher();
			Player lPitcher = ((BaseballTeam)mAwayTeam).getLosingPitcher();
			if (lPitcher == null)
				lPitcher = ((BaseballTeam)mHomeTeam).getLosingPitcher();
			Player sPitcher = ((BaseballTeam)mAwayTeam).getSavingPitcher();
			if (sPitcher == null)
				sPitcher = ((BaseballTeam)mHomeTeam).getSavingPitcher();
			
			// The lines read W: name (a-b), L: name (a-b) and S: name (n), each with a bold prefix
			// and separated by newlines, and the block is placed first in the bucket.
			if ((wPitcher != null) || (lPitcher != null) || (sPitcher != null)) {
				SpannableStringBuilder sb = new SpannableStringBuilder();

				if (wPitcher != null) {
					sb.append("W: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
					sb.append(wPitcher.getFullName());
					sb.append(" (");
					sb.append(wPitcher.getStat(31, 1));
					sb.append("-");
					sb.append(wPitcher.getStat(30, 1));
					sb.append(")");
				}
				
				if (lPitcher != null) {
					if (sb.length() > 0)
						sb.append("\n");
					int start = sb.length();
					sb.append("L: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
					sb.append(lPitcher.getFullName());
					sb.append(" (");
					sb.append(lPitcher.getStat(31, 1));
					sb.append("-");
					sb.append(lPitcher.getStat(30, 1));
					sb.append(")");
				}
				
				if (sPitcher != null) {
					if (sb.length() > 0)
						sb.append("\n");
					int start = sb.length();
					sb.append("S: ");
					sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
					sb.append(sPitcher.getFullName());
					sb.append(" (");
					sb.append(sPitcher.getStat(29, 1));
					sb.append(")");
				}
				
				bucket.items.add(0, new SpannableItem(sb));
			}
			
			
			super.onAddOtherGameInfoItems(bucket, event, lhsTeam, rhsTeam);
		}
		
		/**
		 * Adds up to four team comparison items under one header. The header is added only if at
		 * least one comparison was created, and a missing argument adds nothing.
		 */
		@Override
		protected void onAddTeamComparisons(GameInfoPagerAdapter.Bucket bucket, Team lhsTeam, Team rhsTeam) {
			if (bucket == null)
				return;
			if (lhsTeam == null)
				return;
			if (rhsTeam == null)
				return;
			
			ArrayList<Object> comparisons = new ArrayList<Object>();
			
			TeamComparisonItem item = null;
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-average", "team-rank-stats-average-league-rank", "BATTING AVERAGE", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-runs", "team-rank-stats-runs-league-rank", "RUNS SCORED", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-homeruns", "team-rank-stats-homeruns-league-rank", "HOMERUNS", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			item = createTeamComparison(lhsTeam, rhsTeam, "team-rank-stats-era", "team-rank-stats-era-league-rank", "ERA", false);
			if (item != null) {
				item.setSideColors(mAwayColorInt, mHomeColorInt);
				comparisons.add(item);
			}
			
			if (comparisons.size() > 0) {
				bucket.items.add(new SectionHeader("TEAM COMPARISONS", true));
				bucket.items.addAll(comparisons);
			}
		}
		
		/**
		 * Adds the hitters table, with a TOTALS row, lineup codes and batting and fielding notes,
		 * and the pitchers table, with TOTALS and pitching notes, for one team.
		 */
		@Override
		protected void addPlayerStats(GameInfoPagerAdapter.Bucket bucket, Team team) {
			BaseballTeam bballteam = (BaseballTeam)team;
			
			ArrayList<Player.StatGroup> statgroups = bballteam.getHitters(!mEventIsLive);
			if (statgroups.size() > 0) {
				StatGroupHeader header = new StatGroupHeader();
				header.layout_id = R.layout.playerstats_header_8;
				header.labels = new String[] {"HITTERS", "AB", "R", "H", "RBI", "HR", "BB", "K", "AVG"};
				bucket.items.add(header);
				
				ArrayList<Player.StatGroup> hitters = new ArrayList<Player.StatGroup>();
				ArrayList<String> lineup_codes = new ArrayList<String>();
				for (Player.StatGroup group : statgroups) {
					group.getPlayer().setProperty("team-idref", team.getID());
					// Key 1 marks hitter groups and key 2 pitcher groups; PlayerStatsInfoAdapter
					// uses the key to decide indentation by lineup slot and whether to show
					// positions.
					group.key = 1;	// key used in the pitchers and hitters
					group.layout_id = R.layout.playerstats_item_8;
					// Only groups with a lineup slot are listed, sorted by slot.
					if (group.getPlayer().getPropertyValue("lineup-slot").length() > 0)
						hitters.add(group);

					// Lineup descriptions are collected from every group, sorted as text, and
					// added as plain rows after the totals.
					String lineup_code = group.getPlayer().getPropertyValue("lineup-desc");
					if (lineup_code.length() > 0)
						lineup_codes.add(lineup_code);
				}
				
				Collections.sort(hitters, new HittersComparator());
				bucket.items.addAll(hitters);
				
				// The totals row has seven values for eight stat columns, so its last column stays
				// blank.
				Player.StatGroup totals = Player.createTempStatGroup("TOTALS");
				totals.layout_id = R.layout.playerstats_item_8;
				
				totals.stats.add(bballteam.getStat(15));
				totals.stats.add(bballteam.getStat(16));
				totals.stats.add(bballteam.getStat(14));
				totals.stats.add(bballteam.getStat(13));
				totals.stats.add(bballteam.getStat(6));
				totals.stats.add(bballteam.getStat(11));
				totals.stats.add(bballteam.getStat(9));
				bucket.items.add(totals);
				
				// add the batters' lineup codes
				Collections.sort(lineup_codes);
				for (String code : lineup_codes) {
					bucket.items.add(new SpannableItem(new SpannableStringBuilder(code)));
				}
				
				addOtherActions(bucket, team, new String[] {"Batting", "Fielding"});
			}
			
			statgroups = bballteam.getPitchers();
			if (statgroups.size() > 0) {
				StatGroupHeader header = new StatGroupHeader();
				header.layout_id = R.layout.playerstats_header_8;
				header.labels = new String[] {"PITCHERS", "IP", "H", "R", "ER", "BB", "K", "HR", "ERA"};
				bucket.items.add(header);
				
				ArrayList<Player.StatGroup> pitchers = new ArrayList<Player.StatGroup>();
				for (Player.StatGroup group : statgroups) {
					group.getPlayer().setProperty("team-idref", team.getID());
					group.key = 2;	// key used in the pitchers and hitters
					group.layout_id = R.layout.playerstats_item_8;
					pitchers.add(group);
				}
				bucket.items.addAll(pitchers);
				
				// The pitching totals row is built the same way, with seven values.
				Player.StatGroup totals = Player.createTempStatGroup("TOTALS");
				totals.layout_id = R.layout.playerstats_item_8;
				totals.stats.add(bballteam.getStat(85));
				totals.stats.add(bballteam.getStat(84));
				totals.stats.add(bballteam.getStat(83));
				totals.stats.add(bballteam.getStat(83));
				totals.stats.add(bballteam.getStat(82));
				totals.stats.add(bballteam.getStat(81));
				totals.stats.add(bballteam.getStat(86));
				bucket.items.add(totals);

				addOtherActions(bucket, team, new String[] {"Pitching"});
			}
		}
		
		/**
		 * Adds the team's notable actions in the given categories, one line per action type under
		 * a header per category. With live updates active they come from the event's other
		 * actions; otherwise from type 41 event actions that have an action-type. Each match is
		 * inserted at the front, so lines run in reverse source order.
		 */
		private void addOtherActions(GameInfoPagerAdapter.Bucket bucket, Team team, String[] categories) {
			ArrayList<SportsAction> actions = new ArrayList<SportsAction>();
			
			String teamid = team.getPropertyValue("cbs-id");
			
			// first go through and collect the actions of this team in the given categories
			if (mEvent.hasActiveTorqUpdates()) {
				int count = getEvent().getOtherActionCount();
				for (int i=0; i<count; i++) {
					SportsAction action = getEvent().getOtherAction(i);
					if (action != null && action.getActionType() == 41) {
						if (action.getPropertyValue("team-id").equals(teamid)) {
							String category = action.getPropertyValue("action-category");
							for (String c : categories) {
								if (category.equals(c)) {
									actions.add(0, action);
									break;
								}
							}
						}
					}
				}
			}
			else {
				int count = mEvent.getEventActionsCount();
				for (int i=0; i<count; i++) {
					SportsAction action = mEvent.getEventAction(i);
					if (action != null && action.getActionType() == 41) {
						if (action.getPropertyValue("team-id").equals(teamid)) {
							if (action.getPropertyValue("action-type").length() > 0) {
								String category = action.getPropertyValue("action-category");
								for (String c : categories) {
									if (category.equals(c)) {
										actions.add(0, action);
										break;
									}
								}
							}
						}
					}
				}
			}
			
			// now combine the resulting actions into spannable strings and dump into the bucket
			if (actions.size() > 0) {
				SpannableStringBuilder sb = null;
				String cur_category = "";
				String cur_type = "";
				boolean isfirstType = true;
				
				for (SportsAction action : actions) {
					String category = action.getPropertyValue("action-category");
					if (!category.equals(cur_category)) {
						if (sb != null) {
							bucket.items.add(new SpannableItem(sb));
							sb = null;
						}
						bucket.items.add(new CategorySubSectionHeader(category.toUpperCase()));
						cur_category = category;
						cur_type = "";
					}
					
					String type = action.getPropertyValue("action-type");
					// Consecutive actions of one category and type share a line: the type, then
					// source and description pairs separated by commas. The type is in theme color
					// 3 and each source in theme color 1. A new category or type closes the
					// current line.
					if (!type.equals(cur_type) || sb == null) {
						if (sb != null)
							bucket.items.add(new SpannableItem(sb));
						
						sb = new SpannableStringBuilder();
						sb.append(type);
						sb.append(": ");
						sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), 0, sb.length(), 0);
						isfirstType = true;
						cur_type = type;
					}
					
					if (!isfirstType)
						sb.append(", ");
					isfirstType = false;
					
					int start = sb.length();
					sb.append(action.getPropertyValue("action-source"));
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), start, sb.length(), 0);
					sb.append(" ");
					sb.append(action.getActionDesc());
				}
				
				// The last open line is added after the loop.
				if (sb != null)
					bucket.items.add(new SpannableItem(sb));
			}
		}

	}}
