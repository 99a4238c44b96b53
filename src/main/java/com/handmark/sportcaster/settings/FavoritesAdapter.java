/*
 * Lists the user's stored schedule favorites as settings rows. Each id string holds a team id and
 * a league code, and each becomes an ScCode with name, abbr, teamid and favid properties, sorted
 * by name. updateAvailableItems rebuilds mItems from getItemIds, which can put ids from the
 * launching intent ahead of the stored ones, and then adds tip, header and add-teams rows as the
 * flags allow. handleClick branches on the activity's bInitial flag and on bConfigure: it removes
 * a row and shows an undo bar, opens the alerts prompt, or toggles a delete checkbox counted in
 * mSelected. Team or notification broadcasts rebuild the list except in configure mode.
 */
package com.handmark.sportcaster.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsLeaguesAdapter;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ListTipItem;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class FavoritesAdapter extends AbsLeaguesAdapter {
	/**
	 * Number of rows whose delete property is "true" in configure mode; while it is above zero,
	 * updateAvailableItems keeps the current list instead of rebuilding it.
	 */
	private int mSelected = 0;
	private boolean bConfigure = false;
	private boolean allowEdits = false;
	/**
	 * Ids taken from the intent's itemids extra, built lazily by getItemIds in the bFromlogin
	 * path; until then it is null, so addLoginItemid does nothing and getLoginItemids returns "".
	 */
	private ArrayList<String> loginItems;

	private SettingsActivity settingsActivity;
	/**
	 * The list is built here at once, so settingsActivity's flags and intent must already be set.
	 */
	FavoritesAdapter(SettingsActivity settingsActivity, boolean bConfigure, boolean bTeamsOnly, boolean allowEdits) {
		this.settingsActivity = settingsActivity;
		this.bConfigure = bConfigure;
		this.allowEdits = allowEdits;
		updateAvailableItems(bTeamsOnly);
	}

	@Override
	public String TAG() {
		return "FavoritesAdapter";
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		// No actions are registered in configure mode, so outside changes can't rebuild the list
		// while rows are marked for deletion.
		if (!this.bConfigure) {
			filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
			filter.addAction("actionNotificationsChanged");
		}
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.handmark.sportcaster.MYTEAMS_CHANGED".equals(action) || "actionNotificationsChanged".equals(action)) {
			// Rebuilds with bTeamsOnly false, so the tip, header and add-teams rows return as the
			// flags allow.
			updateAvailableItems(false);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		Context context = SportcasterApp.getAppContext();
		// Push tags are refreshed through Preferences only when Configuration.supportsC2DM holds
		// for the app context.
		if (Configuration.supportsC2DM(context)) {
			Preferences.updateUrbanAirshipTags(context);
		}
		super.onDestroy();
	}

	void addLoginItemid(String itemid) {
		if (this.loginItems != null) {
			this.loginItems.add(itemid);
		}
	}

	/**
	 * Joins loginItems with commas, e.g. [a, b] gives "a,b"; a null or empty list gives "".
	 */
	String getLoginItemids() {
		StringBuilder sb = new StringBuilder();

		if (this.loginItems != null) {
			for (String itemid : loginItems) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(itemid);
			}
		}

		return sb.toString();
	}

	/**
	 * Without bFromlogin this returns the stored favorites unchanged; with it, intent ids missing
	 * from the stored list come first, followed by the stored list.
	 */
	private String getItemIds() {
		String favitemids = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
		if (settingsActivity.bFromlogin) {
			// login items not already among the favorites are listed first
			if (loginItems == null) {
				// Parsed only once; later calls reuse this list, which handleClick and
				// addLoginItemid also change.
				loginItems = new ArrayList<String>();
				String itemids = settingsActivity.getIntent().getStringExtra("itemids");
				if (itemids != null) {
					String[] faves = itemids.split(",");
					for (String fav : faves) {
						loginItems.add(fav);
						// Unless bInitial is set, each intent id not yet stored is saved as a
						// favorite here, so it then appears in favitemids and is skipped in the
						// loop below.
						if ((!settingsActivity.bInitial) && (!Preferences.isScheduleFavoriteItem(settingsActivity, fav))) {
							Preferences.addScheduleFavoriteItem(settingsActivity, null, fav, false, settingsActivity.omnitureData, true);
						}
					}
				}
			}
			
			StringBuilder sb = new StringBuilder();
			for (String itemid : loginItems) {
				// Wrapping both strings in commas forces a whole-id match: for stored "12-a", id
				// "2-a" looks for ",2-a," in ",12-a," and is not found.
				if (!("," + favitemids + ",").contains("," + itemid + ",")) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(itemid);
				}
			}

			// The stored ids follow the new ones, e.g. new "5-a" and stored "7-b" give "5-a,7-b".
			if (favitemids.length() > 0) {
				if (sb.length() > 0) {
					sb.append(",");
				}

				sb.append(favitemids);
			}
			favitemids = sb.toString();
		}

		return favitemids;
	}

	@Override
	public void updateAvailableItems(boolean bTeamsOnly) {
		// Keeps the list while delete selections are pending, so the rows' delete properties stay
		// in line with the mSelected count.
		if (mSelected > 0 && mItems.size() > 0) {
			return;
		}

		mItems.clear();
		String[] faves = null;
		String items_arr = getItemIds();
		// An empty id string leaves faves null, so no team rows are made.
		if (items_arr.length() > 0) {
			faves = items_arr.split(",");
		}

		if ((faves != null) && (faves.length > 0)) {
			for (String favId : faves) {
				try {
					// Part 0 is the team id and part 1 the league code; text from '_' on in part 0
					// is dropped, so "45_x-abc" gives team "45" and code "abc". An id without '-'
					// throws at item[1] and is skipped by the catch below.
					String[] item = favId.split("-");
					int underscoreIndex = item[0].indexOf('_');
					if (underscoreIndex != -1) {
						item[0] = item[0].substring(0, underscoreIndex);
					}
					int teamid = Utils.ParseInteger(item[0]);
					int league = Constants.leagueFromCode(item[1]);
					String abbr = "";
					StringBuilder sb = new StringBuilder();
					// With a team id of 0, or a team not found, sb stays empty and the row gets an
					// empty name.
					if (teamid != 0) {
						Team team = Kernel.getDBCacheManager().getTeam(teamid, league);
						if (team != null) {
							abbr = team.getAbbreviatedName();
							// For motor racing and league 29, a name with exactly one comma is
							// reversed, "Last, First" becoming "First Last", and this text also
							// replaces the abbreviation.
							if ((Constants.isMotorRacing(league)) || (league == 29)) {
								String display = team.getTeamName();
								String[] name = display.split(",");
								if (name.length == 2) {
									sb.append(name[1].trim());
									sb.append(" ");
									sb.append(name[0]);
								}
								else {
									sb.append(display);
								}
								abbr = sb.toString();
							}
							else if (league == 33) {
								// League 33 shows the team name followed by the abbreviation.
								sb.append(team.getTeamName()).append(' ').append(team.getAbbreviatedName());															
							}
							else {
								// Otherwise city and team name are joined; the name is omitted
								// when it equals the city, and no space is added when the city is
								// empty.
								String city = team.getCityName();
								String teamname = team.getTeamName();
								sb.append(city);
								if (!city.equals(teamname)) {
									if (city.length() > 0) {
										sb.append(" ");
									}
									sb.append(teamname);
								}
							}
						}
					}

					ScCode code = new ScCode((sb.toString()), item[1]);
					code.setProperty("teamid", item[0]);
					// The raw id is kept as favid, so later removal uses the exact stored string,
					// suffix included.
					code.setProperty("favid", favId);
					// When the team supplied no abbreviation, the display name is used instead.
					if (abbr.length() <= 0) {
						abbr = sb.toString();
					}
					code.setProperty("abbr", abbr);
					mItems.add(code);
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}

			// Sorting runs before any tip, header or add-teams row is added, so SortOrder only
			// ever compares ScCode rows.
			Collections.sort(mItems, new SortOrder());
		}

		// Teams-only and configure lists end here with team rows only.
		if (bTeamsOnly || bConfigure) {
			return;
		}

		if (mItems.size() == 0) {
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append("You have not added to My Teams yet");
			sb.setSpan(new TextAppearanceSpan("", Typeface.BOLD, Utils.getDIP(17), null, null), 0, sb.length(),
					0);
			sb.append("\n\nTo follow and receive alerts for your favorite teams, add them to My Teams");
			mItems.add(new ListTipItem(sb, Gravity.CENTER));

		}

		if (settingsActivity.bFromlogin) {
			// Both rows are inserted at index 0, so the signed-in tip ends up above the My Teams
			// header, which sits above the teams.
			mItems.add(0, new SectionHeader("My Teams"));

			SpannableStringBuilder sb = new SpannableStringBuilder("You are now signed in as\n");
			int start = sb.length();
			sb.append(FantasyHelper.getUsername());
			sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, sb.length(), 0);
			sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(1)), 0, sb.length(),
					0);
			mItems.add(0, new ListTipItem(sb, Gravity.CENTER, Utils.getDIP(16), 0));
		}


		if( allowEdits ) {
			// The add-teams row always goes last.
			mItems.add( new AddTeamsItem(getAddTeamsLabel()) );			
		}
	}

	@Override
	protected int getLayoutIdForItem(Object item) {
		ScCode code = (ScCode) item;
		// Rows with code "browseteams" use the plain list layout; every other row uses the league
		// item layout.
		return code.getCode().equals("browseteams") ? R.layout.settings_list_item : R.layout.settings_league_item;
	}

	/**
	 * Orders rows by display name, ignoring case; both arguments must be ScCode.
	 */
	private static class SortOrder implements Comparator<Object> {
		@Override
		public int compare(Object object1, Object object2) {
			ScCode item1 = (ScCode) object1;
			ScCode item2 = (ScCode) object2;
			return item1.getName().compareToIgnoreCase(item2.getName());
		}
	}

	private void onHandlePromptAlerts(ScCode code) {
		// Passes the row's league code and team id, and refreshes the activity's adapter when the
		// dialog closes.
		SettingsActivity.promptForTeamAlerts(settingsActivity, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				settingsActivity.mAdapter.notifyDataSetChanged();
			}
		}, code.getCode(), code.getPropertyValue("teamid"), false);
	}

	@Override
	public boolean handleClick(int position, View v) {
		// The item comes from the view's tag, not from position.
		Object item = v.getTag();
		if (item instanceof ScCode) {
			final ScCode code = (ScCode) item;
			if (settingsActivity.bInitial) {
				// The stored favid is used, so any suffix is kept.
				String itemid = code.getPropertyValue("favid");
				if (loginItems != null) {
					loginItems.remove(itemid);
				}

				// Storage is touched only if the id is stored, since in the bInitial flow intent
				// ids were not saved by getItemIds.
				if (Preferences.isScheduleFavoriteItem(settingsActivity, itemid)) {
					Preferences.removeScheduleFavoriteItem(settingsActivity, itemid, settingsActivity.omnitureData);
				}

				// The row is taken out of mItems directly rather than by a rebuild.
				mItems.remove(code);
				notifyDataSetChanged();
				// Once the last row is gone, the empty message is shown, but not in tablet layout.
				if ((mItems.size() == 0) && (!Configuration.isTabletLayout())) {
					((TextView) settingsActivity.findViewById(R.id.message))
							.setText("Select your Favorites to receive notifications and gain quick access to the teams and more that you follow");
					settingsActivity.findViewById(R.id.message).setVisibility(View.VISIBLE);
				}

				final View layout = settingsActivity.findViewById(R.id.remove_item_layout);
				if (layout != null) {
					// The bar slides in only when it is hidden, so repeated removals reuse the
					// visible bar.
					if (layout.getVisibility() == View.GONE) {
						AnimationUtils.slideInUp(settingsActivity.findViewById(R.id.remove_item_layout), null,
								0L);
					}

					// The removed ScCode is left on the undo button's tag.
					settingsActivity.findViewById(R.id.remove_item_undo).setTag(code);
					TextView tv = (TextView) settingsActivity.findViewById(R.id.remove_item_text);
					if (tv != null) {
						SpannableStringBuilder sb = new SpannableStringBuilder();
						sb.append(code.getName());
						sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
						sb.append(" removed");
						tv.setText(sb);
					}

					ListView lv = (ListView) settingsActivity.findViewById(R.id.listview);
					if (lv != null) {
						// Any scroll-state change fades out a visible bar; this replaces any
						// earlier scroll listener on the list.
						lv.setOnScrollListener(new AbsListView.OnScrollListener() {

							@Override
							public void onScrollStateChanged(AbsListView view, int scrollState) {
								if (layout.getVisibility() == View.VISIBLE) {
									AnimationUtils
											.quickFadeOut(layout, null, 0L);
								}
							}

							@Override
							public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {
							}
						});
					}
					
				}
			}
			else if( !bConfigure ) {
				// Outside the bInitial flow and configure mode, a tap opens the team alerts
				// prompt.
				onHandlePromptAlerts(code);
			}
			else {
				CheckBox cb = (CheckBox) v.findViewById(R.id.config_cb);
				if (cb != null) {
					// Any value other than "true" flips to "true"; mSelected rises or falls with
					// it, and the delete button is enabled only while mSelected is above zero.
					boolean delete = !code.getPropertyValue("delete").equals("true");

					code.setProperty("delete", delete ? "true" : "false");
					cb.setChecked(delete);
					if (delete) {
						++mSelected;
					}
					else {
						--mSelected;
					}

					settingsActivity.findViewById(R.id.delete_btn).setEnabled(mSelected > 0);

					TextView contextualTitle = (TextView) settingsActivity.findViewById(R.id.contextual_title);
					if (contextualTitle != null) {
						// The title reads, for example, "3 selected".
						StringBuilder sb = new StringBuilder();
						sb.append(mSelected);
						sb.append(" selected");
						contextualTitle.setText(sb);
					}
				}
			}
		}
		else if (item instanceof AddTeamsItem) {
			onClickAddTeams();
		}
		// Every click is reported as handled.
		return true;
	}

	private String getAddTeamsLabel() {
		return "Add teams";
	}

	private void onClickAddTeams() {
		try {
			// Opens another SettingsActivity with type 4 and favorites true, carrying the bInitial
			// flag and omnitureData along; any failure is only logged.
			Intent intent = new Intent(settingsActivity, SettingsActivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("favorites", true);
			intent.putExtra("initial-launch", settingsActivity.bInitial);
			intent.putExtra("omnitureData", settingsActivity.omnitureData);
			settingsActivity.startActivity(intent);
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}

	@Override
	protected void fillView(View view, ScCode code) {
		Context context = view.getContext();
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setTypeface(Configuration.getProximaNovaRegFont());
		String name;
		int leagueint = Constants.leagueFromCode(code.getCode());
		// League 1 and league 5 rows show the cached team's abbreviated name, or the row name when
		// the team is missing, plus a sport word.
		if( leagueint == 1 ) {
			Team team = Kernel.getDBCacheManager().getTeam(code.getPropertyValue("teamid"), leagueint);
			if( team != null )
				name = team.getAbbreviatedName();
			else
				name = code.getName();
			name += " Football";
		}
		else if( leagueint == 5 ) {
			Team team = Kernel.getDBCacheManager().getTeam(code.getPropertyValue("teamid"), leagueint);
			if( team != null )
				name = team.getAbbreviatedName();
			else
				name = code.getName();
			name += " Basketball";
		}
		else if( Constants.isSoccerLeague(leagueint) ) {
			String teamId = code.getPropertyValue("teamid");
			// Counts the rows with this team id; at exactly 2 the league code is prefixed, so code
			// "abc" and name "Club" give "ABC - Club".
			int count = 0;
			for( Object o : mItems ) {
				if( o instanceof ScCode ) {
					o = (ScCode) o;
					String xteamid = ((ScCode) o).getPropertyValue("teamid");
					if( teamId.equals(xteamid) ) {
						++count;
					}
				}
			}
			if( count == 2 ) {
				name = code.getCode().toUpperCase() + " - " + code.getName();
			}
			else {
				name = code.getName();
			}
		}
		else {
			name = code.getName();
		}
		tv.setText(name);
		ImageView logo = (ImageView) view.findViewById(R.id.logo);
		if (logo != null) {
			logo.setVisibility(View.VISIBLE);
			// Motor racing and league 29 rows keep the logo visible but empty; other rows load a
			// logo only when a URL is found.
			if (Constants.isMotorRacing(leagueint) || (leagueint == 29)) {
				logo.setVisibility(View.VISIBLE);
				logo.setImageBitmap(null);
			}
			else {
				String url = TeamHelper.getTeamLogoUrl(context, code.getCode().toLowerCase(), code.getPropertyValue("teamid"), null);
				if (url.length() > 0) {
					// ImageCallback puts the bitmap into logo once ImageLoader reports it ready.
					ImageCallback cb = new ImageCallback(url, logo);
					ImageLoader.displayLogo(cb, logo, code.getCode().toLowerCase());
				}
				else {
					logo.setVisibility(View.VISIBLE);
					logo.setImageBitmap(null);
				}
			}
		}

		// The checkbox is set from the row's delete property, so a recycled view shows this row's
		// state.
		if (bConfigure) {
			view.findViewById(R.id.config_layout).setVisibility(View.VISIBLE);
			boolean delete = code.getPropertyValue("delete").equals("true");
			CheckBox cb = (CheckBox) view.findViewById(R.id.config_cb);
			if (cb != null) {
				cb.setChecked(delete);
			}
		} else {
			if( settingsActivity.bInitial ) {
				CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
				if (cb != null) {
					// In the bInitial flow every shown row appears checked.
					cb.setVisibility(View.VISIBLE);
					cb.setChecked(true);
				}
			}
			else if( allowEdits ) {
				final ImageView overflow = (ImageView) view.findViewById(R.id.overflow);
				if( overflow != null ) {
					overflow.setVisibility(View.VISIBLE);
					overflow.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.ic_ab_overflow_md : R.drawable.ic_ab_overflow_dk);
					overflow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
							qa.setRequiredDimensions(Utils.getDIP(140), 0);
							qa.setAlignBottom();
							qa.setAnimStyle(2);
							ThemedActionItem menuitem = new ThemedActionItem("REMOVE");
							
							// REMOVE deletes the stored favorite by favid and rebuilds the whole
							// list, unlike handleClick, which drops the row directly.
							menuitem.setOnClickListener( new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String favid = code.getPropertyValue("favid");
									Preferences.removeScheduleFavoriteItem(settingsActivity, favid, settingsActivity.omnitureData);
									updateAvailableItems(false);
									notifyDataSetChanged();
									qa.dismiss();
								}});
							qa.addActionItem(menuitem);
							qa.show();
						}					
					});
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		// Add-teams rows bypass the base class and return their cached view, ignoring convertView.
		if( item instanceof AddTeamsItem ) {
			return ((AddTeamsItem) item).getView(parent);
		}
		else {
			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Inflates its row once on the first getView and reuses it afterwards; the view's tag points
	 * back to this item, so handleClick can recognize it.
	 */
	private static class AddTeamsItem {
	
		private String label;
		private View view;
		
		AddTeamsItem (String label) {
			this.label = label;
		}
		
		public View getView(ViewGroup parent) {
			if( view == null ) {
				view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, null);
				TextView text = (TextView) view.findViewById(R.id.text);
				ThemeHelper.setAccentTextColor(text);
				text.setTypeface(Configuration.getProximaNovaRegFont());
				text.setText(label);
				view.setTag(this);
			}
			return view;
		}
		
	}
}
