/*
 * Renders one standings row by dispatching on the type of the item the adapter holds at the
 * position. Headers, legends and spacers build their own views. A team row first gets its view
 * from the StandingsItem, and then a league-specific view holder fills it from the team model. The
 * projected-standings flag goes to headers and to the NHL, NBA, NFL and MLB holders, which also
 * receive the row's conference, while the college and soccer holders get only the league. The
 * checks run in order and the first matching type wins.
 */
package com.cydevia.ui.standings.adapters.helpers.primpy;

import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.standings.models.teams.CbbTeam;
import com.cydevia.api.standings.models.teams.CfbTeam;
import com.cydevia.api.standings.models.teams.MlbTeam;
import com.cydevia.api.standings.models.teams.MlsTeam;
import com.cydevia.api.standings.models.teams.NbaTeam;
import com.cydevia.api.standings.models.teams.NflTeam;
import com.cydevia.api.standings.models.teams.NhlTeam;
import com.cydevia.api.standings.models.teams.OtherSoccerTeam;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.adapters.helpers.LeagueStandingsListAdapterHelper;
import com.cydevia.ui.standings.viewholders.CbbTeamViewHolder;
import com.cydevia.ui.standings.viewholders.CfbTeamViewHolder;
import com.cydevia.ui.standings.viewholders.LeagueStandingsTeamViewHolder;
import com.cydevia.ui.standings.viewholders.MlbTeamViewHolder;
import com.cydevia.ui.standings.viewholders.MlsTeamViewHolder;
import com.cydevia.ui.standings.viewholders.NbaTeamViewHolder;
import com.cydevia.ui.standings.viewholders.NflTeamViewHolder;
import com.cydevia.ui.standings.viewholders.NhlTeamViewHolder;
import com.cydevia.ui.standings.viewholders.OtherSoccerTeamViewHolder;
import com.cydevia.ui.standings.views.Legend;
import com.cydevia.ui.standings.views.Spacer;
import com.cydevia.ui.standings.views.StandingsHeader;
import com.cydevia.ui.standings.views.StandingsItem;

public class PrimpyListAdapterHelper extends LeagueStandingsListAdapterHelper {

    /**
     * Set once at construction; passed to header views and to four of the team view holders.
     */
    private boolean showProjected;
    /**
     * League code passed to every team view holder.
     */
    private String mLeague;

    public PrimpyListAdapterHelper(String league, boolean showProjected) {
        mLeague = league;
        this.showProjected = showProjected;
    }

    @Override
    public View getView(LeagueStandingsListAdapter listAdapter, int position, View v, ViewGroup parent) {
        // Stays null, and is returned as null, for an item of any type not listed below.
        View view = null;
        Object o = listAdapter.getItem(position);
        if (o instanceof StandingsHeader) {
            view = ((StandingsHeader) o).getView(v, parent, showProjected);
        } else if (o instanceof Legend) {
            view = ((Legend) o).getView(v, parent);
        } else if (o instanceof Spacer) {
            view = ((Spacer) o).getView(v, parent);
        } else if (o instanceof StandingsItem) {
            // The holder below writes into this view, so the view must be built first.
            view = ((StandingsItem) o).getView(v, parent);

            // The team model behind the row; a null model leaves the row as StandingsItem built
            // it.
            Object curTeam = ((StandingsItem) o).getItem();
            String conference = ((StandingsItem) o).getConference();

            if (curTeam != null) {
                // Remains null for a team model of an unlisted type, in which case the row is
                // returned as StandingsItem built it.
                LeagueStandingsTeamViewHolder viewHolder = null;

                if (curTeam instanceof NhlTeam) {
                    viewHolder = new NhlTeamViewHolder((NhlTeam) curTeam, conference, mLeague, showProjected);
                } else if (curTeam instanceof NbaTeam) {
                    viewHolder = new NbaTeamViewHolder((NbaTeam) curTeam, conference, mLeague, showProjected);
                } else if (curTeam instanceof NflTeam) {
                    viewHolder = new NflTeamViewHolder((NflTeam) curTeam, conference, mLeague, showProjected);
                } else if (curTeam instanceof MlbTeam) {
                    viewHolder = new MlbTeamViewHolder((MlbTeam) curTeam, conference, mLeague, showProjected);
                } else if (curTeam instanceof CfbTeam) {
                    viewHolder = new CfbTeamViewHolder((CfbTeam) curTeam, mLeague);
                } else if (curTeam instanceof CbbTeam) {
                    viewHolder = new CbbTeamViewHolder((CbbTeam) curTeam, mLeague);
                } else if (curTeam instanceof MlsTeam) {
                    viewHolder = new MlsTeamViewHolder((MlsTeam) curTeam, mLeague);
                } else if (curTeam instanceof OtherSoccerTeam) {
                    viewHolder = new OtherSoccerTeamViewHolder((OtherSoccerTeam) curTeam, mLeague);
                }

                if (viewHolder != null) {
                    // Binds the team's data into the row view built above.
                    viewHolder.buildTeamView(view, parent);
                }
            }
        }
        return view;
    }
}
