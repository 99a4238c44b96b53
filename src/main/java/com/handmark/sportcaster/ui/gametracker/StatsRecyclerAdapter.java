/*
 * Acts as the RecyclerView adapter for a game tracker's stats list, which holds rows of mixed
 * classes. buildItems assembles the rows in order: an ad row unless purchased, the away/home/team
 * segment control, the rows for the chosen segment, and an optional Gemini ad. Clicks on the
 * segment control come back to onClick. It drops every row after the control, appends the new
 * segment's rows and notifies only that range. getItemViewType maps each row's class to a type
 * code, MyViewHolder builds the matching per-row holder, and onBindViewHolder casts and binds it.
 * The chosen segment is saved per event, so reopening the same event shows the same segment.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.ads.FlurryAdNative;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GeminiAdSection;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.ui.AdItemRV;
import com.handmark.sportcaster.ui.LifeCycleAdapter;
import com.handmark.sportcaster.ui.UpdateableTorqBasedAdapter;
import com.handmark.utils.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StatsRecyclerAdapter extends RecyclerView.Adapter<StatsRecyclerAdapter.MyViewHolder> implements
        LifeCycleAdapter, UpdateableTorqBasedAdapter, View.OnClickListener, TrackerControllerPagerAdapter.OmnitureTagProvider {

    private static final String TAG = "StatsRecyclerAdapter";

    /**
     * Preference keys. The saved index is only reused when the saved event id matches the current
     * event.
     */
    private static final String PREF_STATS_EVENT_ID = "statsPageLastEventId";
    private static final String PREF_STATS_SEGMENT_INDEX = "statsPageLastIndex";
    /**
     * Row type codes. They must match across getItemViewType, onCreateViewHolder and MyViewHolder.
     * 0 is what getItemViewType returns for an unrecognised row.
     */
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_STAT_GROUP = 2;
    private static final int VIEW_TYPE_STAT_GROUP_HEADER = 3;
    private static final int VIEW_TYPE_SPORTS_TEAMS_STAT = 4;
    private static final int VIEW_TYPE_SEGMENT_CONTROL = 5;
    private static final int VIEW_TYPE_GEMINI_AD = 6;
    /**
     * Segment indices follow the label order built in buildItems (away, home, team) and the view
     * ids segment_0 to segment_2 handled in onClick.
     */
    private static final int AWAY_STATS_SEGMENT = 0;
    private static final int HOME_STATS_SEGMENT = 1;
    private static final int TEAM_STATS_SEGMENT = 2;
    private Context context;
    BaseGameTrackerController controller;
    ArrayList<Object> mItems;
    String siteId;
    int selectedSegmentIndex = 0;
    /**
     * Index in mItems of the first row after the segment control: 2 when the ad row is present, 1
     * when it is not. Everything from here on belongs to the current segment.
     */
    int positionFirstSegmentItem;
    GeminiAdRV geminiAdRV;
    AdItemRV adItem;
    RecyclerView recyclerView;
    /**
     * Scroll state pushed in through updateScrollOffset and reapplied after a segment switch.
     */
    int mScrolledPosition = 0;
    int mScrollOffset = 0;
    /**
     * Team colours as opaque ARGB ints; 0 means the team had no colour property.
     */
    protected int mAwayColorInt = 0;
    protected int mHomeColorInt = 0;
    protected Team mAwayTeam;
    protected Team mHomeTeam;
    /**
     * Sport code from the teams; -1 until a team supplies one. A value of 0 selects the extra
     * defense and kicking groups, and the controller is then cast to FootballController.
     */
    protected int mLeagueInt = -1;

    public StatsRecyclerAdapter(BaseGameTrackerController controller, RecyclerView rv) {
        this.controller = controller;
        this.context = controller.getContext();
        this.siteId = controller.getAdSiteId();
        this.recyclerView = rv;

        setTeams(controller.mAwayTeam, controller.mHomeTeam);

        String cachedEventId = Preferences.getSimplePref(PREF_STATS_EVENT_ID, "");
        // Example: with saved id "A" and index 2, reopening "A" restores the Team segment, while
        // opening "B" keeps index 0 and then overwrites the saved pair with "B" and 0.
        if(cachedEventId.equals(controller.mEvent.getID())){
            selectedSegmentIndex = Preferences.getSimplePref(PREF_STATS_SEGMENT_INDEX, selectedSegmentIndex);
        }
        // regardless, we should update user's last visit page index
        Preferences.setSimplePref(PREF_STATS_EVENT_ID, controller.mEvent.getID());
        Preferences.setSimplePref(PREF_STATS_SEGMENT_INDEX, selectedSegmentIndex);

        buildItems();
    }

    /**
     * Stores both teams and derives their colours from the hex "sc:tco" property; an empty
     * property leaves the colour at 0. The away team's sport code wins, and the home team's is
     * used only while mLeagueInt is still -1.
     */
    private void setTeams(Team aTeam, Team hTeam) {
        this.mAwayTeam = aTeam;
        this.mHomeTeam = hTeam;
        // Setup away/home team colors
        if (aTeam != null) {
            String atco = aTeam.getPropertyValue("sc:tco");
            if (atco.length() != 0) {
                mAwayColorInt = getColorForLine(Integer.parseInt(atco, 16));
            }
            mLeagueInt = aTeam.getSportCode();
        }

        if (hTeam != null) {
            String htco = hTeam.getPropertyValue("sc:tco");
            if (htco.length() != 0) {
                mHomeColorInt = getColorForLine(Integer.parseInt(htco, 16));
            }

            if (mLeagueInt == -1) {
                mLeagueInt = hTeam.getSportCode();
            }
        }
    }

    /**
     * Keeps the RGB channels and forces alpha to 255. A six-digit hex such as 1E90FF parses with
     * alpha 0 and would be fully transparent; here it becomes 0xFF1E90FF.
     */
    private int getColorForLine(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(255, red, green, blue);
    }

    /**
     * Rebuilds the whole row list and refreshes it with notifyDataSetChanged. Called from the
     * constructor and applyUpdate. An existing ad row is reused and only resumed or paused,
     * depending on whether the STATS tab is current.
     */
    private void buildItems() {
        ArrayList<Object> items = new ArrayList<>();
        // generate ad
        if (!BillingUtils.isPurchased(context)) {
            boolean isResumed = controller.getCurrentTabName().equals("STATS");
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

        // segment control (away/home/team)
        CharSequence[] segments = {controller.getTeamNameForTab(controller.mAwayTeam),
                controller.getTeamNameForTab(controller.mHomeTeam),
                "Team"};

        items.add(new SegmentControlRV(segments, this, selectedSegmentIndex));
        // Recorded right after the control, so removePreviousSegmentData keeps the ad row and the
        // control.
        positionFirstSegmentItem = items.size();

        // A saved index outside 0 to 2 adds no segment rows at all.
        if (selectedSegmentIndex == AWAY_STATS_SEGMENT) {
            addTeamStatsItems(true, items);
        } else if (selectedSegmentIndex == HOME_STATS_SEGMENT) {
            addTeamStatsItems(false, items);
        } else if (selectedSegmentIndex == TEAM_STATS_SEGMENT) {
            addTeamStatsItems(items);
        }

        // add the GeminiAdRV at the end of the items
        addGeminiAdRV(items);

        mItems = items;
        notifyDataSetChanged();

    }

    /**
     * The Gemini row is created once and then appended again on every rebuild or segment switch.
     * It is seeded from the controller's cache under "stats_" plus the event id. When it reports
     * ready, the loaded native ad is cached under that key and the list is fully refreshed so the
     * row rebinds.
     */
    private void addGeminiAdRV(ArrayList<Object> items) {
        if (GeminiAdSection.isEnabled("gametracker")) {
            if (geminiAdRV == null) {
                final String cacheKey = "stats_" + controller.mEvent.getID();
                geminiAdRV = new GeminiAdRV("event_details");
                geminiAdRV.setCachedAd(controller.getGeminiAdCache().get(cacheKey));
                final GeminiAdRV.GeminiAdRVReadyListener geminiAdRVReadyListener = new GeminiAdRV.GeminiAdRVReadyListener() {
                    @Override
                    public void onReady() {
                        FlurryAdNative fan = geminiAdRV.getAdNative();
                        if(fan != null) {
                            controller.getGeminiAdCache().put(fan, cacheKey);
                        }
                        notifyDataSetChanged();
                    }
                };
                geminiAdRV.setGeminiAdRVReadyListener(geminiAdRVReadyListener);
            }
            items.add(geminiAdRV);
        }
    }

    /**
     * Gathers every stat group of every player on the chosen team and adds a placeholder group for
     * each expected key that no player supplied. It then sorts by key and emits a header row
     * before each run of equal keys, followed by one row per group.
     */
    private void addTeamStatsItems(boolean awayTeam, ArrayList<Object> items) {
        Team team = (awayTeam ? controller.mAwayTeam : controller.mHomeTeam);
        ArrayList<Player.StatGroup> statgroups = new ArrayList<>();

        int count = team.getPlayersCount();
        // Expected group keys. The order of insertion does not matter, because the sort below
        // orders them.
        ArrayList<Integer> groupKeys = new ArrayList<>();
        groupKeys.add(401);
        groupKeys.add(402);
        groupKeys.add(403);
        // football only: defense and kicking
        if (mLeagueInt == 0) {
            groupKeys.add(404);
            groupKeys.add(406);
        }
        groupKeys.add(409);
        groupKeys.add(408);
        groupKeys.add(410);

        for (int i = 0; i < count; i++) {
            Player player = team.getPlayerByPosition(i);
            if (player != null) {
                player.setProperty("team-idref", team.getID());
                int groupCount = player.getStatGroupCount(0);
                for (int j = 0; j < groupCount; j++) {
                    Player.StatGroup statGroup = player.getStatGroup(j);
                    statgroups.add(statGroup);
                    // The Integer cast selects remove(Object). Without it, a key like 401 would be
                    // treated as a list index.
                    groupKeys.remove((Integer) statGroup.key);
                }
            }
        }

        // add empty stat groups for each missing group
        if (groupKeys.size() > 0) {
            for (int key : groupKeys) {
                Player p = new Player();
                p.setProperty("first", "–");
                Player.StatGroup g = p.createEmptyStatGroup();
                g.key = key;
                statgroups.add(g);
            }
        }

        if (statgroups.size() > 0) {
            // Sorts by ascending key. Collections.sort is stable, so players inside one group keep
            // their roster order.
            Collections.sort(statgroups, new Comparator<Player.StatGroup>() {
                @Override
                public int compare(Player.StatGroup stat1, Player.StatGroup stat2) {
                    return (stat1.key < stat2.key ? -1 : (stat1.key > stat2.key ? 1 : 0));
                }
            });

            // -1 ensures the first group always opens a header.
            int curGroup = -1;
            boolean first;
            StatGroupHeaderRV curHeader = null;
            for (int i = 0; i < statgroups.size(); i++) {
                Player.StatGroup statgroup = statgroups.get(i);
                first = false;
                if (statgroup.key != curGroup) {
                    first = true;
                    String[] labels = new String[]{};
                    if (statgroup.key == 401) {
                        // The && short-circuit means the FootballController cast runs only when
                        // mLeagueInt is 0. The extra FPTS column is added only when that
                        // controller has hasTorqPlayerStats.
                        if (mLeagueInt == 0
                                && ((FootballController)controller).hasTorqPlayerStats) {
                            labels = new String[]{"PASSING", "CP/ATT", "YDS", "TD", "INT", "FPTS"};
                        } else {
                            labels = new String[]{"PASSING", "CP/ATT", "YDS", "TD", "INT"};
                        }
                    } else if (statgroup.key == 402) {
                        if (mLeagueInt == 0
                                && ((FootballController)controller).hasTorqPlayerStats) {
                            labels = new String[]{"RUSHING", "ATT", "YDS", "TD", "LG", "FPTS"};
                        } else {
                            labels = new String[]{"RUSHING", "ATT", "YDS", "TD", "LG"};
                        }
                    } else if (statgroup.key == 403) {
                        if (mLeagueInt == 0
                                && ((FootballController)controller).hasTorqPlayerStats) {
                            labels = new String[]{"RECEIVING", "TAR", "REC", "YDS", "TD", "FPTS"};
                        } else {
                            labels = new String[]{"RECEIVING", "REC", "YDS", "TD"};
                        }
                    } else if (statgroup.key == 406) {
                        labels = new String[]{"KICKING", "FG", "LG", "XP", "PTS"};
                    } else if (statgroup.key == 408) {
                        labels = new String[]{"PUNTING", "NUM", "AVG", "LG", "IN20"};
                    } else if (statgroup.key == 409) {
                        labels = new String[]{"KICKOFF RETURNS", "NUM", "AVG", "LG", "TD"};
                    } else if (statgroup.key == 410) {
                        labels = new String[]{"PUNT RETURNS", "NUM", "AVG", "LG", "TD"};
                    } else if (statgroup.key == 404) {
                        if (mLeagueInt == 0
                                && ((FootballController)controller).hasTorqPlayerStats) {
                            labels = new String[]{"DEFENSE", "T-A", "SAC", "INT", "FF"};
                        } else {
                            labels = new String[]{"DEFENSE", "T-A", "SAC", "INT"};
                        }
                    }

                    // A key not listed above still gets a header, built from an empty label array.
                    curHeader = new StatGroupHeaderRV(labels);
                    items.add(curHeader);
                    curGroup = statgroup.key;
                }

                if (curHeader != null && curHeader.mLabels != null) {
                    // lastOfGroup is true at the end of the list or when the next group's key
                    // differs. The column count excludes the title label; for example, six PASSING
                    // labels give 5 value columns.
                    boolean lastOfGroup = ((i + 1 >= statgroups.size()) || (statgroups.get(i + 1).key != curGroup));
                    items.add(new StatGroupRV(statgroup, mLeagueInt, curHeader.mLabels.length - 1, first, lastOfGroup));
                }
            }
        }
    }

    /**
     * Team-versus-team segment. Rows follow the home team's stat id list, and ids that neither
     * team has are skipped. Each merged stat puts the home value in value and the away value in
     * opponentvalue. The away team's bold flag overrides the home team's when both exist.
     */
    private void addTeamStatsItems(ArrayList<Object> items) {
        int[] statids = mHomeTeam.getStatIdList();
        String[] labels = new String[]{"", mAwayTeam.getAbbreviatedName(), mHomeTeam.getAbbreviatedName()};
        StatGroupHeaderRV header = new StatGroupHeaderRV(labels);
        items.add(header);

        for (int id : statids) {
            SportsTeamStat aStat = mAwayTeam.getStat(id);
            SportsTeamStat hStat = mHomeTeam.getStat(id);

            if (aStat != null || hStat != null) {
                SportsTeamStat stat = new SportsTeamStat(id);
                if (hStat != null) {
                    stat.value = hStat.value;
                    stat.bold = hStat.bold;
                }
                if (aStat != null) {
                    stat.opponentvalue = aStat.value;
                    stat.bold = aStat.bold;
                }

                SportsTeamStatRV rv = new SportsTeamStatRV(stat, mHomeTeam);
                items.add(rv);
            }
        }
    }

    /**
     * Removes rows from the tail back to positionFirstSegmentItem, so earlier indices never shift
     * mid-loop; the Gemini row goes too. Example: 30 rows with the first segment row at 2 removes
     * 28 rows and notifies range (2, 28).
     */
    private void removePreviousSegmentData() {
        int originalSize = mItems.size();
        for (int i = mItems.size() - 1; i >= positionFirstSegmentItem && i >= 0; i--) {
            mItems.remove(i);
        }
        notifyItemRangeRemoved(positionFirstSegmentItem, originalSize - positionFirstSegmentItem);
    }

    /**
     * Returns null when the index is outside 0 to 2.
     */
    @Override
    public String getOmnitureTag() {
        String tag = null;
        if(selectedSegmentIndex == AWAY_STATS_SEGMENT){
            tag = "gametracker boxscore-team1";
        }
        else if(selectedSegmentIndex == HOME_STATS_SEGMENT){
            tag = "gametracker boxscore-team2";
        }
        else if(selectedSegmentIndex == TEAM_STATS_SEGMENT){
            tag = "gametracker boxscore-teams";
        }
        return tag;
    }

    @Override
    public void onConfigurationChanged() {

    }

    /**
     * The old rows are removed first, then the new ones appended, and the insert is notified from
     * the same start position. Only the index is saved here, because the constructor already
     * stored the event id. A click from a view with another id still clears the segment rows and
     * re-adds only the Gemini row.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        removePreviousSegmentData();
        if(id == R.id.segment_0){
            selectedSegmentIndex = AWAY_STATS_SEGMENT;
            addTeamStatsItems(true, mItems);
        }
        else if(id == R.id.segment_1){
            selectedSegmentIndex = HOME_STATS_SEGMENT;
            addTeamStatsItems(false, mItems);
        }
        else if(id == R.id.segment_2){
            selectedSegmentIndex = TEAM_STATS_SEGMENT;
            addTeamStatsItems(mItems);
        }

        // add the GeminiAdRV at the end of the items
        addGeminiAdRV(mItems);

        controller.trackState(getOmnitureTag());
        Preferences.setSimplePref(PREF_STATS_SEGMENT_INDEX, selectedSegmentIndex);
        notifyItemRangeInserted(positionFirstSegmentItem, mItems.size() - positionFirstSegmentItem);

        // Restores the scroll reported through updateScrollOffset, so switching segments keeps the
        // list's scroll position.
        restoreScrollPosition();

    }


    /**
     * The caller reports the list's scroll state. It is read only by restoreScrollPosition after a
     * segment switch.
     */
    public void updateScrollOffset(int scrolledPosition, int scrollOffset) {
        this.mScrolledPosition = scrolledPosition;
        this.mScrollOffset = scrollOffset;
    }

    private void restoreScrollPosition() {
        // Only a LinearLayoutManager offers scrollToPositionWithOffset; with any other layout
        // manager nothing scrolls.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(mScrolledPosition, mScrollOffset);
        }
    }

    @Override
    public void applyUpdate(TorqUpdateBase update) {
        // A null update or a leaders or team stats update triggers a full rebuild; other update
        // types are ignored.
        if (update == null
                || update instanceof TorqLeadersUpdate
                || update instanceof TorqTeamStatsUpdate) {
            buildItems();
        }
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Dispatches on the row's class. Each cast relies on the holder having been created for
        // the same view type that getItemViewType reported. Any exception is logged and the row is
        // left as it was.
        try {
            Object item = getItem(position);
            if (item instanceof AdItemRV) {
                AdItemRV rv = (AdItemRV) item;
                rv.bindToHolder((AdItemRV.AdViewHolder) holder.rootHolder);
                // The ad row's holder is kept out of recycling, so its view is never rebound to
                // another row.
                holder.setIsRecyclable(false);
            } else if (item instanceof StatGroupRV) {
                StatGroupRV rv = (StatGroupRV) item;
                rv.bindToHolder((StatGroupRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof StatGroupHeaderRV) {
                StatGroupHeaderRV rv = (StatGroupHeaderRV) item;
                rv.bindToHolder((StatGroupHeaderRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof SportsTeamStatRV) {
                SportsTeamStatRV rv = (SportsTeamStatRV) item;
                rv.bindToHolder((SportsTeamStatRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof SegmentControlRV) {
                SegmentControlRV rv = (SegmentControlRV) item;
                rv.bindToHolder((SegmentControlRV.ViewHolder) holder.rootHolder);
            } else if (item instanceof GeminiAdRV) {
                GeminiAdRV rv = (GeminiAdRV) item;
                rv.bindToHolder((GeminiAdRV.ViewHolder) holder.rootHolder);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Object o = getItem(position);
        // Stays 0 for an unrecognised row, and also for a position outside the list, since getItem
        // returns null there.
        int type = 0;
        if (o instanceof AdItemRV) {
            type = VIEW_TYPE_AD;
        } else if (o instanceof StatGroupRV) {
            type = VIEW_TYPE_STAT_GROUP;
        } else if (o instanceof StatGroupHeaderRV) {
            type = VIEW_TYPE_STAT_GROUP_HEADER;
        } else if (o instanceof SportsTeamStatRV) {
            type = VIEW_TYPE_SPORTS_TEAMS_STAT;
        } else if (o instanceof SegmentControlRV) {
            type = VIEW_TYPE_SEGMENT_CONTROL;
        } else if (o instanceof GeminiAdRV) {
            type = VIEW_TYPE_GEMINI_AD;
        } else {
            Diagnostics.w(TAG, "unknown object " + o + " in position " + position);
        }

        return type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if ( VIEW_TYPE_AD == viewType) {
            v = AdItemRV.createViewForHolder(parent);
        } else if ( VIEW_TYPE_STAT_GROUP == viewType) {
            v = StatGroupRV.createViewForHolder(parent);
        } else if ( VIEW_TYPE_STAT_GROUP_HEADER == viewType) {
            v = StatGroupHeaderRV.createViewForHolder(parent);
        } else if ( VIEW_TYPE_SPORTS_TEAMS_STAT == viewType) {
            v = SportsTeamStatRV.createViewForHolder(parent);
        } else if( VIEW_TYPE_SEGMENT_CONTROL == viewType) {
            v = SegmentControlRV.createViewForHolder(parent);
        } else if( VIEW_TYPE_GEMINI_AD == viewType) {
            v = GeminiAdRV.createViewForHolder(parent);
        }

        return new MyViewHolder(v, viewType);
    }
    
    @Override
    public void pause() {
        // The lifecycle calls are forwarded only to the banner ad row; the Gemini row is not
        // touched.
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
    public void destroy() {
        if (adItem != null) {
            adItem.destroy();
        }
    }

    public Object getItem(int position) {
        // Returns null outside the current bounds instead of throwing.
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Wraps the per-row holder produced by the matching row class's generateHolder. rootHolder
     * stays null for an unknown view type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        int viewType = 0;

        Object rootHolder;

        public MyViewHolder(View v, int viewType) {
            super(v);
            // pass the View object into static generateHolder() of corresponded view object
            this.viewType = viewType;


            if (VIEW_TYPE_AD == viewType) {
                rootHolder = AdItemRV.generateHolder(v);
            } else if (VIEW_TYPE_STAT_GROUP == viewType) {
                rootHolder = StatGroupRV.generateHolder(v);
            } else if (VIEW_TYPE_STAT_GROUP_HEADER == viewType) {
                rootHolder = StatGroupHeaderRV.generateHolder(v);
            } else if (VIEW_TYPE_SPORTS_TEAMS_STAT == viewType) {
                rootHolder = SportsTeamStatRV.generateHolder(v);
            } else if (VIEW_TYPE_SEGMENT_CONTROL == viewType) {
                rootHolder = SegmentControlRV.generateHolder(v);
            } else if (VIEW_TYPE_GEMINI_AD == viewType) {
                rootHolder = GeminiAdRV.generateHolder(v);
            }

        }

    }
}
