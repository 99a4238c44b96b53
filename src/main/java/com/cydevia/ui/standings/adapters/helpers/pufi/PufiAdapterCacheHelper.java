/*
 * Turns a StandingsCache of participants, either teams or players, into the flat row list a
 * standings adapter renders, with grouping taken from ranking scope and content codes. Each
 * participant's group key comes from its rank's competition scope: conference scope uses the
 * conference code, and any other scope uses the division code, a soccer group property or the
 * cache's round key. A change of key between consecutive participants flags the previous row as
 * last and opens a new header, preceded by a spacer only on tablets. Each kept participant becomes
 * a StandingsItem whose layout depends on the league code and, for two codes, on whether player
 * standings are shown.
 */
package com.cydevia.ui.standings.adapters.helpers.pufi;

import com.cydevia.api.standings.StandingsCache;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.views.Spacer;
import com.cydevia.ui.standings.views.StandingsHeader;
import com.cydevia.ui.standings.views.StandingsItem;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsContentCode;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * These adapter cache builders build the list of items (headers, spacers, participant rows)
 * that the adapter's getView() later renders.
 *
 * This generic object isn't to be confused with the LeagueStandingsListAdapterHelper, which builds the views.
 */
public class PufiAdapterCacheHelper {

    private final LeagueStandingsListAdapter mListAdapter;
    private final String mLeague;
    /**
     * League code resolved once at construction and reused for every participant.
     */
    private final int mLeagueInt;
    private final String mConference;

    public PufiAdapterCacheHelper(LeagueStandingsListAdapter listAdapter, String league, String conference) {
        mListAdapter = listAdapter;
        mLeague = league;
        mLeagueInt = Constants.leagueFromCode(league);
        mConference = conference;
    }

    public List<Object> buildAdapterFromCache(StandingsCache scache) {
        List<Object> items = new ArrayList<>();
        // Starts at a non-empty value, so a first participant whose key is empty still differs and
        // opens a header.
        String curConf = "blank";
        StandingsItem curItem = null;

        int count = scache.size();
        // Cache-wide fallback group key, read once; it is used only for non-soccer teams that have
        // no division code.
        SportsProperty round_key = scache.getProperty("round-key");

        for (int i = 0; i < count; i++) {

            Team curTeam = null;
            Player curPlayer = null;
            SportsRank ru = null;
            Participant curParticipant = scache.getItem(i);

            // Motor racing participants are skipped when they have no rank or no name
            if (Constants.isMotorRacing(mLeagueInt)) {
                // The rank fetched here serves only this filter; it is fetched again below for the
                // cast type.
                ru = curParticipant.getRank(null);
                if (ru == null || (curParticipant.getPropertyValue("full").length() == 0 && curParticipant.getPropertyValue("first").length() == 0)) {
                    continue;
                }
            }

            // Cast our participant as a player or team and find our data that way
            if (Participant.isPlayer(curParticipant.getParticipantType())) {
                curPlayer = (Player) curParticipant;
            } else {
                curTeam = (Team) curParticipant;
            }

            if (curTeam != null) {
                ru = curTeam.getRank(null);
            }
            if (curPlayer != null) {
                ru = curPlayer.getRank(null);
            }

            // Participants without a rank are grouped as if ranked at division scope.
            String scope = "division";
            if (ru != null)
                scope = ru.getCompetitionScope();

            // Players keep an empty key, so they all fall into one group.
            String conf = "";
            if (curTeam != null) {
                if (scope.equals("conference")) {
                    SportsContentCode ccode = curTeam.getContentCode("conference");
                    if (ccode != null)
                        conf = ccode.getValue();
                } else {
                    SportsContentCode ccode = curTeam.getContentCode("division");
                    if (ccode != null) {
                        conf = ccode.getValue();
                    } else if (Constants.isSoccerLeague(mLeagueInt)) {
                        // For soccer teams lacking a division code, the group property names the
                        // group.
                        conf = curTeam.getPropertyValue("group");
                    } else if (round_key != null) {
                        conf = round_key.mvalue;
                    }
                }
            }

            // Example: keys East, East, West give Header(East), row, row, Header(West), row, with
            // the second row flagged last; on tablets each header, including the first, is
            // preceded by a spacer.
            if (!conf.equals(curConf)) {
                curConf = conf;

                // curItem is null only before the first row, so the first header flags nothing.
                if (curItem != null)
                    curItem.setLastItem();

                if (Configuration.isTabletLayout()) {
                    items.add(new Spacer());
                }
                items.add(new StandingsHeader(mLeague, mConference, curConf));
            }

            // Get the proper layout for this team
            int layoutid = 0;
            switch (mLeagueInt) {
                case 6:
                    //fall through
                case 33:
                    layoutid = R.layout.standings_list_item_ncaaf;
                    break;
                case 13:
                    // mConference must be non-null for these two codes; the value player selects
                    // the individual layout, and any other value selects the team layout.
                    if (mConference.equals("player")) {
                        layoutid = R.layout.standings_list_item_nascar;
                    } else {
                        layoutid = R.layout.standings_list_item_nascar_team;
                    }
                    break;
                case 14:
                    if (mConference.equals("player")) {
                        layoutid = R.layout.standings_list_item_f1;
                    } else {
                        layoutid = R.layout.standings_list_item_f1_team;
                    }
                    break;
                case 29:
                    layoutid = R.layout.standings_list_item_pga;
                    break;
                // A non-soccer code not listed above leaves layoutid at 0.
                default:
                    if (Constants.isSoccerLeague(mLeagueInt)) {
                        layoutid = R.layout.standings_list_item_soccer;
                    }
                    break;
            }

            // Here the row is built without a conference.
            curItem = new StandingsItem(mListAdapter, layoutid, curParticipant);
            items.add(curItem);
        }

        // Marks the final row as the end of its group; curItem is null if the cache was empty or
        // every participant was skipped.
        if (curItem != null)
            curItem.setLastItem();

        // Trailing tablet spacer, added only when at least one header or row was produced.
        if (Configuration.isTabletLayout()
                && items.size() > 0)
            items.add(new Spacer());

        return items;
    }
}
