/*
 * Fills one NBA standings row from an NbaTeam. It first collects display values from the team's
 * standings and projected standings into local variables that start as "-" or 0. It then writes
 * those values into the row's logo, rank, name, record, projection and extra-stat views.
 * mConference decides whether rank and games back show conference figures. The adapter's static
 * extra-columns flag, together with showProjected, decides which column groups are visible.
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
import com.cydevia.api.standings.models.standings.NbaStandings;
import com.cydevia.api.standings.models.standings.ProjectedStandings;
import com.cydevia.api.standings.models.teams.NbaTeam;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.List;
import java.util.Locale;

public class NbaTeamViewHolder extends LeagueStandingsTeamViewHolder {

    private final @NonNull NbaTeam mTeam;
    private final String mConference;
    /**
     * When true and the adapter's extra columns are hidden, the row shows the projected columns in
     * place of the actual record columns.
     */
    private final boolean showProjected;

    /**
     * league is handed to the superclass; buildTeamView later reads it back through getLeague()
     * for the logo and getLeagueCode() for the name prefix.
     */
    public NbaTeamViewHolder(final @NonNull NbaTeam team, final String conference, final String league, final boolean showProjectedData) {
        super(league);
        mTeam = team;
        mConference = conference;
        showProjected = showProjectedData;
    }

    /**
     * Every column's text and visibility is set on each call, so nothing the passed view showed
     * before carries over; viewGroup is not read here.
     */
    @Override public void buildTeamView(@NonNull View view, @Nullable ViewGroup viewGroup) {
        int wins = 0;
        int losses = 0;
        int lastTenWins = 0;
        int lastTenLosses = 0;
        // These defaults stand when standings or projected standings are absent, so such a row
        // reads "-" in text columns and 0 in count columns.
        String place = "-";
        String confSeed = "-";
        String winningPct = "-";
        String confGamesBack = "-";
        String gamesBack = "-";
        String projectedWins = "-";
        String projectedDivWin = "-";
        String projectedPostMake = "-";
        String streakKind = "-";
        String streakGames = "";
        float pointsDiff = 0;
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;

        NbaStandings standings = mTeam.getStandings();

        if (standings != null) {
            place = PrimpyViewHolderUtil.formatStandingValue(standings.getPlace(), place);
            confSeed = PrimpyViewHolderUtil.formatStandingValue(standings.getConferenceSeed(), confSeed);
            wins = standings.getWins();
            losses = standings.getLosses();
            pointsDiff = standings.getPointsDifferential();
            lastTenWins = standings.getLastTenWins();
            lastTenLosses = standings.getLastTenLosses();
            winningPct = PrimpyViewHolderUtil.formatStandingValue(standings.getWinningPct(), winningPct);
            confGamesBack = PrimpyViewHolderUtil.formatStandingValue(standings.getConferenceGamesBack(), confGamesBack);
            gamesBack = PrimpyViewHolderUtil.formatStandingValue(standings.getGamesBack(), gamesBack);
            // A streak is built only when there is both a kind and a game count. The kind's first
            // character replaces "-" only for a nonzero count, so a zero-game streak keeps "-" as
            // its kind.
            if (!TextUtils.isEmpty(standings.getStreakKind()) && standings.getStreakGames() != null) {
                streakGames = PrimpyViewHolderUtil.formatStandingValue(standings.getStreakGames().intValue(), streakGames);
                if (standings.getStreakGames() != 0) {
                    streakKind = String.valueOf(standings.getStreakKind().charAt(0));
                }
            }
            // Indicators are tested in precedence order, so a list holding both "division-first"
            // and "clinched-playoffs" yields CLINCHED_DIVISION, and one holding none leaves NONE.
            List<String> playoffIndicators = standings.getPlayoffIndicator();
            if (playoffIndicators.contains("conference-first")) {
                playoffStatus = PlayoffStatus.CLINCHED_CONFERENCE;
            } else if (playoffIndicators.contains("division-first")) {
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if (playoffIndicators.contains("clinched-playoffs")) {
                playoffStatus = PlayoffStatus.CLINCHED_PLAYOFF_SPOT;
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
        // In conference mode the rank column shows the conference seed, otherwise the team's
        // place; the games-back column below follows the same switch.
        if (PrimpyUtil.getConference(mConference).equals("Conference")) {
            rank.setText(confSeed);
        } else {
            rank.setText(place);
        }

        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(), mTeam.getNickName(), playoffStatus));

        // Actual columns are hidden only when extra columns are off and projections are requested.
        // For example, extra off with showProjected true gives GONE, and every other combination
        // gives VISIBLE.
        int actualDataVisibility = !LeagueStandingsListAdapter.isVisibleExtraColumns() && showProjected ?
                View.GONE :
                View.VISIBLE;

        TextView w = (TextView) view.findViewById(R.id.w);
        w.setText(String.valueOf(wins));
        w.setVisibility(actualDataVisibility);

        TextView l = (TextView) view.findViewById(R.id.l);
        l.setText(String.valueOf(losses));
        l.setVisibility(actualDataVisibility);

        TextView percent = (TextView) view.findViewById(R.id.percent);
        percent.setText(winningPct);
        percent.setVisibility(actualDataVisibility);

        TextView games_back = (TextView) view.findViewById(R.id.gamesback);

        if (PrimpyUtil.getConference(mConference).equals("Conference")) {
            games_back.setText(confGamesBack);
        } else {
            games_back.setText(gamesBack);
        }
        games_back.setVisibility(actualDataVisibility);

        // Projected columns show when extra columns are on or projections are requested; with both
        // off, only the actual columns remain.
        int projectedDataVisibility = LeagueStandingsListAdapter.isVisibleExtraColumns() || showProjected ?
                View.VISIBLE :
                View.GONE;

        TextView projected_w = (TextView) view.findViewById(R.id.projected_w);
        // The projected wins string goes through Utils.ParseDouble before it fills the
        // projected_winning_format resource, even when it is still the "-" default.
        projected_w.setText(projected_w.getContext().getString(
                R.string.projected_winning_format, Utils.ParseDouble(projectedWins)));
        projected_w.setVisibility(projectedDataVisibility);

        TextView projected_div = (TextView) view.findViewById(R.id.projected_div);
        projected_div.setText(projectedDivWin);
        projected_div.setVisibility(projectedDataVisibility);

        TextView projected_post = (TextView) view.findViewById(R.id.projected_post);
        projected_post.setText(projectedPostMake);
        projected_post.setVisibility(projectedDataVisibility);

        // Points differential, last ten and streak belong to the extra columns and show only while
        // the adapter flag is on.
        TextView diff = (TextView) view.findViewById(R.id.diff);
        diff.setText(String.valueOf(pointsDiff));
        diff.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        TextView l10 = (TextView) view.findViewById(R.id.l10);
        // Locale.US fixes the digit formatting; for example, 7 and 3 give "7-3".
        l10.setText(String.format(Locale.US, "%d-%d", lastTenWins, lastTenLosses));
        l10.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        TextView streak = (TextView) view.findViewById(R.id.streak);
        // %S upper-cases the kind. A kind starting with "w" and a three-game streak therefore show
        // W followed by the count as formatted by formatStandingValue; with no streak the text is
        // "-" followed by an empty string.
        streak.setText(String.format(Locale.US, "%S%s", streakKind, streakGames));
        streak.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        // Tracing both flags, the two groups and the divider are all visible only when extra
        // columns are on; otherwise exactly one group shows and the divider is hidden.
        int dividerVisibility = actualDataVisibility == View.VISIBLE && projectedDataVisibility == View.VISIBLE ?
                View.VISIBLE : View.GONE;
        View divider = view.findViewById(R.id.actual_projected_divider);
        divider.setVisibility(dividerVisibility);
    }
}
