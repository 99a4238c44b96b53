/*
 * Shared base for soccer rows. Each bind looks up the row's logo, rank, name and stat views from
 * convertView into package-visible fields for a subclass to fill. It shows the rank and shows
 * goals for and against only when the adapter's extra-columns flag is on.
 */
package com.cydevia.ui.standings.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cysario.sclib.R;

class SoccerTeamViewHolder extends LeagueStandingsTeamViewHolder {

    /**
     * Reassigned on every buildTeamView call, so these refer to the most recently bound row's
     * views and are null before the first call.
     */
    ImageView mLogoImageView;
    TextView mRankTextView;
    TextView mTeamNameTextView;
    TextView mGamesPlayedTextView;
    TextView mWinsTextView;
    TextView mLossesTextView;
    TextView mTiesTextView;
    TextView mTeamPointsTextView;
    TextView mGoalDiffTextView;
    TextView mGoalsForTextView;
    TextView mGoalsAgainstTextView;

    SoccerTeamViewHolder(String league) {
        super(league);
    }

    @Override
    public void buildTeamView(View convertView, ViewGroup parent) {
        mLogoImageView = convertView.findViewById(R.id.logo);
        mRankTextView = convertView.findViewById(R.id.rank);
        mTeamNameTextView = convertView.findViewById(R.id.name);
        mGamesPlayedTextView = convertView.findViewById(R.id.p);
        mWinsTextView = convertView.findViewById(R.id.w);
        mLossesTextView = convertView.findViewById(R.id.l);
        // The ties field takes the view with id d.
        mTiesTextView = convertView.findViewById(R.id.d);
        mTeamPointsTextView = convertView.findViewById(R.id.pts);
        mGoalDiffTextView = convertView.findViewById(R.id.gd);
        mGoalsForTextView = convertView.findViewById(R.id.gf);
        mGoalsAgainstTextView = convertView.findViewById(R.id.ga);

        // Rank is set visible on every bind, whatever state the view was in before.
        mRankTextView.setVisibility(View.VISIBLE);
        mGoalsForTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
        mGoalsAgainstTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
    }
}
