/*
 * Base for the per-sport team row holders. It keeps the league string and resolves its numeric
 * code once at construction, and each subclass fills a row view in buildTeamView.
 */
package com.handmark.data.standings.adapters.helpers.primpy.viewholders;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Constants;

public abstract class LeagueStandingsTeamViewHolder {

    private final int mLeagueCode;
    private final String mLeague;

    public LeagueStandingsTeamViewHolder(String league) {
        mLeague = league;
        // The code is computed once here, so getLeagueCode never repeats the lookup.
        mLeagueCode = Constants.leagueFromCode(league);
    }

    public abstract void buildTeamView(View convertView, ViewGroup parent);

    protected int getLeagueCode() {
        return mLeagueCode;
    }

    protected String getLeague() {
        return mLeague;
    }
}
