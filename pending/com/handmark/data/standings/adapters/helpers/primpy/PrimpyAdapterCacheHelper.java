/*
 * Turns a standings cache into the flat row list a standings adapter shows: section headers, one
 * row per team, then an optional playoff legend and tablet spacers. buildAdapterFromCache walks
 * the teams in cache order and adds a header whenever a team's conference or division key differs
 * from the previous one. The cache must therefore already be grouped by that key, or a group that
 * reappears gets a second header. The league code picks both the team row layout and the legend
 * layout. The selected conference decides whether rows are grouped by conference or by division.
 */
package com.handmark.data.standings.adapters.helpers.primpy;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.StandingsCache;
import com.handmark.data.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.data.standings.models.Conference;
import com.handmark.data.standings.models.Division;
import com.handmark.data.standings.models.teams.ILeagueTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.handmark.data.standings.views.Legend;
import com.handmark.data.standings.views.Spacer;
import com.handmark.data.standings.views.StandingsHeader;
import com.handmark.data.standings.views.StandingsItem;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class PrimpyAdapterCacheHelper {

    /**
     * League code string, passed to every header and row and used to choose the row and legend
     * layouts.
     */
    private final String mLeague;
    /**
     * Selected conference filter; it goes to every header and row, and shouldDisplayConference
     * checks it to choose conference or division grouping.
     */
    private final String mConference;
    private final LeagueStandingsListAdapter mListAdapter;

    public PrimpyAdapterCacheHelper(LeagueStandingsListAdapter listAdapter, String league, String conference) {
        mListAdapter = listAdapter;
        mLeague = league;
        mConference = conference;

    }

    /**
     * An empty cache yields an empty list, since the loop never runs and the spacer after it needs
     * a non-empty list. Example with division grouping and divisions E, E, W: header E, team,
     * team, header W, team, then on tablet a spacer, the legend if any, and a final spacer.
     */
    public List<Object> buildAdapterFromCache(final StandingsCache cache) {
        List<Object> items = new ArrayList<>();

        int cacheSize = cache.size();
        List<ILeagueTeam> cacheList = cache.getTeamsList();
        // Fallback header text, kept only when the first team has neither a conference to show nor
        // a division abbreviation.
        String lastDivOrStage = "Team";
        for (int i = 0; i < cacheSize; i++) {
            ILeagueTeam team = cacheList.get(i);
            // The first team always gets a header, so the list never starts with a bare team row.
            if (i == 0) {
                if (shouldDisplayConference(mConference, team)) {
                    lastDivOrStage = getConference(team);
                } else if (!TextUtils.isEmpty(getDivision(team))) {
                    lastDivOrStage = getDivision(team);
                }
                items.add(new StandingsHeader(mLeague, mConference, lastDivOrStage));
            } else {
                if (shouldDisplayConference(mConference, team)) {
                    if (!lastDivOrStage.equals(getConference(team))) {
                        //New Conference hit. Build a new header.
                        lastDivOrStage = getConference(team);
                        items.add(new StandingsHeader(mLeague, mConference, lastDivOrStage));
                    }
                } else {
                    // A team with no division abbreviation never opens a new section; it stays
                    // under the previous header.
                    if (!TextUtils.isEmpty(getDivision(team)) && !lastDivOrStage.equals(getDivision(team))) {
                        //New division hit, build a new header
                        lastDivOrStage = getDivision(team);
                        items.add(new StandingsHeader(mLeague, mConference, lastDivOrStage));
                    }
                }

            }
            items.add(new StandingsItem(mListAdapter, getTeamListItemLayoutResource(mLeague), team, mConference));
            // Trailer after the last team only; the legend list is empty for league codes that
            // have no legend layout.
            if (i == (cacheSize - 1)) {
                if (Configuration.isTabletLayout() && items.size() > 0) {
                    items.add(new Spacer());
                }
                items.addAll(insertPlayoffLegend(mLeague));
            }
        }

        // On tablet this adds a second spacer after the legend, following the one added inside the
        // loop.
        if (Configuration.isTabletLayout() && items.size() > 0) {
            items.add(new Spacer());
        }
        return items;
    }

    /**
     * Maps the league code to a team row layout; any code without a case returns 0, which is
     * passed to StandingsItem unchanged.
     */
    @LayoutRes
    private int getTeamListItemLayoutResource(String league) {
        int resource = 0;
        switch (Constants.leagueFromCode(league)) {
            case 4:
                resource = R.layout.standings_list_item_nba;
                break;
            case 2:
                resource = R.layout.standings_list_item_nhl;
                break;
            case 0:
                resource = R.layout.standings_list_item_nfl;
                break;
            case 3:
                resource = R.layout.standings_list_item_mlb;
                break;
            case 1:
            case 5:
                resource = R.layout.standings_list_item_ncaaf;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                resource = R.layout.standings_list_item_soccer;
                break;

        }
        return resource;
    }

    /**
     * Returns a list so the caller can addAll it; only four league codes have a legend layout, and
     * any other code gives an empty list.
     */
    private List<Object> insertPlayoffLegend(String league) {
        List<Object> array = new ArrayList<>();
        int resource = 0;
        switch (Constants.leagueFromCode(league)) {

            case 4:
                resource = R.layout.standings_playoff_legend_nba;
                break;
            case 2:
                resource = R.layout.standings_playoff_legend_nhl;
                break;
            case 0:
                resource = R.layout.standings_playoff_legend_nfl;
                break;
            case 3:
                resource = R.layout.standings_playoff_legend_mlb;
                break;
        }
        if (resource != 0) {
            array.add(new Legend(resource));
        }
        return array;
    }

    /**
     * True when the selected conference resolves to Conference or Wildcard, ignoring case, or when
     * the team has a conference but no division. When true, rows are grouped by conference
     * abbreviation instead of division.
     */
    private boolean shouldDisplayConference(String selectedConference, ILeagueTeam team) {
        return PrimpyUtil.getConference(selectedConference).equalsIgnoreCase("Conference")
                || PrimpyUtil.getConference(selectedConference).equalsIgnoreCase("Wildcard")
                || (team.getConference() != null && (team.getDivision() == null));
    }

    /**
     * Returns an empty string when the conference or its abbreviation is missing, so the equals
     * checks on the result never meet null.
     */
    private String getConference(ILeagueTeam team) {
        Conference conference = team.getConference();
        if ((conference != null) && (!TextUtils.isEmpty(conference.getAbbrev()))) {
            return conference.getAbbrev();
        }
        return "";
    }

    /**
     * Same null and empty handling as getConference; an empty result means the team opens no new
     * division section.
     */
    private String getDivision(ILeagueTeam team) {
        Division division = team.getDivision();
        if (division != null && !TextUtils.isEmpty(division.getAbbrev())) {
            return division.getAbbrev();
        }
        return "";
    }
}
