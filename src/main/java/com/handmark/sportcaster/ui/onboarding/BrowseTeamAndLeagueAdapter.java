/*
 * Lists leagues as headers that expand in place to show their teams, in one flat RecyclerView
 * list. buildItems fills the list with one header per qualifying league. Headers are bound with
 * this adapter as their click listener. A click collapses any other expanded header, then toggles
 * the clicked one, inserting or removing its team rows directly after it, so at most one header is
 * expanded at a time. Team rows get the outside team listener and the selected-team provider when
 * bound.
 */
package com.handmark.sportcaster.ui.onboarding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.OmnitureData;

import java.util.ArrayList;

public class BrowseTeamAndLeagueAdapter extends RecyclerView.Adapter<BrowseTeamAndLeagueAdapter.MyViewHolder> implements View.OnClickListener {
	private static final String TAG = "TeamSearchAdapter";

	private static final int VIEW_TYPE_LEAGUE_HEADER = 0;
	private static final int VIEW_TYPE_TEAM_ITEM = 1;

	View.OnClickListener teamSelectedListener;

	SelectedTeamProvider selectedTeamProvider;

	/**
	 * Mixes TeamAndLeagueBrowseHeader and TeamAndLeagueBrowseItem objects. An expanded header's
	 * team rows sit directly after it.
	 */
	ArrayList<Object> mItems;

	/**
	 * The header whose team rows are currently in mItems, or null when none is expanded.
	 */
	TeamAndLeagueBrowseHeader expandedHeader;


	public BrowseTeamAndLeagueAdapter(View.OnClickListener teamSelectedListener, SelectedTeamProvider selectedTeamProvider, OmnitureData omnitureData) {
		super();

		this.teamSelectedListener = teamSelectedListener;
		this.selectedTeamProvider = selectedTeamProvider;

		buildItems();
	}


	/**
	 * Keeps only leagues of type "league" or "featuredleague" that have a "teams" placement, and
	 * skips the "hsfb" code. The whole list is replaced, then a full refresh is signaled.
	 */
	public void buildItems() {
		ArrayList<Object> data = new ArrayList<Object>();

		ArrayList<ScCode> allLeagues = CodesCache.getInstance().getAllLeagues(
				true);

		for (ScCode league : allLeagues) {
			if (league.getType().equals("league") || league.getType().equals("featuredleague")) {
				if (league.hasPlacement("teams") && !"hsfb".equals(league.getCode())) {
					data.add(new TeamAndLeagueBrowseHeader(league.getName(), Constants.leagueFromCode(league.getCode()), Constants.leagueOverviewIconFromCode(league)));
				}
			}
		}


		mItems = data;
		notifyDataSetChanged();
	}


	/**
	 * Returns null for an out-of-range position or a missing list, so callers get no exception.
	 */
	public Object getItem(int position) {
		if (mItems != null && position >=0 && position < mItems.size()) {
			return mItems.get(position);
		}
		return null;
	}

	@Override
	public final int getItemViewType(int position) {
		// Anything that is neither an item nor a header, including null, falls back to 0, the
		// header view type.
		int type = 0;
		try {
			Object item = getItem(position);
			if (item instanceof TeamAndLeagueBrowseItem) {
				type = VIEW_TYPE_TEAM_ITEM;
			} else if (item instanceof TeamAndLeagueBrowseHeader) {
				type = VIEW_TYPE_LEAGUE_HEADER;
			}
		}
		catch(Exception ignored) {
			Diagnostics.e(TAG, ignored);
		}

		return type;
	}

	@Override
	public int getItemCount() {
		return (mItems != null ? mItems.size() : 0);
	}


