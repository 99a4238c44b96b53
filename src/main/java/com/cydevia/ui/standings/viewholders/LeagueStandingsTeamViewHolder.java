/*
 * Abstract base for standings team rows. It stores the league string and its numeric code,
 * computed once through Constants.leagueFromCode, and leaves buildTeamView to subclasses.
 */
package com.cydevia.ui.standings.viewholders;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Constants;

public abstract class LeagueStandingsTeamViewHolder {

    private final String mLeague;
    private final int mLeagueCode;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    LeagueStandingsTeamViewHolder(String league) {
        mLeague = league;
        mLeagueCode = Constants.leagueFromCode(mLeague);
    }

    protected int getLeagueCode() {
        return mLeagueCode;
    }

    protected String getLeague() {
        return mLeague;
    }

    abstract public void buildTeamView(View rootView, final ViewGroup parent);
}
