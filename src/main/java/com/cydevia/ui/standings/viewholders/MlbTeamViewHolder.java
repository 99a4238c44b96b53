/*
 * Fills one Mlb standings row from a team's MlbStandings and ProjectedStandings. Values start as
 * "-" or zero placeholders and are replaced only where data exists. The row's views are then found
 * by id and split into three groups: actual record columns, projected columns and extra columns.
 * Visibility of each group depends on the showProjected flag and the adapter's static
 * isVisibleExtraColumns. A conference that PrimpyUtil maps to "Wildcard" switches rank and games
 * back to their wild card values.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.api.standings.models.PlayoffStatus;
import com.cydevia.api.standings.models.standings.MlbStandings;
import com.cydevia.api.standings.models.standings.ProjectedStandings;
import com.cydevia.api.standings.models.teams.MlbTeam;
import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.viewholders.utils.PrimpyViewHolderUtil;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.Locale;

public class MlbTeamViewHolder extends LeagueStandingsTeamViewHolder{

    private final String mConference;
    private final MlbTeam mTeam;
    /**
     * When extra columns are hidden, this flag picks the projected group instead of the actual
     * one.
     */
    private final boolean showProjected;

    public MlbTeamViewHolder(@NonNull MlbTeam team, String conference, String league, boolean showProjected) {
        super(league);
        mTeam = team;
        mConference = conference;
        this.showProjected = showProjected;
    }

    @Override
    public void buildTeamView(View rootView, final ViewGroup parent) {

        String rank                 = "-";
        String divisionRank         = "-";
        String wildCardGamesBack    = "-";
        String gamesBack            = "-";
        String percentage           = "-";
        PlayoffStatus playoffStatus = PlayoffStatus.NONE;
        String streakGames          = "";
        String streakKind           = "-";
        String projectedW           = "-";
        String projectedD           = "-";
        String projectedP           = "-";
        int wins                    = 0;
        int losses                  = 0;
        int diff                    = 0;
        int lastTenWins             = 0;
        int lastTenLosses           = 0;


        // With no standings, the row shows zeros, "-" placeholders, no playoff prefix and a streak
        // of "-".
        final MlbStandings standings = mTeam.getStandings();
        if(standings != null) {
            wins            = standings.getWins();
            losses          = standings.getLosses();
            // Run differential: for example, 712 runs scored and 650 allowed gives 62.
            diff            = standings.getRunsScored() - standings.getRunsAllowed();
            lastTenWins     = standings.getLastTenWins();
            lastTenLosses   = standings.getLastTenLosses();

            // rank holds the wild card rank and is kept apart from divisionRank, so the conference
            // check below can choose between them.
            rank                = PrimpyViewHolderUtil.formatStandingValue(standings.getWildCardRank(), rank);
            divisionRank        = PrimpyViewHolderUtil.formatStandingValue(standings.getDivisionRank(), divisionRank);
            wildCardGamesBack       = PrimpyViewHolderUtil.formatStandingValue(standings.getWildCardGamesBack(), wildCardGamesBack);
            gamesBack           = PrimpyViewHolderUtil.formatStandingValue(standings.getGamesBack(), gamesBack);
            percentage          = PrimpyViewHolderUtil.formatStandingValue(standings.getWinningPct(), percentage);

            // The streak is filled only when a streak kind exists; otherwise streakGames stays
            // empty and streakKind stays "-".
            if(!TextUtils.isEmpty(standings.getStreakKind())){
                streakGames     = PrimpyViewHolderUtil.formatStandingValue(standings.getStreakGames(), streakGames);
                // Only the first letter of the kind is kept, upper-cased, so a kind such as "win"
                // becomes "W".
                streakKind      = String.valueOf(standings.getStreakKind().charAt(0)).toUpperCase();
            }

            // The division clinch is checked first, so a team that clinched both gets
            // CLINCHED_DIVISION.
            if(standings.isClinchedDivision()){
                playoffStatus = PlayoffStatus.CLINCHED_DIVISION;
            } else if(standings.isClinchedPlayoffs()){
                playoffStatus = PlayoffStatus.CLINCHED_PLAYOFF_SPOT;
            }
        }
        // Projected values are strings used as they are, except projected wins, which is parsed to
        // a double below.
        final ProjectedStandings projectedStandings = mTeam.getProjectedStandings();
        if(projectedStandings != null) {
            projectedW = projectedStandings.getProjectedWins();
            projectedD = projectedStandings.getChanceToWinDivision();
            projectedP = projectedStandings.getChanceToMakePlayoffs();
        }

        // Team Logo
        final ImageView logoImageView = (ImageView) rootView.findViewById(R.id.logo);
        PrimpyViewHolderUtil.buildImageView(logoImageView, getLeague(), mTeam.getAbbrev());

        // Wildcard or division rank
        final TextView rankTextView = (TextView) rootView.findViewById(R.id.rank);
        // A "Wildcard" conference shows the wild card rank and wild card games back; any other
        // conference shows the division rank and plain games back.
        if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
            rankTextView.setText(rank);
        } else {
            rankTextView.setText(divisionRank);
        }

        // Team Name + playoff status prefix
        final TextView nameTextView = (TextView) rootView.findViewById(R.id.name);
        // The shared helper turns the playoff status into a prefix on the nickname and also
        // receives the league code.
        String fullName = PrimpyViewHolderUtil.buildTeamNamePlayoffPrefix(getLeagueCode(), mTeam.getNickName(), playoffStatus);
        nameTextView.setText(fullName);

        // Grouping Actual Columns
        final int actualColumnsVisibility;
        // With extra columns on, the actual, projected and extra groups all show. With them off,
        // showProjected false shows only the actual group and showProjected true shows only the
        // projected group.
        if (LeagueStandingsListAdapter.isVisibleExtraColumns() || !showProjected) {
            actualColumnsVisibility = View.VISIBLE;
        } else {
            actualColumnsVisibility = View.GONE;
        }

        // Actual w
        final TextView winsTextView = (TextView) rootView.findViewById(R.id.w);
        winsTextView.setText(String.valueOf(wins));
        winsTextView.setVisibility(actualColumnsVisibility);

        // Actual l
        final TextView lossesTextView = (TextView) rootView.findViewById(R.id.l);
        lossesTextView.setText(String.valueOf(losses));
        lossesTextView.setVisibility(actualColumnsVisibility);

        // Actual gb
        final TextView gbTextView = (TextView) rootView.findViewById(R.id.gamesback);
        // Same conference test as for rank.
        if (PrimpyUtil.getConference(mConference).equals("Wildcard")) {
            gbTextView.setText(wildCardGamesBack);
        } else {
            gbTextView.setText(gamesBack);
        }
        gbTextView.setVisibility(actualColumnsVisibility);

        // Actual percent
        final TextView percentTextView = (TextView) rootView.findViewById(R.id.percent);
        percentTextView.setText(percentage);
        percentTextView.setVisibility(actualColumnsVisibility);

        // Grouping Projected columns
        final int projectedColumnsVisibility;
        // The projected group mirrors the actual group: it is visible when extra columns are on or
        // when showProjected is true.
        if (LeagueStandingsListAdapter.isVisibleExtraColumns() || showProjected) {
            projectedColumnsVisibility = View.VISIBLE;
        } else {
            projectedColumnsVisibility = View.GONE;
        }

        // Projected w
        final TextView projectedWonTextView = (TextView) rootView.findViewById(R.id.projected_w);
        // Projected wins are parsed with Utils.ParseDouble and formatted through the
        // projected_winning_format string resource.
        projectedWonTextView.setText(projectedWonTextView.getContext().getString(R.string.projected_winning_format, Utils.ParseDouble(projectedW)));
        projectedWonTextView.setVisibility(projectedColumnsVisibility);

        // Projected d
        final TextView projectedDivTextView = (TextView) rootView.findViewById(R.id.projected_div);
        projectedDivTextView.setText(projectedD);
        projectedDivTextView.setVisibility(projectedColumnsVisibility);

        // Projected p
         final TextView projectedPostTextView = (TextView) rootView.findViewById(R.id.projected_post);
         projectedPostTextView.setText(projectedP);
         projectedPostTextView.setVisibility(projectedColumnsVisibility);

        // Extra Column Grouping

        // Extra Column Diff
         final TextView diffTextView = (TextView) rootView.findViewById(R.id.diff);
         // The diff, last-ten and streak columns depend only on isVisibleExtraColumns.
         diffTextView.setText(Integer.toString(diff));
         diffTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        // Extra Column L10
         final TextView lastTenTextView = (TextView) rootView.findViewById(R.id.l10);
         // Last ten is written as "wins-losses", for example "6-4".
         lastTenTextView.setText(String.format(Locale.US,"%d-%d", lastTenWins, lastTenLosses));
         lastTenTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

        // Extra Streak
         final TextView streakTextView = (TextView) rootView.findViewById(R.id.streak);
         // %S upper-cases the kind again and %s appends the game count, so kind "W" with games "3"
         // prints "W3"; with no streak the column prints "-".
         streakTextView.setText(String.format(Locale.US,"%S%s", streakKind, streakGames));
         streakTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);

         // Divider shown only when both actual and projected columns are visible
         final int actualProjectedDividerVisibility;
         // With extra columns off, showProjected always hides one of the two groups, so the
         // divider appears only when extra columns are on.
         if(actualColumnsVisibility == View.VISIBLE && projectedColumnsVisibility == View.VISIBLE){
             actualProjectedDividerVisibility = View.VISIBLE;
         } else {
             actualProjectedDividerVisibility = View.GONE;
         }
         final View divider = rootView.findViewById(R.id.actual_projected_divider);
         divider.setVisibility(actualProjectedDividerVisibility);
    }

}
