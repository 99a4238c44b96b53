/*
 * Declares the one hook a standings adapter delegates to for building the View shown at a list
 * position.
 */
package com.cydevia.ui.standings.adapters.helpers;

import android.view.View;
import android.view.ViewGroup;

import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;

public abstract class LeagueStandingsListAdapterHelper {
    public abstract View getView(LeagueStandingsListAdapter adapter, int position, View view, ViewGroup parent);
}
