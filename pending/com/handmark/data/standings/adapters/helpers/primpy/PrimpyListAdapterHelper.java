/*
 * Builds each standings list row view from the type of the item the adapter holds at that
 * position. Headers, legends and spacers render themselves. A team row first gets its view from
 * StandingsItem; a view holder chosen by the team's model class then fills that view with the
 * team's figures. A fresh holder is made on every call and is not stored on the view, so each bind
 * reads the team data anew.
 */
package com.handmark.data.standings.adapters.helpers.primpy;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.standings.adapters.LeagueStandingsListAdapter;
import com.handmark.data.standings.adapters.helpers.LeagueStandingsListAdapterHelper;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.CbbTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.CfbTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.LeagueStandingsTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.MlbTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.MlsTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.NbaTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.NflTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.NhlTeamViewHolder;
import com.handmark.data.standings.adapters.helpers.primpy.viewholders.OtherSoccerTeamViewHolder;
import com.handmark.data.standings.models.teams.CbbTeam;
import com.handmark.data.standings.models.teams.CfbTeam;
import com.handmark.data.standings.models.teams.MlbTeam;
import com.handmark.data.standings.models.teams.MlsTeam;
import com.handmark.data.standings.models.teams.NbaTeam;
import com.handmark.data.standings.models.teams.NflTeam;
import com.handmark.data.standings.models.teams.NhlTeam;
import com.handmark.data.standings.models.teams.OtherSoccerTeam;
import com.handmark.data.standings.views.Legend;
import com.handmark.data.standings.views.Spacer;
import com.handmark.data.standings.views.StandingsHeader;
import com.handmark.data.standings.views.StandingsItem;

public class PrimpyListAdapterHelper extends LeagueStandingsListAdapterHelper {

    /**
     * League code string handed to every view holder this helper creates.
     */
    private String mLeague;

    public PrimpyListAdapterHelper(String league) {
        mLeague = league;
    }

    @Override
    public View getView(LeagueStandingsListAdapter adapter, int position, View convertView, ViewGroup parent) {
        Object item = adapter.getItem(position);
        View view = null;
        if (item instanceof StandingsHeader) {
            view = ((StandingsHeader) item).getView(convertView, parent);
        } else if (item instanceof Legend) {
            view = ((Legend) item).getView(convertView, parent);
        } else if (item instanceof Spacer) {
            view = ((Spacer) item).getView(convertView, parent);
        } else if (item instanceof StandingsItem){
            view = ((StandingsItem) item).getView(convertView, parent);
            Object teamItem = ((StandingsItem) item).getItem();
            String conference = ((StandingsItem) item).getConference();
            if (teamItem != null) {
                // Only the NHL, NBA, NFL and MLB holders take the row's conference; the Cfb, Cbb,
                // Mls and other soccer holders are built from the team and league alone.
                LeagueStandingsTeamViewHolder viewHolder = null;
                if (teamItem instanceof NhlTeam) {
                    viewHolder = new NhlTeamViewHolder((NhlTeam) teamItem, conference, mLeague);
                } else if (teamItem instanceof NbaTeam) {
                    viewHolder = new NbaTeamViewHolder((NbaTeam) teamItem, conference, mLeague);
                } else if (teamItem instanceof NflTeam) {
                    viewHolder = new NflTeamViewHolder((NflTeam) teamItem, conference, mLeague);
                } else if (teamItem instanceof MlbTeam) {
                    viewHolder = new MlbTeamViewHolder((MlbTeam) teamItem, conference, mLeague);
                } else if (teamItem instanceof CfbTeam) {
                    viewHolder =  new CfbTeamViewHolder((CfbTeam) teamItem, mLeague);
                } else if (teamItem instanceof CbbTeam) {
                    viewHolder = new CbbTeamViewHolder((CbbTeam) teamItem, mLeague);
                } else if (teamItem instanceof MlsTeam) {
                    viewHolder = new MlsTeamViewHolder((MlsTeam) teamItem, mLeague);
                } else if (teamItem instanceof OtherSoccerTeam) {
                    viewHolder = new OtherSoccerTeamViewHolder((OtherSoccerTeam) teamItem, mLeague);
                }
                if (viewHolder != null) {
                    // Runs after StandingsItem.getView, so the holder writes into the exact view
                    // that this method returns.
                    viewHolder.buildTeamView(view, parent);
                }
            }

        }
        return view;
    }
}
