/*
 * Fills one Cbb team row. After the parent's buildTeamView runs, it reads the team's CbbStandings
 * and writes the logo, rank, medium name and the conference, overall, home and away records into
 * view fields inherited from NcaaTeamViewHolder.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.standings.models.standings.CbbStandings;
import com.cydevia.api.standings.models.teams.CbbTeam;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;

import java.util.Locale;

public class CbbTeamViewHolder extends NcaaTeamViewHolder {

    private CbbTeam mTeam;

    public CbbTeamViewHolder(@NonNull CbbTeam team, String league){
        super(league);
        mTeam = team;
    }

    @Override
    public void buildTeamView(View rootView, final ViewGroup parent) {
        super.buildTeamView(rootView,parent);

        CbbStandings standings;

        // Defaults shown when the team has no standings: rank "-" and every record "0-0".
        String rank      = "-";
        int wins         = 0;
        int losses       = 0;
        int conferenceWins   = 0;
        int conferenceLosses = 0;
        int homewins     = 0;
        int homelosses   = 0;
        int awaywins     = 0;
        int awaylosses   = 0;

        standings = mTeam.getStandings();
        if (standings != null) {
            // formatStandingValue receives the "-" placeholder as its second argument.
            rank                = PrimpyViewHolderUtil.formatStandingValue(standings.getPlace(), rank);
            wins                = standings.getWins();
            losses              = standings.getLosses();
            conferenceWins      = standings.getConferenceWins();
            conferenceLosses    = standings.getConferenceLosses();
            homewins            = standings.getHomeWins();
            homelosses          = standings.getHomeLosses();
            awaywins            = standings.getAwayWins();
            awaylosses          = standings.getAwayLosses();
        }

        // The logo is looked up by league and team abbreviation.
        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), mTeam.getAbbrev());
        mRankTextView.setText(rank);
        mTeamNameTextView.setText(mTeam.getMediumName());
        // Records are written as "wins-losses" with Locale.US, so digits stay ASCII whatever the
        // device locale; 20 conference wins and 11 losses show as "20-11".
        mConfWinsLossesTextView.setText(String.format(Locale.US,"%d-%d", conferenceWins, conferenceLosses));
        mOverallRecordTextView.setText(String.format(Locale.US,"%d-%d", wins, losses));
        mHomeRecordTextView.setText(String.format(Locale.US,"%d-%d", homewins, homelosses));
        mAwayRecordTextView.setText(String.format(Locale.US,"%d-%d", awaywins, awaylosses));
    }
}
