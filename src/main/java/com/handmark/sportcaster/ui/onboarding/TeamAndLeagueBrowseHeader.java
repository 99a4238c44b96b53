/*
 * A collapsible league row in the onboarding browse list. It binds its label and tinted logo into
 * a ViewHolder, flips its expanded flag, and loads its league's teams from the DB cache once.
 * Those teams come back as TeamAndLeagueBrowseItem rows, sorted by name. The static
 * createViewForHolder and generateHolder let a host adapter inflate the view and wrap it. The
 * holder's tag lets a shared click listener find this header.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.tweetcaster.data.Kernel;

import java.util.ArrayList;

public class TeamAndLeagueBrowseHeader {

    /**
     * Stays null until getTeamsForLeague first runs; after that it holds TeamAndLeagueBrowseItem
     * objects.
     */
    ArrayList<Object> subItems;

    String label;

    int logoResource;

    /**
     * Starts collapsed and changes only through toggleState.
     */
    boolean expanded = false;

	int leagueInt;

    public TeamAndLeagueBrowseHeader(String label, int leagueInt, int logoResource) {
        this.label = label;
        this.logoResource = logoResource;
		this.leagueInt = leagueInt;
    }

    public void bindToHolder(ViewHolder holder, View.OnClickListener listener) {
        holder.leagueName.setText(label);
        holder.leagueLogo.setImageResource(logoResource);
        // The SRC_IN filter with color value -1 paints every opaque pixel of the logo in that one
        // color.
        holder.leagueLogo.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        holder.boundToItem = this;
        holder.root.setOnClickListener(listener);
        holder.root.setTag(holder);
    }

    /**
     * Returns the new state, so the caller can tell whether to show or hide the sub-items.
     */
    public boolean toggleState() {
        expanded = !expanded;
        return expanded;
    }

    public ArrayList<Object> getTeamsForLeague() {
        // The query runs only once, and later calls return the cached list. A cached empty list is
        // not re-queried.
        if (subItems == null) {
            subItems = new ArrayList<>();
            String league = Constants.leagueDescFromId(leagueInt);
            // For example, leagueInt 7 gives the filter "league=7"; rows are sorted by full_name,
            // ignoring case.
            String selection = "league=" + leagueInt;
            Cursor cursor = Kernel.getDBCacheManager().getTeamListCursor(selection, "full_name COLLATE NOCASE");
            int idColIndex = cursor.getColumnIndex("_id");
            if (cursor.moveToFirst()) {
                do {
                    // Each row's _id is looked up again as a full Team object for this league.
                    Team team = Kernel.getDBCacheManager().getTeam(cursor.getInt(idColIndex), leagueInt);
					// skip missing teams and all-star teams
					if (team == null) {
						// Inside do-while, continue jumps to the while test, so moveToNext still
						// runs and skipped rows do not stall the loop.
						continue;
					}
                    String conference = team.getPropertyValue("conference");
                    if(conference.equals("all-star-team")){
	                    continue;
                    }

                    TeamAndLeagueBrowseItem item = new TeamAndLeagueBrowseItem(team, league);
                    subItems.add(item);
                } while (cursor.moveToNext());
            }
            // Closed only after the loop has finished reading all rows.
            cursor.close();
        }
        return subItems;
    }

    /**
     * Is zero until getTeamsForLeague has loaded the list, whatever the league holds.
     */
    public int getSubItemCount() {
        return subItems == null ? 0 : subItems.size();
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof TeamAndLeagueBrowseHeader ? label.equals(((TeamAndLeagueBrowseHeader)that).label) : false;
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_team_league_header, parent, false);
    }

    /**
     * Returned as Object, so callers cast it to ViewHolder before binding.
     */
    public static Object generateHolder(View createViewResult) {
        return new ViewHolder(createViewResult);
    }

    public static class ViewHolder {
        TeamAndLeagueBrowseHeader boundToItem;
        View root;
        TextView leagueName;
        ImageView leagueLogo;

        ViewHolder(View itemView) {
            root = itemView;
            leagueName = (TextView) itemView.findViewById(R.id.league_name);
            leagueLogo = (ImageView) itemView.findViewById(R.id.league_logo);
        }
    }
}
