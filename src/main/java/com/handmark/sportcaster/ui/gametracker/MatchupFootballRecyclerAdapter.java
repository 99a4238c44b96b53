/*
 * Builds a football matchup list as one flat list of row objects, each drawn by its own view type.
 * The constructor picks the selected segment (team comparison, away team or home team), and
 * buildItems fills the list in order: an ad row unless purchased, award-based key player rows, a
 * segment control, then the rows for the selected segment. positionFirstSegmentItem marks where
 * segment rows begin. onClick replaces only the rows from there to the end, saves the choice, and
 * restores the scroll position the page last reported through updateScrollOffset. getItemViewType
 * maps each row's class to a view type constant, and onCreateViewHolder, MyViewHolder and
 * onBindViewHolder use the same constants to create, wrap and bind the matching row views.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRating;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.football.FootballTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.AdItemRV;
import com.handmark.sportcaster.ui.HeaderRV;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Rows in mItems are of mixed classes, so a new row class needs a view type constant and a branch
 * in getItemViewType, onCreateViewHolder, MyViewHolder and onBindViewHolder.
 */
public class MatchupFootballRecyclerAdapter extends RecyclerView.Adapter<MatchupFootballRecyclerAdapter.MyViewHolder> implements LifeCycleAdapter, UpdateableTorqBasedAdapter, View.OnClickListener {

    private static final String TAG = "MatchupFootballRecyclerAdapter";

    /**
     * Saved index of the last selected segment; it is read back only when PREF_LAST_EVENT still
     * holds the current event's ID.
     */
    private static final String PREF_SELECTED_TAB = "matchupPageLastIndex";
    /**
     * Segment indexes match the order of the labels given to SegmentControlRV: Team, then away
     * team, then home team.
     */
    private static final int TEAM_SEGMENT = 0, AWAY_SEGMENT = 1, HOME_SEGMENT = 2;

    private static final String PREF_LAST_EVENT = "matchupLastEventId";

    /**
     * View type numbers returned by getItemViewType; 0 is returned for rows of an unknown class.
     */
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_KEY_PLAYERS = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    private static final int VIEW_TYPE_SEGMENT_CONTROL = 4;
    private static final int VIEW_TYPE_INJURED_PLAYER = 5;
    private static final int VIEW_TYPE_TEAM_COMPARISON_SINGLE_STAT = 6;
    private static final int VIEW_TYPE_TEAM_COMPARISON_GROUP_STAT = 7;

    /**
     * Index in mItems of the first row that belongs to the selected segment; rows before it (ad,
     * key players, segment control) stay in place when the segment changes.
     */
    int positionFirstSegmentItem;
    /**
     * Index of the first injured player row, set only by addTeamItems; onBindViewHolder passes
     * true when binding that row.
     */
    int firstInjuredPosition = -1;


    int selectedSegmentIndex = TEAM_SEGMENT;
    BaseGameTrackerController controller;
    RecyclerView recyclerView;
    Context context;

    /**
     * Rows in display order, replaced as a whole by buildItems and edited in place by onClick.
     */
    ArrayList<Object> mItems;
    /**
     * Kept across rebuilds, so the same ad is paused, resumed or destroyed rather than recreated.
     */
    AdItemRV adItem;
    String siteId;

    /**
     * Last first-visible position and its top offset as reported by the page, used to restore the
     * view after a segment switch.
     */
    int mScrolledPosition = 0;
    int mScrollOffset = 0;

    public MatchupFootballRecyclerAdapter(BaseGameTrackerController controller, RecyclerView recyclerView) {
        this.controller = controller;
        this.recyclerView = recyclerView;
        this.context = this.controller.getContext();
        siteId = this.controller.getAdSiteId();
        // The saved segment applies only to the same event; for a different event the default team
        // comparison stays selected.
        if(Preferences.getSimplePref(PREF_LAST_EVENT, "").equals(controller.mEvent.getID())) {
            selectedSegmentIndex = Preferences.getSimplePref(PREF_SELECTED_TAB, selectedSegmentIndex);

        }
        // Once event details are loaded and neither team has leaders or injuries, HOME_SEGMENT is
        // chosen and saved below, while buildItems then sets the field to TEAM_SEGMENT because
        // neither team has data.
        if(controller.isEventDetailsLoaded && !hasTeamData(controller.mAwayTeam) && !hasTeamData(controller.mHomeTeam)) {
            selectedSegmentIndex = HOME_SEGMENT;
        }
        // Both keys are written on every construction, so the next adapter for this event restores
        // the segment.
        Preferences.setSimplePref(PREF_LAST_EVENT, controller.mEvent.getID());
        Preferences.setSimplePref(PREF_SELECTED_TAB, selectedSegmentIndex);
        buildItems();
    }

