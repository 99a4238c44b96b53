/*
 * Shows team or player entries as rows of side-by-side cards on tablets. After the base class
 * fills mItems with flat entries, buildItemsArray regroups them into LayoutContainer rows of
 * mColumns entries, or 2 in portrait and 3 in landscape when mColumns is -1, and that grouped list
 * replaces mItems. getView inflates a row and, for each of up to three panes, calls clearPane to
 * create or reset the pane's ViewHolder and then layoutPane to fill in text, font size, icon and
 * favorite star. Each entry is a String[]: index 0 holds the display text, 2 an id, 3 a league
 * code, and 4 is passed to the logo lookup. layoutPane reads the width of mParent, which getView
 * sets, so it must run after getView.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Player;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class TabletTeamsAdapter extends AbsTeamsAdapter {
	private static final String TAG = "TabletTeamsAdapter";

	/**
	 * One list row: the layout to inflate and the entries shown in its panes, in order.
	 */
	class LayoutContainer {
		int layoutId;
		ArrayList<Object> mItems = new ArrayList<Object>();
	}

	/**
	 * Views of one pane, found once and kept in the pane's tag; nItem is the String[] the pane
	 * currently shows and is what the click listeners read back.
	 */
	class ViewHolder {
		ImageView college_ind;
		ImageView favicon;
		ImageView icon;
		View icon_layout;
		int index;
		Object nItem;
		TextView subtext;
		TextView text;
	}

	/**
	 * Entries per row; -1 means the count is chosen by orientation in both buildItemsArray and
	 * layoutPane.
	 */
	private int mColumns = -1;

	/**
	 * Parent of the last getView call; layoutPane divides its width among the columns.
	 */
	private View mParent;

	private int mSwDp = Configuration.getSwDp();

	private Player mPlayer;

	/**
	 * When true, tapping a pane toggles the favorite instead of opening a screen; it is read only
	 * when a pane's ViewHolder is first created, so it must be set before views are built.
	 */
	private boolean bInitial = false;

	@Override
	public String TAG() {
		return TAG;
	}

	public void setInitial(boolean b) {
		bInitial = b;
	}

	public TabletTeamsAdapter(String league, OmnitureData omniture) {
		super(omniture);
		this.mLeague = league;
		this.mLeagueInt = Constants.leagueFromCode(league);
		mEditFavTeams = false;
		mNameSeparator = "/";
		// Fills and groups the items at construction so the adapter has rows before its first
		// display.
		updateAvailableItems(true);
	}

	public TabletTeamsAdapter(String league, int columns,
			OmnitureData omniture, boolean bAddAddMoreTeams) {
		super(omniture);
		this.mLeague = league;
		this.mLeagueInt = Constants.leagueFromCode(league);
		mEditFavTeams = false;
		mNameSeparator = "/";
		// Must be set before updateAvailableItems below, because buildItemsArray groups by it.
		mColumns = columns;
		// the add more teams item is only allowed for this one league
		if (bAddAddMoreTeams)
			allowAddTeamsItem = (mLeagueInt == 33);
		updateAvailableItems(true);
	}

	/**
	 * Regroups rows for the new column count; with a filter active, reapplying the filter string
	 * rebuilds from the filtered entries instead of the full list.
	 */
	public void setColumns(int columns) {
		mColumns = columns;
		if (isFilterEnabled())
			setFilter(getFilterString());
		else {
			updateAvailableItems(true);
			notifyDataSetChanged();
		}

	}

	/**
	 * Groups flat entries into rows, opening a new container only when there is an entry to place,
	 * so no empty row is produced. Example: 5 entries, mColumns -1, landscape gives rows of 3 and
	 * 2; with mColumns 4 they become rows of 4 and 1.
	 */
	protected ArrayList<Object> buildItemsArray(ArrayList<Object> sourceItems) {
		ArrayList<Object> tempItems = new ArrayList<Object>();
		LayoutContainer curLayout = null;

		// Orientation is cached here, so getView and layoutPane follow the orientation of the last
		// rebuild.
		mIsPortrait = Configuration.isPortrait();

		for (Object item : sourceItems) {

			// don't do layout container for add more teams objects
			// only do that for normal items
			if ((item instanceof AddMoreTeamsItem) && !isFilterEnabled()) {
				tempItems.add(item);
				continue;
			}

			if (curLayout == null) {
				curLayout = new LayoutContainer();
				curLayout.layoutId = R.layout.tablet_team_layout;
				tempItems.add(curLayout);
			}

			curLayout.mItems.add(item);

			// Setting curLayout to null closes the full row; the next entry opens a new container.
			if (mColumns > 0) {
				if (curLayout.mItems.size() >= mColumns) {
					curLayout = null;
				}
			} else if (mIsPortrait) {
				if (curLayout.mItems.size() >= 2)
					curLayout = null;
			} else {
				if (curLayout.mItems.size() >= 3)
					curLayout = null;
			}
		}

		return tempItems;
	}

	@Override
	public void updateAvailableItems(boolean bRefresh) {

		// The base class leaves flat entries in mItems; grouping must read them before the clear
		// below, or the result would be empty.
		super.updateAvailableItems(bRefresh);

		ArrayList<Object> tempItems = buildItemsArray(mItems);

		mItems.clear();
		if (tempItems != null)
			mItems.addAll(tempItems);
	}

	@Override
	protected ArrayList<Object> onFilterItems(String name) {
		String s = name.toLowerCase();

		ArrayList<Object> filteredItems = new ArrayList<Object>();

		for (int i = 0; i < mItems.size(); i++) {

			if (!(mItems.get(i) instanceof LayoutContainer))
				continue;
			LayoutContainer layoutContainer = (LayoutContainer) mItems.get(i);

			int count = layoutContainer.mItems.size();
			for (int j = 0; j < count; j++) {
				Object o = layoutContainer.mItems.get(j);

				// Assumes every entry inside a container is a String[].
				String[] item = (String[]) o;
				if (item != null)
					if (item[0].toLowerCase().contains(s)) {
						filteredItems.add(item);
					}
			}

		}

		return buildItemsArray(filteredItems);
	}

	/**
	 * No row is selectable as a whole; taps are handled by listeners on each pane and star.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	/**
	 * Toggles the favorite keyed "id-league" from entry indexes 2 and 3, e.g. id 12 and code "abc"
	 * give "12-abc". Adding needs a FragmentActivity context, otherwise nothing is added; removing
	 * does not. The redraw updates every star.
	 */
	View.OnClickListener mOnClickFave = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();

			if (holder != null) {
				String[] item = (String[]) holder.nItem;
				String itemid = item[2] + "-" + item[3];
				if (Preferences.isScheduleFavoriteItem(v.getContext(), itemid))
					Preferences.removeScheduleFavoriteItem(v.getContext(),
							itemid, omnitureData);
				else {
					Context c = v.getContext();
					if (c instanceof FragmentActivity)
						Preferences.addScheduleFavoriteItem(
								(FragmentActivity) c, null, itemid, true,
								omnitureData, true);
				}

				TabletTeamsAdapter.this.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Acts only on five-element entries. Motor racing and league code 29 open PlayerProfile for
	 * the cached participant; any other league stores "id-league" as a recent schedule item and
	 * starts TeamActivity with no extras. Any exception, such as a missing participant, is logged
	 * instead of crashing.
	 */
	View.OnClickListener mOnClickPane = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();

			if (holder != null) {
				try {
					String[] item = (String[]) holder.nItem;
					if (item != null && item.length == 5) {
						Context context = v.getContext();
						String league = item[3];
						int leagueint = Constants.leagueFromCode(league);
						if (Constants.isMotorRacing(leagueint)
								|| leagueint == 29) {
							Player player = Kernel.getDBCacheManager().getParticipant(
									Utils.ParseInteger(item[2]), leagueint);
							Intent intent = new Intent(v.getContext(),
									PlayerProfile.class);
							intent.putExtra("player_id", item[2]);
							// Reads a property from the participant, so a null participant ends in
							// the catch below.
							intent.putExtra("screen_name",
									player.getPropertyValue("sc:tgl"));
							intent.putExtra("league", league);
							Bundle bundle = new Bundle();
							bundle.putParcelable("player", player);
							intent.putExtra("player", bundle);
							context.startActivity(intent);
						} else {
							String last = item[2] + "-" + league;

							Preferences.addScheduleRecentItem(context, last);
							context.startActivity(new Intent(context,
									TeamActivity.class));
						}
					}
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}

			}
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Container rows are built here; any other item, such as a standalone AddMoreTeamsItem, is
		// drawn by the base class.
		View view = null;

		Object mItem = getItem(position);
		Context context = parent.getContext();
		// Kept for layoutPane's width calculation.
		mParent = parent;

		if (mItem instanceof LayoutContainer) {
			LayoutContainer layoutContainer = (LayoutContainer) mItem;

			// A recycled row keeps its panes and their ViewHolders, so clearPane only resets them.
			if (convertView == null) {
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater
						.inflate(layoutContainer.layoutId, null);
			}

			int count = layoutContainer.mItems.size();

			// A layout may hold fewer than three panes; a missing pane is null and skipped.
			for (int i = 0; i < 3; i++) {
				View pane = null;
				if (i == 0)
					pane = convertView.findViewById(R.id.pane1);
				else if (i == 1)
					pane = convertView.findViewById(R.id.pane2);
				else if (i == 2)
					pane = convertView.findViewById(R.id.pane3);

				if (pane != null) {

					if (i < count) {
						Object item = layoutContainer.mItems.get(i);
						pane.setVisibility(View.VISIBLE);
						// reset the view
						int leagueint = Constants
								.leagueFromCode(((String[]) item)[3]);
						// Resets state left by the pane's previous entry and creates its
						// ViewHolder on first use, which the line after relies on.
						clearPane(pane, i, leagueint);
						ViewHolder vh = (ViewHolder) pane.getTag();
						vh.nItem = item;

						layoutPane(pane);
					} else // hide the unnecessary panes
					{
						// Empty slots inside the row's column count stay INVISIBLE so the panes of
						// a short last row keep their width; slots beyond it are GONE. Example:
						// mColumns 2 with one entry makes pane2 invisible and pane3 gone; without
						// mColumns, portrait hides pane3 and landscape keeps it invisible.
						if (mColumns > 0) {
							if (i >= mColumns)
								pane.setVisibility(View.GONE);
							else
								pane.setVisibility(View.INVISIBLE);
						} else if (mIsPortrait && i == 2)
							pane.setVisibility(View.GONE);
						else
							pane.setVisibility(View.INVISIBLE);
					}

				}
			}

			return convertView;

		} else
			view = super.getView(position, convertView, parent);

		return view;

	}

	/**
	 * Splits the entry's text into one or two display parts, sizes the font so it fits the pane,
	 * then sets the icon, college badge and favorite star.
	 */
	protected void layoutPane(View pane) {
		ViewHolder vh = (ViewHolder) pane.getTag();
		if (vh == null)
			Diagnostics.e(TAG, "layoutPane, vh == null");
		String[] item = (String[]) vh.nItem;
		String league = item[3];
		String subvalue[];
		int leagueint = Constants.leagueFromCode(item[3]);

		// Motor racing and league code 29 split at a comma and swap the two parts: "A,B" becomes
		// ["B","A"]; text without a comma stays one part.
		if (Constants.isMotorRacing(leagueint)
				|| leagueint == 29) {
			subvalue = item[0].split(",");
			String lname = subvalue[0];
			if(subvalue.length == 2)
			{
				subvalue[0] = subvalue[1];
				subvalue[1] = lname;
			}
		} else if (leagueint == 33 && item.length > 1) {
			subvalue = new String[2];
			subvalue[0] = item[0].replace(item[1], "").trim();
			subvalue[1] = item[1];
		} else
			subvalue = item[0].split("/");

		// Resolves -1 the same way buildItemsArray does, so the width matches the number of panes
		// per row.
		int columns = mColumns;
		if (columns == -1 && mIsPortrait)
			columns = 2;
		else if (columns == -1)
			columns = 3;

		final int xlargefontsize = 30;
		final int largefontsize = 26;
		final int largeepfontsize = 24;
		final int smallepfontsize = 20;
		final int normalfontsize = 18;

		// Sizes in dp: 24 for the main line and 20 when it wraps; extra-large devices use 30 and
		// 26, and narrow screens below 600 dp fall back to 18.
		int smallfontsize = largeepfontsize;
		int normalfontsizep = smallepfontsize;

		if (mIsXLargeDevice) {
			smallfontsize = xlargefontsize;
			normalfontsizep = largefontsize;
		} else if (mSwDp < 600)
			normalfontsizep = normalfontsize;

		int parentwidth = mParent.getWidth();
		// Pane width is the parent's share less 8 dp for every gap including both edges: with 1200
		// px, 3 columns and 8 dp equal to 16 px, that is 400 − 64 = 336.
		int panewidth = (parentwidth / columns)
				- (((columns + 1) * Utils.getDIP(8)));

		int tvwidth;
		// Removes fixed allowances of 60 or 80 dp plus 70 dp from the pane width to leave the
		// space the text is measured against.
		if (mIsLargeDevice)
			tvwidth = panewidth - Utils.getDIP(60) - Utils.getDIP(70);
		else
			tvwidth = panewidth - Utils.getDIP(80) - Utils.getDIP(70);

		vh.subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallfontsize);
		// Soccer hides the upper line in clearPane, so both parts are joined with a space into
		// subtext; if that wraps, large devices use 17 dp for a single word with no space, and
		// other cases use the fallback size.
		if(Constants.isSoccerLeague(leagueint)) {
			StringBuilder sb = new StringBuilder(subvalue[0]);
			if(subvalue.length == 2) {
				sb.append(" ");
				sb.append(subvalue[1]);
			}
			
			String name = sb.toString();
			// The measure uses subtext's paint, which carries the size set just above, so the line
			// count reflects the default size.
			StaticLayout sl = new StaticLayout(name, vh.subtext.getPaint(),
					tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
			int lineCount = sl.getLineCount();
			
			if (lineCount > 1) 
				if(mIsLargeDevice && !name.contains(" "))
					smallfontsize = 17;
				else
					smallfontsize = normalfontsizep;

			vh.subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallfontsize);
			vh.subtext.setText(name);			
		} else if (subvalue.length == 2) {
			vh.text.setVisibility(View.VISIBLE);
			vh.text.setText(subvalue[0]);

			StaticLayout sl = new StaticLayout(subvalue[1],
					vh.subtext.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL,
					1.0f, 0.0f, true);
			int lineCount = sl.getLineCount();

			if (lineCount > 1)
				smallfontsize = normalfontsizep;

			vh.subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallfontsize);
			vh.subtext.setText(subvalue[1]);
		} else if (subvalue.length == 1) {
			vh.text.setVisibility(View.GONE);

			StaticLayout sl = new StaticLayout(subvalue[0],
					vh.subtext.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL,
					1.0f, 0.0f, true);
			int lineCount = sl.getLineCount();

			if (lineCount > 1)
				smallfontsize = normalfontsizep;

			vh.subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallfontsize);
			vh.subtext.setText(subvalue[0]);

		}

		if (vh.icon != null) {
			// Motor racing shows no icon; league code 29 shows a placeholder and then loads the
			// participant's profile icon; other leagues load a team logo with a no-logo fallback.
			if (Constants.isMotorRacing(leagueint))
				vh.icon_layout.setVisibility(View.GONE);
			else if (leagueint == 29) {
				vh.icon.setImageResource(R.drawable.roster_icon);
				vh.icon_layout.setVisibility(View.VISIBLE);
				// The field is overwritten by every pane laid out, so it holds only the last
				// participant.
				mPlayer = Kernel.getDBCacheManager().getParticipant(
						Utils.ParseInteger(item[2]), leagueint);
				if(mPlayer != null)
				{
					String url = mPlayer.getProfileIconUrl(leagueint);
					if (url != null)
						ImageLoader.displayCachedImage(
								new ImageCallback(url, vh.icon), vh.icon);
				}
			} else {
				String url = TeamHelper.getTeamLogoUrl(pane.getContext(),
						league.toLowerCase(), item[2], item[4]);
				
				if (url != null && url.length() > 0) {
					ImageCallback cb = new ImageCallback(url, vh.icon,
							R.drawable.nologo_90);
					ImageLoader.displayLogo(cb, vh.icon,
							league.toLowerCase());

					vh.icon_layout.setVisibility(View.VISIBLE);
				} else
					vh.icon_layout.setVisibility(View.GONE);

				// The badge shows only while filtering and only for league codes 1, 5, 23 and 24;
				// clearPane hides it first, so other leagues stay hidden.
				if (vh.college_ind != null && isFilterEnabled()) {
					if (leagueint == 1) {
						vh.college_ind.setImageResource(R.drawable.cfb_lt_28);
						vh.college_ind.setVisibility(View.VISIBLE);
					} else if (leagueint == 5) {
						vh.college_ind.setImageResource(R.drawable.cbk_lt_28);
						vh.college_ind.setVisibility(View.VISIBLE);
					} else if (leagueint == 23) {
						vh.college_ind.setImageResource(R.drawable.chlg_lt_28);
						vh.college_ind.setVisibility(View.VISIBLE);
					} else if (leagueint == 24) {
						vh.college_ind.setImageResource(R.drawable.uefa_lt_28);
						vh.college_ind.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		if (vh.favicon != null) {
			// The star is read from saved favorites on every layout, so it follows changes made by
			// mOnClickFave after notifyDataSetChanged.
			String itemid = item[2] + "-"
					+ Constants.leagueDescFromId(leagueint);
			if (Preferences.isScheduleFavoriteItem(pane.getContext(), itemid))
				vh.favicon.setImageResource(R.drawable.star_on);
			else
				vh.favicon.setImageResource(R.drawable.star_off);
		}

		pane.setVisibility(View.VISIBLE);
	}

	/**
	 * Creates the pane holder; the protected method lets a subclass supply its own ViewHolder
	 * type.
	 */
	protected ViewHolder createViewHolder() {
		return new ViewHolder();
	}

	/**
	 * Returns true only when it created the pane's holder. Creation finds the views, sets fonts
	 * and wires the click listeners once; every call then reapplies theme colors, hides the
	 * college badge, sets the upper line's visibility by league and clears the icon so a recycled
	 * pane does not show the old image while a new one loads.
	 */
	protected boolean clearPane(View pane, int index, int leagueint) {
		boolean bCreatedViewholder = false;
		if (pane != null) {
			ViewHolder vh = (ViewHolder) pane.getTag();
			if (vh == null) {
				vh = createViewHolder();
				bCreatedViewholder = true;
				vh.index = index;
				vh.icon = (ImageView) pane.findViewById(R.id.icon);

				// Applied only when the holder is created, so the narrow icon width stays with the
				// pane if it is reused.
				if (Constants.isMotorRacing(leagueint))
					vh.icon.getLayoutParams().width = Utils.getDIP(16);

				vh.icon_layout = pane.findViewById(R.id.icon_layout);

				vh.college_ind = (ImageView) pane
						.findViewById(R.id.college_indicator);

				vh.favicon = (ImageView) pane.findViewById(R.id.fav_icon);
				vh.text = (TextView) pane.findViewById(R.id.text);
				vh.text.setTypeface(Configuration.getProximaNovaRegFont());

				vh.subtext = (TextView) pane.findViewById(R.id.subtext);
				vh.subtext
						.setTypeface(Configuration.getProximaNovaBoldFont());

				vh.favicon.setOnClickListener(mOnClickFave);
				// The star carries the same holder as the pane, so mOnClickFave finds the entry
				// from either view.
				vh.favicon.setTag(vh);

				// in initial mode tapping the pane toggles the favorite
				if (bInitial)
					pane.setOnClickListener(mOnClickFave);
				else
					pane.setOnClickListener(mOnClickPane);
				pane.setTag(vh);
			}
			ThemeHelper.setCardBackground(pane);
			ThemeHelper.setPrimaryTextColor(vh.text);
			ThemeHelper.setPrimaryTextColor(vh.subtext);

			vh.college_ind.setVisibility(View.GONE);
			if(Constants.isSoccerLeague(leagueint))
				vh.text.setVisibility(View.GONE);
			else
				vh.text.setVisibility(View.VISIBLE);
			
			vh.icon.setImageBitmap(null);
		}

		return bCreatedViewholder;
	}
}
