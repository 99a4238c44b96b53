/*
 * One team row shown under an expanded league header. bindToHolder fills the holder with the
 * team's logo, full name and a selected or add icon, asking the SelectedTeamProvider for the
 * selection. updateSelectedIndicator switches only that icon after a tap, without a full rebind.
 * The holder is stored as the root's tag, so a shared click listener can reach this item through
 * getItemBoundTo.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;

public class TeamAndLeagueBrowseItem {

    Team team;
    String league;


    public TeamAndLeagueBrowseItem(Team team, String league) {
        this.team = team;
        this.league = league;
    }

    /**
     * The provider is used without a null check, so callers must pass one.
     */
    public void bindToHolder(ViewHolder holder, View.OnClickListener listener, SelectedTeamProvider selectedTeamProvider) {
        // Clears a recycled holder's previous logo before the new one loads.
        holder.leagueLogo.setImageBitmap(null);
        holder.root.setOnClickListener(listener);
        holder.root.setTag(holder);
        holder.boundToTeam = this;
        String teamLogoUrl = TeamHelper.getTeamLogoUrl(holder.context, league, team.getID(), team.getPropertyValue("cbs-abbreviation"), 90 , "dark");
        // With no "dark" logo URL the logo view is hidden entirely. Otherwise, nologo_90 is handed
        // to the image callback along with the view.
        if (teamLogoUrl.length() > 0) {
            holder.leagueLogo.setVisibility(View.VISIBLE);
            ImageLoader.displayLogo(new ImageCallback(teamLogoUrl, holder.leagueLogo, R.drawable.nologo_90), holder.leagueLogo, league);
        } else {
			holder.leagueLogo.setVisibility(View.GONE);
		}
        String teamName = team.getFullName();
		// The concatenation turns a null name into the text "null" instead of throwing.
		holder.name.setText("" + teamName);
        holder.selectedIndicator.setImageResource(selectedTeamProvider.isTeamSelected(team) ? R.drawable.fav_team_search : R.drawable.add_team_local);
    }

    /**
     * Uses the same icon pair as bindToHolder, so the two must change together.
     */
    public void updateSelectedIndicator(ViewHolder holder, boolean isSelected) {
        holder.selectedIndicator.setImageResource(isSelected ? R.drawable.fav_team_search : R.drawable.add_team_local);
    }

    public Team getTeam() {
        return team;
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_team_league_item, parent, false);
    }

    public static Object generateHolder(View createViewResult) {
        return new ViewHolder(createViewResult);
    }

    public static class ViewHolder {
        TeamAndLeagueBrowseItem boundToTeam;
        Context context;
        ImageView leagueLogo;
        ImageView selectedIndicator;
        TextView name;
        View root;

        ViewHolder(View itemView) {
			// Kept for the logo URL lookup done in bindToHolder.
			context = itemView.getContext();
            root = itemView;
            leagueLogo = (ImageView) itemView.findViewById(R.id.league_logo);
            selectedIndicator = (ImageView) itemView.findViewById(R.id.selected_indicator);
            name = (TextView) itemView.findViewById(R.id.team_name);
        }

        public TeamAndLeagueBrowseItem getItemBoundTo() {
            return boundToTeam;
        }
    }
}
