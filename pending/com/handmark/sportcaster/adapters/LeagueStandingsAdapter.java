/*
 * Builds the pages of a league standings pager, one page per standings item in mItems, and fills
 * each page with a list, a message or a prompt. updateAvailableItems picks the items from the
 * league code: fixed pairs for some leagues, enabled conferences for college leagues, favorite
 * teams for league 33, and cached conferences otherwise. When a page is instantiated, it starts a
 * background load of cached standings and a network request through getStandings. Both results
 * return to the UI thread and go through the three-argument instantiateItem, which updates an
 * existing list or replaces a placeholder view. Views are found by a tag equal to the page title,
 * and access to mContainer from callbacks is guarded by csLock, which onDestroy also takes.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.ScCode;
import com.handmark.data.StandingsCache;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiStandingsRequest;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.Settings;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.fragments.StandingsFragment;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class LeagueStandingsAdapter extends AbsLeaguePagerAdapter {
	private static final String TAG = "LeagueStandingsAdapter";
	@Override
	public String TAG() { return TAG; }
	
	/**
	 * Swipe layout whose spinner is showing for a pull-to-refresh; the next finished standings
	 * request stops it and clears this field.
	 */
	private SwipeRefreshLayout mRefreshView;

	public LeagueStandingsAdapter(BaseFragment fragment, String league) {
		super(fragment, league);
		updateAvailableItems();
	}
	
	/**
	 * Rebuilds mItems from scratch, so each call fully replaces the page list; callers then need
	 * notifyDataSetChanged for the pager to pick up the change.
	 */
	public void updateAvailableItems() {
		int leagueint;

		mItems.clear();
		leagueint = Constants.leagueFromCode(mLeague);
		// League codes 29, 13 and 14 get two fixed pages each, whose codes are path-like values
		// passed on as the conference to the standings request.
		if (leagueint == 29) {
			mItems.add(new ScCode("FEDEX CUP", "player/rank"));
			mItems.add(new ScCode("MONEY LEADERS", "player/money"));
		} else if (leagueint == 13) {
			mItems.add(new ScCode("Drivers", "player"));
			mItems.add(new ScCode("Owners", "team"));
		} else if (leagueint == 14) {
			mItems.add(new ScCode("Drivers", "player"));
			mItems.add(new ScCode("Constructors", "team"));
		} else if (Constants.isCollegeLeague(leagueint)) {
			mItems.add(new ScCode("Conferences", "allconf"));
			if (fragment != null) {
				ArrayList<ScCode> items;
				items = CodesCache.getInstance().getConferences(mLeague, "standings", true);
				Context context = fragment.getActivity();
				for (ScCode code : items) {
					if (code.isEnabled(context))
						mItems.add(code);
				}
			}
		} else if (leagueint == 33) {
			// Favorite teams are read as comma-separated "teamId-league" pairs; e.g.
			// "12-abc,7-def" with mLeague "abc" yields one page for team 12, titled by its
			// nickname, if the team is in the database cache.
			String ids, team_ids[];
			int i;
			ids = MyTeamsCache.getInstance().getItemIds();
			if (ids != null) {
				team_ids = ids.split(",");
				for (i = 0; i < team_ids.length; i++) {
					String[] pair = team_ids[i].split("-");
					// Entries that do not split into exactly two parts are skipped rather than
					// failing.
					if (pair.length == 2) {
						if (pair[1].equals(mLeague)) {
							Team t = Kernel.getDBCacheManager().getTeam(pair[0], leagueint);
							if (t != null)
								mItems.add(new ScCode(t.getPropertyValue("nickname"), pair[0]));
						}
					}
				}
			}
			// With no matching favorites, a single "hsfb-teams" item keeps the pager non-empty and
			// later renders the add-favorites prompt.
			if (mItems.size() == 0)
				mItems.add(new ScCode("", "hsfb-teams"));
		} else {
			mItems.addAll(CodesCache.getInstance().getConferences(mLeague, "standings", true));
			// With no conferences, one blank code carrying only the league property still gives
			// one page, so standings for the whole league can load.
			if (mItems.size() == 0) {
				ScCode code;

				code = new ScCode();
				code.setProperty("league", mLeague);
				mItems.add(code);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		Diagnostics.d(TAG, "onDestroy()");
		// Clearing mContainer under csLock makes the pending theme, configuration and request
		// callbacks, which check it under the same lock, do nothing after destruction.
		synchronized (csLock) {
			mContainer = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onThemeChanged() {
		// The current page and both neighbors are updated, since those are the pages the pager may
		// hold as live views.
		onApplyOnThemeChanged(mCurIndex);
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only tablet layouts get side padding, so only they need it recomputed when orientation
		// changes.
		if (com.handmark.data.Configuration.isTabletLayout()) {
			onApplyOnConfigurationChanged(mCurIndex);
			onApplyOnConfigurationChanged(mCurIndex - 1);
			onApplyOnConfigurationChanged(mCurIndex + 1);
		}
	}
	
	@Override
	protected void onPageChanged() {
		omnitureData = OmnitureData.newInstance("standings", mLeague);
		omnitureData.trackState();
	}
	
	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		// Only college leagues listen for conference changes, because only their page list depends
		// on which conferences are enabled.
		if (Constants.isCollegeLeague(Constants.leagueFromCode(mLeague)))
			filter.addAction("com.handmark.sportcaster.CONFERENCES_CHANGED");
	}
	
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (mContainer == null) return;

		// A change of enabled conferences rebuilds the page list and tells the pager it changed.
		if (intent.getAction().equals("com.handmark.sportcaster.CONFERENCES_CHANGED")) {
			updateAvailableItems();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public void refresh() {
		// Guards against no selected page (-1) and against an index left past the end after the
		// item list shrank.
		if (mCurIndex != -1 && mCurIndex < mItems.size())
			getStandings(mCurIndex);
	}
	
	@Override
	public int getDefaultItemIndex() {
		int index;
		
		int leagueint = Constants.leagueFromCode(mLeague);
		// For college leagues, index 1 opens on the first conference instead of the "allconf"
		// overview, falling back to 0 when there is only the overview.
		if (Constants.isCollegeLeague(leagueint))
			index = (mItems.size() > 1) ? 1 : 0;
		else
			index = super.getDefaultItemIndex();

		return index;
	}
	
	/**
	 * Returns at once with a placeholder or finished page from the three-argument overload, while
	 * a background thread loads cached standings and later rebuilds the page with them on the UI
	 * thread.
	 */
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		try {
			if (position < mItems.size()) {
				ScCode code;
				final String conf;
				
				code = mItems.get(position);
				conf = code.getCode();
				// The favorites placeholder is a tappable centered message, tagged and keyed by
				// "hsfb-teams" instead of the page title.
				if ("hsfb-teams".equals(conf)) {
					TextView message;
					
					message = new TextView(container.getContext());
					message.setTag("hsfb-teams");
					message.setGravity(Gravity.CENTER);
					message.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
					message.setPadding(Utils.getDIP(24), 0, Utils.getDIP(24), 0);
					message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					ThemeHelper.setPrimaryTextColor(message);
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append("No teams");
					ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(26)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ssb.append("\n");
					ssb.append("Add your favorites to see standings");
					ssb.append("\n");
					ssb.append("<icon> Search");
					// The last 6 characters are "Search", colored blue; the image span below
					// covers length-13 to length-7, the 6 characters of "<icon>" before the space.
					ssb.setSpan(new ForegroundColorSpan(0xFF4C83D8), ssb.length()-6, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
					int id = R.drawable.add_blue_icon;
					if (ThemeHelper.isDarkTheme())
						id = R.drawable.add_blue_icon_dk;
					Drawable add_icon = SportcasterApp.getAppContext().getResources().getDrawable(id);
					add_icon.setBounds(0,0,message.getLineHeight(),message.getLineHeight());
					// replaces the "<icon>" placeholder with the add icon
					ssb.setSpan(new ImageSpan(add_icon, ImageSpan.ALIGN_BOTTOM), ssb.length()-6-7, ssb.length()-7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					message.setText(ssb);
					message.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont(), Typeface.NORMAL);
					// Tapping opens the settings screen preset to this league's favorites, started
					// only when the current activity context is an Activity.
					message.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent;

							intent = new Intent(v.getContext(), Settings.class);
							intent.putExtra("league", mLeague);
							intent.putExtra("fromfavs", true);
							intent.putExtra("type", 5);
							Context c = com.handmark.data.Configuration.getActivityContext();
							if (c instanceof Activity)
								((Activity)c).startActivity(intent);
						}
					});
					container.addView(message, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					// Returning here skips the loading placeholder and the standings request at
					// the end of the method.
					return "hsfb-teams";
				}
				// The overview page needs no standings data, so only conference pages load a cache
				// copy off the UI thread.
				if (!conf.equals("allconf")) {
					new Thread(new Runnable() { 
						public void run() {
							try {
				            	final StandingsCache cache;
				            	cache = StandingsCache.getTempInstance();
				            	cache.setCurrentConference(conf, mLeague);
				            	cache.LoadFromCache();
				            	// create ListView with adapter
								if (activity != null) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											instantiateItem(container, position, cache);
										}
									});
								}
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					}).start();
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		
		// For a conference page, the null cache makes the overload start a network request and
		// show "Loading..."; the cached result arriving later replaces that view.
		return instantiateItem(container, position, null);
	}

	/**
	 * Shared by the initial load, the background cache load and the network callback: with a cache
	 * it updates or creates the list for this page, otherwise it shows a message view. The page
	 * title is both the returned key and the tag on the added view.
	 */
	public Object instantiateItem(ViewGroup container, int position, StandingsCache cache) {
		String name = "";
		
		try {
			name = getTitle(position);
			String message = "Loading...";
			if (position >= 0 && position < mItems.size()) {
				ScCode code = mItems.get(position);
				String conf = code.getCode();
				// The overview page lists conferences through a ConferenceAdapter and opens a
				// conference's standings through mOnItemClickListener.
				if (conf.equals("allconf")) {
					ListView listView = getNewListView(true, false);
					if (listView != null) {
						ConferenceAdapter adapter = new ConferenceAdapter(mLeague, "standings");
						adapter.setListView(listView);
						View swipeRefreshParent = (View)listView.getParent();
						swipeRefreshParent.setTag(name);
						container.addView(swipeRefreshParent);
						listView.setOnItemClickListener(mOnItemClickListener);
						return name;
					}
				} else {
					// No data yet, so fetch from the network; execution falls through to add the
					// "Loading..." view.
					if (cache == null) {
						getStandings(position);
					} else {
						// If the page already shows a list, swapping the adapter's cache keeps
						// scroll state and avoids a second view under the same tag.
						ListView listView = getListViewFromTag(container, name);
						if (listView != null) {
							Adapter adapt = listView.getAdapter();
							if (adapt instanceof StandingsCursorAdapter) {
								StandingsCursorAdapter adapter = (StandingsCursorAdapter)adapt;
								adapter.setCache(cache);
							}
							return name;
						}
						// Removes the "Loading..." or earlier message view so the new list is the
						// only view tagged with this title.
						View view = container.findViewWithTag(name);
						if (view != null)
							container.removeView(view);
						if (cache.size() > 0) {
							StandingsCursorAdapter adapter = new StandingsCursorAdapter(cache, mLeague, conf);
							int leagueint = Constants.leagueFromCode(mLeague);
							// In motor racing leagues, rows on every page but the first are not
							// clickable.
							if (Constants.isMotorRacing(leagueint) && position != 0) {
								adapter.disableOnClick();
							}

							listView = getNewListView(false, false);
							if (listView != null) {
								adapter.setListView(listView);
								view = (View)listView.getParent();
								view.setTag(name);
								container.addView(view);
								if (com.handmark.data.Configuration.isTabletLayout()) {
									setTabletMargins(listView);
								}
								return name;
							}
						} else {
							message = "No standings";
						}
					}
				}
			} else
				message = "No standings";
			
			// For league 33, the message is added only while there is at least one item.
			if (activity != null && (mLeagueInt != 33 || mItems.size() > 0)) {
				TextView tv = new TextView(activity);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tv.setText(message);
				tv.setTag(name);
				ThemeHelper.setPrimaryTextColor(tv);
				container.addView(tv);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}

		return name;
	}

	/**
	 * Only "allconf" lists are re-themed here; any other page whose tagged view is a TextView (a
	 * loading or empty message) just gets its text color reset.
	 */
	private void onApplyOnThemeChanged(int position) {
		synchronized (csLock) {
			if (mContainer != null) {
				ListView listView = getListViewFromTag(getTitle(position));
				if (listView != null) {
					ScCode code = mItems.get(position);
					if (code.getCode().equals("allconf")) {
						Utils.updateListViewTheme(listView, true, false);
					}
				} else {
					View view = mContainer.findViewWithTag(getTitle(position));
					if (view instanceof TextView) {
						TextView tv = (TextView)view;
						ThemeHelper.setPrimaryTextColor(tv);
					}
				}
			}
		}
	}
	
	/**
	 * Recomputes the tablet side padding of the page's tagged view, if that page is present.
	 */
	private void onApplyOnConfigurationChanged(final int position) {
		synchronized (csLock) {
			if (mContainer != null) {
				setTabletMargins(mContainer.findViewWithTag(getTitle(position)));
			}
		}
	}

	/**
	 * Pads the view equally on both sides; in landscape the padding centers a content width of
	 * screen height plus twice the base margin, e.g. width 1280, height 800, margin 90 px gives
	 * (1280 - 800 - 180) / 2 = 150 px.
	 */
	private void setTabletMargins(View view) {
		if (view != null) {
			int margin = Utils.getDIP(45);
			if (com.handmark.data.Configuration.isLargeLayout())
				margin = Utils.getDIP(36);
			if (com.handmark.data.Configuration.isLandscape()) {
				margin = (com.handmark.data.Configuration.getScreenWidth() - com.handmark.data.Configuration.getScreenHeight() - margin*2)/2;
			}
			view.setPadding(margin, 0, margin, 0);
		}
	}
	
	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshView, int index) {
		// Keeps the refresh view so the request callback can stop its spinner.
		mRefreshView = refreshView;
		getStandings(index);
	}
	
	/**
	 * Row clicks on the overview list open the standings screen for the tapped conference, taken
	 * from the row's ScCode tag; other tags are ignored.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
			Object o = v.getTag();
			if (o instanceof ScCode) {
				Intent intent = new Intent(v.getContext(), FragmentActivity.class);
				intent.putExtra("classname", StandingsFragment.class.getName());
				Bundle arguments = new Bundle();
				arguments.putString("league", mLeague);
				arguments.putParcelable("conference", (ScCode) o);
				intent.putExtra("arguments", arguments);
				activity.startActivity(intent); 
			}
		}
	};
	
	/**
	 * Starts a standings request for one page on a new thread, showing the fragment's progress
	 * while it runs. The result is applied on the thread used by SportCaster.postRunnable.
	 */
	private void getStandings(final int position) {
		ScCode code;
		final String conf;

		code = mItems.get(position);
		if (code != null) {
			conf = code.getCode();
			// Start time is used only to log the request duration when diagnostics flag 4 is on.
			final long start = System.currentTimeMillis();
			HttpRequestListener listener = new HttpRequestListener() {
				@Override
				public void onStartProgress(ServerBase ps) {
				}
	
				@Override
				public void onFinishedProgress(final ServerBase ps, int completionCode) {
					// Results for a finishing activity are dropped.
					if (activity != null && activity.isFinishing())
						return;
					long end = System.currentTimeMillis() - start;
					if (Diagnostics.getInstance().isEnabled(4)) {
						Diagnostics.e(LeagueStandingsAdapter.this.TAG(), "finished in " + end + "ms");
					}		
					if (fragment != null) {
						fragment.showUpdateProgress(false);
						// The refresh spinner is stopped and the result applied only when a
						// fragment is present; both happen inside this posted runnable.
						SportCaster.postRunnable(new Runnable() {
							@Override
							public void run() {
								final PufiStandingsRequest req = (PufiStandingsRequest)ps;
								if (mRefreshView != null) {
									mRefreshView.setRefreshing(false);
									mRefreshView = null;
								}
								// On error, the current page is left as it is, for example still
								// showing "Loading...".
								if (!ps.isResponseError()) {
									synchronized (csLock) {
										if (mContainer != null) {
											ListView view;
											// The page is looked up by title again, since it may
											// have been rebuilt or removed while the request ran.
											view = getListViewFromTag(getTitle(position));
											if (view != null) {
												Adapter adapt = view.getAdapter();
												if (adapt instanceof StandingsCursorAdapter) {
													StandingsCursorAdapter adapter = (StandingsCursorAdapter)adapt;
													// A page without a list gets one only when the
													// response has rows; an empty response leaves its
													// message view.
													adapter.setCache(req.getCache());
												}												
											} else if (req.getCache().size() > 0) {
												if (view != null)
													mContainer.removeView(view);
												instantiateItem(mContainer, position, req.getCache());
												notifyDataSetChanged();
											}
										}
									}
								}
							}
						});
					}
				}
			};
			if (fragment != null)
				fragment.showUpdateProgress(true);
			new Thread(new PufiStandingsRequest(listener, mLeague, conf)).start();
		}
	}

}
