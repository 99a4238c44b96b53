/*
 * Defines the per-position view-building step that a league standings list adapter hands off to
 * its helper.
 */
package com.handmark.data.standings.adapters.helpers;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.standings.adapters.LeagueStandingsListAdapter;

public abstract class LeagueStandingsListAdapterHelper {

    public abstract View getView(LeagueStandingsListAdapter listAdapter, int position, View convertView, ViewGroup parent);
}