	@Override
	public void onBindViewHolder(MyViewHolder mHolder, int position) {
		try {

			Object item = getItem(position);

			// The casts hold because MyViewHolder built rootHolder for the same view type that
			// getItemViewType reported for this position.
			if (item instanceof TeamAndLeagueBrowseItem) {
				((TeamAndLeagueBrowseItem) item).bindToHolder((TeamAndLeagueBrowseItem.ViewHolder) mHolder.rootHolder,
						 teamSelectedListener, selectedTeamProvider);
			} else if (item instanceof TeamAndLeagueBrowseHeader) {
				TeamAndLeagueBrowseHeader header = (TeamAndLeagueBrowseHeader) item;
				header.bindToHolder((TeamAndLeagueBrowseHeader.ViewHolder) mHolder.rootHolder, this);

			}
		}
		catch(Exception ignored) {
			Diagnostics.e(TAG, ignored);
		}
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			try {
				// Only clicks on views tagged with a header ViewHolder are handled; any other tag
				// is ignored.
				Object holder = view.getTag();
				if (holder instanceof TeamAndLeagueBrowseHeader.ViewHolder) {
					TeamAndLeagueBrowseHeader boundToItem = ((TeamAndLeagueBrowseHeader.ViewHolder) holder).boundToItem;
					if (boundToItem != null) {


						if (expandedHeader != null) {
							// Clicking the header that is already expanded skips this block, so
							// the toggle below collapses it.
							if (!expandedHeader.equals(boundToItem)) {

								// Collapse the expanded item
								int indexOfCurrentItem = mItems.indexOf(expandedHeader);
								int insertPos = indexOfCurrentItem + 1;
								if (indexOfCurrentItem != -1) {
									for (int index = insertPos; index < (insertPos + expandedHeader.getSubItemCount()); index++) {
										// Removes at the same index each time because the list
										// shifts left after each removal. Example: a header at 2
										// with 3 teams removes index 3 three times, dropping the
										// old rows 3, 4 and 5.
										mItems.remove(insertPos);
									}
									notifyItemRangeRemoved(insertPos, expandedHeader.getSubItemCount());
								}
								expandedHeader.toggleState(); // will contract
								expandedHeader = null;
							}
						}

						// Looked up only after the collapse, because removing rows above the
						// clicked header moves it. Example: if header 0 had 4 teams open, a header
						// at 5 moves to 1.
						int indexOfClickedItem = mItems.indexOf(boundToItem);
						if (indexOfClickedItem != -1) {
							int insertPos = indexOfClickedItem + 1;

							if (boundToItem.toggleState()) {
								// expanded
								mItems.addAll(insertPos, boundToItem.getTeamsForLeague());
								notifyItemRangeInserted(insertPos, boundToItem.getSubItemCount());
								expandedHeader = boundToItem;
							} else {
								for (int index = insertPos; index < (insertPos + boundToItem.getSubItemCount()); index++) {
									mItems.remove(insertPos);
								}
								notifyItemRangeRemoved(insertPos, boundToItem.getSubItemCount());
								expandedHeader = null;
							}
						}

					}
				}
			}
			catch(Exception ignored) {
				Diagnostics.e(TAG, ignored);
			}
		}
	}

	/**
	 * Chooses the layout from the view type: a header view for type 0, a team view for type 1.
	 */
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = null;

		if (VIEW_TYPE_LEAGUE_HEADER == viewType) {
			view = TeamAndLeagueBrowseHeader.createViewForHolder(viewGroup);
		} else if (VIEW_TYPE_TEAM_ITEM == viewType) {
			view = TeamAndLeagueBrowseItem.createViewForHolder(viewGroup);
		}

		return new MyViewHolder(view, viewType);

	}


	/**
	 * Pairs the RecyclerView holder with the per-row holder object made by the header or item
	 * class. onBindViewHolder casts that object back.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {

		Object rootHolder;
		int viewType;

		public MyViewHolder(final View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;

			if (VIEW_TYPE_LEAGUE_HEADER == viewType)
				this.rootHolder = TeamAndLeagueBrowseHeader.generateHolder(itemView);
			else if (VIEW_TYPE_TEAM_ITEM == viewType)
				this.rootHolder = TeamAndLeagueBrowseItem.generateHolder(itemView);
			else Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type " + viewType);

		}
	}

}
