/*
 * Binds the NCAA team row's logo, rank, name, conference, overall, home and road views into
 * protected fields and sets their visibility, but writes no text; the fields are protected so a
 * subclass can fill them after calling buildTeamView.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.cysario.sclib.R;

/**
 * View holder for the ncaa team row.
 */
public class NcaaTeamViewHolder extends LeagueStandingsTeamViewHolder {
	protected ImageView mLogoImageView;
    protected TextView mTeamNameTextView;
    protected TextView mRankTextView;
    protected TextView mOverallRecordTextView;
    protected TextView mConfWinsLossesTextView;
    protected TextView mHomeRecordTextView;
    protected TextView mAwayRecordTextView;

	/**
	 * Instantiates a new ncaa team view holder.
	 */
	public NcaaTeamViewHolder(String league) {
		super(league);
	}

	/** {@inheritDoc} */
	@Override
	public void buildTeamView(View rootView, ViewGroup parent) {
		// Grab view references
		mLogoImageView = (ImageView) rootView.findViewById(R.id.logo);
		mRankTextView = (TextView) rootView.findViewById(R.id.rank);
		mTeamNameTextView = (TextView) rootView.findViewById(R.id.name);
		mConfWinsLossesTextView = (TextView) rootView.findViewById(R.id.conf);
		mOverallRecordTextView = (TextView) rootView.findViewById(R.id.overall);
        mHomeRecordTextView = (TextView) rootView.findViewById(R.id.home);
        mAwayRecordTextView = (TextView) rootView.findViewById(R.id.road);

        // Rank is always made visible, while home and road show or hide together according to
        // PrimpyViewHolderUtil.isVisible().
        mRankTextView.setVisibility(View.VISIBLE);
        mHomeRecordTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        mAwayRecordTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
	}
}
