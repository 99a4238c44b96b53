/*
 * Fills one Cfb team row. After the parent's buildTeamView runs, it reads the team's CfbStandings
 * and writes the logo, rank, medium name and the conference, overall, home and away records into
 * view fields inherited from NcaaTeamViewHolder.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.standings.models.standings.CfbStandings;
import com.cydevia.api.standings.models.teams.CfbTeam;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;

import java.util.Locale;

public class CfbTeamViewHolder extends NcaaTeamViewHolder {

    private CfbTeam mTeam;

    public CfbTeamViewHolder(@NonNull CfbTeam team, String league){
        super(league);
        mTeam = team;
    }

    @Override
    public void buildTeamView(View rootView, final ViewGroup parent) {
        super.buildTeamView(rootView,parent);

        CfbStandings standings;

        // When getStandings() returns null, the row keeps these defaults: rank "-" and every
        // record "0-0".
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
            // The current "-" is passed to formatStandingValue as its second argument.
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

        // The logo lookup uses only the league and the team abbreviation.
        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), mTeam.getAbbrev());
        mRankTextView.setText(rank);
        mTeamNameTextView.setText(mTeam.getMediumName());
        mConfWinsLossesTextView.setText(String.format(Locale.US,"%d-%d", conferenceWins, conferenceLosses));
        // Each record is written with Locale.US so the digits do not depend on device locale; 9
        // wins and 3 losses show as "9-3".
        mOverallRecordTextView.setText(String.format(Locale.US,"%d-%d", wins, losses));
        mHomeRecordTextView.setText(String.format(Locale.US,"%d-%d", homewins, homelosses));
        mAwayRecordTextView.setText(String.format(Locale.US,"%d-%d", awaywins, awaylosses));
    }
}
