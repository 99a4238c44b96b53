/*
 * Binds one team's standings row. It reads the team's current and projected standings into counts
 * and display strings, using "-" or 0 when either object is null. It then writes them into the
 * row's logo, rank, name, record, extra and projected views. The adapter's shared extra-columns
 * flag and this holder's showProjected flag decide which column groups show: with extra columns
 * off only one of the record or projected groups is visible, and with them on both are.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.api.standings.models.PlayoffStatus;
import com.cydevia.api.standings.models.standings.NhlStandings;
import com.cydevia.api.standings.models.standings.ProjectedStandings;
import com.cydevia.api.standings.models.teams.NhlTeam;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.List;
import java.util.Locale;

/**
 * Holds the team, its conference key and whether the projected group is the one shown when extra
 * columns are off; all three are fixed at construction and read on every bind.
 */
public class NhlTeamViewHolder extends LeagueStandingsTeamViewHolder {
    private final NhlTeam mTeam;
    private final String mConference;
    private final boolean showProjected;

    public NhlTeamViewHolder(@NonNull NhlTeam team, String conference, String league, boolean showProjected) {
        super(league);
        this.mTeam = team;
        this.mConference = conference;
        this.showProjected = showProjected;
    }

    @Override
    public void buildTeamView(View convertView, ViewGroup parent) {
        // Placeholders kept when standings or projected data are missing; a missing streak renders
        // as "--" through the format further down.
        String conferenceRank = "-";
        String divisionRank = "-";
        String projectedWinningPct = "-";
        String chanceToWinDiv = "-";
        String chanceMakePlayoffs = "-";
        String winningPct = "-";
        String streakKind = "-";
        String streakGames = "-";

        int wins = 0;
        int losses = 0;
        int overTimeLosses = 0;
        int gamesPlayed = 0;
        int points = 0;
        int regPlusOTWins = 0;
        int lastTenWins = 0;
        int lastTenLosses = 0;
        int lastTenOTLosses = 0;
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;

        // When getStandings returns null, every count below stays 0 and each text value from it
        // keeps its "-" placeholder.
        NhlStandings nhlStandings = mTeam.getStandings();
        if (nhlStandings != null) {
            wins = nhlStandings.getOverallWins();
            losses = nhlStandings.getOverallLosses();
            overTimeLosses = nhlStandings.getOvertimeLosses();
            gamesPlayed = nhlStandings.getGamesPlayed();
            regPlusOTWins = nhlStandings.getRegulationPlusOTWins();
            lastTenWins = nhlStandings.getLastTenWins();
            lastTenLosses = nhlStandings.getLastTenLosses();
            lastTenOTLosses = nhlStandings.getLastTenOvertimeLosses();
            points = nhlStandings.getTeamPoints();
            winningPct = nhlStandings.getOverallWinningPct();

            conferenceRank = PrimpyViewHolderUtil.formatStandingValue(nhlStandings.getConferenceRank(), conferenceRank);
            divisionRank = PrimpyViewHolderUtil.formatStandingValue(nhlStandings.getPlace(), divisionRank);

            List<String> playoffIndicators = nhlStandings.getPlayoffIndicator();
            // The checks run from strongest to weakest clinch, so a list holding both
            // "division-first" and "clinched-playoffs" gives CLINCHED_DIVISION; with none of the
            // three strings the status stays NONE.
            if (playoffIndicators.contains("conference-first")) {
                playoffStatus = PlayoffStatus.CLINCHED_CONFERENCE;
            } else if (playoffIndicators.contains("division-first")) {
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if (playoffIndicators.contains("clinched-playoffs")) {
                playoffStatus = PlayoffStatus.CLINCHED_PLAYOFF_SPOT;
            }

            // A streak is shown only when a kind is present and the game count is nonzero; only
            // the first character of the kind is kept, e.g. kind "win" with 3 games gives "w" and
            // the formatted count.
            if (!TextUtils.isEmpty(nhlStandings.getStreakKind()) && nhlStandings.getStreakGames() != 0) {
                streakGames = PrimpyViewHolderUtil.formatStandingValue(nhlStandings.getStreakGames(), streakGames);
                streakKind = String.valueOf(nhlStandings.getStreakKind().charAt(0));
            }
        }

        // Projected values are read independently of the current standings, so either block can be
        // filled while the other keeps its placeholders.
        ProjectedStandings projectedStandings = mTeam.getProjectedStandings();
        if (projectedStandings != null) {
            projectedWinningPct = projectedStandings.getProjectedWins();
            chanceToWinDiv = projectedStandings.getChanceToWinDivision();
            chanceMakePlayoffs = projectedStandings.getChanceToMakePlayoffs();
        }

        ImageView logo = convertView.findViewById(R.id.logo);
        PrimpyViewHolderUtil.buildImageView(logo, getLeague(), mTeam.getAbbrev());

        TextView rank = convertView.findViewById(R.id.rank);
        // The conference key picks which rank fills the single rank column: the conference rank
        // when PrimpyUtil maps it to "Conference", otherwise the division rank.
        if (PrimpyUtil.getConference(mConference).equals("Conference")) {
            rank.setText(conferenceRank);
        } else {
            rank.setText(divisionRank);
        }

        TextView teamNameTextView = convertView.findViewById(R.id.name);
        String teamNameWithPlayoffDesignation = PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(
                getLeagueCode(), mTeam.getNickName(), playoffStatus);
        teamNameTextView.setText(teamNameWithPlayoffDesignation);

        // Record columns are hidden only when extra columns are off and showProjected chose the
        // projected group instead.
        int actualTeamVisibility = View.VISIBLE;
        if (!LeagueStandingsListAdapter.isVisibleExtraColumns() && showProjected) {
            actualTeamVisibility = View.GONE;
        }

        TextView teamGP = convertView.findViewById(R.id.gp);
        teamGP.setText(String.valueOf(gamesPlayed));
        teamGP.setVisibility(actualTeamVisibility);
        TextView teamW = convertView.findViewById(R.id.w);
        teamW.setText(String.valueOf(wins));
        teamW.setVisibility(actualTeamVisibility);
        TextView teamL = convertView.findViewById(R.id.l);
        teamL.setText(String.valueOf(losses));
        teamL.setVisibility(actualTeamVisibility);
        TextView teamOTL = convertView.findViewById(R.id.otl);
        teamOTL.setText(String.valueOf(overTimeLosses));
        teamOTL.setVisibility(actualTeamVisibility);
        TextView teamPTS = convertView.findViewById(R.id.pts);
        teamPTS.setText(String.valueOf(points));
        teamPTS.setVisibility(actualTeamVisibility);
        TextView teamPCT = convertView.findViewById(R.id.pct);
        teamPCT.setText(winningPct);
        // Winning percentage, regulation-plus-overtime wins, last ten and streak appear only when
        // extra columns are on, whatever showProjected is.
        teamPCT.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
        TextView teamRow = convertView.findViewById(R.id.row);
        teamRow.setText(String.valueOf(regPlusOTWins));
        teamRow.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
        TextView teamL10 = convertView.findViewById(R.id.l10);
        // Locale.US keeps ASCII digits; e.g. 6 wins, 3 losses and 1 overtime loss in the last ten
        // gives "6-3-1".
        String l10 = String.format(Locale.US, "%d-%d-%d", lastTenWins, lastTenLosses, lastTenOTLosses);
        teamL10.setText(l10);
        teamL10.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
        TextView teamStreak = convertView.findViewById(R.id.streak);
        // %S upper-cases the streak kind, so "w" and "3" give "W3"; with no streak both
        // placeholders give "--".
        String streak = String.format(Locale.US, "%S%s", streakKind, streakGames);
        teamStreak.setText(streak);
        teamStreak.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        // Mirrors the record rule: the projected group is hidden only when extra columns are off
        // and showProjected is false, so in that mode exactly one of the two groups is visible.
        int projectedTeamVisibility = View.VISIBLE;
        if (!LeagueStandingsListAdapter.isVisibleExtraColumns() && !showProjected) {
            projectedTeamVisibility = View.GONE;
        }

        TextView projectedW = convertView.findViewById(R.id.projected_w);
        // The projected wins string is parsed to a double to fill the number in the
        // projected_winning_format resource.
        projectedW.setText(projectedW.getContext().getString(
                R.string.projected_winning_format, Utils.ParseDouble(projectedWinningPct)));
        projectedW.setVisibility(projectedTeamVisibility);
        TextView projectedDiv = convertView.findViewById(R.id.projected_div);
        projectedDiv.setText(chanceToWinDiv);
        projectedDiv.setVisibility(projectedTeamVisibility);
        TextView projectedPost = convertView.findViewById(R.id.projected_post);
        projectedPost.setText(chanceMakePlayoffs);
        projectedPost.setVisibility(projectedTeamVisibility);

        // The divider between record and projected columns shows only when both groups are
        // visible, which by the two rules above happens only when extra columns are on.
        int dividerVis = actualTeamVisibility == View.VISIBLE &&
                projectedTeamVisibility == View.VISIBLE ? View.VISIBLE : View.GONE;
        View actualProjectedDivider = convertView.findViewById(R.id.actual_projected_divider);
        actualProjectedDivider.setVisibility(dividerVis);
    }
}
