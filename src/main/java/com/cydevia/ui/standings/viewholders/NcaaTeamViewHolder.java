/*
 * Prepares an NCAA standings row by looking up its logo, rank, name, conference, overall, home and
 * road views into fields and then setting the visibility of some of them.
 */
package com.cydevia.ui.standings.viewholders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cysario.sclib.R;

class NcaaTeamViewHolder extends LeagueStandingsTeamViewHolder {

    /**
     * These fields are reassigned on every buildTeamView call from the view passed in, so they
     * always refer to the most recently built row.
     */
    ImageView mLogoImageView;
    TextView mRankTextView;
    TextView mTeamNameTextView;
    TextView mConfWinsLossesTextView;
    TextView mOverallRecordTextView;
    TextView mHomeRecordTextView;
    TextView mAwayRecordTextView;

    NcaaTeamViewHolder(String league) {
        super(league);
    }

    @Override public void buildTeamView(@NonNull View view, @Nullable ViewGroup viewGroup) {
        mLogoImageView = (ImageView) view.findViewById(R.id.logo);
        mRankTextView = (TextView) view.findViewById(R.id.rank);
        mTeamNameTextView = (TextView) view.findViewById(R.id.name);
        mConfWinsLossesTextView = (TextView) view.findViewById(R.id.conf);
        mOverallRecordTextView = (TextView) view.findViewById(R.id.overall);
        mHomeRecordTextView = (TextView) view.findViewById(R.id.home);
        mAwayRecordTextView = (TextView) view.findViewById(R.id.road);

        // Rank is always made visible, while home and road records follow the adapter's
        // extra-columns flag; the conference and overall views keep whatever visibility they
        // already had.
        mRankTextView.setVisibility(View.VISIBLE);
        mHomeRecordTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
        mAwayRecordTextView.setVisibility(LeagueStandingsListAdapter.isVisibleExtraColumns() ? View.VISIBLE : View.GONE);
    }
}