    private void buildItems() {
        ArrayList<Object> items  = new ArrayList<>();

        // The ad row is added only when there is no purchase, and it then sits at index 0.
        if (!BillingUtils.isPurchased(context)) {
            // The ad should run only while the matchup tab is the current tab.
            boolean isResumed = controller.getCurrentTabName().equals(MatchupPage.MATCHUP_TAB);

            // A new ad starts in that state; an ad kept from an earlier build is paused or resumed
            // to match it.
            if (adItem == null) {
                adItem = new AdItemRV("gametracker", isResumed);
                adItem.setSiteId(siteId);
            } else {
                if (isResumed) {
                    adItem.resume();
                } else {
                    adItem.pause();
                }
            }

            items.add(adItem);
        }


        SportsEvent event = controller.mEvent;
        int keyPlayersCount = event.getAwardCount();
        // One key player row per award; null awards are skipped but still count toward
        // keyPlayersCount.
        for (int i=0; i<keyPlayersCount; i++) {
            SportsObject keyPlayer = event.getAward(i);
            if (keyPlayer == null) continue;

            // The header depends only on award 0: if that award is null or its name lacks
            // key_player, no header is added. The title is plural whenever more than one award
            // exists, e.g. 2 awards give KEY PLAYERS.
            if (i == 0 && keyPlayer.getPropertyValue("name").contains("key_player")) {
                String title = keyPlayersCount > 1 ? "KEY PLAYERS" : "KEY PLAYER";
                items.add(new HeaderRV(title));
            }

            // The row takes the away color when the award's team-id matches the away team,
            // otherwise the home color.
            boolean isAwayTeam = controller.isAwayTeamId(keyPlayer.getPropertyValue("team-id"));
            int teamColor = isAwayTeam ? controller.mAwayColorInt : controller.mHomeColorInt;
            items.add(new KeyPlayerRV(controller, keyPlayer, teamColor, isAwayTeam));
        }

        // Without leaders or injuries for either team, no segment control is shown and only team
        // comparison rows can follow.
        if(!hasTeamData(controller.mAwayTeam) && !hasTeamData(controller.mHomeTeam)) {
            selectedSegmentIndex = TEAM_SEGMENT;
        } else {
            items.add(new SegmentControlRV(
                    new String[]{"Team", controller.getTeamNameForTab(controller.mAwayTeam), controller.getTeamNameForTab(controller.mHomeTeam)},
                    this, selectedSegmentIndex));
        }
        // Everything added from here on is segment content that onClick removes and rebuilds.
        positionFirstSegmentItem = items.size();
        if(selectedSegmentIndex == TEAM_SEGMENT) {
            addTeamComparisonItems(items);
        } else if (selectedSegmentIndex == AWAY_SEGMENT) {
            // These casts require the teams to be FootballTeam instances; any other type throws
            // ClassCastException.
            addTeamItems((FootballTeam)controller.mAwayTeam, items);
        } else if(selectedSegmentIndex == HOME_SEGMENT) {
            addTeamItems((FootballTeam)controller.mHomeTeam, items);
        }


        // The new list replaces the old one before a full refresh, since any position may have
        // shifted.
        this.mItems = items;
        notifyDataSetChanged();
    }

    private void addTeamComparisonItems(ArrayList<Object> items) {
        // All comparison rows are skipped when neither team has ratings; otherwise each row whose
        // rating is missing for either team is skipped on its own.
        if(controller.mAwayTeam.getRatingsCount() == 0 && controller.mHomeTeam.getRatingsCount() == 0) {
            return;
        }
        // The last argument is the smallest bar scale, so small values do not fill the whole bar.
        items.add(new HeaderRV("OFFENSE AVERAGES"));
        addTeamComparisonItem(items, "team-rank-offense-passing", "PASSING YARDS", 300);
        addTeamComparisonItem(items, "team-rank-offense-rushing", "RUSHING YARDS", 150);
        addTeamComparisonItemAsAverage(items, "team-rank-offense-points-for", "POINTS", 30);
        items.add(new HeaderRV("DEFENSE AVERAGES"));
        addTeamComparisonItem(items, "team-rank-defense-passing", "PASSING YARDS ALLOWED", 300);
        addTeamComparisonItem(items, "team-rank-defense-rushing", "RUSHING YARDS ALLOWED", 150);
        addTeamComparisonItemAsAverage(items, "team-rank-defense-points-against", "POINTS", 30);
        items.add(new HeaderRV("RANKS"));
        items.add(new TeamComparisonGroupBarsRV(controller, true));
        items.add(new TeamComparisonGroupBarsRV(controller, false));
    }

