/*
 * Turns one sports event and its two teams into the pages of a swipeable game details pager. Each
 * page is a Bucket, which holds a tab label and an ordered list of row models, and each page is
 * shown as a vertical RecyclerView list. A pre-game event gets a single game info page. Otherwise
 * there is a game info page with an optional players page on each side: the lhs players page comes
 * before it and the rhs players page after it. Each page's label serves as the pager's key object
 * and as its view's tag, so creating, matching, locating and destroying pages all compare labels.
 * The pager reports its primary page through setPrimaryItem, and refresh uses that index to
 * re-feed the visible pages.
 */
package com.cydevia.eventdetails.v1.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.TvViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.cydevia.common.ads.AdSetup;
import com.cydevia.common.ads.InlineAdModel;
import com.cydevia.data.ComparisonItem;
import com.cydevia.data.sports.InjuredPlayer;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsRating;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.model.FuboModel;
import com.cydevia.eventdetails.v1.ui.model.GameInfoSectionHeader;
import com.cydevia.eventdetails.v1.ui.model.GameInfoSummary;
import com.cydevia.eventdetails.v1.ui.model.StatGroupHeader;
import com.cydevia.eventdetails.v1.ui.model.TeamComparisonItem;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameInfoPagerAdapter extends PagerAdapter implements TitleProvider {
    /**
     * Supplies the event info helper, the ad unit, the ad targeting, the lifecycle owner and the
     * live video lookup used while building buckets.
     */
    protected BasePagedGameDetailsFragment fragment;
    protected GameDetailsEventInfoHelper infoHelper;
    /**
     * One bucket per pager page, in display order, so a page's position is its index in this list.
     */
    protected final ArrayList<Bucket> mItems = new ArrayList<>();
    /**
     * Only updateActionsListView reads this, to find live page views by tag; while it is null,
     * refresh changes no view.
     */
    private ViewGroup mContainer;
    /**
     * Index of the primary page as last reported by the pager, or -1 before the first
     * setPrimaryItem call.
     */
    protected int mCurIndex = -1;
    /**
     * Tint colors for the lhs and rhs sides; the constructor fills them with the away and home
     * colors, and injured player rows use them.
     */
    private int mLhsColorInt;
    private int mRhsColorInt;

    /**
     * One pager page: its tab label and the row models its list adapter shows, in order.
     */
    public class Bucket {
        public String label;
        public ArrayList<GameInfoAdapter.GameInfoModelItem> items = new ArrayList<>();
    }

    /**
     * The away team is treated as lhs and the home team as rhs. The refresh call here touches no
     * view, because mCurIndex is still -1.
     */
    public GameInfoPagerAdapter(BasePagedGameDetailsFragment fragment) {
        this.fragment = fragment;
        infoHelper = this.fragment.getEventInfoHelper();
        setSideColors(infoHelper.getAwayColorInt(), infoHelper.getHomeColorInt());
        refresh(infoHelper.getEvent(), infoHelper.getAwayTeam(), infoHelper.getHomeTeam());
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    /**
     * This also attaches the adapter to the pager, so the pager can start asking for pages before
     * this call returns.
     */
    public void setContainer(TvViewPager container) {
        container.setAdapter(this);
        mContainer = container;
    }

    /**
     * Does not rebuild mItems. It pushes the current items of the primary page and its two
     * neighbours, which the pager may keep alive offscreen, into their list adapters. A neighbour
     * index of -1 or past the end gives a null title.
     */
    public void refresh(SportsEvent event, ScTeam lhsTeam, ScTeam rhsTeam) {
        if (mCurIndex != -1) {
            // for any visible views
            updateActionsListView(mCurIndex);
            updateActionsListView(mCurIndex-1);
            updateActionsListView(mCurIndex+1);
        }
    }

    public void setSideColors(int lhsColorInt, int rhsColorInt) {
        mLhsColorInt = lhsColorInt;
        mRhsColorInt = rhsColorInt;
    }

    /**
     * A known index is clamped to the last bucket; for example, mCurIndex 2 with one bucket
     * becomes 0, and with no buckets it becomes -1. With no index yet, three buckets (both players
     * pages plus game info) start on the middle page, and any other count starts on page 0.
     */
    public int getDefaultItemIndex() {
        if (mCurIndex != -1) {
            if (mCurIndex >= mItems.size()) {
                mCurIndex = mItems.size()-1;
            }
            return mCurIndex;
        } else {
            if (mItems.size() == 3) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof String) {
            String title = (String) object;
            for (int i = 0; i < mItems.size(); i++) {
                String myTitle = getTitle(i);
                if (myTitle != null && myTitle.equals(title)) {
                    return i;
                }
            }
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public String getTitle(int position) {
        // Out-of-range positions give null instead of throwing, which lets the refresh code ask
        // about neighbours past either end.
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        
        return mItems.get(position).label;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        Object tag = view.getTag();
        if (tag != null && tag.equals(o)) {
            return true;
        }
        return false;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position != mCurIndex) {
            mCurIndex = position;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by its String key. For any other object it falls back to the current
        // title at this position.
        View view = container.findViewWithTag(object instanceof String ? object : getTitle(position));
        if (view != null) {
            container.removeView(view);
            // Detaching the adapter lets the removed list release its row views and its adapter.
            if (view instanceof RecyclerView) {
                ((RecyclerView)view).setAdapter(null);
            }
        }
    }

    /**
     * Finds the page view by its title tag and hands that bucket's items to the view's
     * GameInfoAdapter.
     */
    private void updateActionsListView(int position) {
        if (mContainer != null) {
            View view = mContainer.findViewWithTag(getTitle(position));
            if (view instanceof RecyclerView) {
                RecyclerView rlv = (RecyclerView) view;
                // If the adapter is null or of another type, the exception is printed and the
                // refresh skipped, not thrown.
                try {
                    GameInfoAdapter adapter = (GameInfoAdapter) rlv.getAdapter();
                    adapter.refresh(mItems.get(position).items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * override this if you want different ordering of items
     */

    protected void addDefaultBuckets(SportsEvent event, ScTeam lhsTeam, ScTeam rhsTeam) {
        // Ads are added only after the fragment reports that event details have loaded once, so a
        // first build can have no ad rows.
        boolean adsEnabled = fragment.hasEventDetailsLoadedOnce();

        // For pre-game we display 1 tab (or more depending on subclass implementation)
        if (event.isPreEvent()) {
            // *************************************************
            // 1st tab should be game info
            Bucket bucket = new Bucket();
            bucket.label = "GAME INFO";

            // For a pre-event, this hook adds the streaming promo first, then the team comparisons
            // and the injuries.
            onAddOtherGameInfoItems(bucket, event, lhsTeam, rhsTeam);

            bucket.items.add(new GameInfoSectionHeader("ADDITIONAL INFO", false));
            bucket.items.add(new GameInfoSummary());

            // Show an Ad in this section if hasEventDetailsLoadedOnce() is true
            if(adsEnabled) {
                InlineAdModel inlineAdModel = new InlineAdModel(
                        fragment.getViewLifecycleOwner(),
                        fragment.getAdUnitId(),
                        AdSetup.INSTANCE.getInlineAdSizesSupported(),
                        fragment.getAdHelper().getGametrackerAdTargetParams());
                // The position is the index the ad is about to occupy. For example, with five rows
                // already in the bucket the ad gets position 5 and becomes the sixth row.
                inlineAdModel.setPosition(bucket.items.size());
                bucket.items.add(inlineAdModel);
            }

            mItems.add(bucket);

        // For In-Game and Post-Game we display 3 tabs (or more depending on subclass implementation) in this order: the lhsTeam's players on the left,
        // the game details in the middle, and the rhsTeam's players on the right
        } else {
            // *************************************************
            // 1st tab should be player stats for the away/lhsTeam
            if (lhsTeam.getPlayersCount() > 0) {
                // This page is created only when the team has players. So three buckets, which
                // getDefaultItemIndex checks for, appear only when both teams have players.
                Bucket bucket = new Bucket();
                bucket.label = lhsTeam.getAbbreviatedName() + " PLAYERS";
                addPlayerStats(bucket, lhsTeam);
                // Show an Ad in this section if hasEventDetailsLoadedOnce() is true
                if(adsEnabled) {
                    InlineAdModel inlineAdModel = new InlineAdModel(
                            fragment.getViewLifecycleOwner(),
                            fragment.getAdUnitId(),
                            AdSetup.INSTANCE.getInlineAdSizesSupported(),
                            fragment.getAdHelper().getGametrackerAdTargetParams());
                    inlineAdModel.setPosition(bucket.items.size());
                    bucket.items.add(inlineAdModel);
                }
                mItems.add(bucket);
            }

            // *************************************************
            // 2nd tab has the game info (or more depending on subclass implementation)
            Bucket bucket = new Bucket();
            bucket.label = "GAME INFO";
            // Team stats lead this page, ahead of the comparisons and injuries added by the hook.
            addTeamStats(bucket, lhsTeam, rhsTeam);

            onAddOtherGameInfoItems(bucket, event, lhsTeam, rhsTeam);

            bucket.items.add(new GameInfoSectionHeader("ADDITIONAL INFO", false));
            bucket.items.add(new GameInfoSummary());

            // For live games the promo goes after the summary. The hook adds it only for
            // pre-events, so it is never added twice.
            if (event.isLive()) {
                            addFuboInformation(bucket, event);
            }

            // Show an Ad in this section if hasEventDetailsLoadedOnce() is true
            if(adsEnabled) {
                InlineAdModel inlineAdModel = new InlineAdModel(
                        fragment.getViewLifecycleOwner(),
                        fragment.getAdUnitId(),
                        AdSetup.INSTANCE.getInlineAdSizesSupported(),
                        fragment.getAdHelper().getGametrackerAdTargetParams());
                inlineAdModel.setPosition(bucket.items.size());
                bucket.items.add(inlineAdModel);
            }

            mItems.add(bucket);

            // *************************************************
            // 3rd tab should be player stats for home/rhsTeam
            if (rhsTeam.getPlayersCount() > 0) {
                Bucket bucket2 = new Bucket();
                bucket2.label = rhsTeam.getAbbreviatedName() + " PLAYERS";
                addPlayerStats(bucket2, rhsTeam);
                // Show an Ad in this section if hasEventDetailsLoadedOnce() is true
                if(adsEnabled) {
                    InlineAdModel inlineAdModel = new InlineAdModel(
                            fragment.getViewLifecycleOwner(),
                            fragment.getAdUnitId(),
                            AdSetup.INSTANCE.getInlineAdSizesSupported(),
                            fragment.getAdHelper().getGametrackerAdTargetParams());
                    inlineAdModel.setPosition(bucket2.items.size());
                    bucket2.items.add(inlineAdModel);
                }
                mItems.add(bucket2);
            }
        }
    }

    /**
     * Subclasses can override this to change what the game info page holds between team stats and
     * the summary.
     */
    protected void onAddOtherGameInfoItems(Bucket bucket, SportsEvent event, ScTeam lhsTeam, ScTeam rhsTeam) {
        if (event.isPreEvent()) {
            addFuboInformation(bucket, event);
        }

        onAddTeamComparisons(bucket, lhsTeam, rhsTeam);
        onAddInjuryItems(bucket, lhsTeam, rhsTeam);

    }

    private void addFuboInformation(Bucket bucket, SportsEvent event) {
        // Adds the promo only when a stream URL exists and the live video helper has no live video
        // item for this event.
        if (!TextUtils.isEmpty(infoHelper.getFuboStreamUrl())) {
            // but only if there isn't a live video item for this event.
            if (fragment.getLiveVideoHelper().getLiveVideoItem(event, true) == null) {
                FuboModel fuboModel = new FuboModel(event, infoHelper);
                bucket.items.add(fuboModel);
            }
        }
    }

    private void onAddInjuryItems(Bucket bucket, ScTeam lhsTeam, ScTeam rhsTeam) {
        // The INJURIES header is added once if either team has at least one injured player, and
        // not at all otherwise.
        boolean hasInjuries = (lhsTeam != null && lhsTeam.getInjuredPlayersCount() > 0) ||
                (rhsTeam != null && rhsTeam.getInjuredPlayersCount() > 0);

        if (hasInjuries) {

            InjuredPlayer injuredPlayer;

            bucket.items.add(new GameInfoSectionHeader("INJURIES", false));

            if (lhsTeam != null) {
                int numInjured = lhsTeam.getInjuredPlayersCount();
                for (int i = 0; i < numInjured; i++) {
                    Player player = lhsTeam.getInjuredPlayerByPosition(i);
                    if (player != null) {
                        // Tagged with its team's cbs id, which the row's team logo is looked up by.
                        player.setProperty("team-id", lhsTeam.getCBSId());
                        // The boolean marks this row as the lhs side and pairs it with the lhs
                        // color.
                        injuredPlayer = new InjuredPlayer(player, true, mLhsColorInt, lhsTeam.getSportCode());
                        bucket.items.add(injuredPlayer);
                    }
                }
            }

            if (rhsTeam != null) {
                int numInjured = rhsTeam.getInjuredPlayersCount();
                for (int i = 0; i < numInjured; i++) {
                    Player player = rhsTeam.getInjuredPlayerByPosition(i);
                    // Rows for rhs players are added only when lhsTeam is non-null, because the
                    // sport code is read from lhsTeam.
                    if (player != null && lhsTeam != null) {
                        player.setProperty("team-id", rhsTeam.getCBSId());
                        injuredPlayer = new InjuredPlayer(player, false, mRhsColorInt, lhsTeam.getSportCode());
                        bucket.items.add(injuredPlayer);
                    }
                }
            }
        }
    }

    /***
     * Adds the team stats in the order of rhsTeam's stat list
     * @param lhsTeam
     * @param rhsTeam
     */
    private void addTeamStats(Bucket bucket, ScTeam lhsTeam, ScTeam rhsTeam) {
        SportsTeamStat lhsTeamStat, rhsTeamStat, newStat;
        ArrayList<SportsTeamStat> stats = new ArrayList<SportsTeamStat>();
        // Only stat ids in rhsTeam's list are visited, so a stat that lhsTeam alone reports is
        // left out. A stat is kept when either side has it.
        for (int statId : rhsTeam.getStatIdList()) {
            lhsTeamStat = lhsTeam.getStat(statId);
            rhsTeamStat = rhsTeam.getStat(statId);
            if (lhsTeamStat != null || rhsTeamStat != null) {
                newStat = new SportsTeamStat(statId);
                // Here value is the rhs figure and opponentvalue is the lhs figure. When both
                // sides have the stat, the lhs bold flag overwrites the rhs one.
                if (rhsTeamStat != null) {
                    newStat.value = rhsTeamStat.value;
                    newStat.bold = rhsTeamStat.bold;
                }
                if (lhsTeamStat != null) {
                    newStat.opponentvalue = lhsTeamStat.value;
                    newStat.bold = lhsTeamStat.bold;
                }
                stats.add(newStat);
            }
        }

        // The TEAM STATS header appears only when at least one stat pair was built.
        if (stats.size() > 0) {
            bucket.items.add(new GameInfoSectionHeader("TEAM STATS", false));
            bucket.items.addAll(stats);
        }
    }

    /**
     * Tags each player with the team's id, gathers every player's stat groups, sorts them by key,
     * and emits a StatGroupHeader before each run of equal keys.
     */
    protected void addPlayerStats(Bucket bucket, ScTeam team) {
        int numPlayers = team.getPlayersCount();
        Player player;
        ArrayList<Object> statGroups = new ArrayList<>();
        for (int i = 0; i < numPlayers; i++) {
            player = team.getPlayerByPosition(i);
            if (player != null) {
                player.setProperty("team-idref", team.getID());
                int numStatGroups = player.getStatGroupCount(0);
                for (int a = 0; a < numStatGroups; a++) {
                    statGroups.add(player.getStatGroup(a));
                }
            }
        }

        if (statGroups.size() > 0) {
            // rearrange based on type
            Collections.sort(statGroups, new StatsComparator());

            Player.StatGroup statGroup;
            // Starting at -1 means the first group gets a header, unless its key is itself -1.
            int curType = -1;
            for (Object statGroupItem : statGroups) {
                statGroup = (Player.StatGroup) statGroupItem;
                // For example, group keys 2, 1, 2 sort to 1, 2, 2 and give: header 1, group,
                // header 2, group, group. The sort is stable, so groups with equal keys keep
                // player order.
                if (statGroup.key != curType) {
                    StatGroupHeader header = new StatGroupHeader();
                    header.key = statGroup.key;
                    bucket.items.add(header);
                    curType = statGroup.key;
                }
                bucket.items.add(statGroup);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call builds a fresh RecyclerView. If the factory returns null, an empty list is
        // still added and tagged.
        Bucket bucket = mItems.get(position);
        String key = getTitle(position);
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));

        GameInfoAdapter gameInfoAdapter = createGameInfoAdapter(position);
        if (gameInfoAdapter != null) {
            // Subclass setup runs before the adapter is attached and filled with the bucket's
            // items.
            onSetTeams(gameInfoAdapter);

            recyclerView.setAdapter(gameInfoAdapter);
            gameInfoAdapter.refresh(bucket.items);
        }

        container.addView(recyclerView);
        recyclerView.setTag(key);

        // The title is the page's key object. isViewFromObject, getItemPosition and destroyItem
        // all match on this value.
        return key;
    }

    /**
     * Factory hook, so subclasses can supply their own adapter per page; returning null leaves
     * that page empty.
     */
    protected GameInfoAdapter createGameInfoAdapter(int position) {
        return new GameInfoAdapter(fragment);
    }

    /**
     * With a statKey, both teams need that rating or null is returned, and ranks from
     * rankingTypeKey are attached only where present. With only a rankingTypeKey, the rankings
     * themselves become the values and valueIsRank is set. With neither key the result is null.
     */
    protected TeamComparisonItem createTeamComparison(ScTeam lhsTeam, ScTeam rhsTeam, String statKey, String rankingTypeKey,
                                            String rankTypeDesc, boolean percent) {

        SportsRating lhsRating, rhsRating;
        if (statKey != null) {
            lhsRating = lhsTeam.getRating(statKey);
            rhsRating = rhsTeam.getRating(statKey);

            if (lhsRating != null && rhsRating != null) {
                ComparisonItem comparison = new ComparisonItem();
                comparison.lhsStatValue = lhsRating.getValue();
                comparison.rhsStatValue = rhsRating.getValue();
                comparison.rankTypeDesc = rankTypeDesc;
                // Only the two values get the suffix, never the ranks; for example, values 45 and
                // 52 become "45%" and "52%".
                if (percent) {
                    comparison.lhsStatValue += "%";
                    comparison.rhsStatValue += "%";
                }

                if (rankingTypeKey != null) {
                    SportsRating lhsRanking, rhsRanking;
                    lhsRanking = lhsTeam.getRating(rankingTypeKey);
                    if (lhsRanking != null) {
                        comparison.lhsRank = lhsRanking.getValue();
                    }
                    rhsRanking = rhsTeam.getRating(rankingTypeKey);
                    if (rhsRanking != null) {
                        comparison.rhsRank = rhsRanking.getValue();
                    }
                }

                return new TeamComparisonItem(comparison);
            }

        } else if (rankingTypeKey != null) {
            // Used only when statKey is null; the rankings are the compared values.
            lhsRating = lhsTeam.getRating(rankingTypeKey);
            rhsRating = rhsTeam.getRating(rankingTypeKey);

            if (lhsRating != null && rhsRating != null) {
                ComparisonItem comparison = new ComparisonItem();
                comparison.lhsStatValue = lhsRating.getValue();
                comparison.rhsStatValue = rhsRating.getValue();
                comparison.rankTypeDesc = rankTypeDesc;
                comparison.valueIsRank = true;
                if (percent) {
                    comparison.lhsStatValue += "%";
                    comparison.rhsStatValue += "%";
                }

                return new TeamComparisonItem(comparison);
            }
        }

        return null;
    }

    /**
     * Empty by default; subclasses add comparison rows here, for example from
     * createTeamComparison.
     */
    protected void onAddTeamComparisons(Bucket bucket, ScTeam lhsTeam, ScTeam rhsTeam) {
    }

    /**
     * Empty by default; runs for each new page adapter before items are set.
     */
    protected void onSetTeams(GameInfoAdapter gameInfoAdapter) {
    }

    /**
     * Orders stat groups by ascending key and returns 0 for equal keys. Any element that is not a
     * Player.StatGroup throws ClassCastException.
     */
    public class StatsComparator implements Comparator<Object> {
        @Override
        public int compare(Object lhs, Object rhs) {
            Player.StatGroup lhStatGroup = (Player.StatGroup) lhs;
            Player.StatGroup rhStatGroup = (Player.StatGroup) rhs;
            if (lhStatGroup.key < rhStatGroup.key) {
                return -1;
            } else if (lhStatGroup.key > rhStatGroup.key) {
                return 1;
            }
            return 0;
        }
    }
}
