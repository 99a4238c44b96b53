/*
 * Turns game data into pager pages: each Bucket pairs a label with the rows for one page, and
 * instantiateItem builds a TvListView for it, fills a GameInfoAdapter with the bucket's items and
 * tags the view with the label. That label is also the page key handed to the pager, so
 * isViewFromObject, getItemPosition, destroyItem and the refresh helpers all find pages by title.
 * addDefaultBuckets fills mItems, and subclasses add content through the empty hooks. setContainer
 * must run before pages are created, since new list views take their context from mContainer.
 */
package com.handmark.sportcaster.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.handmark.app.SportcasterApp;
import com.handmark.data.ComparisonItem;
import com.handmark.data.sports.InjuredPlayer;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsRating;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.GeminiAdSection;
import com.handmark.sportcaster.ui.gametracker.GeminiAdRV;
import com.handmark.sportcaster.viewcontroller.EventController;
import com.handmark.utils.GameInfoSummary;
import com.handmark.utils.SeasonLeadersItem;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.TeamComparisonItem;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameInfoPagerAdapter extends PagerAdapter implements TitleProvider {
    /**
     * Pages in display order; a bucket's index here is its page index.
     */
    protected final ArrayList<Bucket> mItems = new ArrayList<>();        
    protected TvViewPager mContainer;
    /**
     * Index the pager last made primary, or -1 before any page has been; isAtTop, jumpToTop and
     * refresh work on this page.
     */
    protected int mCurIndex = -1;

    /**
     * Colors for left and right injured-player rows; they stay 0 unless setSideColors runs before
     * the buckets are built.
     */
    int mLhsColorInt;
    int mRhsColorInt;

    /**
     * label is both the page title and the tag of the page's list view, so labels must differ for
     * pages to be told apart; items are the rows passed to GameInfoAdapter.refresh.
     */
    public class Bucket  {
        public String label;
        public ArrayList<Object> items = new ArrayList<>();
    }
    
    public void setContainer(TvViewPager container) {
        mContainer = container;
        mContainer.setAdapter(this);
    }

    /**
     * Re-sends the buckets' items to the primary page and its two neighbors. For a neighbor index
     * outside 0..size-1, getTitle gives null, and any failure inside updateActionsListView is
     * caught there.
     */
    public void refresh(SportsEvent event, Team aTeam, Team hTeam) {
    	  	
    	if (mCurIndex != -1) {
    		updateActionsListView(mCurIndex);
    		updateActionsListView(mCurIndex - 1);
    		updateActionsListView(mCurIndex + 1);
    	}
    }

    public void setSideColors(int lhsColor, int rhsColor) {
        mLhsColorInt = lhsColor;
        mRhsColorInt = rhsColor;
    }
    
    public int getCurrentItemIndex() {
    	return mCurIndex;
    }
    
    /**
     * A remembered index is clamped to the last page, e.g. mCurIndex 4 with 3 buckets becomes 2,
     * or -1 when mItems is empty. With no page yet, three buckets open on index 1, which
     * addDefaultBuckets fills with GAME INFO between the player pages; otherwise page 0.
     */
    public int getDefaultItemIndex() {
    	if (mCurIndex != -1) {
    		if (mCurIndex >= mItems.size()) {
    			mCurIndex = mItems.size() - 1;
    		}
    		return mCurIndex;
    	}
    	
    	if (mItems.size() == 3) {
    		return 1;
    	}
    	
    	return 0;
    }
    
    /**
     * True when the current page's list shows its first row, and also when no list view carries
     * the current title; needs mContainer set.
     */
    public boolean isAtTop() {
    	
    	boolean temp = true;
    	
    	View view = mContainer.findViewWithTag(getTitle(mCurIndex));
 	    if (view instanceof TvListView) {
 	    	TvListView tempView = (TvListView) view;
 	    	temp = tempView.getFirstVisiblePosition() == 0;
 	    }	
    	
    	return temp;
    }
    
    public void jumpToTop() {
    	View view = mContainer.findViewWithTag(getTitle(mCurIndex));
 	    if (view instanceof TvListView) {
 	    	TvListView tempView = (TvListView) view;
 	    	tempView.setSelection(0);
 	    }	
    	
    }
    
    /**
     * Keys from instantiateItem are titles, so a key whose title has left mItems gets
     * POSITION_NONE and its page is dropped on notifyDataSetChanged, while a moved title gets its
     * new index; with duplicate titles the first match wins.
     */
    @Override
    public int getItemPosition(Object item) {
        if (item instanceof String) {
        	String label = (String) item;
			for (int i = 0; i < mItems.size(); ++i) {
				String l = getTitle(i);
				if (l != null && l.equals(label))
					return i;
			}
			return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }
    
    @Override
    public String getTitle(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position).label : null;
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
    public boolean isViewFromObject(View view, Object item) {
    	// A view belongs to a key when its tag equals the title instantiateItem returned; untagged
    	// views never match.
    	Object o = view.getTag();
        return o != null ? o.equals(item) : false;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position != mCurIndex)
            mCurIndex = position;
    }
    
    /**
     * The view is found by the page key, which is the title it was tagged with when created.
     * Adapters wrapped for list headers are unwrapped so
     * AbsBaseAdapter.onDestroy still runs.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        View view = container.findViewWithTag(item);
        if (view instanceof TvListView) {
            TvListView lv = (TvListView) view;
            ListAdapter adapter = lv.getAdapter();
            if (adapter instanceof HeaderViewListAdapter)
                adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
            if (adapter instanceof AbsBaseAdapter)
                ((AbsBaseAdapter)adapter).onDestroy();
        }
        // No child carries the key when list view creation failed in instantiateItem; then nothing
        // is removed.
        if (view != null)
            container.removeView(view);
    }

    /**
     * Pushes the bucket's items into the existing list view tagged with its title, reusing the
     * adapter instead of rebuilding the page. No view found means the page is not instantiated; a
     * cast failure or out-of-range bucket index is caught and printed.
     */
    protected void updateActionsListView(int position) {
    	if (mContainer == null)
    		return;
    	
        View view = mContainer.findViewWithTag(getTitle(position));
        
        if (view instanceof TvListView) {
            TvListView lv = (TvListView) view;
            try {
                GameInfoAdapter adapter = (GameInfoAdapter) lv.getAdapter();
                Bucket bucket = mItems.get(position);
                adapter.refresh(bucket.items);

            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Before the event only a GAME INFO page is built, with no team stats or player pages.
     * Otherwise the order is left players, GAME INFO, right players, with a player page only for a
     * team that has players, so two such teams give three pages and GAME INFO at index 1. The ad
     * row, when enabled, ends GAME INFO after the summary.
     */
    protected void addDefaultBuckets(EventController ect, SportsEvent event, Team lTeam, Team rTeam) {
    	GeminiAdRV geminiAd = null;
    	if(GeminiAdSection.isEnabled("gametracker")) {
    		geminiAd = new GeminiAdRV("event_details");
    	}  	    
    	
        if (!event.isPreEvent()) {
            if (lTeam.getPlayersCount() > 0) {
                Bucket bucket1 = new Bucket();
                bucket1.label = lTeam.getAbbreviatedName() + " PLAYERS";
                addPlayerStats(bucket1, lTeam);
                mItems.add(bucket1);
            }

            Bucket bucket2 = new Bucket();
            bucket2.label = "GAME INFO";
            addTeamStats(bucket2, lTeam, rTeam);
            onAddOtherGameInfoItems(bucket2, event, lTeam, rTeam);
            bucket2.items.add(new SectionHeader("ADDITIONAL INFO"));
            bucket2.items.add(new GameInfoSummary(ect));
            if(geminiAd != null) {
            	bucket2.items.add(geminiAd);
            }
            mItems.add(bucket2);

            if (rTeam.getPlayersCount() > 0) {
                Bucket bucket3 = new Bucket();
                bucket3.label = rTeam.getAbbreviatedName() + " PLAYERS";
                addPlayerStats(bucket3, rTeam);
                mItems.add(bucket3);
            }
        }
        else {
            Bucket gameInfoBuckets = new Bucket();
            gameInfoBuckets.label = "GAME INFO";
            onAddOtherGameInfoItems(gameInfoBuckets, event, lTeam, rTeam);
            gameInfoBuckets.items.add(new SectionHeader("ADDITIONAL INFO"));
            gameInfoBuckets.items.add(new GameInfoSummary(ect));
            if(geminiAd != null) {
            	gameInfoBuckets.items.add(geminiAd);
            }
            mItems.add(gameInfoBuckets);
        }
    }

    /**
     * Season leaders are added only before the event, then team comparisons, then injuries; the
     * first two hooks are empty here for subclasses to fill.
     */
    protected void onAddOtherGameInfoItems(Bucket bucket2, SportsEvent event, Team lTeam, Team rTeam) {
        if(event != null && event.isPreEvent()) {
            onAddSeasonLeaders(bucket2, lTeam, rTeam);
        }
        onAddTeamComparisons(bucket2, lTeam, rTeam);
        onAddInjuryItems(bucket2, lTeam, rTeam);
    }

    protected void onAddTeamComparisons(Bucket bucket, Team lTeam, Team rTeam) {

    }

    protected void onAddSeasonLeaders(Bucket bucket, Team lTeam, Team rTeam) {

    }

    protected void onAddInjuryItems(Bucket bucket, Team lTeam, Team rTeam) {
        // One INJURIES header covers both teams and is written only when either side reports a
        // count above zero.
        boolean bInuriesExist = false;
        if(lTeam != null && lTeam.getInjuredPlayersCount() > 0) {
            bInuriesExist = true;
        }
        if(rTeam != null && rTeam.getInjuredPlayersCount() > 0) {
            bInuriesExist = true;
        }

        if(bInuriesExist) {
            bucket.items.add(new SectionHeader("INJURIES"));
            if(lTeam != null) {
                int icnt = lTeam.getInjuredPlayersCount();
                for (int idx = 0; idx < icnt; idx++) {
                    Player p = lTeam.getInjuredPlayerByPosition(idx);
                    if (p != null) {
                        // Left players are flagged true with the left color, right players false
                        // with the right color; null players are skipped, so rows can number fewer
                        // than the injured count.
                        bucket.items.add(new InjuredPlayer(p, true, mLhsColorInt, lTeam.getSportCode()));
                    }
                }
            }
            if(rTeam != null) {
                int icnt = rTeam.getInjuredPlayersCount();
                for (int idx = 0; idx < icnt; idx++) {
                    Player p = rTeam.getInjuredPlayerByPosition(idx);
                    if (p != null) {
                        bucket.items.add(new InjuredPlayer(p, false, mRhsColorInt, rTeam.getSportCode()));
                    }
                }
            }
        }
    }

    /**
     * Stat IDs come from hTeam only, so a stat only aTeam has is skipped. value comes from hTeam
     * and opponentvalue from aTeam; bold is written by hTeam then aTeam, so aTeam's flag wins when
     * both exist. E.g. hTeam 10 and aTeam 8 give value 10, opponentvalue 8. addDefaultBuckets
     * passes the left team as aTeam.
     */
    protected void addTeamStats(Bucket bucket, Team aTeam, Team hTeam) {
        ArrayList<SportsTeamStat> teamstats = new ArrayList<>();
        int[] statids = hTeam.getStatIdList();
        for(int statid : statids) {
            SportsTeamStat aStat = aTeam.getStat(statid);
            SportsTeamStat hStat = hTeam.getStat(statid);
            if(aStat != null || hStat != null) {
                SportsTeamStat stat = new SportsTeamStat(statid);
                if(hStat != null) {
                    stat.value = hStat.value;
                    stat.bold = hStat.bold;
                }
                if(aStat != null) {
                    stat.opponentvalue = aStat.value;
                    stat.bold = aStat.bold;
                }
                teamstats.add(stat);
            }
        }
        if(teamstats.size() > 0) {
            bucket.items.add(new SectionHeader("TEAM STATS"));
            bucket.items.addAll(teamstats);
        }

    }
    /**
     * Tags each player with the team ID under team-idref, gathers every player's stat groups,
     * sorts them by key and inserts a StatGroupHeader each time the key changes.
     */
    protected void addPlayerStats(Bucket bucket, Team team) {
        ArrayList<Player.StatGroup> statgroups = new ArrayList<>();
        int absIndex = 0;
        int pcount = team.getPlayersCount();
        for(int idx = 0; idx < pcount; idx++) {
            Player p = team.getPlayerByPosition(idx);
            if(p != null) {
                p.setProperty("team-idref", team.getID());
                int sgcnt = p.getStatGroupCount(absIndex);
                for(int jdx = 0; jdx < sgcnt; jdx++) {
                    Player.StatGroup sg = p.getStatGroup(jdx);
                    statgroups.add(sg);
                }
            }
        }
        if(statgroups.size() > 0) {
            // Collections.sort is stable, so equal keys keep player order; keys 2,1,2 become 1,2,2
            // and yield header 1, group, header 2, group, group.
            Collections.sort(statgroups, new StatsComparator());
            // Starting at -1 forces a header before the first group unless that group's key is
            // itself -1.
            int curgroup = -1;
            for(Player.StatGroup sg : statgroups) {
                if(sg.key != curgroup) {
                    StatGroupHeader header = new StatGroupHeader();
                    header.key = sg.key;
                    bucket.items.add(header);
                    curgroup = sg.key;
                }
                bucket.items.add(sg);
            }
        }
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bucket bucket = mItems.get(position);
        String title = getTitle(position);
        TvListView listView = getNewListView();
        // If getNewListView failed for lack of memory, no view is added yet the title is still
        // returned, so destroyItem later finds nothing to remove.
        if (listView != null) {
            GameInfoAdapter adapter = createGameInfoAdapter(position);
            if (adapter != null) {
                onSetTeams(adapter);
                adapter.setListView(listView);
                adapter.refresh(bucket.items);
            }
            container.addView(listView);
            // The tag must equal the returned key, since isViewFromObject and every lookup by
            // title rely on it.
            listView.setTag(title);
        }
        return title;
    }

    protected void onSetTeams(GameInfoAdapter adapter) {

    }

    protected GameInfoAdapter createGameInfoAdapter(int position) {
        return new GameInfoAdapter();
    }

    /**
     * An OutOfMemoryError is caught, memory recovery is attempted and null is returned.
     */
    protected TvListView getNewListView() {
        TvListView listView = null;
        try {
            listView = new TvListView(mContainer.getContext());
            Utils.updateListViewTheme(listView, false, false);
        } catch(java.lang.OutOfMemoryError e) {
            SportcasterApp.tryMemoryRecovery();
            e.printStackTrace();
        }
        return listView;
    }

    /**
     * Orders StatGroups by ascending key with comparisons rather than subtraction, so large keys
     * cannot overflow; any other type throws ClassCastException.
     */
    public class StatsComparator implements Comparator<Object> {

        @Override
        public int compare(Object obj1, Object obj2) {
            Player.StatGroup stat1 = (Player.StatGroup) obj1;
            Player.StatGroup stat2 = (Player.StatGroup) obj2;
            return stat1.key < stat2.key ? -1 : (stat1.key > stat2.key ? 1 : 0);
        }
    }

    /**
     * Returns null unless both teams have a player with the rating, so callers must check before
     * adding it.
     */
    protected SeasonLeadersItem createSeasonLeader(Team lTeam, Team rTeam, String statid, String header, int leagueType) {
        SeasonLeadersItem item = null;
        Player aPlayer = lTeam.getPlayerWithRating(statid);
        Player hPlayer = rTeam.getPlayerWithRating(statid);
        if(aPlayer != null && hPlayer != null) {
            item = new SeasonLeadersItem(header, statid, aPlayer, hPlayer, leagueType);
        }
        return item;
    }

    /**
     * With a statid, values are that rating per team, and rankid, if given, adds ranks for each
     * side that has one. With no statid, the rankid ratings become the values and valueIsRank is
     * set. Both teams need the rating or null is returned. bPercent appends %, e.g. 45.2 becomes
     * 45.2%.
     */
    protected TeamComparisonItem createTeamComparison(Team lTeam, Team rTeam, String statid, String rankid, String header, boolean bPercent) {
        TeamComparisonItem item = null;
        if(statid != null) {
            SportsRating lrating = lTeam.getRating(statid);
            SportsRating rrating = rTeam.getRating(statid);
            if(lrating != null && rrating != null) {
                ComparisonItem item2 = new ComparisonItem();
                item2.lhsStatValue = lrating.getValue();
                item2.rhsStatValue = rrating.getValue();
                item2.rankTypeDesc = header;
                if(bPercent) {
                    item2.lhsStatValue += "%";
                    item2.rhsStatValue += "%";
                }
                if(rankid != null) {
                    lrating = lTeam.getRating(rankid);
                    if(lrating != null) {
                        item2.lhsRank = lrating.getValue();
                    }
                    rrating = rTeam.getRating(rankid);
                    if(rrating != null) {
                        item2.rhsRank = rrating.getValue();
                    }
                }
                item = new TeamComparisonItem(item2);
            }
        } else {
            if (rankid != null) {
                SportsRating lrating = lTeam.getRating(rankid);
                SportsRating rrating = rTeam.getRating(rankid);
                if (lrating != null && rrating != null) {
                    ComparisonItem item2 = new ComparisonItem();
                    item2.lhsStatValue = lrating.getValue();
                    item2.rhsStatValue = rrating.getValue();
                    item2.rankTypeDesc = header;
                    item2.valueIsRank = true;
                    if(bPercent) {
                        item2.lhsStatValue += "%";
                        item2.rhsStatValue += "%";
                    }
                    item = new TeamComparisonItem(item2);
                }
            }
        }
        return item;
    }
}
