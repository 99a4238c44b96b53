/*
 * Fills a standings row for an MlbTeam by finding each child view by id in the given view and
 * writing the team's figures into it. Values come from MlbStandings when present and from
 * placeholders otherwise. A Wildcard selection switches rank and games back to the wild card
 * figures, and the clinch flags add a playoff prefix to the team name. One PrimpyViewHolderUtil
 * check shows or hides the home, road and streak columns together.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.handmark.data.standings.models.PlayoffStatus;
import com.handmark.data.standings.models.standings.MlbStandings;
import com.handmark.data.standings.models.teams.MlbTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.cysario.sclib.R;

import java.util.Locale;

public class MlbTeamViewHolder extends LeagueStandingsTeamViewHolder{

    private final MlbTeam mTeam;
    /**
     * Selected conference from the row; only its Wildcard form changes which rank and games back
     * are shown.
     */
    private final String mConference;


    public MlbTeamViewHolder(@NonNull MlbTeam team, String conference, String league) {
        super(league);
        mTeam = team;
        mConference = conference;
    }

    @Override
    public void buildTeamView(View convertView, ViewGroup parent) {
        // Placeholders shown when the team has no standings: zero counts, a dash for games back,
        // .000 for percentage and an empty streak.
        int wins = 0;
        int losses = 0;
        int homeWin = 0;
        int homeLosses = 0;
        int roadWins = 0;
        int roadLosses = 0;
        int wildCardRank = 0;
        int divisionRank = 0;
        String wildCardGB = "-";
        String gamesBack = "-";
        String points = ".000";
        String streakCount = "";
        String kind = "";

        PlayoffStatus playoffStatus = PlayoffStatus.NONE;
        MlbStandings standings = mTeam.getStandings();
        if (standings != null) {
            wins = standings.getWins();
            losses = standings.getLosses();
            homeWin = standings.getHomeWins();
            homeLosses = standings.getHomeLosses();
            roadWins = standings.getAwayWins();
            roadLosses = standings.getAwayLosses();
            wildCardRank = standings.getWildCardRank();
            divisionRank = standings.getDivisionRank();
            wildCardGB = standings.getWildCardGamesBack();
            gamesBack = standings.getGamesBack();
            points = standings.getWinningPct();
            streakCount = String.valueOf(standings.getStreakGames());
            String streakKind = standings.getStreakKind();
            // Keeps only the first letter of the streak kind, upper-cased; a kind starting with w
            // and 4 streak games give W4 below. A null or empty kind leaves just the number.
            if (streakKind != null && !streakKind.isEmpty()) {
                kind = String.valueOf(streakKind.charAt(0)).toUpperCase();
            }
            // A division clinch outranks a playoff clinch, so a team with both flags gets
            // CLINCHED_DIVISION.
            if (standings.isClinchedDivision()) {
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if (standings.isClinchedPlayoffs()) {
                playoffStatus = PlayoffStatus.CLINCHED_PLAYOFF_SPOT;
            }
        }
        // Every id looked up here must exist in convertView, because findViewById returns null for
        // a missing id and the setText calls that follow would then throw.
        ImageView logoView = (ImageView) convertView.findViewById(R.id.logo);
        PrimpyViewHolderUtil.buildImageView(logoView, getLeague(), mTeam.getAbbrev());
        TextView rank = (TextView) convertView.findViewById(R.id.rank);
        // An exact, case-sensitive match on Wildcard picks the wild card rank; any other selection
        // uses the division rank.
        if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
            rank.setText(String.valueOf(wildCardRank));
        } else {
            rank.setText(String.valueOf(divisionRank));
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(), mTeam.getMediumName(), playoffStatus));
        TextView winsView = (TextView) convertView.findViewById(R.id.w);
        winsView.setText(String.valueOf(wins));
        TextView lossesView = (TextView) convertView.findViewById(R.id.l);
        lossesView.setText(String.valueOf(losses));
        TextView gb = (TextView) convertView.findViewById(R.id.gb);
        // Games back follows the same Wildcard rule as the rank, so both columns always describe
        // the same race.
        if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
            gb.setText(wildCardGB);
        } else {
            gb.setText(gamesBack);
        }
        TextView per = (TextView) convertView.findViewById(R.id.percent);
        per.setText(points);
        TextView home = (TextView) convertView.findViewById(R.id.home);
        home.setText(String.format(Locale.US, "%d-%d", homeWin, homeLosses));
        // Text is set even when the column is GONE; the visibility check only decides whether it
        // appears.
        home.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        TextView road = (TextView) convertView.findViewById(R.id.road);
        road.setText(String.format(Locale.US, "%d-%d", roadWins, roadLosses));
        road.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        TextView streak = (TextView) convertView.findViewById(R.id.streak);
        // %S upper-cases the kind again and %s appends the count, so W and 4 give W4. With no
        // standings both parts are empty and the cell is blank.
        streak.setText(String.format(Locale.US, "%S%s", kind, streakCount));
        streak.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
    }


}
