/*
 * Shows a fixed list of recommended teams, each row with a logo, names, a league label and a
 * selection icon. The constructor swaps each received team for its local database copy when one
 * exists and keeps the league code on it. onBindViewHolder binds each row and gives it the shared
 * click listener. It tags the row with its holder, so the listener can read the team through
 * getTeamBoundTo. Every row uses the same view type and layout.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.TeamHelper;

import java.util.ArrayList;

public class RecommendedTeamAdapter extends RecyclerView.Adapter<RecommendedTeamAdapter.RecommendedTeamHolder> {

	private static final String TAG = "RecommendedTeamAdapter";

	/**
	 * Filled once in the constructor, in the same order as the received list.
	 */
	protected ArrayList<SportsObject> recommendedTeams = new ArrayList<SportsObject>();
	private View.OnClickListener clickListener;
	private SelectedTeamProvider selectedTeamProvider;



	public RecommendedTeamAdapter(ArrayList<SportsObject> recTeams, SelectedTeamProvider provider, View.OnClickListener listener, OmnitureData omnitureData) {
		super();

		this.clickListener = listener;
		this.selectedTeamProvider = provider;

		// prefer the local db copy of a team when there is one
		for (SportsObject aTeam : recTeams) {
			String league = aTeam.getPropertyValue("league");
			// The database lookup needs the numeric league, so the league code string is converted
			// first.
			SportsObject teamFromDb = Kernel.dbCacheManager.getTeam(aTeam.getID(), Constants.leagueFromCode(league));
			if (teamFromDb != null) {
				// Copies the league code onto the database copy, so bind() reads the same "league"
				// value whichever object ends up in the list.
				teamFromDb.setProperty("league", league);
				recommendedTeams.add(teamFromDb);
			} else {
				// not found locally, add the team as received
                                if (Diagnostics.getInstance().isEnabled()) {
                                    Diagnostics.v(TAG, "unable to find team " + aTeam.getPropertyValue("full") + " (" + league + ")");
                                }
				recommendedTeams.add(aTeam);
			}

		}
	}




	public Object getItem(int position) {
		// Returns null out of range; bind() then stores null and leaves the row's views unchanged.
		if (recommendedTeams != null && position >= 0 && position < recommendedTeams.size()) {
			return recommendedTeams.get(position);
		}
		return null;
	}




	@Override
	public final int getItemViewType(int position) {
		// A single view type, since every row inflates recommended_team_row.
		int type = 0;

		return type;
	}

	@Override
	public int getItemCount() {
		return (recommendedTeams != null ? recommendedTeams.size() : 0);
	}


	@Override
	public void onBindViewHolder(RecommendedTeamHolder holder, int position) {
		try {

			SportsObject item = (SportsObject)getItem(position);

			holder.bind(item);
			holder.root.setOnClickListener(clickListener);
			// The tag gives the shared click listener the holder, and through it the team behind
			// the clicked row.
			holder.root.setTag(holder);

		}
		catch(Exception ignored) {
			Diagnostics.e(TAG, ignored);
		}
	}



	@Override
	public RecommendedTeamHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		return new RecommendedTeamHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommended_team_row, viewGroup, false));

	}


	public class RecommendedTeamHolder extends RecyclerView.ViewHolder {

		View root;
		Context context;
		ImageView logo;
		ImageView rowStateImage;
		TextView topName;
		TextView bottomName;

		SportsObject boundToTeam;



		public RecommendedTeamHolder(View itemView) {
			super(itemView);
			root = itemView;
			context = itemView.getContext();

			logo = (ImageView) itemView.findViewById(R.id.logo);
			rowStateImage = (ImageView) itemView.findViewById(R.id.row_state_image);
			topName = (TextView) itemView.findViewById(R.id.top_name);
			bottomName = (TextView) itemView.findViewById(R.id.bottom_name);
		}


		/**
		 * Does nothing but store the team when item is null.
		 */
		public void bind(SportsObject item) {
			this.boundToTeam = item;

			if (item != null){
				String league = item.getPropertyValue("league");

				String imageUrl = TeamHelper.getTeamLogoUrl(context, league, item.getID(), item.getPropertyValue("cbs-abbreviation"), 90, "dark");
				// An empty URL clears the logo, so a recycled row doesn't keep the previous team's
				// image.
				if (imageUrl.length() > 0) {
					ImageLoader.displayLogo(new ImageCallback(imageUrl, logo), logo, league);
				} else {
					logo.setImageDrawable(null);
				}

				// Comes from the Team's sport code when item is a Team, otherwise from its league
				// code string.
				int leagueInt;

				// college leagues (1 = NCAA Football, 5 = NCAA Basketball) show the city name
				if (item instanceof Team){
					Team theTeam = (Team) item;
					leagueInt = theTeam.getSportCode();
					if (5 == leagueInt || 1 == leagueInt){
						topName.setText(theTeam.getCityName());
					} else {
						topName.setText(theTeam.getTeamName());
					}
				} else {

					leagueInt = Constants.leagueFromCode(league);

					if (5 == leagueInt || 1 == leagueInt){
						topName.setText(item.getPropertyValue("city"));
					} else {
						topName.setText(item.getPropertyValue("nickname"));
					}

				}

				if (leagueInt == 1){
					bottomName.setText("NCAA Football");
				} else if (leagueInt == 5){
					bottomName.setText("NCAA Basketball");
				} else {
					// Any league other than 1 or 5 shows its code in upper case; for example "nba"
					// becomes "NBA".
					bottomName.setText(league.toUpperCase());
				}

				if (selectedTeamProvider != null) {
					// The icon shows whether the provider counts this team as selected. With no
					// provider the icon is left as it was.
					rowStateImage.setImageResource(selectedTeamProvider.isTeamSelected(item) ? R.drawable.fav_team_search : R.drawable.add_team_local);
				}

			}

		}

		/**
		 * Returns the team from the last bind() call, which is null if that call got null.
		 */
		public SportsObject getTeamBoundTo() {
			return boundToTeam;
		}
	}

}
