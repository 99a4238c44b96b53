/*
 * Binds the common soccer row. Each call looks up the logo, rank, name, games played, win, loss,
 * tie, points and goal views in the given rootView and stores them in protected fields, then sets
 * visibility. All text is left to a subclass such as OtherSoccerTeamViewHolder, which reads these
 * fields after calling this method.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.standings.adapters.helpers.primpy.viewholders.utils.PrimpyViewHolderUtil;
import com.cysario.sclib.R;

/**
 * This subclass is a view holder for the team row in soccer leagues 
 */
public class SoccerTeamViewHolder extends LeagueStandingsTeamViewHolder {

	/**
	 * Each field holds the view found in the most recently bound rootView and stays null until
	 * buildTeamView has run.
	 */
	protected ImageView mLogoImageView;
    protected TextView mTeamNameTextView;
    protected TextView mRankTextView;
    protected TextView mGamesPlayedTextView;
    protected TextView mWinsTextView;
    protected TextView mLossesTextView;
    protected TextView mTiesTextView;
    protected TextView mTeamPointsTextView;
    protected TextView mGoalsForTextView;
    protected TextView mGoalsAgainstTextView;
    protected TextView mGoalDiffTextView;

	/**
	 * Instantiates a new soccer team view holder.
	 */
	public SoccerTeamViewHolder(String league) {
		super(league);
	}

	/** {@inheritDoc}*/
	@Override
	public void buildTeamView(View rootView, ViewGroup parent) {
	    //Grab view references
	    mLogoImageView          = (ImageView) rootView.findViewById(R.id.logo);
	    mRankTextView           = (TextView) rootView.findViewById(R.id.rank);
	    mTeamNameTextView       = (TextView) rootView.findViewById(R.id.name);
	    mGamesPlayedTextView    = (TextView) rootView.findViewById(R.id.p);
	    mWinsTextView           = (TextView) rootView.findViewById(R.id.w);
	    mLossesTextView         = (TextView) rootView.findViewById(R.id.l);
	    mTiesTextView           = (TextView) rootView.findViewById(R.id.d);
	    mTeamPointsTextView     = (TextView) rootView.findViewById(R.id.pts);
	    mGoalDiffTextView       = (TextView) rootView.findViewById(R.id.gd);
	    mGoalsForTextView       = (TextView) rootView.findViewById(R.id.gf);
	    mGoalsAgainstTextView   = (TextView) rootView.findViewById(R.id.ga);

        // Rank is always made visible. Goals for and against share one visibility from
        // PrimpyViewHolderUtil.isVisible(), while goal differential keeps whatever visibility the
        // layout gives it.
        mRankTextView.setVisibility(View.VISIBLE);
        mGoalsForTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
        mGoalsAgainstTextView.setVisibility(PrimpyViewHolderUtil.isVisible() ? View.VISIBLE : View.GONE);
	}
}
