package com.handmark.sportcaster.viewcontroller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.TvViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.quickaction.QuickActionPopover;
import com.handmark.quickaction.ThemedActionItem;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.adapters.EventActionsPagerAdapter;
import com.handmark.sportcaster.adapters.GameFeedPagerAdapter;
import com.handmark.sportcaster.adapters.GameInfoPagerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.PermissionUtils;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.viewpagerindicator.TitlePageIndicator;

/**
 * Base controller for one event's detail screen. It fills the game-info, game-feed and actions
 * pagers and the overflow menu for live video. Subclasses must supply the game-info and actions
 * adapters.
 */
public abstract class EventController extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
    public SportsEvent mEvent;
    public String mLeague;
    public int mLeagueInt;
    String mAwayTeamId;
    String mHomeTeamId;
    public OmnitureData omnitureData;
    protected int mAwayColorInt;
    protected int mHomeColorInt;
    private GameInfoPagerAdapter mGameInfoAdapter;
    private TvViewPager gameinfoViewPager;
    private TitlePageIndicator gameinfoTitleIndicator;
    private GameFeedPagerAdapter mGameFeedAdapter;
    private TvViewPager gamefeedViewPager;
    private TitlePageIndicator gamefeedTitleIndicator;
    EventActionsPagerAdapter mActionsAdapter;
    View tv_placeholder_tcount;
    TextView tv_tweet_count;
    private boolean bHomeTeamIsAllstar;
    private boolean bAwayTeamIsAllstar;
    private boolean bHomeTeamIsTBD;
    private boolean bAwayTeamisTBD;
    private TvViewPager actionsViewPager;
    TitlePageIndicator actionsTitleIndicator;
    private int mTTL = 0;

    private void updatePreEventGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        try {
            FrameLayout gameinfo_container = (FrameLayout) findViewById(R.id.gameinfo_container);
            ThemeHelper.setCardBackgroundColor(gameinfo_container);
            gameinfo_container.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gameinfo_preevent, null);
            TextView gameinfo_lineover = (TextView) view.findViewById(R.id.gameinfo_lineover);
            TextView gameinfo_line = (TextView) view.findViewById(R.id.gameinfo_line);
            TextView gameinfo_status_time = (TextView) view.findViewById(R.id.gameinfo_status_time);
            TextView gameinfo_tv_network = (TextView) view.findViewById(R.id.gameinfo_tv_network);
            TextView gameinfo_away_team_name, gameinfo_home_team_name, gameinfo_away_team_record, gameinfo_home_team_record;
            // The swap binds the "home" variables to the first-row views, so every later write of
            // home data lands in the top row. The click handlers and the side colors in
            // updateGameInfo mirror this swap, and all three must change together.
            if (Constants.isSoccerLeague(mLeagueInt)) {
                // soccer shows the home team in the first row
                gameinfo_home_team_name = (TextView) view.findViewById(R.id.gameinfo_away_team_name);
                gameinfo_away_team_name = (TextView) view.findViewById(R.id.gameinfo_home_team_name);
                gameinfo_home_team_record = (TextView) view.findViewById(R.id.gameinfo_away_team_record);
                gameinfo_away_team_record = (TextView) view.findViewById(R.id.gameinfo_home_team_record);
            } else {
                gameinfo_away_team_name = (TextView) view.findViewById(R.id.gameinfo_away_team_name);
                gameinfo_home_team_name = (TextView) view.findViewById(R.id.gameinfo_home_team_name);
                gameinfo_away_team_record = (TextView) view.findViewById(R.id.gameinfo_away_team_record);
                gameinfo_home_team_record = (TextView) view.findViewById(R.id.gameinfo_home_team_record);
            }
            gameinfo_status_time.setTypeface(Configuration.getProximaNovaBoldFont());
            gameinfo_tv_network.setTypeface(Configuration.getProximaNovaRegFont());
            gameinfo_away_team_name.setTypeface(Configuration.getProximaNovaBoldFont());
            gameinfo_home_team_name.setTypeface(Configuration.getProximaNovaBoldFont());
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_header_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_header_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_homescore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_homescore_bottom_stroke));
            ThemeHelper.setBackgroundColor(view.findViewById(R.id.score_header));
            ThemeHelper.setAccentTextColor(gameinfo_status_time);
            ThemeHelper.setTertiaryTextColor(gameinfo_tv_network);
            ThemeHelper.setPrimaryTextColor(gameinfo_away_team_name);
            ThemeHelper.setPrimaryTextColor(gameinfo_home_team_name);
            ThemeHelper.setPrimaryTextColor(gameinfo_lineover);
            ThemeHelper.setPrimaryTextColor(gameinfo_line);
            ThemeHelper.setTertiaryTextColor(gameinfo_away_team_record);
            ThemeHelper.setTertiaryTextColor(gameinfo_home_team_record);

            gameinfo_container.addView(view);
            int event_status = event.getEventStatus();
            // Status 1 shows the start time, and 6 and 4 show red CANCELED and POSTPONED text. Any
            // other status leaves the text as the layout inflated it.
            if (event_status == 1) {
                gameinfo_status_time.setText(event.getStartTime());
            } else if (event_status == 6) {
                gameinfo_status_time.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
                gameinfo_status_time.setText("CANCELED");
            } else if (event_status == 4) {
                gameinfo_status_time.setTextColor(ContextCompat.getColor(getContext(), R.color.text_live));
                gameinfo_status_time.setText("POSTPONED");
            }

            if (aTeam != null) {
                String name = aTeam.getTeamName();
                // A team named "TBD", in any case, gets no click listener on its row below.
                bAwayTeamisTBD = "TBD".equalsIgnoreCase(name);
                gameinfo_away_team_name.setText(name);
                gameinfo_away_team_record.setText(aTeam.getRecord());
            }
            if (hTeam != null) {
                String name = hTeam.getTeamName();
                bHomeTeamIsTBD = "TBD".equalsIgnoreCase(name);
                gameinfo_home_team_name.setText(name);
                gameinfo_home_team_record.setText(hTeam.getRecord());
            }
            gameinfo_lineover.setText(event.getPropertyValue("wagering-line-over"));
            String line;
            // Leagues 3 and 2 read the current home line. All others read the general wagering
            // line.
            if (mLeagueInt == 3 || mLeagueInt == 2)
                line = event.getPropertyValue("wagering-home-current");
            else
                line = event.getPropertyValue("wagering-line");
            gameinfo_line.setText(line);
            ImageView cbs_logo = (ImageView) view.findViewById(R.id.gameinfo_cbs_logo);
            String tv_network = event.getTVChannel();
            // Only an exact "CBS" match shows the logo. Any other value is shown as text.
            if (tv_network.equals("CBS")) {
                cbs_logo.setImageResource(R.drawable.cbs_logo);
                cbs_logo.setVisibility(View.VISIBLE);
                gameinfo_tv_network.setVisibility(View.GONE);
            } else {
                gameinfo_tv_network.setText(tv_network);
                gameinfo_tv_network.setVisibility(View.VISIBLE);
                cbs_logo.setVisibility(View.GONE);
            }

            updateGameInfo(event, aTeam, hTeam);
            // This depends on the TBD flags set above, so it must stay after the team names are
            // read.
            if (!bAwayTeamIsAllstar && !bAwayTeamisTBD) {
                ThemeHelper.setSelectorBackground(view.findViewById(R.id.score_away_row));
                view.findViewById(R.id.score_away_row).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id;
                        // Under soccer the top row shows the home team, so tapping it opens the
                        // home team. The id has the form teamId-league, e.g. team "12" in league
                        // "epl" gives "12-epl".
                        if (Constants.isSoccerLeague(mLeagueInt))
                            id = mHomeTeamId + "-" + mLeague;
                        else
                            id = mAwayTeamId + "-" + mLeague;
                        // The recent-item entry is written before the team screen starts. The
                        // intent itself carries no extras.
                        Preferences.addScheduleRecentItem(getContext(), id);
                        startActivity(new android.content.Intent(getContext(), TeamActivity.class));
                        v.clearAnimation();
                    }
                });
            }
            if (!bHomeTeamIsAllstar && !bHomeTeamIsTBD) {
                ThemeHelper.setSelectorBackground(view.findViewById(R.id.score_home_row));
                view.findViewById(R.id.score_home_row).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id;
                        // This mirrors the away-row handler. Under soccer the bottom row shows the
                        // away team.
                        if (Constants.isSoccerLeague(mLeagueInt))
                            id = mAwayTeamId + "-" + mLeague;
                        else
                            id = mHomeTeamId + "-" + mLeague;
                        Preferences.addScheduleRecentItem(getContext(), id);
                        startActivity(new android.content.Intent(getContext(), TeamActivity.class));
                        v.clearAnimation();
                    }
                });
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    private void updateMidEventGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        try {
            FrameLayout gameinfo_container = (FrameLayout) findViewById(R.id.gameinfo_container);
            ThemeHelper.setCardBackgroundColor(gameinfo_container);
            gameinfo_container.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gameinfo_postevent, null);
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_header_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_header_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_awayscore_bottom_stroke));
            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.score_homescore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.score_homescore_bottom_stroke));
            ThemeHelper.setBackgroundColor(view.findViewById(R.id.score_header));
            // The container was already cleared above. With a null event or team it stays empty,
            // because the view is never added.
            if (event == null || aTeam == null || hTeam == null)
                return;

            // Note the argument order: the home team comes before the away team here.
            refreshScoreByPeriod(view, event, hTeam, aTeam);
            gameinfo_container.addView(view);
            updateGameInfo(event, aTeam, hTeam);
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

    }

    /**
     * Post-event uses the same layout and steps as mid-event.
     */
    private void updatePostEventGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        updateMidEventGameInfo(event, aTeam, hTeam);
    }

    private GameFeedPagerAdapter createGameFeedPagerAdapter() {
        return new EventGameFeedPagerAdapter();
    }

    /**
     * The adapter is built on the first call only. Later calls just reapply the indicator
     * visibility, which is shown only with more than one page.
     */
    private void updateGameFeed() {
        if (gamefeedTitleIndicator != null) {
            if (mGameFeedAdapter == null) {
                mGameFeedAdapter = createGameFeedPagerAdapter();
                gamefeedViewPager.setAdapter(mGameFeedAdapter);
                int defIndex = mGameFeedAdapter.getDefaultItemIndex();
                if (gamefeedViewPager != null) {
                    gamefeedViewPager.setCurrentItem(defIndex);
                    gamefeedTitleIndicator.setViewPager(gamefeedViewPager, defIndex);
                }
            }
            if (mGameFeedAdapter.getCount() > 1)
                gamefeedTitleIndicator.setVisibility(View.VISIBLE);
            else
                gamefeedTitleIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The base returns null. Subclasses that show game info must override this.
     */
    protected GameInfoPagerAdapter createGameInfoPagerAdapter(SportsEvent event, Team aTeam, Team hTeam) {
        return null;
    }

    private void updateGameInfo(SportsEvent event, Team aTeam, Team hTeam) {
        // The adapter is created only once. The base factory returns null, so a subclass that
        // reaches this path must override createGameInfoPagerAdapter to return an adapter.
        if (mGameInfoAdapter == null) {
            mGameInfoAdapter = createGameInfoPagerAdapter(event, aTeam, hTeam);
            mGameInfoAdapter.setContainer(gameinfoViewPager);
            // The first color goes to the first row. Soccer passes the home color first to match
            // the swapped rows.
            if (Constants.isSoccerLeague(mLeagueInt))
                mGameInfoAdapter.setSideColors(mHomeColorInt, mAwayColorInt);
            else
                mGameInfoAdapter.setSideColors(mAwayColorInt, mHomeColorInt);
            int defIndex = mGameInfoAdapter.getDefaultItemIndex();
            gameinfoViewPager.setCurrentItem(defIndex);
            gameinfoTitleIndicator.setViewPager(gameinfoViewPager, defIndex);
        } else {
            mGameInfoAdapter.refresh(mEvent, aTeam, hTeam);
            if (gameinfoTitleIndicator != null)
                gameinfoTitleIndicator.notifyDataSetChanged();
        }
        // The tab indicator shows only when there is more than one page.
        if (mGameInfoAdapter.getCount() > 1)
            gameinfoTitleIndicator.setVisibility(View.VISIBLE);
        else
            gameinfoTitleIndicator.setVisibility(View.GONE);
    }

    protected void updateEventActions(SportsEvent event, Team aTeam, Team hTeam) {
        long lStart = System.currentTimeMillis();
        int visibility = View.GONE;
        String stats_provider = event.getActionsProvider();
        boolean bDataAvailable = false;
        // Motor racing and league 29 always count as having data. Their tab2 visibility is also
        // never changed below.
        if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29)
            bDataAvailable = true;
        else if (Constants.isSoccerLeague(mLeagueInt)) {
            if (event.getEventActionsCount() > 0)
                bDataAvailable = true;
            // For soccer, both teams are dereferenced here, so neither may be null. Any players on
            // either side are enough.
            if (aTeam.getPlayersCount() > 0 || hTeam.getPlayersCount() > 0)
                bDataAvailable = true;
        } else if (mLeagueInt == 1)
            bDataAvailable = event.getEventActionsCount() > 0;
        else
            bDataAvailable = stats_provider.length() > 0 && !stats_provider.equals("stats") && event.getEventActionsCount() > 0;

        // Without an actions pager the tab stays GONE even when data exists.
        if (bDataAvailable && actionsViewPager != null) {
            visibility = View.VISIBLE;
            if (mActionsAdapter == null) {
                mActionsAdapter = createActionsPagerAdapter(event);
                mActionsAdapter.setContainer(actionsViewPager);
                int defIndex = mActionsAdapter.getDefaultItemIndex();
                actionsViewPager.setCurrentItem(defIndex);
                actionsTitleIndicator.setViewPager(actionsViewPager, defIndex);
            } else {
                mActionsAdapter.refresh(event);
                if (actionsTitleIndicator != null) {
                    actionsTitleIndicator.notifyDataSetChanged();
                }
            }
        }
        if (!Constants.isMotorRacing(mLeagueInt) && mLeagueInt != 29)
            findViewById(R.id.tab2).setVisibility(visibility);
        // The timing is logged only when that diagnostics level is enabled.
        if (Diagnostics.getInstance().isEnabled(4)) {
            long end = System.currentTimeMillis() - lStart;
            Diagnostics.e(TAG(), "updateEventActions finished in " + end + "ms");
        }
    }

    /**
     * The base returns null. Subclasses that show actions must override this.
     */
    protected EventActionsPagerAdapter createActionsPagerAdapter(SportsEvent event) {
        return null;
    }

    @Override
    public void onAddOverflowItems(final QuickActionPopover qa) {
        // The popover is fixed at 200dp wide. A height of 0 is passed.
        qa.setRequiredDimensions(Utils.getDIP(200.0), 0);
        if (mEvent != null) {
            // Live video is matched to the event through its "cbs-id" property.
            final LiveVideoItem livevideo = LiveVideoCache.getInstance().getItemForEvent(mEvent.getPropertyValue("cbs-id"));
            if (livevideo != null) {
                if (livevideo.isLive())
                    addLiveVideoMenuItems(qa, livevideo);
                else if (livevideo.isPreview()) {
                    if (livevideo.isReminderSet()) {
                        ThemedActionItem menuitem = new ThemedActionItem("Remove Reminder");
                        qa.addActionItem(menuitem);
                        menuitem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popover is dismissed whether or not the permission was held.
                                if (handleCalendarPermission())
                                    livevideo.removeReminder(v.getContext());
                                qa.dismiss();
                            }
                        });
                    } else {
                        ThemedActionItem menuitem = new ThemedActionItem("Set Reminder");
                        qa.addActionItem(menuitem);
                        menuitem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (handleCalendarPermission())
                                    livevideo.setReminder(v.getContext());
                                qa.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the calendar write permission is already held. Otherwise it returns
     * false, so the caller skips the reminder, and the user must tap again after granting. The
     * explanation dialog appears only when the context is a GameDetails activity.
     */
    private boolean handleCalendarPermission() {
        if (!PermissionUtils.hasPermission(getContext(), "android.permission.WRITE_CALENDAR")) {
            if (getContext() instanceof GameDetails) {
                final GameDetails details = (GameDetails) getContext();
                AlertDialog.Builder dialog = new AlertDialog.Builder(details);
                dialog.setMessage("Setting a reminder requires access to your calendar.");
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This asks for both write and read together, with request code 10. The
                        // result arrives through the activity's permission callback, not here.
                        ActivityCompat.requestPermissions(details, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 10);
                    }
                });
                dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * The internal browser gets the bare title. Otherwise the alternate or stream display name is
     * appended with a dash, e.g. "Game" and "HD" give "Game-HD". An empty display leaves the title
     * unchanged.
     */
    protected String getTitle(LiveVideoItem livevideo, boolean altvideo, boolean internalBrowser) {
        StringBuilder title = new StringBuilder(livevideo.getTitle());
        if (internalBrowser)
            return title.toString();

        String dsply;
        if (altvideo)
            dsply = livevideo.getPropertyValue("alt_display");
        else
            dsply = livevideo.getPropertyValue("stream_display");
        if (dsply.length() > 0)
            title.append("-" + dsply);
        return title.toString();
    }

    private void playLiveVideo(SportsObject videoitem, String title, boolean externalBrowser, String guid, boolean internalBrowser) {
        String url = videoitem.getPropertyValue("Href");
        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(getContext());
        config.setOmnitureData(omnitureData);
        config.setVideoUrl(url).setPid(videoitem.getPropertyValue("pid"));
        config.setTitle(title).setIsLive(true);
        config.setGuid(guid);
        config.setInternalBrowser(internalBrowser).setUseExternalBrowser(externalBrowser);
        config.setContentType("live video");
        // A tracking action is set only for browser playback. When both flags are set, the
        // external one wins.
        if (internalBrowser || externalBrowser)
            config.setTrackAction(externalBrowser ? "liveVideoRedButtonExternal" : "liveVideoRedButtonInternal");
        VideoHelper.startVideo(config);
    }

    void startAutoUpdate() {
        Diagnostics.d(TAG(), "startAutoUpdate()");
        // Removing any pending run first keeps repeated calls from stacking several update
        // callbacks.
        stopAutoUpdate();
        if (mEvent == null || !mEvent.isLive())
            return;
        // A TTL of zero disables auto-update. Otherwise it is the delay in milliseconds before the
        // next run.
        if (mTTL == 0)
            return;
        if (mHandler != null)
            mHandler.postDelayed(autoUpdateRunnable, mTTL);
    }

    private void stopAutoUpdate() {
        Diagnostics.d(TAG(), "stopAutoUpdate()");
        if (mHandler != null)
            mHandler.removeCallbacks(autoUpdateRunnable);
    }

    /**
     * Counts of zero or below show nothing. Exactly 1 uses the singular label, and any other count
     * becomes "N " plus the plural label, e.g. "5 new tweets".
     */
    private void setNotificationTweetCountText(int count) {
        if (count > 0 && tv_tweet_count != null) {
            if (count == 1)
                tv_tweet_count.setText(R.string.label_new_tweet);
            else
                tv_tweet_count.setText(String.valueOf(count) + " " + getContext().getText(R.string.label_new_tweets));

            AnimationUtils.slideInDown(tv_placeholder_tcount, null, 0);
            AnimationUtils.quickFadeIn(tv_placeholder_tcount, null, 0);
            Handler handler2 = new Handler();
            // The banner clears and slides out 3000 ms after it appears. This handler is bound to
            // the looper of the calling thread.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_tweet_count.setText("");
                    AnimationUtils.slideOutUp(tv_placeholder_tcount, null, 0);
                    AnimationUtils.quickFadeOut(tv_placeholder_tcount, null, 0);
                }
            }, 3000);
        }
    }
}
