/*
 * Binds one soccer team's row in a league table. The parent class first looks up the row's views
 * and sets column visibility. This class then copies place, record, goal totals and points from
 * the team's standings into those views, using "-" for place and 0 for counts when standings are
 * null.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.standings.models.standings.OtherSoccerLeagueStandings;
import com.cydevia.api.standings.models.teams.OtherSoccerTeam;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;

public class OtherSoccerTeamViewHolder extends SoccerTeamViewHolder {

    private final OtherSoccerTeam mTeam;

    public OtherSoccerTeamViewHolder(@NonNull OtherSoccerTeam team, String league) {
        super(league);
        this.mTeam = team;
    }

    @Override
    public void buildTeamView(View convertView, ViewGroup parent) {
        // Must run first: it assigns the view fields used below from convertView, so without it
        // they would be null on the first bind or still refer to a previously bound row.
        super.buildTeamView(convertView, parent);

        String standingPlace = "-";
        int teamWins = 0;
        int teamLosses = 0;
    int teamGP = 0;
        int teamTies = 0;
        int teamGF = 0;
        int teamGA = 0;
        int teamGD = 0;
        int teamPoints = 0;

    OtherSoccerLeagueStandings otherSoccerLeagueStandings = mTeam.getStandings();
    if (otherSoccerLeagueStandings != null) {
        standingPlace = PrimpyViewHolderUtil.formatStandingValue(otherSoccerLeagueStandings.getPlace(), standingPlace);
        teamWins = otherSoccerLeagueStandings.getWins();
        teamLosses = otherSoccerLeagueStandings.getLosses();
        teamGP = otherSoccerLeagueStandings.getGamesPlayed();
        teamTies = otherSoccerLeagueStandings.getTies();
        teamGF = otherSoccerLeagueStandings.getGoalsFor();
        teamGA = otherSoccerLeagueStandings.getGoalsAgainst();
        teamGD = otherSoccerLeagueStandings.getGoalDifferential();
        teamPoints = otherSoccerLeagueStandings.getPoints();
    }

        // The logo lookup here passes both the numeric team id and the abbreviation.
        PrimpyViewHolderUtil.buildImageView(mLogoImageView, getLeague(), String.valueOf(mTeam.getTeamId()), mTeam.getAbbrev());

        mRankTextView.setText(standingPlace);
        mTeamNameTextView.setText(mTeam.getMediumName());
    mGamesPlayedTextView.setText(String.valueOf(teamGP));
        mWinsTextView.setText(String.valueOf(teamWins));
        mLossesTextView.setText(String.valueOf(teamLosses));
        // Ties go to the view the parent found under R.id.d.
        mTiesTextView.setText(String.valueOf(teamTies));
        mTeamPointsTextView.setText(String.valueOf(teamPoints));
        mGoalDiffTextView.setText(String.valueOf(teamGD));
        // Goals for and against are written whatever their visibility; the parent alone decides
        // whether they show.
        mGoalsForTextView.setText(String.valueOf(String.valueOf(teamGF)));
        mGoalsAgainstTextView.setText(String.valueOf(String.valueOf(teamGA)));
    }
}
