/*
 * Fills a game-details card with either a pre-game matchup block or a period-by-period box score,
 * plus a tabbed pager of extra game info, and redraws it whenever the parent details fragment
 * reports an event change. The parent fragment, found in onCreateView, supplies the event, teams,
 * league and colors through its info helper and delivers updates through the listener callbacks.
 * updateGameInfo picks the layout from the event status. The pre-event path binds names, records,
 * betting lines and the TV channel, while live and finished games go through refreshScoreByPeriod
 * and addScoreByTeam, which build the header and team rows view by view. Both paths end in
 * updateGameInfoPager, which creates the subclass's adapter once per view and refreshes it
 * afterwards; soccer leagues swap home and away sides in rows, click targets, tab colors and
 * adapter colors.
 */
package com.cydevia.eventdetails.v1.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsSubScore;
import com.cydevia.data.sports.baseball.BaseballEvent;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.IGameDetailsEventUpdatedListener;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoPagerAdapter;
import com.cydevia.sportcaster.adapters.EventDetailsUpdate;
import com.cydevia.sportcaster.adapters.EventMediaUpdate;
import com.cydevia.teampage.TeamActivity;
import com.cydevia.utils.ChannelUtils;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

/**
 * Subclasses supply only the pager adapter. The fragment must be nested in a
 * BasePagedGameDetailsFragment, because gameDetailsFragment is used without a null check from
 * onCreateView onward.
 */
public abstract class GameInfoAndBoxScoreFragment extends Fragment implements IGameDetailsEventUpdatedListener, OmnitureTagProvider {
    private static final String TAG = "GameInfoAndBoxScoreFragment";

