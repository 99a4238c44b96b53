/*
 * Fills one NFL standings row from an NflTeam. It collects values from the team's standings and
 * projected standings into local variables with "-", 0 or null defaults, then writes them into the
 * row's logo, rank, name, record, projection and extra-stat views. When PrimpyUtil maps
 * mConference to "Wildcard", rank shows the conference seed and games back uses wildcard games
 * back; otherwise the row shows place and ordinary games back. Which column groups are visible
 * depends on the adapter's static extra-columns flag combined with showProjected.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.api.standings.models.PlayoffStatus;
import com.cydevia.api.standings.models.standings.NflStandings;
import com.cydevia.api.standings.models.standings.ProjectedStandings;
import com.cydevia.api.standings.models.teams.NflTeam;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

public class NflTeamViewHolder extends LeagueStandingsTeamViewHolder {

    private final @NonNull NflTeam mTeam;
    private final String mConference;
    /**
     * When true and extra columns are hidden, projected columns replace the actual record columns.
     */
    private final boolean showProjected;

    /**
     * league goes to the superclass, where getLeague() and getLeagueCode() read it back for the
     * logo and the name prefix.
     */
    public NflTeamViewHolder(final @NonNull NflTeam team, final String conference, final String league, final boolean showProjectedData) {
        super(league);
        mTeam = team;
        mConference = conference;
        showProjected = showProjectedData;
    }

    /**
     * Text and visibility of every column are set on each call, so the passed view keeps no
     * earlier state; viewGroup is not read.
     */
    @Override public void buildTeamView(@NonNull View view, @Nullable ViewGroup viewGroup) {
        String place = "-";
        String confSeed = "-";
        String winPct = "-";
        String gamesBack = "-";
        int wins = 0;
        int losses = 0;
        int ties = 0;
        int pointsFor = 0;
        int pointsAgainst = 0;
        int streak = 0;
        String streakKind = null;
        String projectedWins = "-";
        String projectedDivWin = "-";
        String projectedPostMake = "-";
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;

        NflStandings standings = mTeam.getStandings();

        if (standings != null) {
            place = PrimpyViewHolderUtil.formatStandingValue(standings.getPlace(), place);
            confSeed = PrimpyViewHolderUtil.formatStandingValue(standings.getConferenceSeed(), confSeed);
            wins = standings.getWins();
            losses = standings.getLosses();
            ties = standings.getTies();
            // Win percentage and games back are taken as the getters return them, without
            // formatStandingValue, so their "-" defaults apply only when standings are absent.
            winPct = standings.getWinningPct();

            // In wildcard mode both games back and the rank column below switch to
            // conference-level figures.
            if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
                gamesBack = standings.getWildCardGamesBack();
            } else {
                gamesBack = standings.getGamesBack();
            }
            pointsFor = standings.getPointsFor();
            pointsAgainst = standings.getPointsAgainst();
            streak = standings.getStreakGames();
            streakKind = standings.getStreakKind();
            // Home field outranks division, and division outranks a playoff berth. Within a berth,
            // a wildcard clinch refines CLINCHED_PLAYOFF_SPOT to CLINCHED_WILDCARD. A wildcard
            // flag without isClinchedPlayoffs leaves NONE unless one of the higher flags is set.
            if (standings.isClinchedHomeField()) {
                playoffStatus = PlayoffStatus.CLINCHED_HOMEFIELD;
            } else if (standings.isClinchedDivision()) {
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if (standings.isClinchedPlayoffs()) {
                playoffStatus = PlayoffStatus.CLINCHED_PLAYOFF_SPOT;
                if (standings.isClinchedWildcard()) {
                    playoffStatus = PlayoffStatus.CLINCHED_WILDCARD;
                }
            }
        }

        ProjectedStandings projectedStandings = mTeam.getProjectedStandings();

        if (projectedStandings != null) {
            projectedWins = projectedStandings.getProjectedWins();
            projectedDivWin = projectedStandings.getChanceToWinDivision();
            projectedPostMake = projectedStandings.getChanceToMakePlayoffs();
        }

        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        PrimpyViewHolderUtil.buildImageView(logo, getLeague(), mTeam.getAbbrev());

        TextView rank = (TextView) view.findViewById(R.id.rank);
        if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
            rank.setText(confSeed);
        } else {
            rank.setText(place);
        }

        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(), mTeam.getNickName(), playoffStatus));

        // Actual columns are hidden only when extra columns are off and projections are requested;
        // every other combination shows them.
        int actualDataVisibility = !LeagueStandingsListAdapter.isVisibleExtraColumns() && showProjected ?
                View.GONE :
                View.VISIBLE;

        TextView w = (TextView) view.findViewById(R.id.w);
        w.setText(String.valueOf(wins));
        w.setVisibility(actualDataVisibility);

        TextView l = (TextView) view.findViewById(R.id.l);
        l.setText(String.valueOf(losses));
        l.setVisibility(actualDataVisibility);

        // Ties get their own column in the actual group, so it hides and shows with wins and
        // losses.
        TextView t = (TextView) view.findViewById(R.id.t);
        t.setText(String.valueOf(ties));
        t.setVisibility(actualDataVisibility);

        TextView percent = (TextView) view.findViewById(R.id.percent);
        percent.setText(winPct);
        percent.setVisibility(actualDataVisibility);


        TextView gb = (TextView) view.findViewById(R.id.gamesback);
        gb.setText(gamesBack);
        gb.setVisibility(actualDataVisibility);

        // Projected columns show when extra columns are on or projections are requested; with both
        // off, only actual columns remain.
        int projectedDataVisibility = LeagueStandingsListAdapter.isVisibleExtraColumns() || showProjected ?
                View.VISIBLE :
                View.GONE;

        TextView projectedW = (TextView) view.findViewById(R.id.projected_w);
        // Projected wins pass through Utils.ParseDouble before filling the
        // projected_winning_format resource, including when the value is still "-".
        projectedW.setText(projectedW.getContext().getString(
                R.string.projected_winning_format, Utils.ParseDouble(projectedWins)));
        projectedW.setVisibility(projectedDataVisibility);

        TextView projectedDiv = (TextView) view.findViewById(R.id.projected_div);
        projectedDiv.setText(projectedDivWin);
        projectedDiv.setVisibility(projectedDataVisibility);

        TextView projectedPost = (TextView) view.findViewById(R.id.projected_post);
        projectedPost.setText(projectedPostMake);
        projectedPost.setVisibility(projectedDataVisibility);

        // Points for, points against and streak are extra columns, visible only while the adapter
        // flag is on.
        TextView pf = (TextView) view.findViewById(R.id.pf);
        pf.setText(Integer.toString(pointsFor));
        pf.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        TextView pa = (TextView) view.findViewById(R.id.pa);
        pa.setText(Integer.toString(pointsAgainst));
        pa.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        TextView nstreak = (TextView) view.findViewById(R.id.streak);
        // A kind of "loss" with 2 games gives "L2". A zero streak, or a missing or empty kind,
        // shows only the count, such as "0" or "3".
        if (streak != 0 && !TextUtils.isEmpty(streakKind)) {
            String streakText = streakKind.substring(0, 1).toUpperCase() + streak;
            nstreak.setText(streakText);
        } else {
            nstreak.setText(Integer.toString(streak));
        }
        nstreak.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        // Tracing both flags, the divider shows only when extra columns are on, since only then
        // are both groups visible at once.
        int dividerVisibility = actualDataVisibility == View.VISIBLE && projectedDataVisibility == View.VISIBLE ?
                View.VISIBLE : View.GONE;
        View divider = view.findViewById(R.id.actual_projected_divider);
        divider.setVisibility(dividerVisibility);
    }
}
