/*
 * Fills a standings row for a CfbTeam. The NcaaTeamViewHolder step runs first; then CfbStandings
 * counts are copied into locals and written as rank, name and win-loss records into the inherited
 * views. With no standings the counts stay 0, giving rank 0 and 0-0 for every record.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.standings.CfbStandings;
import com.handmark.data.standings.models.teams.CfbTeam;

import java.util.Locale;

public class CfbTeamViewHolder extends NcaaTeamViewHolder {

    /**
     * Team shown by this holder; it is non-null by contract, while getStandings may return null.
     */
    private CfbTeam mTeam;

    public CfbTeamViewHolder(@NonNull CfbTeam team, String league) {
        super(league);
        mTeam = team;
    }

    @Override
    public void buildTeamView(View convertView, ViewGroup parent) {
        // Runs the NcaaTeamViewHolder step before any inherited view field is written below.
        super.buildTeamView(convertView, parent);
        int rank = 0;
        int wins = 0;
        int losses = 0;
        int conferenceWin = 0;
        int conferenceLosses = 0;
        int homeWin = 0;
        int homeLosses = 0;
        int roadWins = 0;
        int roadLosses = 0;

        CfbStandings standings = mTeam.getStandings();
        // Null standings skip every read, leaving the zero defaults above in place.
        if (standings != null) {
            rank = standings.getPlace();
            wins = standings.getWins();
            losses = standings.getLosses();
            conferenceWin = standings.getConferenceWins();
            conferenceLosses = standings.getConferenceLosses();
            homeWin = standings.getHomeWins();
            homeLosses = standings.getHomeLosses();
            roadWins = standings.getAwayWins();
            roadLosses = standings.getAwayLosses();
        }

        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), mTeam.getAbbrev());
        mRankTextView.setText(String.valueOf(rank));
        mTeamNameTextView.setText(mTeam.getMediumName());
        // Records use the wins-losses form; 3 home wins and 1 home loss show as 3-1. Locale.US
        // keeps the digit format fixed across device locales.
        mConfWinsLossesTextView.setText(String.format(Locale.US, "%d-%d", conferenceWin, conferenceLosses));
        mOverallRecordTextView.setText(String.format(Locale.US, "%d-%d", wins, losses));
        mHomeRecordTextView.setText(String.format(Locale.US, "%d-%d", homeWin, homeLosses));
        mAwayRecordTextView.setText(String.format(Locale.US, "%d-%d", roadWins, roadLosses));
    }


}