    private TabLayout gameInfoTitleIndicator;
    private ViewPager gameInfoViewPager;
    /**
     * Created lazily by updateGameInfoPager and cleared in onDestroyView; while it is null the
     * current view has no adapter yet, and the next update creates one.
     */
    private GameInfoPagerAdapter mGameInfoAdapter;
    /**
     * Parent details fragment: the source of the event info helper, and the registry this fragment
     * joins to receive update callbacks.
     */
    protected BasePagedGameDetailsFragment gameDetailsFragment;
    /**
     * Static, so every instance shares it. It starts at 9 and only the league 3 branches overwrite
     * it, so other leagues use whatever value was last set.
     */
    private static int MAX_BOX_SCORE_COLS = 9;
    /**
     * Set from the pre-event team names when they equal TBD, ignoring case. A TBD side gets no
     * team-page click handler.
     */
    private boolean bAwayTeamIsTBD, bHomeTeamIsTBD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_game_info_box_score, container, false);

        // Only a parent of this exact type is taken; any other parent leaves gameDetailsFragment
        // unset, and the calls below then fail.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BasePagedGameDetailsFragment) {
            gameDetailsFragment = (BasePagedGameDetailsFragment) parentFragment;
        }

        gameInfoViewPager = (ViewPager) v.findViewById(R.id.gameinfo_view_pager);
        // The page gap comes from a dimension resource converted to pixels with the container's
        // context.
        gameInfoViewPager.setPageMargin(Configuration.getDimenAsPx(container.getContext(), R.dimen.view_pager_margin));
        gameInfoTitleIndicator = (TabLayout) v.findViewById(R.id.gameinfo_titles);
        // Tab titles follow the pager's pages; they appear once updateGameInfo attaches an
        // adapter.
        gameInfoTitleIndicator.setupWithViewPager(gameInfoViewPager);
        gameInfoViewPager.addOnPageChangeListener(getOnPageChangedListener());

        // Builds the card and the adapter before registering for updates, so later callbacks
        // redraw a view that is already filled.
        updateGameInfo(v);
        
        // Registered here and removed in onDestroyView, which ties callbacks to the lifetime of
        // the view.
        gameDetailsFragment.addEventUpdateListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the pager as the view goes away. mGameInfoAdapter is cleared
        // so the next view creates and attaches a new one.
        gameInfoViewPager.setAdapter(null);
        mGameInfoAdapter = null;
        // Unregisters so that no redraw is attempted against the destroyed view.
        gameDetailsFragment.removeEventUpdateListener(this);
    }

    /**
     * Subclasses build the pager adapter from the info helper. It is called only from
     * updateGameInfoPager, at most once per created view, because the field is cleared only in
     * onDestroyView.
     */
    public abstract GameInfoPagerAdapter createGameInfoPagerAdapter(GameDetailsEventInfoHelper eventInfoHelper);

    private ViewPager.OnPageChangeListener getOnPageChangedListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The helper is read on every selection so the current team colors are used.
                GameDetailsEventInfoHelper eventInfoHelper = gameDetailsFragment.getEventInfoHelper();
                // Pages 0 and 2 take the color of the team on that side. Outside soccer, page 0 is
                // away and page 2 is home; soccer swaps them. Every other position, such as 1,
                // uses the neutral indicator color resource.
                if (position == 0) {
                    if (Constants.isSoccerLeague(eventInfoHelper.getLeagueInt()))
                        gameInfoTitleIndicator.setSelectedTabIndicatorColor(eventInfoHelper.getHomeColorInt());
                    else
                        gameInfoTitleIndicator.setSelectedTabIndicatorColor(eventInfoHelper.getAwayColorInt());
                } else if (position == 2) {
                    if (Constants.isSoccerLeague(eventInfoHelper.getLeagueInt()))
                        gameInfoTitleIndicator.setSelectedTabIndicatorColor(eventInfoHelper.getAwayColorInt());
                    else
                        gameInfoTitleIndicator.setSelectedTabIndicatorColor(eventInfoHelper.getHomeColorInt());
                } else {
                    gameInfoTitleIndicator.setSelectedTabIndicatorColor(ContextCompat.getColor(gameInfoTitleIndicator.getContext(), R.color.event_title_indicator));
                }
            }
        };
    }

    @Override
    public String getOmnitureTag(SportsEvent event) {
        // A null event yields a null tag.
        if (event == null)
            return null;
        
        // Any event not in its pre-event state, whether live or final, is tagged as box score.
        return event.isPreEvent() ? "gametracker gameinfo" : "gametracker boxscore";
    }

    private void updateGameInfo(View v) {
        // Without an event nothing is redrawn, and the previous card stays in place.
        SportsEvent event = gameDetailsFragment.getEventInfoHelper().getEvent();
        if(event == null) return;
        // t1 is always the away team and t2 the home team; the soccer swap happens later, inside
        // each path.
        ScTeam t1 = gameDetailsFragment.getEventInfoHelper().getAwayTeam();
        ScTeam t2 = gameDetailsFragment.getEventInfoHelper().getHomeTeam();
        // Statuses 1, 4, 5, 6 and 12 get the matchup layout, and 2, 7, 8, 10 and 11 the box score.
        // Every other status, including 3, which the box score treats as final, falls to the
        // post-event path, which draws the same box score.
        switch (event.getEventStatus()) {
        case 1: // pregame
        case 4: // postponed
        case 5:
        case 6: // canceled
        case 12:
            updatePreEventGameInfo(v, event, t1, t2);
            break;
        case 2: // in progress
        case 7: // delayed
        case 8: // halftime / end of period
        case 10:
        case 11:
            updateMidEventGameInfo(v, event, t1, t2);
            break;
        default:
            updatePostEventGameInfo(v, event, t1, t2);
            break;
        }
    }

    private void updatePreEventGameInfo(View v, SportsEvent event, ScTeam t1, ScTeam t2) {
        // Any exception inside is logged and swallowed, so a failure leaves the card partly built
        // instead of propagating.
        try {
            GameDetailsEventInfoHelper eventInfoHelper = gameDetailsFragment.getEventInfoHelper();
            int leagueInt = eventInfoHelper.getLeagueInt();
            FrameLayout containerLayout = (FrameLayout) v.findViewById(R.id.gameinfo_container);
            ThemeHelper.setCardBackgroundColor(containerLayout);
            // Clears whatever a previous call added, so repeated updates replace the card instead
            // of stacking copies.
            containerLayout.removeAllViews();

            View preEvent = LayoutInflater.from(getContext()).inflate(R.layout.gameinfo_preevent, containerLayout, false);
            TextView lineOver = preEvent.findViewById(R.id.gameinfo_lineover);
            TextView line = preEvent.findViewById(R.id.gameinfo_line);
            TextView statusText = preEvent.findViewById(R.id.gameinfo_status_time);
            TextView networkText = preEvent.findViewById(R.id.gameinfo_tv_network);
            TextView awayTeamName;
            TextView homeTeamName;
            TextView awayTeamRecord;
            TextView homeTeamRecord;
            // In soccer the home team is bound to the views with away ids and the away team to the
            // home ones. This matches the row swap in addScoreByTeam and the swapped colors used
            // for the tabs and the adapter.
            if (Constants.isSoccerLeague(leagueInt)) {
                homeTeamName = preEvent.findViewById(R.id.gameinfo_away_team_name);
                awayTeamName = preEvent.findViewById(R.id.gameinfo_home_team_name);
                homeTeamRecord = preEvent.findViewById(R.id.gameinfo_away_team_record);
                awayTeamRecord = preEvent.findViewById(R.id.gameinfo_home_team_record);
            } else {
                awayTeamName = preEvent.findViewById(R.id.gameinfo_away_team_name);
                homeTeamName = preEvent.findViewById(R.id.gameinfo_home_team_name);
                awayTeamRecord = preEvent.findViewById(R.id.gameinfo_away_team_record);
                homeTeamRecord = preEvent.findViewById(R.id.gameinfo_home_team_record);
            }

            statusText.setTypeface(Configuration.getProximaNovaBoldFont());
            awayTeamName.setTypeface(Configuration.getProximaNovaBoldFont());
            homeTeamName.setTypeface(Configuration.getProximaNovaBoldFont());

            // Header
            ThemeHelper.setTopStrokeBackgroundColor(preEvent.findViewById(R.id.score_header_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(preEvent.findViewById(R.id.score_header_bottom_stroke));
            // Away team row
            ThemeHelper.setTopStrokeBackgroundColor(preEvent.findViewById(R.id.score_awayscore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(preEvent.findViewById(R.id.score_awayscore_bottom_stroke));
            // Home team row
            ThemeHelper.setTopStrokeBackgroundColor(preEvent.findViewById(R.id.score_homescore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(preEvent.findViewById(R.id.score_homescore_bottom_stroke));

            ThemeHelper.setBackgroundColor(preEvent.findViewById(R.id.score_header));
            ThemeHelper.setAccentTextColor(statusText);
            ThemeHelper.setTertiaryTextColor(networkText);
            ThemeHelper.setPrimaryTextColor(awayTeamName);
            ThemeHelper.setPrimaryTextColor(homeTeamName);
            ThemeHelper.setPrimaryTextColor(lineOver);
            ThemeHelper.setPrimaryTextColor(line);
            ThemeHelper.setTertiaryTextColor(awayTeamRecord);
            ThemeHelper.setTertiaryTextColor(homeTeamRecord);

            containerLayout.addView(preEvent);

            int status = event.getEventStatus();

            // Only statuses 1, 4 and 6 set the status line. Statuses 5 and 12 also reach this
            // method and leave it as inflated.
            switch(status){
                case 1: // pregame
                    statusText.setText(event.getStartTime());
                    break;
                case 6: // canceled
                    // Canceled and postponed games show their status in the live red color instead
                    // of the accent color set above.
                    statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), R.color.live_red));
                    statusText.setText(R.string.status_canceled);
                    break;
                case 4: // postponed
                    statusText.setTextColor(ContextCompat.getColor(statusText.getContext(), R.color.live_red));
                    statusText.setText(R.string.status_postponed);
                    break;
                default:
                    break;
            }

            // A null team leaves its name and record as inflated and keeps the previous TBD flag
            // value.
            if (t1 != null) {
                String awayName = t1.getTeamName();
                bAwayTeamIsTBD = "TBD".equalsIgnoreCase(awayName);
                awayTeamName.setText(awayName);
                awayTeamRecord.setText(t1.getRecord());
            }

            if (t2 != null) {
                String homeName = t2.getTeamName();
                bHomeTeamIsTBD = "TBD".equalsIgnoreCase(homeName);
                homeTeamName.setText(homeName);
                homeTeamRecord.setText(t2.getRecord());
            }

            // Betting text comes from event properties. Leagues 2 and 3 read the home team's
            // current line property; all others read the generic line property.
            lineOver.setText(event.getPropertyValue("wagering-line-over"));
            String lineValue = event.getPropertyValue((leagueInt == 3 || leagueInt == 2) ?
                    "wagering-home-current" : "wagering-line");
            line.setText(lineValue);

            String tvStation = event.getTVChannel();
            // Converts the channel string into a spannable that can carry a station logo, passing
            // the network list from ChannelUtils along with the three display flags.
            networkText.setText(ChannelUtils.INSTANCE.getTVStationLogoAsSpannable(tvStation, ChannelUtils.INSTANCE.getParamountPlusNetworks(), true, false, false));

            // Runs after the card is in place, so the info pager is created or refreshed for
            // pre-event games too.
            updateGameInfoPager();

            // Rows for all-star or TBD teams get neither the selector background nor a click
            // handler.
            if (!eventInfoHelper.isAwayTeamAllStar() && !bAwayTeamIsTBD) {
                ThemeHelper.setSelectorBackground(preEvent.findViewById(R.id.score_away_row));
                preEvent.findViewById(R.id.score_away_row).setOnClickListener(view -> {
                    // The id is read from the helper at click time, not captured now, so a tap
                    // after later updates uses the current teams. In soccer this row shows the
                    // home team, so its id is used, falling back to the away team when the home
                    // team is missing.
                    String cbsTeamId = null;
                    if (Constants.isSoccerLeague(leagueInt) && eventInfoHelper.getHomeTeam() != null)
                        cbsTeamId = eventInfoHelper.getHomeTeam().getCBSId();
                    else if (eventInfoHelper.getAwayTeam() != null)
                        cbsTeamId = eventInfoHelper.getAwayTeam().getCBSId();

                    // An empty or null id opens nothing; the animation is still cleared below.
                    if (!TextUtils.isEmpty(cbsTeamId)) {
                        TeamActivity.Companion.launchActivity(view.getContext(), cbsTeamId, eventInfoHelper.getLeague(), null, null);
                    }
                    view.clearAnimation();
                });
            }

            // Mirror of the away row: in soccer the home-row views show the away team, so that
            // team's id is used first.
            if (!eventInfoHelper.isHomeTeamAllStar() && !bHomeTeamIsTBD) {
                ThemeHelper.setSelectorBackground(preEvent.findViewById(R.id.score_home_row));
                preEvent.findViewById(R.id.score_home_row).setOnClickListener(view -> {
                    String cbsTeamId = null;
                    if (Constants.isSoccerLeague(leagueInt) && eventInfoHelper.getAwayTeam() != null)
                        cbsTeamId = eventInfoHelper.getAwayTeam().getCBSId();
                    else if (eventInfoHelper.getHomeTeam() != null)
                        cbsTeamId = eventInfoHelper.getHomeTeam().getCBSId();

                    if (!TextUtils.isEmpty(cbsTeamId)) {
                        TeamActivity.Companion.launchActivity(view.getContext(), cbsTeamId, eventInfoHelper.getLeague(), null, null);
                    }
                    view.clearAnimation();
                });
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Live and finished games both use the post-event layout; only the header text and cell
     * contents differ by status.
     */
    private void updateMidEventGameInfo(View v, SportsEvent event, ScTeam t1, ScTeam t2) {
        try {
            FrameLayout containerLayout = (FrameLayout) v.findViewById(R.id.gameinfo_container);
            ThemeHelper.setCardBackgroundColor(containerLayout);
            containerLayout.removeAllViews();

            // The layout is inflated without being attached; it joins the container only after its
            // rows are built.
            View v1 = LayoutInflater.from(getContext()).inflate(R.layout.gameinfo_postevent, containerLayout, false);

            // Header
            ThemeHelper.setTopStrokeBackgroundColor(v1.findViewById(R.id.score_header_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(v1.findViewById(R.id.score_header_bottom_stroke));
            // Away team row
            ThemeHelper.setTopStrokeBackgroundColor(v1.findViewById(R.id.score_awayscore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(v1.findViewById(R.id.score_awayscore_bottom_stroke));
            // Home team row
            ThemeHelper.setTopStrokeBackgroundColor(v1.findViewById(R.id.score_homescore_top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(v1.findViewById(R.id.score_homescore_bottom_stroke));

            ThemeHelper.setBackgroundColor(v1.findViewById(R.id.score_header));

            // Returns after the container has been cleared but before v1 is added. A missing team
            // therefore leaves the card empty and the pager neither created nor refreshed.
            if (event == null || t1 == null || t2 == null) return;

            // Passed as home then away to match refreshScoreByPeriod's parameter order, since t1
            // is the away team and t2 the home team.
            refreshScoreByPeriod(v1, event, t2, t1);
            // v1 is fully built before it joins the container, so the rows appear together.
            containerLayout.addView(v1);
            updateGameInfoPager();
        } catch (Exception e) {
            // A failure while building rows is only logged; the card may stay empty.
            Diagnostics.e(TAG, e);
        }
    }

    private void updatePostEventGameInfo(View v, SportsEvent event, ScTeam t1, ScTeam t2) {
        // Finished games share the live layout; the status switch inside refreshScoreByPeriod
        // tells them apart.
        updateMidEventGameInfo(v, event, t1, t2);
    }

    private void updateGameInfoPager() {
        // The teams are re-read from the helper each time, not taken from the caller, so a refresh
        // always uses the helper's current data.
        GameDetailsEventInfoHelper eventInfoHelper = gameDetailsFragment.getEventInfoHelper();
        SportsEvent event = eventInfoHelper.getEvent();
        ScTeam t1 = eventInfoHelper.getAwayTeam();
        ScTeam t2 = eventInfoHelper.getHomeTeam();

        // On the first call for a view the adapter is created, given the pager as its container,
        // given side colors (away then home, or home then away in soccer, matching the tab
        // colors), attached, and moved to its default page. Later calls only refresh its data.
        if (mGameInfoAdapter == null) {
            mGameInfoAdapter = createGameInfoPagerAdapter(eventInfoHelper);
            mGameInfoAdapter.setContainer(gameInfoViewPager);

            if (Constants.isSoccerLeague(eventInfoHelper.getLeagueInt()))
                mGameInfoAdapter.setSideColors(eventInfoHelper.getHomeColorInt(), eventInfoHelper.getAwayColorInt());
            else
                mGameInfoAdapter.setSideColors(eventInfoHelper.getAwayColorInt(), eventInfoHelper.getHomeColorInt());

            gameInfoViewPager.setAdapter(mGameInfoAdapter);
            gameInfoViewPager.setCurrentItem(mGameInfoAdapter.getDefaultItemIndex());
        } else {
            mGameInfoAdapter.refresh(event, t1, t2);
        }
        // The tab strip is hidden when the adapter has one page or none.
        if (mGameInfoAdapter.getCount() > 1)
            gameInfoTitleIndicator.setVisibility(View.VISIBLE);
        else
            gameInfoTitleIndicator.setVisibility(View.GONE);
    }

    /* ************************************ Score By Period Stuff ************************************ */

    private void refreshScoreByPeriod(View layout, SportsEvent event, ScTeam homeTeam, ScTeam awayTeam) {
        // Rebuilds the header row (status label, one column per shown period, then a total or
        // R/H/E) and then both team rows. The column count is the larger of the teams' sub-score
        // counts and the regulation period count; e.g. 4 regulation periods with sub-score counts
        // 4 and 5 gives 5 columns.
        long tStart = System.currentTimeMillis();
        // this event's actual period number, e.g. if a sport has 4 regulation periods, valid for OT and beyond
        int thisEventPeriod = Utils.ParseInteger(event.getPeriod());
        // max number of periods between the 2 teams
        int teamsMaxSubScoreCount = Math.max(homeTeam.getSubScoreCount(), awayTeam.getSubScoreCount());
        // The number of regulation periods for this particular sport
        int regulationPeriods = event.getRegulationPeriods();
        // always show at least the regulation periods
        int columnCount = Math.max( teamsMaxSubScoreCount, regulationPeriods );
        
        // when OT starts the columns get narrower
        boolean showPeriodLabel;
        int tvWidth;
        GameDetailsEventInfoHelper eventInfoHelper = gameDetailsFragment.getEventInfoHelper();
        int leagueInt = eventInfoHelper.getLeagueInt();

        // Only league 3 resizes the shared limit: 13 on large layouts, 20 on extra-large,
        // otherwise 9 on medium phones or screens narrower than 500 and 10 on the rest. Large is
        // tested first, so a device reporting both gets 13.
        if (leagueInt == 3) {
            if (Configuration.isLargeLayout())
                // Squish for 13 col
                MAX_BOX_SCORE_COLS = 13;
            else if (Configuration.isXLargeLayout())
                // Squish for 20 col
                MAX_BOX_SCORE_COLS = 20;
            else
                MAX_BOX_SCORE_COLS = Configuration.isMediumPhone() || (Configuration.getScreenWidth() < 500) ? 9 : 10;
        }

        // this is the first period to show in the overall period scores. This only becomes > 1 when there are more scores than the MAX_BOX_SCORE_COLS,
        // in which case we want to show the last n scores (by period)
        int firstPeriodToShow = 1;
        // Keeps the last MAX_BOX_SCORE_COLS periods. With 12 sub-scores, a limit of 9 and
        // columnCount 12, columns start at 12 - 9 + 1 = 4 and show periods 4 through 12.
        if (teamsMaxSubScoreCount > MAX_BOX_SCORE_COLS)
            firstPeriodToShow = teamsMaxSubScoreCount - MAX_BOX_SCORE_COLS + 1;

        // Column width depends on how far the event period is past regulation. With 4 regulation
        // periods, period 4 gives 40dp, period 5 gives 5 - 4 = 1 < 2, so 35dp, and period 6 gives
        // 30dp with showPeriodLabel false.
        if (regulationPeriods <= 4) {
            if (regulationPeriods == 4) {
                if (thisEventPeriod <= regulationPeriods) {
                    // Regulation: QTR ##:## 1 2 3 4 Total
                    showPeriodLabel = true;
                    tvWidth = Utils.getDIP(40);
                } else if (thisEventPeriod - regulationPeriods < 2) {
                    // Single OT: OT ##:## 1 2 3 4 OT Total
                    showPeriodLabel = true;
                    tvWidth = Utils.getDIP(35);
                } else {
                    // Double+ OT: OT ##:## 1 2 3 4 OTx Total
                    showPeriodLabel = false;
                    tvWidth = Utils.getDIP(30);
                }
            } else {
                // With fewer than 4 regulation periods, up to two extra periods keep the 35dp
                // width. For 3 regulation periods, period 5 gives 5 - 3 = 2 < 3, so 35dp; period 6
                // drops to 30dp.
                if (thisEventPeriod <= regulationPeriods) {
                    // Regulation: PD ##:## 1 2 3 Total
                    showPeriodLabel = true;
                    tvWidth = Utils.getDIP(40);
                } else if (thisEventPeriod - regulationPeriods < 3) {
                    // Single OT: OT ##:## 1 2 3 OT Total
                    showPeriodLabel = true;
                    tvWidth = Utils.getDIP(35);
                } else {
                    // Double+ OT: OT ##:## 1 2 3 OTx Total
                    showPeriodLabel = false;
                    tvWidth = Utils.getDIP(30);
                }
            }
        } else {
            // More than four regulation periods: narrow columns
            tvWidth = Utils.getDIP(20);
            showPeriodLabel = true;
        }

        LinearLayout header = (LinearLayout) layout.findViewById(R.id.score_header);
        // The header is cleared so each refresh rebuilds every column from scratch.
        header.removeAllViews();
        TextView tvLabel = new TextView( getContext() );
        ThemeHelper.setAccentTextColor(tvLabel);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvLabel.setPadding(Utils.getDIP(16), 0, 0, 0);
        tvLabel.setTypeface(Configuration.getProximaNovaBoldFont());
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        tvLabel.setSingleLine();

        StringBuilder statusTimeBuilder = new StringBuilder();
        int eventStatus = event.getEventStatus();
        // Statuses other than 3, 2, 7 and 8, such as 10 and 11, which also reach this method,
        // match no case and leave the label empty.
        switch (eventStatus) {
            case 3: // final
                statusTimeBuilder.append( "FINAL" );
                // A suffix is added only past regulation. League 3 appends the raw period number,
                // so period 10 gives FINAL/10.
                if (thisEventPeriod > regulationPeriods) {
                    statusTimeBuilder.append('/');
                    if (leagueInt == 3) {
                        statusTimeBuilder.append(thisEventPeriod);
                    } else if (leagueInt == 2) {
                        if (event.getSeasonType().equals("post-season")) {// playoffs, so show final score period # = OT only if more than 1 overtime
                            int otPeriod = thisEventPeriod - 3;
                            if (otPeriod > 1) {
                                statusTimeBuilder.append(otPeriod);
                            }
                            statusTimeBuilder.append("OT");
                        } else {
                            if (thisEventPeriod == 4)
                                statusTimeBuilder.append("OT");
                            else
                                statusTimeBuilder.append("SO");
                        }
                    } else if (Constants.isSoccerLeague(leagueInt)) {
                        // Soccer finals past regulation show PEN only for period 5; any other
                        // extra period shows ET.
                        if (thisEventPeriod == 5)
                            statusTimeBuilder.append("PEN");
                        else
                            statusTimeBuilder.append("ET");
                    } else {
                        statusTimeBuilder.append(Utils.formatPeriodShort(thisEventPeriod, regulationPeriods));
                    }
                }
                break;

            case 2: // in progress
            case 7: // delayed
                // Soccer, league 1 overtime, league 2 past period 3 and the fallback branch below
                // read this value; the league 3 branch ignores it.
                String timeRemaining = event.getTimeRemaining();
                //if delayed show DELAY ##:## PD ##
                if(eventStatus == 7) {
                    // Smaller text to fit the extra label
                    tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    statusTimeBuilder.append("DELAY").append(' ');
                }
                // If baseball then show TOP/BOT ##
                if (leagueInt == 3 && event instanceof BaseballEvent) {
                    BaseballEvent baseballEvent = (BaseballEvent) event;
                    String inningHalf = baseballEvent.getInningHalf();
                    // The half is matched ignoring case, and a null half is treated as empty, so
                    // an unknown or missing half adds no prefix.
                    switch(inningHalf == null ? "" : inningHalf.toLowerCase()) {
                        case "bottom":
                            statusTimeBuilder.append("BOT").append(' ');
                            break;
                        case "middle":
                            statusTimeBuilder.append("MID").append(' ');
                            break;
                        case "end":
                            statusTimeBuilder.append("END").append(' ');
                            break;
                        case "top":
                            statusTimeBuilder.append("TOP").append(' ');
                            break;
                        default:
                            break;
                    }
                    // Screens narrower than 500 show the bare inning number; wider ones use the
                    // short period formatter with the regulation count.
                    if (Configuration.getScreenWidth() < 500) {
                        // If small phone show only inning number
                        statusTimeBuilder.append( baseballEvent.getInning() );
                    } else {
                        statusTimeBuilder.append(Utils.formatPeriodShort(baseballEvent.getInning(), regulationPeriods));
                    }
                } else if (Constants.isSoccerLeague(leagueInt)) {
                    // General time remaining for soccer
                    statusTimeBuilder.append(timeRemaining);
                } else if(thisEventPeriod > regulationPeriods && leagueInt == 1){
                    // OT, 2OT, etc.
                    int otPeriod = thisEventPeriod - regulationPeriods;
                    if (otPeriod > 1) {
                        statusTimeBuilder.append(otPeriod);
                    }
                    statusTimeBuilder.append("OT");
                } else if (leagueInt == 2 && thisEventPeriod > 3) {
                    // Playoffs: show timeRemaining OT, and 2OT or greater; regular season shows timeRemaining OT, then SO
                    if (event.getSeasonType().equals("post-season")) {// playoffs, so show final score period # = OT only if more than 1 overtime
                        // Post-season overtime shows the time first and counts from period 3, so
                        // period 5 with 4:12 left gives "4:12 2OT". In the regular season, period
                        // 4 shows the time plus OT, and any later period shows only SO.
                        statusTimeBuilder.append(timeRemaining).append(' ');
                        int playoffOtPeriod = thisEventPeriod - 3;
                        if (playoffOtPeriod > 1) {
                            statusTimeBuilder.append(playoffOtPeriod);
                        }
                        statusTimeBuilder.append("OT");
                    } else {
                        if (thisEventPeriod == 4)
                            statusTimeBuilder.append(timeRemaining).append(" OT");
                        else
                            statusTimeBuilder.append("SO");
                    }
                } else {
                    // A time of exactly 0:00 switches to the period-end string resource wrapped
                    // around the formatted period; any other value shows the period, a space, then
                    // the time.
                    String period = Utils.formatPeriodShort(thisEventPeriod, regulationPeriods);
                    if(timeRemaining.equals("0:00")){
                        //status time is just the end of the current period
                        //don't show 0:00 timeRemaining in this case
                        statusTimeBuilder.append(tvLabel.getContext().getString(R.string.format_period_end, period));
                    } else {
                        //show period and time remaining
                        statusTimeBuilder.append(period);
                        statusTimeBuilder.append(' ');
                        statusTimeBuilder.append(timeRemaining);
                    }
                }
                break;

            case 8: // halftime / end of period
                // Soccer status 8 maps period 1 to HT, 2 to END 2nd, 3 to END ET1 and every other
                // period to END ET2.
                if (Constants.isSoccerLeague(leagueInt)) {
                    if (thisEventPeriod == 1)
                        statusTimeBuilder.append("HT");
                    else {
                        statusTimeBuilder.append("END ");
                        if (thisEventPeriod == 2)
                            statusTimeBuilder.append("2nd");
                        else if (thisEventPeriod == 3)
                            statusTimeBuilder.append("ET1");
                        else
                            statusTimeBuilder.append("ET2");
                    }
                } else if (leagueInt == 2) {
                    statusTimeBuilder.append( "END " );
                    // League 2 reads the period from the helper's event, not from the event passed
                    // in, and adds only END when the helper has no event.
                    if(eventInfoHelper.getEvent() != null){
                        statusTimeBuilder.append( Utils.formatPeriodShort( eventInfoHelper.getEvent().getPeriod(), regulationPeriods ) );
                    }
                } else {
                    statusTimeBuilder.append("HALFTIME");
                }
                break;
        }

        // Keep the status label on one line when the columns get narrow
        if (!showPeriodLabel) {
            tvLabel.setSingleLine(true);
            tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        }
        tvLabel.setText(statusTimeBuilder);
        // Weight 1 lets the label take the leftover width, while period and total columns keep
        // fixed widths.
        header.addView(tvLabel, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        //add one header column per period
        for( int period = firstPeriodToShow; period <= columnCount; ++period ) {
            TextView tvScoreCol = new TextView( getContext() );
            ThemeHelper.setSecondaryTextColor(tvScoreCol);
            tvScoreCol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvScoreCol.setGravity(Gravity.END );
            tvScoreCol.setWidth(tvWidth);
            //extra periods get OT/ET/PEN labels, baseball innings stay numbered
            if (period < (regulationPeriods + 1) || leagueInt == 3)
                tvScoreCol.setText(String.valueOf(period));
            else {
                // Soccer column 5 is labeled PEN before overtime numbering is considered.
                if (Constants.isSoccerLeague(leagueInt) && period == 5)
                    tvScoreCol.setText(R.string.status_pen);
                else {
                    // With 4 regulation periods, column 5 gives otPeriod 1 and the plain OT or ET
                    // label. Column 6 gives 2, shown as 2OT for league 2 in the post-season, the
                    // SO label in its regular season, ET2 in soccer and OT2 elsewhere.
                    int otPeriod = period - regulationPeriods;
                    if (otPeriod > 1) {
                        if (leagueInt == 2) {
                            if (event.isPostSeason())
                                tvScoreCol.setText( String.format( "%sOT", String.valueOf(otPeriod) ) );
                            else
                                tvScoreCol.setText(R.string.status_so);
                        } else {
                            if (Constants.isSoccerLeague(leagueInt)) {
                                tvScoreCol.setText(String.format("ET%s", String.valueOf(otPeriod)));
                            } else {
                                tvScoreCol.setText(String.format("OT%s", String.valueOf(otPeriod)));
                            }
                        }
                    } else {
                        if (Constants.isSoccerLeague(leagueInt))
                            tvScoreCol.setText(R.string.status_et);
                        else
                            tvScoreCol.setText(R.string.status_ot);
                    }
                }
            }
            header.addView( tvScoreCol );
        }

        // League 3 replaces the single total column with R, H and E columns of 25, 25 and 36dp,
        // the same widths as the cells in addScoreByTeam.
        if (leagueInt != 3) {
            // Show normal total score column (not MLB)
            TextView tvTotalScoreLabel = new TextView(getContext());
            tvTotalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvTotalScoreLabel.setGravity(Gravity.END);
            tvTotalScoreLabel.setText(R.string.total_abbrev);
            tvTotalScoreLabel.setPadding(0, 0, Utils.getDIP(16), 0);
            ThemeHelper.setTertiaryTextColor(tvTotalScoreLabel);
            tvTotalScoreLabel.setTypeface(Configuration.getProximaNovaBoldFont());
            int w = Utils.getDIP(60);
            // When a 4-period sport is past regulation on a screen narrower than 500, the total
            // column shrinks from 60dp to 50dp to make room for the extra column.
            if(regulationPeriods == 4 && thisEventPeriod > regulationPeriods && Configuration.getScreenWidth() < 500)
                w = Utils.getDIP(50);
            tvTotalScoreLabel.setWidth(w);
            header.addView(tvTotalScoreLabel);
        }
        else{
            //Show team R/H/E
            TextView tvR = new TextView(getContext());
            tvR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvR.setGravity(Gravity.END);
            tvR.setWidth(Utils.getDIP(25));
            tvR.setText("R"); //R for Runs
            ThemeHelper.setTertiaryTextColor(tvR);
            tvR.setTypeface(Configuration.getProximaNovaBoldFont());
            header.addView(tvR);

            TextView tvH = new TextView(getContext());
            tvH.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvH.setGravity(Gravity.END);
            tvH.setWidth(Utils.getDIP(25));
            tvH.setText("H"); //H for Hits
            ThemeHelper.setTertiaryTextColor(tvH);
            tvH.setTypeface(Configuration.getProximaNovaBoldFont());
            header.addView(tvH);

            TextView tvError = new TextView(getContext());
            tvError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvError.setGravity(Gravity.END);
            tvError.setWidth(Utils.getDIP(36));
            tvError.setText("E"); //E for error
            ThemeHelper.setTertiaryTextColor(tvError);
            tvError.setTypeface(Configuration.getProximaNovaBoldFont());
            tvError.setPadding(0, 0, Utils.getDIP(16), 0);
            header.addView(tvError);
        }

        //All content in place for header, now to add home and away rows
        addScoreByTeam(layout, event, homeTeam, columnCount);
        addScoreByTeam(layout, event, awayTeam, columnCount);

        // Elapsed build time is logged only when this diagnostics level is enabled.
        if (Diagnostics.getInstance().isEnabled(4)) {
            long tAfterAllTeamScoresAdded = System.currentTimeMillis() - tStart;
            Diagnostics.e(TAG, "refreshScoreByPeriod finished in " + tAfterAllTeamScoresAdded + "ms");
        }
    }

    /**
     * Fills one team row with the name, one score cell per shown period, and then either a total
     * or runs, hits and errors. maxCols must equal the header's column count for the cells to line
     * up.
     */
    private void addScoreByTeam(View layout, SportsEvent event, ScTeam team, int maxCols) {
        boolean isAwayTeam = false; // outside soccer, whether this team is the away team
        boolean shouldDisplayScore = false;
        boolean shouldDisplayPeriods = false;

        int eventStatus = event.getEventStatus();

        // Decide whether scores and dashes for unplayed periods are shown
        switch (eventStatus) {
            // Status 3 shows scores without dashes, and 2, 7 and 8 show both scores and dashes.
            // Any other status leaves every cell and total blank, though the name and columns are
            // still drawn.
            case 2: // in progress
                shouldDisplayScore = true;
                shouldDisplayPeriods = true;
                break;
            case 7: // delayed
            case 8: // halftime / end of period
                shouldDisplayScore = true;
                shouldDisplayPeriods = true;
                break;
            case 3: // final
                shouldDisplayScore = true;
                break;
            default:
                break;
        }

        Context context = getContext();
        LinearLayout scoreRow;
        int thisEventPeriod = Utils.ParseInteger(event.getPeriod());    // current period of the event

        // The number of regulation periods for this particular sport
        int regulationPeriods = event.getRegulationPeriods();

        GameDetailsEventInfoHelper eventInfoHelper = gameDetailsFragment.getEventInfoHelper();
        int leagueInt = eventInfoHelper.getLeagueInt();

        // determine if this is a shootout and which team is to be shown first
        boolean isShootout = false;
        // A non-empty shootout-outcome property marks a shootout. In soccer the home team goes
        // into the away-row view and is flagged isAwayTeam, matching the swapped header side.
        if (Constants.isSoccerLeague(leagueInt)) {
            isShootout = team.getPropertyValue("shootout-outcome").length() > 0;
            if (team.isHomeTeam()) {
                isAwayTeam = true;
                scoreRow = (LinearLayout) layout.findViewById(R.id.score_away_row);
            } else {
                scoreRow = (LinearLayout) layout.findViewById(R.id.score_home_row);
            }
        } else {
            if (team.isHomeTeam()) {
                scoreRow = (LinearLayout) layout.findViewById(R.id.score_home_row);
            } else {
                isAwayTeam = true;
                scoreRow = (LinearLayout) layout.findViewById(R.id.score_away_row);
            }
        }
        
        // Both the home and away flags are checked, so a team marked neither gets no handler. The
        // id is taken from this team object as captured at build time.
        boolean isTeamActionNeeded = (team.isHomeTeam() && !eventInfoHelper.isHomeTeamAllStar()) || (team.isAwayTeam() && !eventInfoHelper.isAwayTeamAllStar());
        if (isTeamActionNeeded) {
            ThemeHelper.setSelectorBackground(scoreRow);
            scoreRow.setOnClickListener(view -> {
                TeamActivity.Companion.launchActivity(view.getContext(), team.getCBSId(), eventInfoHelper.getLeague(), null, null);
                view.clearAnimation();
            });
        }

        // Clearing first makes repeat calls on the same row replace its cells instead of appending
        // more.
        scoreRow.removeAllViews();
        // For example, period 0 with 5 columns gives scoringPeriod 5, so no column counts as
        // unplayed and no dash appears.
        int scoringPeriod = (thisEventPeriod != 0) ? thisEventPeriod : maxCols;         // without a current period, every column counts as scored
        // Repeats the league 3 limit from refreshScoreByPeriod, so this row uses the same value as
        // the header.
        if (leagueInt == 3) {
            if (Configuration.isLargeLayout())
                // Squish for 13 col
                MAX_BOX_SCORE_COLS = 13;
            else if (Configuration.isXLargeLayout())
                // Squish for 20 col
               MAX_BOX_SCORE_COLS = 20;
           else
                MAX_BOX_SCORE_COLS = Configuration.isMediumPhone() || (Configuration.getScreenWidth() < 500) ? 9 : 10;
        }
        int firstPeriodToShow = 1;    // this is the first period to show in the overall period scores. This only becomes > 1 when there are more scores than the MAX_BOX_SCORE_COLS,
        // in which case we want to show the last n scores (by period)
        if (maxCols > MAX_BOX_SCORE_COLS)
            firstPeriodToShow = maxCols - MAX_BOX_SCORE_COLS + 1;

        // when OT starts the columns get narrower and the name may be abbreviated
        boolean showFullTeamName;
        int tvWidth;
        // Same thresholds as the header, applied to scoringPeriod, which differs from the header's
        // period only when the event period is 0. The narrowest case also switches the row to the
        // abbreviated name.
        if (regulationPeriods > 4) {
            tvWidth = Utils.getDIP(20);
            showFullTeamName = true;
        } else if (regulationPeriods == 4) {
            if (scoringPeriod <= regulationPeriods) {
                tvWidth = Utils.getDIP(40);
                showFullTeamName = true;
            } else if (scoringPeriod - regulationPeriods < 2) {
                tvWidth = Utils.getDIP( 35 );
                showFullTeamName = true;
            } else {
                tvWidth = Utils.getDIP( 30 );
                showFullTeamName = false;
            }
        } else {
            if (scoringPeriod <= regulationPeriods) {
                tvWidth = Utils.getDIP( 40 );
                showFullTeamName = true;
            } else if (scoringPeriod - regulationPeriods < 3) {
                tvWidth = Utils.getDIP( 35 );
                showFullTeamName = true;
            } else {
                tvWidth = Utils.getDIP( 30 );
                showFullTeamName = false;
            }
        }

        // Setup the team name view
        TextView tvTeamname = new TextView( context );
        tvTeamname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTeamname.setGravity(Gravity.START);
        // The full name is shown only while columns are wide enough, and for league 3 only on
        // tablet layouts; otherwise the abbreviated name is used.
        if (showFullTeamName && (leagueInt != 3 || Configuration.isTabletLayout())) {
            // Show full name not on MLB Phone
            tvTeamname.setText( team.getTeamName() );
        } else {
            // MLB Phone Abbvr
            tvTeamname.setText( team.getAbbreviatedName() );
        }
        tvTeamname.setEllipsize(TextUtils.TruncateAt.END);
        tvTeamname.setSingleLine();
        tvTeamname.setPadding(Utils.getDIP(16), 0, 0, 0);
        ThemeHelper.setPrimaryTextColor(tvTeamname);
        tvTeamname.setTypeface(Configuration.getProximaNovaBoldFont());
        // Weight 1 lets the name take the leftover width, ending in an ellipsis when it does not
        // fit.
        scoreRow.addView( tvTeamname, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1 ) );
        for (int period = firstPeriodToShow; period <= maxCols; period++ ) {
            String score = "";
            // In a shootout the last column shows the goals-shootout property instead of a
            // sub-score.
            if (isShootout && period == maxCols) {
                score = team.getPropertyValue("goals-shootout");
            } else {
                // Sub-scores are zero-based, so period 1 reads position 0. A missing position
                // returns null and leaves the cell blank.
                SportsSubScore subScore = team.getSubScoreByPosition( period - 1 );
                // While live, periods beyond scoringPeriod show a dash: at period 2 of 4, columns
                // 3 and 4 show a dash. Dashes take precedence over any stored sub-score for those
                // columns.
                if (shouldDisplayPeriods && scoringPeriod > 0 && period > scoringPeriod ) // show "-" for periods not yet played
                    score = "-";
                else if (shouldDisplayScore && subScore != null)
                    score = subScore.getScore();
            }
            TextView tvScoreBox = new TextView( context );
            tvScoreBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvScoreBox.setGravity(Gravity.END );
            tvScoreBox.setWidth(tvWidth);
            ThemeHelper.setTertiaryTextColor(tvScoreBox);
            tvScoreBox.setText(score);

            scoreRow.addView( tvScoreBox );
        }

        if (leagueInt != 3) {
            TextView tvTotal = new TextView( context );
            tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvTotal.setGravity(Gravity.END );
            tvTotal.setTypeface(Configuration.getProximaNovaBoldFont());   // bold!
            // The total stays blank unless the status allows scores, as it does for cells.
            tvTotal.setText(shouldDisplayScore ? team.getScore(): "");
            tvTotal.setPadding(0, 0, Utils.getDIP(16), 0);
            ThemeHelper.setPrimaryTextColor(tvTotal);
            int w = Utils.getDIP(60);
            if(regulationPeriods == 4 && scoringPeriod > regulationPeriods && Configuration.getScreenWidth() < 500)
                w = Utils.getDIP(50);
            tvTotal.setWidth(w);
            scoreRow.addView( tvTotal );
        }
        else {
            //Show MLB Runs, Hits and Errors
            TextView tvR = new TextView( context );
            tvR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvR.setGravity(Gravity.END);
            tvR.setWidth(Utils.getDIP(25));
            tvR.setTypeface(Configuration.getProximaNovaBoldFont());
            tvR.setText(shouldDisplayScore? team.getScore(): "");
            ThemeHelper.setPrimaryTextColor(tvR);
            scoreRow.addView( tvR );

            TextView tvH = new TextView( context );
            tvH.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvH.setGravity(Gravity.END);
            tvH.setWidth(Utils.getDIP(25));
            tvH.setTypeface(Configuration.getProximaNovaBoldFont());
            String dispHits = "";
            // With active live updates and both event score objects present, hits come from the
            // event's away or home score, chosen by isAwayTeam; otherwise they come from the
            // team's own stat value.
            if (shouldDisplayScore) {
                if (event.hasActiveTorqUpdates() && event.homeScore != null && event.awayScore != null) {
                    dispHits = isAwayTeam ? event.awayScore.getProperty("hits"): event.homeScore.getProperty("hits");
                } else {
                    dispHits = team.getStatValue(14);
                }
            }
            tvH.setText(dispHits);
            ThemeHelper.setPrimaryTextColor(tvH);
            scoreRow.addView( tvH );

            TextView tvE = new TextView( context );
            tvE.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvE.setGravity(Gravity.END);
            tvE.setWidth(Utils.getDIP(36));
            tvE.setTypeface(Configuration.getProximaNovaBoldFont());
            String dispErrors = "";
            if (shouldDisplayScore) {
                // Errors follow the same source choice as hits: the event's score objects during
                // active live updates, else the team's stat value.
                if (event.hasActiveTorqUpdates() && event.homeScore != null && event.awayScore != null) {
                    dispErrors = isAwayTeam ? event.awayScore.getProperty("errors"): event.homeScore.getProperty("errors");
                } else {
                    dispErrors = team.getStatValue(22);
                }
            }
            tvE.setText(dispErrors);
            tvE.setPadding(0, 0, Utils.getDIP(16), 0);
            ThemeHelper.setPrimaryTextColor(tvE);
            scoreRow.addView( tvE );
        }
    }

    @Override
    public void onTorqUpdate(TorqUpdateBase torqBase) {
        // Each live update redraws the whole card from the helper's current data. It is skipped
        // while the fragment has no view.
        View v = getView();
        if (v != null) {
            updateGameInfo(v);
        }
    }

    @Override
    public void eventUpdated(SportsEvent event, EventDetailsUpdate eventDetailsUpdate) {
        // Media updates are ignored; every other update redraws the whole card when a view exists.
        if (eventDetailsUpdate instanceof EventMediaUpdate)
            return;
        View v = getView();
        if (v != null) {
            updateGameInfo(v);
        }
    }
}
