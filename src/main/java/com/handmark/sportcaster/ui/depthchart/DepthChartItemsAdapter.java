/*
 * Turns one team's depth chart into a flat list for a single tab: a section header for each
 * position, in a fixed order that depends on league and tab, followed by that position's ranked
 * players. setCache rebuilds the list whenever the fragment supplies a newer cache.
 * getItemViewType tells headers from players by their class, and the holder and bind code use the
 * matching row class to inflate, hold and fill views.
 */
package com.handmark.sportcaster.ui.depthchart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Constants;
import com.handmark.data.depthchart.DepthTeam;
import com.handmark.data.sports.DepthChartTeamCache;
import com.handmark.data.sports.DepthPosition;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.SectionHeaderRV;

import java.util.ArrayList;

/**
 * adapter for the depth chart for each tab: offense, defense, etc
 * the depth chart will potentially have series of section headers with ranked players
 *
 */
public class DepthChartItemsAdapter extends RecyclerView.Adapter<DepthChartItemsAdapter.DepthChartItemHolder>
{
    private static final String TAG = "DepthChartItemsAdapter";
    /**
     * These two values must line up across getItemViewType, onCreateViewHolder and
     * DepthChartItemHolder.
     */
    private static final int VIEW_TYPE_RANKED_PLAYER = 0;
    private static final int VIEW_TYPE_SECTION_HEADER = 1;

    private int mLeagueInt;
    /**
     * Holds SectionHeaderRV and RankedPlayerRV objects mixed together, in display order.
     */
    private ArrayList<Object> mItems = new ArrayList<>();

    //the order in which the positions are shown in the depth chart
    private static final String[] FOOTBALL_OFFENSE_POSITIONS = { "QB", "RB", "FB", "TE", "WR", "LOT", "LOG", "C", "ROG", "ROT" };
    private static final String[] FOOTBALL_DEFENSE_POSITIONS = { "LDE", "LDT", "NT", "RDT", "RDE", "WLB", "MLB", "LILB", "RILB", "SLB", "LCB", "SS", "FS", "RCB" };
    private static final String[] FOOTBALL_SPECIAL_TEAMS_POSITIONS = { "K", "P", "KR", "PR", "LS", "H" };
    /**
     * Football and baseball share codes such as "C" and "SS", but each array is read only for its
     * own league.
     */
    private static final String[] BASEBALL_FIELDING_POSITIONS = { "C", "1B", "2B", "3B", "SS", "LF", "OF", "CF", "RF", "DH" };
    private static final String[] BASEBALL_PITCHING_POSITIONS = { "SP", "CL", "RP", "BP", "P" };
    private static final String[] BASKETBALL_POSITIONS = { "PG", "SG", "SF", "PF", "C" };
    private static final String[] HOCKEY_POSITIONS = { "LW", "C", "RW", "LD", "RD", "G" };
    private String mTab;


    public DepthChartItemsAdapter(DepthChartTeamCache cache, String league, String tab)
    {
        mTab = tab;
        mLeagueInt = Constants.leagueFromCode(league);
        setCache(cache);
    }

