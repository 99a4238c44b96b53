/*
 * Fills one NBA standings row from an NbaTeam and the conference label given at construction.
 * buildTeamView first copies the team's standings into locals that start as placeholders, so a
 * team with no standings still renders zeros, ".000" and "-" instead of failing. It then finds
 * each child view of the row by id and writes the values. The conference seed and conference games
 * back replace league place and games back when PrimpyUtil.getConference returns "Conference" for
 * the label. Home, road and streak columns are shown or hidden together by
 * PrimpyViewHolderUtil.isVisible().
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.PlayoffStatus;
import com.handmark.data.standings.models.Streak;
import com.handmark.data.standings.models.standings.NbaStandings;
import com.handmark.data.standings.models.teams.NbaTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.cysario.sclib.R;

import java.util.List;
import java.util.Locale;

/**
 * The Class NbaTeamViewHolder.
 */
public class NbaTeamViewHolder extends LeagueStandingsTeamViewHolder {
	
    /**
     * The Conference the team belongs to.
     */
	private final String mConference;

	/**
	 * The NBA team.
	 */
	private final NbaTeam mTeam;
	
	/**
	 * Instantiates a new nba team view holder.
	 *
	 * @param team the team
	 * @param conference the conference
	 * @param league the league
	 */
	public NbaTeamViewHolder(@NonNull NbaTeam team, String conference, String league) {
		// The league string is handed to the parent; later the row calls the inherited getLeague()
		// for the logo and getLeagueCode() for the name prefix.
		super(league);
		mTeam = team;
		mConference = conference;
	}

	/* (non-Javadoc)
	 * @see com.handmark.data.standings.adapters.helpers.primpy.viewholders.LeagueStandingsTeamViewHolder#buildTeamView(android.view.View, android.view.ViewGroup)
	 */
	@Override
	public void buildTeamView(View rootView, ViewGroup parent) {
	    
	    //Standings data holders
	    int rank = 0;
        int wins = 0;
        int losses = 0;
        int homeWins = 0;
        int homeLosses = 0;
        int roadWins = 0;
        int roadLosses = 0;
	    int conferenceSeed = 0;
        // These are the placeholders shown when the team has no standings; the home and road
        // columns then read "0-0" and the streak column is empty.
        String winLossPercentage = ".000";
        String confGamesBack = "-";
        String gamesBack = "-";
        String streakAmount = "";
        String streakType = "";
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;

	    NbaStandings teamStandings = mTeam.getStandings();
	    if (teamStandings != null) {
            rank = teamStandings.getPlace();
            wins = teamStandings.getWins();
            losses = teamStandings.getLosses();
            homeWins = teamStandings.getHomeWins();
            homeLosses = teamStandings.getHomeLosses();
            roadWins = teamStandings.getAwayWins();
            roadLosses = teamStandings.getAwayLosses();

            conferenceSeed = teamStandings.getConferenceSeed();
		    winLossPercentage = teamStandings.getWinningPct();
		    confGamesBack = teamStandings.getConferenceGamesBack();
		    gamesBack = teamStandings.getGamesBack();

		    Streak streak = teamStandings.getStreak();
		    // A streak only gets text when its kind is non-empty. The first letter of the kind is
		    // upper-cased and the game count follows it, so kind "win" with 3 games gives "W" and
		    // "3", shown as "W3".
		    if (streak != null && !TextUtils.isEmpty(streak.getKind())) {
		        streakAmount = String.valueOf(streak.getGames());
		        streakType = String.valueOf(streak.getKind().charAt(0)).toUpperCase();
            }
		    
		    List<String> playoffIndicators = teamStandings.getPlayoffIndicator();
		    // The checks run from strongest to weakest, so a team holding both "conference-first"
		    // and "clinched-playoffs" is marked only as conference clinched. With none of the
		    // three, the status stays NONE.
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
	    TextView winsTextView = (TextView) rootView.findViewById(R.id.w);
	    TextView lossesTextView = (TextView) rootView.findViewById(R.id.l);
	    TextView percentageTextView = (TextView) rootView.findViewById(R.id.percent);
	    TextView gamesbackTextView = (TextView) rootView.findViewById(R.id.gamesback);
	    TextView homeTextView = (TextView) rootView.findViewById(R.id.home);
	    TextView roadTextView = (TextView) rootView.findViewById(R.id.road);
	    TextView streakTextView = (TextView) rootView.findViewById(R.id.streak);
	    
	    //Populate views
	    PrimpyViewHolderUtil.buildImageView(logoImageView, getLeague(), mTeam.getAbbrev());

        // Conference tables rank by conference seed, and every other grouping by league place. The
        // same test at the games-back column keeps both columns on the same basis.
        if (PrimpyUtil.getConference(mConference).equals("Conference")) {
            rankTextView.setText(String.valueOf(conferenceSeed));
        } else {
            rankTextView.setText(String.valueOf(rank));
        }

        teamNameTextView.setText(PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(),
                mTeam.getMediumName(), playoffStatus));

	    winsTextView.setText(String.valueOf(wins));
	    lossesTextView.setText(String.valueOf(losses));
	    percentageTextView.setText(winLossPercentage);
        
        if (PrimpyUtil.getConference(mConference).equals("Conference")) {
            gamesbackTextView.setText(confGamesBack);
        } else {
            gamesbackTextView.setText(gamesBack);
        }
        
        // Locale.US keeps the digits ASCII on any device; 20 home wins and 5 losses give "20-5".
        homeTextView.setText(String.format(Locale.US, "%d-%d", homeWins, homeLosses));
        homeTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        
        roadTextView.setText(String.format(Locale.US, "%d-%d", roadWins, roadLosses));
        roadTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        
        // %S upper-cases a type that is already upper case; with no streak both parts are empty
        // and the view shows nothing.
        streakTextView.setText(String.format(Locale.US, "%S%s", streakType, streakAmount));
        streakTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
	}
}