    /**
     * Adds one bar row showing both teams' raw rating strings, or nothing if either team lacks
     * this rating. The scale is the largest of minMaximum and both parsed values: away 250 and
     * home 320 with minimum 300 give 320, while 100 and 120 with minimum 150 give 150.
     */
    private void addTeamComparisonItem(ArrayList<Object> items, String ratingType, String title, int minMaximum) {
        SportsRating awayRating = controller.mAwayTeam.getRating(ratingType);
        SportsRating homeRating = controller.mHomeTeam.getRating(ratingType);

        if(awayRating != null && homeRating != null) {
            String awayValue = awayRating.getValue();
            String homeValue = homeRating.getValue();
            float maximum = Math.max(minMaximum, Math.max(Utils.ParseFloat(awayValue), Utils.ParseFloat(homeValue)));
            items.add(new TeamComparisonSingleBarRV(title, maximum,
                    controller.mAwayTeam.getAbbreviatedName(), awayValue, controller.mAwayColorInt,
                    controller.mHomeTeam.getAbbreviatedName(), homeValue, controller.mHomeColorInt));
        }
    }

    /**
     * Like addTeamComparisonItem, but divides each season total by that team's games played and
     * shows one decimal. Example: away points 270 over record 8-1 is 270 / 9 = 30.0, home 200 over
     * 10 games is 20.0, and the scale is max(30, 30.0) = 30.0.
     */
    private void addTeamComparisonItemAsAverage(ArrayList<Object> items, String ratingType, String title, int minMaximum) {
        SportsRating awayRating = controller.mAwayTeam.getRating(ratingType);
        SportsRating homeRating = controller.mHomeTeam.getRating(ratingType);

        if(awayRating != null && homeRating != null) {
            float awayValue = Utils.ParseFloat(awayRating.getValue()) / getGamesPlayed(controller.mAwayTeam);
            float homeValue = Utils.ParseFloat(homeRating.getValue()) / getGamesPlayed(controller.mHomeTeam);

            float maximum = Math.max(minMaximum, Math.max(awayValue, homeValue));

            // The formatter uses the default locale, so the decimal separator follows the device
            // settings.
            NumberFormat format = DecimalFormat.getNumberInstance();
            format.setMaximumFractionDigits(1);
            format.setMinimumFractionDigits(1);
            items.add(new TeamComparisonSingleBarRV(title, maximum,
                    controller.mAwayTeam.getAbbreviatedName(), format.format(awayValue), controller.mAwayColorInt,
                    controller.mHomeTeam.getAbbreviatedName(), format.format(homeValue), controller.mHomeColorInt));
        }
    }

    // Sums the dash-separated parts of the team record; never less than 1
    private int getGamesPlayed(Team team) {
        // Stays 1 when reading or splitting the record throws, which is logged; e.g. record 10-5-1
        // gives 16. The floor of 1 keeps the averages from dividing by zero.
        int value = 1;
        try {
            int gamesPlayed = 0;
            for (String part : team.getRecord().split("-")) {
                gamesPlayed += Utils.ParseInteger(part);
            }
            value = Math.max(1, gamesPlayed);
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }

        return value;
    }

    /**
     * Appends the team's season leaders and injuries to items; buildItems calls it on a fresh list
     * and onClick on mItems after the segment rows were removed.
     */
    private void addTeamItems(FootballTeam team, ArrayList<Object> items) {
        int checkSize = items.size();
        boolean isAwayTeam = controller.isAwayTeamId(team.getID());
        Player p = team.getPlayerWithRating("passing");
        if(p != null) {
            items.add(new KeyPlayerRV(controller, p, 401, "PASSING",  isAwayTeam));
        }
        p = team.getPlayerWithRating("rushing");
        if(p != null) {
            items.add(new KeyPlayerRV(controller, p, 402, "RUSHING", isAwayTeam));
        }
        p = team.getPlayerWithRating("receiving");
        if(p != null) {
            items.add(new KeyPlayerRV(controller, p, 403, "RECEIVING", isAwayTeam));
        }
        // The header is inserted where the leader rows began, and only if at least one leader was
        // added.
        if(items.size() != checkSize) {
            items.add(checkSize, new HeaderRV("SEASON LEADERS"));
        }
        int count = team.getInjuredPlayersCount();
        if(count > 0) {
            items.add(new HeaderRV("INJURIES"));
            // Records the index the first injured row will take, so onBindViewHolder can tell that
            // row apart.
            firstInjuredPosition = items.size();
            for(int i=0; i<count; i++) {
                p = team.getInjuredPlayerByPosition(i);
                items.add(new InjuredPlayerRV(p, controller.mLeagueInt));
            }
        }
    }

