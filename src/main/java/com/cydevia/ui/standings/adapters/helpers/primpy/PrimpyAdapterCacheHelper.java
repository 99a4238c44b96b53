/*
 * Turns a StandingsCache of teams into the flat, ordered row list a standings adapter renders. A
 * header opens each conference or division group, a spacer separates groups, each team becomes a
 * StandingsItem, and a playoff legend follows the last team. Grouping is driven by title changes
 * between consecutive teams, so teams must arrive sorted by group, and a title that reappears
 * later opens a second header. The last StandingsItem of every group is flagged through
 * setLastItem, either just before the next header or after the loop. The league code picks both
 * the row layout and the legend.
 */
package com.cydevia.ui.standings.adapters.helpers.primpy;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.cydevia.api.standings.StandingsCache;
import com.cydevia.api.standings.models.Conference;
import com.cydevia.api.standings.models.Division;
import com.cydevia.api.standings.models.teams.ILeagueTeam;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.views.Legend;
import com.cydevia.ui.standings.views.Spacer;
import com.cydevia.ui.standings.views.StandingsHeader;
import com.cydevia.ui.standings.views.StandingsItem;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * These adapter cache builders build the list of items (headers, spacers, team rows, legends)
 * that the adapter's getView() later renders.
 *
 * This generic object isn't to be confused with the LeagueStandingsListAdapterHelper, which builds the views.
 */
public class PrimpyAdapterCacheHelper {

    private final LeagueStandingsListAdapter mListAdapter;
    private final String mLeague;
    private final String mConference;

    public PrimpyAdapterCacheHelper(LeagueStandingsListAdapter listAdapter, String league, String conference) {
        mListAdapter = listAdapter;
        mLeague = league;
        mConference = conference;
    }

    /**
     * Returns an empty list for an empty cache, since the tablet spacer is only added to a
     * non-empty list. Example with no conference mode, teams A and B in division East and C in
     * West: Header(East), A, B, Spacer, Header(West), C, then the legend, with B and C flagged
     * last.
     */
    public List<Object> buildAdapterFromCache(StandingsCache standingsCache) {
        List<Object> items = new ArrayList<>();
        // Title of the current group; it stays empty when the first team has neither a conference
        // nor a division title, and that empty title is still used for the first header.
        String curConf = "";
        StandingsItem curItem = null;

        // Indexes the list from getTeamsList by the value of size(), so both must agree in length.
        int count = standingsCache.size();
        List<ILeagueTeam> leagueTeams = standingsCache.getTeamsList();
        for (int i = 0; i < count; i++) {
            ILeagueTeam curTeam = leagueTeams.get(i);

            // The first team always opens a header, with no spacer before it.
            if (i == 0) {
                if (shouldDisplayConference(mConference, curTeam)) {
                    curConf = getConferenceTitle(curTeam);
                }
                else if (!TextUtils.isEmpty(getDivisionTitle(curTeam))){
                    curConf = getDivisionTitle(curTeam);
                }
                items.add(new StandingsHeader(mLeague, mConference, curConf));
            } else if (shouldDisplayConference(mConference, curTeam)) {
                if (!curConf.equals(getConferenceTitle(curTeam))) {
                    curConf = getConferenceTitle(curTeam);
                    items.add(new Spacer());
                    items.add(new StandingsHeader(mLeague, mConference, curConf));
                    // curItem is non-null here because every earlier iteration assigned it; it
                    // still holds the previous group's final team.
                    curItem.setLastItem();
                }
            } else if (!TextUtils.isEmpty(getDivisionTitle(curTeam)) && !curConf.equals(getDivisionTitle(curTeam))) {
                curConf = getDivisionTitle(curTeam);
                items.add(new Spacer());
                items.add(new StandingsHeader(mLeague, mConference, curConf));
                curItem.setLastItem();
            }

            // Each row stores the conference mode string, not the team's group title.
            curItem = new StandingsItem(mListAdapter, getTeamListItemLayoutResource(mLeague), curTeam, mConference);
            items.add(curItem);

            // Legend rows are appended only after the final team, behind a tablet-only spacer;
            // items is non-empty here because a StandingsItem was just added.
            if (i == count - 1) {
                if (Configuration.isTabletLayout() && items.size() > 0)
                    items.add(new Spacer());
                items.addAll(insertPlayoffLegend(mLeague));
            }
        }
        // Flags the final team as the end of its group; curItem is null only when the cache was
        // empty.
        if (curItem != null)
            curItem.setLastItem();

        // On tablets this adds a second trailing spacer, placed after the legend.
        if (Configuration.isTabletLayout()
                && items.size() > 0)
            items.add(new Spacer());

        return items;
    }

    /**
     * Maps the league code to a row layout; codes not listed leave 0, and several codes share the
     * soccer layout.
     */
    @LayoutRes
    private int getTeamListItemLayoutResource(String league) {
        int layoutResource = 0;
        int leagueInt = Constants.leagueFromCode(league);
        switch (leagueInt) {
            default:
                break;
            case 0:
                layoutResource = R.layout.standings_list_item_nfl;
                break;
            case 2:
                layoutResource = R.layout.standings_list_item_nhl;
                break;
            case 3:
                layoutResource = R.layout.standings_list_item_mlb;
                break;
            case 4:
                layoutResource = R.layout.standings_list_item_nba;
                break;
            case 1:
            case 5:
                layoutResource = R.layout.standings_list_item_ncaaf;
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
                layoutResource = R.layout.standings_list_item_soccer;
                break;
        }
        return layoutResource;
    }

    /**
     * Returns a single legend row for four league codes and an empty list for all others, so the
     * caller can addAll without checking.
     */
    private List<Object> insertPlayoffLegend(String league) {
        List<Object> items = new ArrayList<>();

        int leagueInt = Constants.leagueFromCode(league);
        switch (leagueInt) {
            case 4:
                items.add(new Legend(R.layout.standings_playoff_legend_nba));
                break;
            case 2:
                items.add(new Legend(R.layout.standings_playoff_legend_nhl));
                break;
            case 0:
                items.add(new Legend(R.layout.standings_playoff_legend_nfl));
                break;
            case 3:
                items.add(new Legend(R.layout.standings_playoff_legend_mlb));
                break;
        }
        return items;
    }

    /**
     * True when the conference mode, as resolved by PrimpyUtil, is Conference or Wildcard in any
     * letter case, or when the team has a conference but no division.
     */
    private boolean shouldDisplayConference(String conference, ILeagueTeam team) {
        return PrimpyUtil.getConference(conference).equalsIgnoreCase("Conference")
                || PrimpyUtil.getConference(conference).equalsIgnoreCase("Wildcard")
                || (team.getConference() != null && team.getDivision() == null);
    }

    /**
     * Yields an empty string when the conference or its display name is missing or empty, so
     * callers compare titles with equals without null checks.
     */
    private String getConferenceTitle(ILeagueTeam team) {
        String conferenceTitle = "";
        Conference conference = team.getConference();
        if (conference != null && !TextUtils.isEmpty(conference.getDisplayName())) {
            conferenceTitle = conference.getDisplayName();
        }
        return conferenceTitle;
    }

    /**
     * Applies the same empty-string fallback as getConferenceTitle, but to the division.
     */
    private String getDivisionTitle(ILeagueTeam team) {
        String divisionTitle = "";
        Division division = team.getDivision();
        if (division != null && !TextUtils.isEmpty(division.getDisplayName())) {
            divisionTitle = division.getDisplayName();
        }
        return divisionTitle;
    }
}