    public void setCache(DepthChartTeamCache cache)
    {
        // A cache without a team leaves the existing rows in place and sends no change notice, so
        // the page keeps its earlier data.
        DepthTeam team = cache.getTeam();

        if (team != null)
        {
            mItems.clear();

            ArrayList<DepthPosition> positions = new ArrayList<>();
            String[] positionAbbrevs = null;

            //set the order of the positions
            // football leagues
            if (mLeagueInt == 0 || mLeagueInt == 1)
            {
                // Any other football tab code leaves positionAbbrevs null, which gives an empty
                // list.
                switch (mTab) {
                    case DepthChartFragment.OFFENSE_TAB_CODE:
                        positionAbbrevs = FOOTBALL_OFFENSE_POSITIONS;
                        break;
                    case DepthChartFragment.DEFENSE_TAB_CODE:
                        positionAbbrevs = FOOTBALL_DEFENSE_POSITIONS;
                        break;
                    case DepthChartFragment.SPECIAL_TEAMS_TAB_CODE:
                        positionAbbrevs = FOOTBALL_SPECIAL_TEAMS_POSITIONS;
                        break;
                }
            }
            // baseball
            else if(mLeagueInt == 3)
            {
                // Any baseball tab code other than fielders gets the pitching positions.
                if(mTab.equals(DepthChartFragment.FIELDERS_TAB_CODE))
                {
                    positionAbbrevs = BASEBALL_FIELDING_POSITIONS;
                }
                else //pitchers
                {
                    positionAbbrevs = BASEBALL_PITCHING_POSITIONS;
                }
            }
            // basketball leagues
            else if(mLeagueInt == 4 || mLeagueInt == 5)
            {
                positionAbbrevs = BASKETBALL_POSITIONS;

            }
            // hockey
            else if(mLeagueInt == 2)
            {
                positionAbbrevs = HOCKEY_POSITIONS;
            }

            //for the given tab populate all the positions
            if(positionAbbrevs != null)
            {
                for (String pos: positionAbbrevs)
                {
                    addPosition(pos, team, positions);
                }
            }

            //add section headers and ranked players to the list
            for(DepthPosition p : positions)
            {
                // The header text is the position's description in upper case, not its
                // abbreviation.
                SectionHeaderRV sectionHeaderRV = new SectionHeaderRV(p.getDesc().toUpperCase(), true);
                mItems.add(sectionHeaderRV);

                for(int i = 0, count = p.size(); i < count; i++)
                {
                    RankedPlayerRV rankedPlayerRV = new RankedPlayerRV(mLeagueInt, p.getItem(i));
                    mItems.add(rankedPlayerRV);
                }
            }
            // The whole list is rebuilt, so a full data-set change is signalled.
            notifyDataSetChanged();
        }
    }

    /**
     * given the position abbreviation, look up the position and add it to the positions list
     * @param key abbreviation of a position e.g. QB
     * @param team team with all the depth chart positions for that team
     * @param positions list of positions we are building
     */
    private void addPosition(String key, DepthTeam team, ArrayList<DepthPosition> positions)
    {
        DepthPosition p = team.getPosition(key);
        if (p != null)
        {
            positions.add(p);
        }
    }

    private Object getItem(int position)
    {
        // Out-of-range positions return null, which getItemViewType maps to -1.
        return mItems != null && position >=0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public final int getItemViewType(int position)
    {
        Object o = getItem(position);

        return o instanceof RankedPlayerRV ? VIEW_TYPE_RANKED_PLAYER :
                o instanceof SectionHeaderRV ? VIEW_TYPE_SECTION_HEADER : -1;
    }

    @Override
    public DepthChartItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = null;
        if(viewType == VIEW_TYPE_RANKED_PLAYER)
        {
            view = RankedPlayerRV.createViewForHolder(parent);
        }
        else if(VIEW_TYPE_SECTION_HEADER == viewType)
        {
            view = SectionHeaderRV.createViewForHolder(parent);
        }

        return new DepthChartItemHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DepthChartItemHolder holder, int position)
    {
        try
        {
            // Errors while binding are caught and logged, so one bad row does not stop the list.
            Object o = getItem(position);

            if(o instanceof RankedPlayerRV)
            {
                ((RankedPlayerRV)o).bindToHolder( (RankedPlayerRV.ViewHolder) holder.rootHolder);
            }
            else if(o instanceof SectionHeaderRV)
            {
                ((SectionHeaderRV)o).bindToHolder((SectionHeaderRV.ViewHolder) holder.rootHolder);
            }
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG, e);
        }
    }

    @Override
    public int getItemCount()
    {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Wraps the row class's own holder in rootHolder, chosen by view type; onBindViewHolder casts
     * it back by the item's class.
     */
    public class DepthChartItemHolder extends RecyclerView.ViewHolder
    {
        Object rootHolder;

        public DepthChartItemHolder(View itemView, int type)
        {
            super(itemView);
            if(type == VIEW_TYPE_RANKED_PLAYER)
            {
                rootHolder = RankedPlayerRV.generateHolder(itemView);
            }
            else if (VIEW_TYPE_SECTION_HEADER == type)
            {
                rootHolder = SectionHeaderRV.generateHolder(itemView);
            }
        }
    }

}
