/*
 * Fills a soccer row for leagues modelled as OtherSoccerTeam. It relies on
 * SoccerTeamViewHolder.buildTeamView to look up the child views and set rank and goals visibility.
 * It then copies the team's standings into zero-defaulted locals and writes them into the
 * inherited fields. The logo is built from both the numeric team id and the abbreviation.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.standings.OtherSoccerLeagueStandings;
import com.handmark.data.standings.models.teams.OtherSoccerTeam;

/**
 * This subclass is a view holder for the team row in other soccer leagues 
 */
public class OtherSoccerTeamViewHolder extends SoccerTeamViewHolder {

    /** The other soccer team. */
    private final OtherSoccerTeam mTeam;

    /**
     * {@inheritDoc}
     */
    public OtherSoccerTeamViewHolder(@NonNull OtherSoccerTeam team, String league) {
        super(league);
        mTeam = team;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buildTeamView(View rootView, ViewGroup parent) {
        // This must run first because it assigns the inherited view fields; without it they would
        // be null on the first call, or point at an earlier rootView's views after that.
        super.buildTeamView(rootView, parent);

        int rank = 0;
        int wins = 0;
        int losses = 0;
        int gamesPlayed = 0;
        int ties = 0;
        int goalsFor = 0;
        int goalsAgainst = 0;
        // Every value defaults to zero, so a team with no standings still gets a full row of
        // zeros.
        int goalDifferential = 0;
        int points = 0;


        OtherSoccerLeagueStandings teamStandings = mTeam.getStandings();
        if (teamStandings != null) {
            rank = teamStandings.getPlace();
            wins = teamStandings.getWins();
            losses = teamStandings.getLosses();
            gamesPlayed = teamStandings.getGamesPlayed();
            ties = teamStandings.getTies();
            goalsFor = teamStandings.getGoalsFor();
            goalsAgainst = teamStandings.getGoalsAgainst();
            goalDifferential = teamStandings.getGoalDifferential();
            points = teamStandings.getPoints();
        }

        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), String.valueOf(mTeam.getTeamId()),
                mTeam.getAbbrev());

        mRankTextView.setText(String.valueOf(rank));
        mTeamNameTextView.setText(mTeam.getMediumName());
        mGamesPlayedTextView.setText(String.valueOf(gamesPlayed));
        mWinsTextView.setText(String.valueOf(wins));
        mLossesTextView.setText(String.valueOf(losses));
        mTiesTextView.setText(String.valueOf(ties));
        mTeamPointsTextView.setText(String.valueOf(points));
        // The differential is written as a plain number with no plus sign, so 4 shows "4" and -2
        // shows "-2".
        mGoalDiffTextView.setText(String.valueOf(goalDifferential));
        mGoalsForTextView.setText(String.valueOf(String.valueOf(goalsFor)));
        mGoalsAgainstTextView.setText(String.valueOf(String.valueOf(goalsAgainst)));
    }
}
