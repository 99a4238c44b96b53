/*
 * Fills one NFL standings row from an NflTeam and its conference label. buildTeamView copies the
 * standings into placeholder locals and derives a single playoff status from three clinch flags.
 * It then finds each child view by id and writes wins, losses, ties, percentage, games back and
 * three-part home and road records. Unlike the NBA and NHL rows, the conference seed is used for
 * rank only when PrimpyUtil.getConference returns "Wildcard". The games-back column is shown or
 * hidden by PrimpyViewHolderUtil.isVisible() along with home and road.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.PlayoffStatus;
import com.handmark.data.standings.models.standings.NflStandings;
import com.handmark.data.standings.models.teams.NflTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.cysario.sclib.R;

import java.util.Locale;

/**
 * The Class NflTeamViewHolder.
 */
public class NflTeamViewHolder extends LeagueStandingsTeamViewHolder {

    /**
     * The team.
     */
	private final NflTeam mTeam;

    /**
     * The Conference the team belongs to.
     */
	private final String mConference;
	

	/**
	 * The team is marked non-null because buildTeamView calls getStandings(), getAbbrev() and
	 * getMediumName() on it with no check.
	 */
	public NflTeamViewHolder(@NonNull NflTeam team, String conference, String league) {
		super(league);
		mTeam = team;
		mConference = conference;
	}

	@Override
	public void buildTeamView(View rootView, ViewGroup parent) {

        //Standings data holders
        int place = 0;
        int wins = 0;
        int losses = 0;
        int ties = 0;
        int homeWins = 0;
        int homeLosses = 0;
        int homeTies = 0;
        int roadWins = 0;
        int roadLosses = 0;
        int roadTies = 0;
        int conferenceSeed = 0;
        // These are the defaults for a team with no standings: zeros everywhere, a ".000"
        // percentage, "-" games back, and records reading "0-0-0".
        String winningPct = ".000";
        String gamesBack = "-";
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;

        NflStandings teamStandings = mTeam.getStandings();
        if (teamStandings != null) {
            place = teamStandings.getPlace();
            wins = teamStandings.getWins();
            losses = teamStandings.getLosses();
            ties = teamStandings.getTies();
            homeWins = teamStandings.getHomeWins();
            homeLosses = teamStandings.getHomeLosses();
            homeTies = teamStandings.getHomeTies();
            roadWins = teamStandings.getAwayWins();
            roadLosses = teamStandings.getAwayLosses();
            roadTies = teamStandings.getAwayTies();

            conferenceSeed = teamStandings.getConferenceSeed();
            winningPct = teamStandings.getWinningPct();
            gamesBack = teamStandings.getGamesBack();

            // The flags are tested from strongest to weakest so only one prefix applies; a team
            // that clinched both home field and its division shows the home-field status.
            // Clinching the playoffs without either of the others maps to CLINCHED_WILDCARD.
            if (teamStandings.isClinchedHomeField()) {
                playoffStatus = PlayoffStatus.CLINCHED_HOMEFIELD;
            } else if (teamStandings.isClinchedDivision()){
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if (teamStandings.isClinchedPlayoffs()) {
                playoffStatus = PlayoffStatus.CLINCHED_WILDCARD;
            }
        }

        //Grab view references
        ImageView logoImageView = (ImageView) rootView.findViewById(R.id.logo);
        TextView rankTextView = (TextView) rootView.findViewById(R.id.rank);
        TextView teamNameTextView = (TextView) rootView.findViewById(R.id.name);
        TextView winsTextView = (TextView) rootView.findViewById(R.id.w);
        TextView lossesTextView = (TextView) rootView.findViewById(R.id.l);
        TextView tiesTextView = (TextView) rootView.findViewById(R.id.t);
        TextView percentageTextView = (TextView) rootView.findViewById(R.id.percent);
        TextView gamesbackTextView = (TextView) rootView.findViewById(R.id.gamesback);
        TextView homeTextView = (TextView) rootView.findViewById(R.id.home);
        TextView roadTextView = (TextView) rootView.findViewById(R.id.road);

        //Populate views
        PrimpyViewHolderUtil.buildImageView(logoImageView, getLeague(), mTeam.getAbbrev());

        // Only the "Wildcard" grouping ranks by conference seed; a division or any other result
        // from PrimpyUtil.getConference uses league place.
        if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
            rankTextView.setText(String.valueOf(conferenceSeed));
        } else {
            rankTextView.setText(String.valueOf(place));
        }

        teamNameTextView.setText(PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(),
                mTeam.getMediumName(), playoffStatus));

        winsTextView.setText(String.valueOf(wins));
        lossesTextView.setText(String.valueOf(losses));
        tiesTextView.setText(String.valueOf(ties));
        percentageTextView.setText(winningPct);

        // Ties are a third part of each record, so 6 home wins, 2 losses and 1 tie give "6-2-1".
        // Locale.US keeps the digits ASCII on any device.
        homeTextView.setText(String.format(Locale.US, "%d-%d-%d", homeWins, homeLosses, homeTies));
        homeTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);

        roadTextView.setText(String.format(Locale.US, "%d-%d-%d", roadWins, roadLosses, roadTies));
        roadTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);

        // Games back here is always the league figure, never a conference one, and it hides
        // together with the home and road columns.
        gamesbackTextView.setText(gamesBack);
        gamesbackTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
	}
}
