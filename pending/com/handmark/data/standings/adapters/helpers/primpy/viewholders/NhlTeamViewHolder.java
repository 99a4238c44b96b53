/*
 * Fills one NHL standings row from an NhlTeam and its conference label. buildTeamView copies the
 * overall record, overtime losses, games played, goals, goal differential, points and both ranks
 * into locals that default to zero. It then derives the playoff status from the indicator list and
 * writes each value into the row's child views found by id. Rank comes from the conference rank
 * when PrimpyUtil.getConference returns "Conference", and from league place otherwise. Goals for,
 * goals against and goal differential are shown or hidden together by
 * PrimpyViewHolderUtil.isVisible().
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.PlayoffStatus;
import com.handmark.data.standings.models.standings.NhlStandings;
import com.handmark.data.standings.models.teams.NhlTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.cysario.sclib.R;

import java.util.List;
import java.util.Locale;

/**
 * The Class NhlTeamViewHolder.
 */
public class NhlTeamViewHolder extends LeagueStandingsTeamViewHolder {

    /**
     * The team.
     */
	private final NhlTeam mTeam;

    /**
     * The Conference the team belongs to.
     */
    private final String mConference;

    /**
     * The team is marked non-null since buildTeamView reads its standings, abbreviation and medium
     * name with no check.
     */
    public NhlTeamViewHolder(@NonNull NhlTeam team, String conference, String league) {
        super(league);
        mTeam = team;
        mConference = conference;
    }

	@Override
	public void buildTeamView(View rootView, ViewGroup parent) {
        //Standings data holders
        int wins = 0;
        int losses = 0;
        int otl = 0;
        int gamesPlayed = 0;
        int goalsFor = 0;
        int goalsAgainst = 0;
        int goalDiff = 0;
        int teamPoints = 0;
        int conferenceRank = 0;
        int rank = 0;
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;

        // With no standings every number stays 0 and the status stays NONE, so the row still
        // renders, showing zeros.
        NhlStandings teamStandings = mTeam.getStandings();
        if (teamStandings != null) {
            wins = teamStandings.getOverallWins();
            losses = teamStandings.getOverallLosses();
            otl = teamStandings.getOvertimeLosses();
            gamesPlayed = teamStandings.getGamesPlayed();
            goalsFor = teamStandings.getGoalsFor();
            goalsAgainst = teamStandings.getGoalsAgainst();
            goalDiff = teamStandings.getGoalDifferential();
            teamPoints = teamStandings.getTeamPoints();
            conferenceRank = teamStandings.getConferenceRank();
            rank = teamStandings.getPlace();

            // The first matching indicator wins, in the order "conference-first", then
            // "division-first", then "clinched-playoffs". A list holding none of them leaves NONE.
            List<String> playoffIndicators = teamStandings.getPlayoffIndicator();
            if (playoffIndicators.contains("conference-first")) {
                playoffStatus = PlayoffStatus.CLINCHED_CONFERENCE;
            } else if (playoffIndicators.contains("division-first")) {
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if (playoffIndicators.contains("clinched-playoffs")) {
                playoffStatus = PlayoffStatus.CLINCHED_PLAYOFF_SPOT;
            }
        }

        //Grab view references
        ImageView logoImageView = (ImageView) rootView.findViewById(R.id.logo);
        TextView rankTextView = (TextView) rootView.findViewById(R.id.rank);
        TextView teamNameTextView = (TextView) rootView.findViewById(R.id.name);
        TextView gpTextView = (TextView) rootView.findViewById(R.id.gp);
        TextView wTextView = (TextView) rootView.findViewById(R.id.w);
        TextView lossesTextView = (TextView) rootView.findViewById(R.id.l);
        TextView otlTextView = (TextView) rootView.findViewById(R.id.otl);
        TextView ptsTextView = (TextView) rootView.findViewById(R.id.pts);
        TextView gfTextView = (TextView) rootView.findViewById(R.id.gf);
        TextView gaTextView = (TextView) rootView.findViewById(R.id.ga);
        TextView gdTextView = (TextView) rootView.findViewById(R.id.gd);

        //Populate views
        PrimpyViewHolderUtil.buildImageView(logoImageView, getLeague(), mTeam.getAbbrev());

        if (PrimpyUtil.getConference(mConference).equals("Conference")) {
            rankTextView.setText(String.valueOf(conferenceRank));
        } else {
            rankTextView.setText(String.valueOf(rank));
        }

        teamNameTextView.setText(PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(),
                mTeam.getMediumName(), playoffStatus));

        // Games played is taken from the standings as reported, not summed from wins, losses and
        // overtime losses.
        gpTextView.setText(String.valueOf(gamesPlayed));
        wTextView.setText(String.valueOf(wins));
        lossesTextView.setText(String.valueOf(losses));
        otlTextView.setText(String.valueOf(otl));
        ptsTextView.setText(String.valueOf(teamPoints));
        gfTextView.setText(String.valueOf(goalsFor));
        // Goals for and against hide in step with the differential below, all following the same
        // PrimpyViewHolderUtil.isVisible() test.
        gfTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        gaTextView.setText(String.valueOf(goalsAgainst));
        gaTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);

        // A non-zero differential gets an explicit sign, so 5 shows "+5" and -3 shows "-3". Zero
        // takes the other branch because "%+d" would print "+0".
        if (goalDiff != 0) {
            gdTextView.setText(String.format(Locale.US, "%+d", goalDiff));
        } else {
            gdTextView.setText(String.valueOf(goalDiff));
        }
        gdTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
	}
}
