/*
 * Fills one Mls team row. After the parent's buildTeamView runs, it reads the team's MlsStandings
 * and writes the logo, rank, medium name, games played, wins, losses, ties, points, goal
 * differential, goals for and goals against into view fields inherited from SoccerTeamViewHolder.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.standings.models.standings.MlsStandings;
import com.cydevia.api.standings.models.teams.MlsTeam;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;

public class MlsTeamViewHolder extends SoccerTeamViewHolder{

    private final MlsTeam mTeam;

    public MlsTeamViewHolder(@NonNull MlsTeam team, String league) {
        super(league);
        mTeam = team;
    }

    @Override
    public void buildTeamView(View rootView, final ViewGroup parent) {
        super.buildTeamView(rootView,parent);

        // Without standings, rank shows "-" and every count shows "0".
        String rank            = "-";
        int wins               = 0;
        int losses             = 0;
        int gamesPlayed        = 0;
        int ties               = 0;
        int goalsFor           = 0;
        int goalsAgainst       = 0;
        int goalDifferential   = 0;
        int points             = 0;

        final MlsStandings standings = mTeam.getStandings();
        if(standings != null) {
            rank                    = PrimpyViewHolderUtil.formatStandingValue(standings.getPlace(), rank);
            wins                    = standings.getWins();
            losses                  = standings.getLosses();
            gamesPlayed             = standings.getGamesPlayed();
            ties                    = standings.getTies();
            goalsFor                = standings.getGoalsFor();
            goalsAgainst            = standings.getGoalsAgainst();
            // Goal differential and points are taken from the standings as given; they are not
            // computed here from goals or results.
            goalDifferential        = standings.getGoalDifferential();
            points                  = standings.getPoints();
        }

        // Unlike the Cbb and Cfb rows, this logo lookup gets the team id as a string along with
        // the abbreviation.
        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), String.valueOf(mTeam.getTeamId()), mTeam.getAbbrev());

        mRankTextView.setText(rank);
        mTeamNameTextView.setText(mTeam.getMediumName());
        // Each count is written as a plain decimal string, so 34 games played shows "34".
        mGamesPlayedTextView.setText(String.valueOf(gamesPlayed));
        mWinsTextView.setText(String.valueOf(wins));
        mLossesTextView.setText(String.valueOf(losses));
        mTiesTextView.setText(String.valueOf(ties));
        mTeamPointsTextView.setText(String.valueOf(points));
        mGoalDiffTextView.setText(String.valueOf(goalDifferential));
        mGoalsForTextView.setText(String.valueOf(String.valueOf(goalsFor)));
        mGoalsAgainstTextView.setText(String.valueOf(String.valueOf(goalsAgainst)));
    }
}
