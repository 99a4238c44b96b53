/*
 * Shows the teams the user has picked during onboarding as a RecyclerView list. Each cell shows a
 * team logo, or a tinted league icon when no logo URL exists, plus an optional caption: a league
 * icon, or a competitor's initials. Every cell shares one click listener. The root view's tag
 * holds the holder, so the listener can reach the bound team through getTeamBoundTo. An optional
 * SelectedTeamProvider decides, on each bind, whether the close button shows.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class SelectedTeamAdapter extends RecyclerView.Adapter<SelectedTeamAdapter.SelectedTeamHolder> {

    /**
     * Kept by reference and only read here; a null list gives zero items.
     */
    protected ArrayList<SportsObject> selectedTeams;

    View.OnClickListener clickListener;

    /**
     * Resolved once, when the class loads, from the application context, so Configuration must
     * already hold that context before the adapter is first used.
     */
    static int logoColor = Configuration.getApplicationContext().getResources().getColor(R.color.grey_25);
	private static final String TAG = "SelectedTeamAdapter";

	public SelectedTeamAdapter(ArrayList<SportsObject> selectedTeams, View.OnClickListener cellClickListener, SelectedTeamProvider selectedTeamProvider, OmnitureData omnitureData) {
        this.clickListener = cellClickListener;
        this.selectedTeams = selectedTeams;
		this.selectedTeamProvider = selectedTeamProvider;
    }

	/**
	 * May be null; then bind leaves the close button's visibility untouched.
	 */
	SelectedTeamProvider selectedTeamProvider;

    /**
     * Returns null for a null list or an out-of-range position; bind then only clears the cell.
     */
    public Object getItem(int position) {
        if (selectedTeams == null || position < 0 || position >= selectedTeams.size()) {
            return null;
        }
        return selectedTeams.get(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return (selectedTeams != null ? selectedTeams.size() : 0);
    }

    @Override
    public void onBindViewHolder(SelectedTeamHolder selectedTeamHolder, int position) {
        // Any exception thrown while binding is logged, not rethrown, so a bad row can stay partly
        // bound without stopping the list.
        try {
            SportsObject team = (SportsObject) getItem(position);
            selectedTeamHolder.bind(team);
            selectedTeamHolder.root.setOnClickListener(clickListener);
            // The tag lets the shared click listener get from the clicked view back to this holder
            // and its team.
            selectedTeamHolder.root.setTag(selectedTeamHolder);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    @Override
    public SelectedTeamHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        return new SelectedTeamHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selected_team_cell, viewGroup, false));
    }

    public class SelectedTeamHolder extends RecyclerView.ViewHolder {
        SportsObject boundToTeam;
		Context context;
        View root;
		ImageView teamLogo;
		ImageView close;
		TextView otherThings;

		public SelectedTeamHolder(View itemView) {
			super(itemView);
			root = itemView;
			context = itemView.getContext();
			teamLogo = (ImageView) itemView.findViewById(R.id.team_logo);
			close = (ImageView) itemView.findViewById(R.id.close);
			otherThings = (TextView) itemView.findViewById(R.id.other_things);
		}

		public void bind(SportsObject team) {
            // Holders are recycled, so the old bitmap and caption are cleared first; otherwise a
            // previous team's logo could show until the new one loads.
            this.boundToTeam = team;
            teamLogo.setImageBitmap(null);
			otherThings.setVisibility(View.INVISIBLE);
            if (team != null) {
				int leagueInt;
                String league;
                // A Team gives its numeric sport code, which is turned into the league string;
                // other objects give the string, which is mapped back to a code. The string drives
                // the logo lookup and the icon, and the number drives the caption rules.
                if (team instanceof Team) {
					Team auxteam = (Team) team;
					leagueInt = auxteam.getSportCode();
					league = Constants.leagueDescFromId(leagueInt);

                } else {
					league = team.getPropertyValue("league");
					leagueInt = Constants.leagueFromCode(league);
				}
                SpannableStringBuilder ssb = new SpannableStringBuilder();

				// An empty URL means there is no logo for this team in the "light" variant at size
				// 90.
				String teamLogoUrl = TeamHelper.getTeamLogoUrl(context, league, team.getID(), team.getPropertyValue("cbs-abbreviation"), 90 , "light");
				if (teamLogoUrl.length() > 0) {
					ImageLoader.displayLogo(new ImageCallback(teamLogoUrl, teamLogo), teamLogo, league);
					// Removes any tint left on this recycled view by an earlier fallback bind.
					teamLogo.clearColorFilter();

				} else {
					// no team logo available, fall back to the tinted league icon
					teamLogo.setImageResource(Constants.leagueOverviewIconFromCode(league));
					teamLogo.setColorFilter(new PorterDuffColorFilter(logoColor, PorterDuff.Mode.SRC_IN));
				}

                // Only league codes 1 and 5 put the league icon in the caption.
                if (leagueInt==1 || leagueInt==5) {
					addImageSpan(Constants.leagueOverviewIconFromCode(league), ssb);
                }

				// individual competitors get their initials as caption
				if ((leagueInt==29 || Constants.isMotorRacing(leagueInt)) && team instanceof Team) {
					String[] parts = ((Team)team).getFullName().split(" ");
					ssb.append(parts[0].substring(0,1)).append('.');
					if (parts.length > 1) {
						ssb.append(parts[1].substring(0,1));
					}
				}
				if (ssb.length() > 0) {
					otherThings.setText(ssb);
					otherThings.setVisibility(View.VISIBLE);
				} else {
					// GONE rather than INVISIBLE, so an empty caption takes up no space.
					otherThings.setVisibility(View.GONE);
				}
				if (selectedTeamProvider!=null) {
					close.setVisibility(
						selectedTeamProvider.isEditMode() ? View.VISIBLE : View.GONE
					);
				}
            }
        }

		/**
		 * Appends one placeholder "#" character and covers exactly that character, from start to
		 * the new length, with the drawable. The drawable is sized to 20dp and tinted with
		 * logoColor, so the icon stands in for the text.
		 */
		void addImageSpan(int image, SpannableStringBuilder ssb) {
			int start = ssb.length();
			Drawable d = context.getResources().getDrawable(image);
			d.setBounds(0, 0, Utils.getDIP(20.0), Utils.getDIP(20.0));
			ssb.append("#");
			d.setColorFilter(new PorterDuffColorFilter(logoColor, PorterDuff.Mode.SRC_IN));
			ssb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		/**
		 * Read by the click listener after it gets the holder from the view's tag.
		 */
		public SportsObject getTeamBoundTo() {
            return boundToTeam;
        }
    }
}
