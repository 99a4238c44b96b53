/*
 * Fills a standings row for an MlsTeam. The SoccerTeamViewHolder step runs first; then
 * MlsStandings counts, or zeros when standings are missing, are written as plain numbers into the
 * inherited rank, name, games, result, points and goal views. The logo lookup is given the team id
 * as well as the abbreviation.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.standings.MlsStandings;
import com.handmark.data.standings.models.teams.MlsTeam;

public class MlsTeamViewHolder extends SoccerTeamViewHolder {

    private final MlsTeam mTeam;

    public MlsTeamViewHolder(@NonNull MlsTeam team, String league) {
        super(league);
        mTeam = team;
    }

    @Override
    public void buildTeamView(View convertView, ViewGroup parent) {
        // Runs the SoccerTeamViewHolder step before any inherited view field is written below.
        super.buildTeamView(convertView, parent);

        int rank = 0;
        int wins = 0;
        int losses = 0;
        int gp = 0;
        int ties = 0;
        int goalsFor = 0;
        int goalsAgainst = 0;
        int goalDifferential = 0;
        int teamPoints = 0;

        // Without standings every number stays 0, so the row shows zeros rather than blanks.
        MlsStandings standings = mTeam.getStandings();
        if (standings != null) {
            rank = standings.getPlace();
            wins = standings.getWins();
            losses = standings.getLosses();
            gp = standings.getGamesPlayed();
            ties = standings.getTies();
            goalsFor = standings.getGoalsFor();
            goalsAgainst = standings.getGoalsAgainst();
            goalDifferential = standings.getGoalDifferential();
            teamPoints = standings.getPoints();
        }

        // Unlike the Cbb and Cfb holders, this logo call passes the numeric team id as text along
        // with the abbreviation.
        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), String.valueOf(mTeam.getTeamId()), mTeam.getAbbrev());
        mRankTextView.setText(String.valueOf(rank));
        mTeamNameTextView.setText(mTeam.getMediumName());
        mGamesPlayedTextView.setText(String.valueOf(gp));
        mWinsTextView.setText(String.valueOf(wins));
        mLossesTextView.setText(String.valueOf(losses));
        mTiesTextView.setText(String.valueOf(ties));
        mTeamPointsTextView.setText(String.valueOf(teamPoints));
        // Goal differential is shown as MlsStandings gives it and is not derived here from goals
        // for and against.
        mGoalDiffTextView.setText(String.valueOf(goalDifferential));
        mGoalsForTextView.setText(String.valueOf(String.valueOf(goalsFor)));
        mGoalsAgainstTextView.setText(String.valueOf(String.valueOf(goalsAgainst)));
    }
}