    /**
     * True for a non-null team with a passing, rushing or receiving leader or at least one injured
     * player; ratings alone do not count.
     */
    private static boolean hasTeamData(Team team) {
        return team != null && (hasPlayersWithRatings(team) || (team.getInjuredPlayersCount() > 0));
    }
    private static boolean hasPlayersWithRatings(Team team) {
        if(team != null) {
            String[] ratingTypes = new String[] {"passing", "rushing", "receiving"};
            for(int i=0; i<ratingTypes.length; i++) {
                if(team.getPlayerWithRating(ratingTypes[i]) != null) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Decides whether the matchup has anything to show: any award, leaders or injuries for either
     * team, or ratings on both teams. The teams may be null; the event may not.
     */
    public static boolean hasData(SportsEvent event, Team awayTeam, Team homeTeam) {
       boolean isPreMatchup = event.getAwardCount() > 0
                || hasTeamData(awayTeam)
                || hasTeamData(homeTeam)
                || (hasPlayersWithRatings(awayTeam) && hasPlayersWithRatings(homeTeam));

        isPreMatchup = isPreMatchup || (awayTeam != null && awayTeam.getRatingsCount() > 0 && homeTeam != null && homeTeam.getRatingsCount() > 0);
        return isPreMatchup;
    }

    /**
     * Removes rows from the end back to positionFirstSegmentItem, so lower indexes stay valid
     * while removing. The count is taken first because the notice needs the original size: 12 rows
     * with segment rows from 5 give a removed range starting at 5 with 7 rows.
     */
    private void removePreviousSegmentData() {
        int itemsCount = mItems.size();
        for(int i= mItems.size()-1; i >= positionFirstSegmentItem && i >= 0; i--) {
            mItems.remove(i);
        }
        notifyItemRangeRemoved(positionFirstSegmentItem, itemsCount - positionFirstSegmentItem);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Old segment rows are removed before the new ones are appended, so the new rows start at
        // positionFirstSegmentItem.
        removePreviousSegmentData();
        if (id == R.id.segment_1) {
            //initialize and show away team controls
            addTeamItems((FootballTeam)controller.mAwayTeam, mItems);
            selectedSegmentIndex = AWAY_SEGMENT;
        } else if (id == R.id.segment_2) {
            //initialize and show home team controls
            addTeamItems((FootballTeam)controller.mHomeTeam, mItems);
            selectedSegmentIndex = HOME_SEGMENT;
        } else if (id == R.id.segment_0) {
            //initialize and show team comparison controls
            addTeamComparisonItems(mItems);
            selectedSegmentIndex = TEAM_SEGMENT;
        }
        // For an unrecognised id the list is left without segment rows and the unchanged index is
        // saved.
        Preferences.setSimplePref(PREF_SELECTED_TAB, selectedSegmentIndex);
        // The inserted range runs from positionFirstSegmentItem to the new end of the list.
        notifyItemRangeInserted(positionFirstSegmentItem, mItems.size() - positionFirstSegmentItem);
        // Returns to the position last reported by the page, so switching segments does not jump
        // the list.
        restoreScrollPosition();
    }

    /**
     * Called by the page when it saves or restores scrolling; it only stores the values.
     */
    public void updateScrollOffset(int position, int offset) {
        mScrolledPosition = position;
        mScrollOffset = offset;
    }
    private void restoreScrollPosition() {
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);
        }
    }

    /**
     * Returns null for indexes outside the list instead of throwing.
     */
    public Object getItem(int position) {
        if(position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }
    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public void pause() {
        if (adItem != null) {
            adItem.pause();
        }
    }

    @Override
    public void resume() {
        if (adItem != null) {
            adItem.resume();
        }
    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void destroy() {
        if (adItem != null) {
            adItem.destroy();
        }
    }

    @Override
    public void applyUpdate(TorqUpdateBase update) {

    }

    @Override
    public final int getItemViewType(int position) {
        int viewType = 0;
        Object item = getItem(position);
        if(item instanceof InjuredPlayerRV) {
            viewType = VIEW_TYPE_INJURED_PLAYER;
        } else if(item instanceof KeyPlayerRV) {
            viewType = VIEW_TYPE_KEY_PLAYERS;
        } else if(item instanceof HeaderRV) {
            viewType = VIEW_TYPE_HEADER;
        } else if(item instanceof TeamComparisonSingleBarRV) {
            viewType = VIEW_TYPE_TEAM_COMPARISON_SINGLE_STAT;
        } else if(item instanceof TeamComparisonGroupBarsRV) {
            viewType = VIEW_TYPE_TEAM_COMPARISON_GROUP_STAT;
        } else if(item instanceof AdItemRV) {
            viewType = VIEW_TYPE_AD;
        } else if(item instanceof SegmentControlRV) {
            viewType = VIEW_TYPE_SEGMENT_CONTROL;
        } else {
            Diagnostics.e(TAG, "Unknown item " + item + " in position " + position);
        }
        return  viewType;
    }

    /**
     * Creates the view through the row class's static factory for the given type; MyViewHolder
     * then builds the matching inner holder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(VIEW_TYPE_AD == viewType) {
            view = AdItemRV.createViewForHolder(parent);
        } else if(VIEW_TYPE_KEY_PLAYERS == viewType) {
            view = KeyPlayerRV.createViewForHolder(parent);
        } else if(VIEW_TYPE_HEADER == viewType) {
            view = HeaderRV.createViewForHolder(parent);
        } else if(VIEW_TYPE_SEGMENT_CONTROL == viewType) {
            view = SegmentControlRV.createViewForHolder(parent);
        } else if(VIEW_TYPE_INJURED_PLAYER == viewType) {
            view = InjuredPlayerRV.createViewForHolder(parent);
        } else if(VIEW_TYPE_TEAM_COMPARISON_SINGLE_STAT == viewType) {
            view = TeamComparisonSingleBarRV.createViewForHolder(parent);
        } else if(VIEW_TYPE_TEAM_COMPARISON_GROUP_STAT == viewType) {
            view = TeamComparisonGroupBarsRV.createViewForHolder(parent);
        }
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The casts rely on getItemViewType having chosen the holder from the same row class; any
        // exception while binding is logged and the row stays unbound.
        try {
            Object item = getItem(position);
            if (item instanceof InjuredPlayerRV) {
                InjuredPlayerRV ipRV = (InjuredPlayerRV) item;
                // Only the injured row at firstInjuredPosition gets true.
                ipRV.bindToHolder((InjuredPlayerRV.ViewHolder) holder.rootHolder, position == firstInjuredPosition);
            } else if (item instanceof KeyPlayerRV) {
                KeyPlayerRV kpRV = (KeyPlayerRV) item;
                kpRV.bindToHolder((KeyPlayerRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof HeaderRV) {
                HeaderRV headerRV = (HeaderRV) item;
                headerRV.bindToHolder((HeaderRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof TeamComparisonSingleBarRV) {
                TeamComparisonSingleBarRV barsRV = (TeamComparisonSingleBarRV) item;
                barsRV.bindToHolder((TeamComparisonSingleBarRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof TeamComparisonGroupBarsRV) {
                TeamComparisonGroupBarsRV barsRV = (TeamComparisonGroupBarsRV) item;
                barsRV.bindToHolder((TeamComparisonGroupBarsRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof SegmentControlRV) {
                SegmentControlRV segmentControlRV = (SegmentControlRV) item;
                segmentControlRV.bindToHolder((SegmentControlRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof AdItemRV) {
                AdItemRV adItemRV = (AdItemRV) item;
                adItemRV.bindToHolder((AdItemRV.AdViewHolder) holder.rootHolder);
                // The ad holder is never recycled, so its view is not reused for another row.
                holder.setIsRecyclable(false);
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    //  VIEW HOLDER
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        Object rootHolder;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Any other view type leaves rootHolder null.
            if(VIEW_TYPE_AD == viewType) {
                rootHolder = AdItemRV.generateHolder(itemView);
            } else if(VIEW_TYPE_KEY_PLAYERS == viewType) {
                rootHolder = KeyPlayerRV.generateHolder(itemView);
            } else if(VIEW_TYPE_HEADER == viewType) {
                rootHolder = HeaderRV.generateHolder(itemView);
            } else if(VIEW_TYPE_SEGMENT_CONTROL == viewType) {
                rootHolder = SegmentControlRV.generateHolder(itemView);
            } else if(VIEW_TYPE_INJURED_PLAYER == viewType) {
                rootHolder = InjuredPlayerRV.generateHolder(itemView);
            } else if(VIEW_TYPE_TEAM_COMPARISON_SINGLE_STAT == viewType) {
                rootHolder = TeamComparisonSingleBarRV.generateHolder(itemView);
            } else if(VIEW_TYPE_TEAM_COMPARISON_GROUP_STAT == viewType) {
                rootHolder = TeamComparisonGroupBarsRV.generateHolder(itemView);
            }
        }
    }
}
