/*
 * Maps the war room's three page positions to fragments, built from the data passed in at
 * construction, and to tab titles taken from each fragment class. Positions follow the page
 * constants: 0 is the overview, 1 the picks and 2 the trades. The picks page receives the team's
 * picks along with the current draft state and the best available players. The trades page
 * receives only the trades, and the overview only the team and league.
 */
package com.cydevia.drafttracker.teampage.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.teampage.ui.WarRoomOverviewFragment;
import com.cydevia.drafttracker.teampage.ui.WarRoomPicksFragment;
import com.cydevia.drafttracker.teampage.ui.WarRoomTradesFragment;

import java.util.ArrayList;

/**
 * The three pages of a pro team's war room: overview, the team's picks and its trades.
 */
public class WarRoomFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGE_OVERVIEW = 0;
    private static final int PAGE_PICKS = 1;
    private static final int PAGE_TRADES = 2;

    private final Context context;
    private final String draftLeague;
    private final String collegeLeague;
    private final TeamItem teamItem;
    private final ArrayList<PickItem> teamPicks;
    private final ArrayList<TradeItem> teamTrades;
    private final CurrentStateModel currentStateModel;
    private final ArrayList<PlayerItem> bestAvailable;

    public WarRoomFragmentStatePagerAdapter(Context context, FragmentManager fm, String draftLeague, String collegeLeague,
                                            TeamItem teamItem, ArrayList<PickItem> teamPicks, ArrayList<TradeItem> teamTrades,
                                            CurrentStateModel currentStateModel, ArrayList<PlayerItem> bestAvailable) {
        // Only the page on screen is moved to resumed; the neighbouring pages stop at started, so
        // their resume-time work runs only when they are shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.draftLeague = draftLeague;
        this.collegeLeague = collegeLeague;
        this.teamItem = teamItem;
        this.teamPicks = teamPicks;
        this.teamTrades = teamTrades;
        this.currentStateModel = currentStateModel;
        this.bestAvailable = bestAvailable;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case PAGE_OVERVIEW:
                return WarRoomOverviewFragment.newInstance(teamItem, draftLeague);
            case PAGE_PICKS:
                // currentStateModel and bestAvailable may be null here, since the pro war room
                // launch accepts them as nullable.
                return WarRoomPicksFragment.newInstance(draftLeague, collegeLeague, teamItem, teamPicks, currentStateModel, bestAvailable);
            // Any position other than 0 or 1 lands here, so position 2 yields the trades page.
            default:
                return WarRoomTradesFragment.newInstance(draftLeague, teamTrades);
        }
    }

    @Override
    public int getCount() {
        // This must agree with the three page constants: a larger count would give extra trades
        // pages with blank titles.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case PAGE_OVERVIEW:
                return WarRoomOverviewFragment.getTabName(context);
            case PAGE_PICKS:
                return WarRoomPicksFragment.getTabName(context);
            case PAGE_TRADES:
                return WarRoomTradesFragment.getTabName(context);
            default:
                // An out-of-range position gets an empty title rather than null.
                return "";
        }
    }
}
