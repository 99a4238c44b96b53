/*
 * Builds the pages of a league standings pager, one page per conference or category, choosing the
 * page list by league number in updateAvailableItems. Each standings page is built in two passes.
 * instantiateItem first adds a "Loading..." placeholder and asks the Pufi helper to fetch
 * standings. A background thread reads StandingsCache, and the UI thread then replaces the
 * placeholder with a list page. Pages are tagged with their title so that later theme,
 * configuration and refresh passes can find them in mContainer. The per-page actual/projected
 * choice lives in pageStates and also selects the analytics page name reported by trackState.
 */
package com.cydevia.ui.standings.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.api.standings.StandingsCache;
import com.cydevia.ui.standings.adapters.helpers.pufi.PufiPagerAdapterHelper;
import com.cydevia.ui.standings.fragments.StandingsFragment;
import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.AbsLeaguePagerAdapter;
import com.handmark.sportcaster.adapters.ConferenceAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Map;

public class LeagueStandingsPagerAdapter extends AbsLeaguePagerAdapter {
	private static final String TAG = "LeagueStandingsPagerAdapter";
	private static final String PAGE_STATE_ACTUAL = "actual";
	private static final String PAGE_STATE_PROJECTED = "projected";
	/**
	 * Maps a page title to PAGE_STATE_ACTUAL or PAGE_STATE_PROJECTED, so a page rebuilt later
	 * keeps its toggle; pages with the same title share one entry.
	 */
	private Map<String, String> pageStates = new ArrayMap<>();

	private PufiPagerAdapterHelper mPufiPagerAdapterHelper;

	public LeagueStandingsPagerAdapter(BaseFragment fragment, String leagueCode) {
		super(fragment, leagueCode);
		// The helper gets the adapter's csLock, so its work and onDestroy's teardown are
		// serialized on the same monitor.
		mPufiPagerAdapterHelper = new PufiPagerAdapterHelper(fragment, this, csLock);
		// The page list must exist before the pager asks for a count or a default index, so it is
		// filled here.
		updateAvailableItems();
	}

	@Override
	public String TAG() {
		return TAG;
	}


	public void updateAvailableItems() {
		// clear previous page contents
		mItems.clear();

		int leagueint = Constants.leagueFromCode(mLeague);
		// Leagues 29, 13 and 14 get two fixed pages whose codes are endpoint paths rather than
		// conference codes.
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
			// Without a fragment there is no context to test enablement, so college leagues then
			// show only the "Conferences" overview page.
			if (fragment != null) {
				final ArrayList<ScCode> items = CodesCache.getInstance().getConferences(mLeague, "standings", true);
				final Context context = fragment.getActivity();
				for (ScCode code : items) {
					// Only conferences enabled for this context become pages, which is why a
					// CONFERENCES_CHANGED broadcast rebuilds the list.
					if (code.isEnabled(context)) mItems.add(code);
				}
			}
		} else if (leagueint == 33) {
			// Ids are comma-separated "id-league" pairs; for example "42-abc,7-xyz" with mLeague
			// "abc" adds only team 42, and only if the DB cache has that team.
			String allIds = MyTeamsCache.getInstance().getItemIds();
			if (allIds != null) {
				String[] ids = allIds.split(",");
				for (int i = 0; i < ids.length; i++) {
					String[] idPair = ids[i].split("-");
					if (idPair.length == 2) {
						String id = idPair[0];
						// only if its hsfb
						if (idPair[1].equals(mLeague)) {
							Team t = Kernel.getDBCacheManager().getTeam(id,leagueint);
							if (t != null) {
								mItems.add(new ScCode(t.getPropertyValue("nickname"), id));
							}
						}
					}
				}
			}
			// With no matching favorite teams, a single marker page is added so that
			// instantiateItem shows the "No teams" prompt instead of an empty pager.
			if (mItems.size() == 0) {
				mItems.add(new ScCode("", "hsfb-teams"));
			}
		} else {
			mItems.addAll(CodesCache.getInstance().getConferences(mLeague, "standings", true));
			// A code carrying only the league property keeps the pager at one page when no
			// conferences are cached.
			if (mItems.size() == 0) {
				ScCode code = new ScCode();
				code.setProperty("league", mLeague);
				mItems.add(code);
			}
		}
	}

	@Override
	public void onDestroy() {
		Diagnostics.d(TAG, "onDestroy()");
		// Nulling mContainer under the lock makes onApplyOnThemeChanged,
		// onApplyOnConfigurationChanged and onBroadcastReceived stop touching views after
		// destruction.
		synchronized (csLock) {
			mContainer = null;
			mPufiPagerAdapterHelper.destroyContext();
		}
		super.onDestroy();
	}

	@Override
	protected void onThemeChanged() {
		onApplyOnThemeChanged(mCurIndex);
		// The pages on both sides of the current one are updated too, because they may already be
		// built and would otherwise keep the old styling.
		onApplyOnThemeChanged(mCurIndex - 1);
		onApplyOnThemeChanged(mCurIndex + 1);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Column visibility depends on the configuration, so the analytics state is re-sent before
		// the pages are adjusted.
		trackState();
		onApplyOnConfigurationChanged(mCurIndex);
		onApplyOnConfigurationChanged(mCurIndex - 1);
		onApplyOnConfigurationChanged(mCurIndex + 1);
	}

	@Override
	protected void onPageChanged() {
		trackState();
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		// Only college leagues listen for this action, since only their page list depends on which
		// conferences are enabled.
		if (Constants.isCollegeLeague(Constants.leagueFromCode(mLeague)))
			filter.addAction("com.handmark.sportcaster.CONFERENCES_CHANGED");
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// A null container means the adapter was destroyed, so the broadcast is ignored.
		if(mContainer != null) {
			if (intent.getAction().equals("com.handmark.sportcaster.CONFERENCES_CHANGED")) {
				updateAvailableItems();
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void refresh(){
		// -1 means no page is current; the size check guards against a list that shrank after a
		// rebuild.
		if(mCurIndex == -1 || mCurIndex >= mItems.size()) return;
		mPufiPagerAdapterHelper.getStandings(mItems.get(mCurIndex), mCurIndex, mContainer, mLeague);
	}

	@Override
	public int getDefaultItemIndex() {
		int leagueint = Constants.leagueFromCode(mLeague);
		int selectedIndex = 0;
		if (Constants.isCollegeLeague(leagueint)) {
			// Index 0 is the all-conferences page, so college leagues open on the first real
			// conference when one exists.
			if (mItems.size() > 1) selectedIndex = 1;
		} else {
			selectedIndex = super.getDefaultItemIndex();
		}
		return selectedIndex;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		try {
			if (position < mItems.size()) {
				ScCode code = mItems.get(position);
				final String conf = code.getCode();
				//no items added for hsfb
				if ("hsfb-teams".equals(conf)) {
					final TextView message = new TextView(container.getContext());
					message.setTag("hsfb-teams");
					message.setGravity(Gravity.CENTER);
					message.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
					message.setPadding(Utils.getDIP(24.0), 0, Utils.getDIP(24.0), 0);
					message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					ThemeHelper.setPrimaryTextColor(message);
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append("No teams");
					ssb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(26.0)),0,ssb.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ssb.append("\n");
					ssb.append("Add your favorites to see standings");
					ssb.append("\n");
					ssb.append("<icon> Search");
					// "Search" is the last 6 characters, so only that word gets the blue color.
					ssb.setSpan(new ForegroundColorSpan(0xff4C83D8), ssb.length() - 6, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					int id = R.drawable.add_blue_icon;
					if (ThemeHelper.isDarkTheme()) id = R.drawable.add_blue_icon_dk;
					Drawable add_icon = SportcasterApp.getAppContext().getResources().getDrawable(id);
					// The icon is sized to a square of the text's line height so it fits inside a
					// line of text.
					add_icon.setBounds(0, 0, message.getLineHeight(), message.getLineHeight());
					// The span runs from 13 to 7 characters from the end, which is exactly
					// "<icon>" in "<icon> Search", so the placeholder text is drawn as the icon.
					ssb.setSpan(new ImageSpan(add_icon, DynamicDrawableSpan.ALIGN_BOTTOM),
							ssb.length() - 13, ssb.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					message.setText(ssb);
					message.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont(), Typeface.NORMAL);
					message.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(v.getContext(), SettingsActivity.class);
							intent.putExtra("league", mLeague);
							intent.putExtra("fromfavs", true);
							intent.putExtra("type", 5);
							Context c = com.handmark.data.Configuration.getActivityContext();
							// Settings opens only when the stored activity context really is an
							// Activity; otherwise the tap does nothing.
							if(c instanceof Activity) ((Activity)c).startActivity(intent);
						}
					});
					container.addView(message, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					return "hsfb-teams";
				}
				// The all-conferences page needs no cached standings, so the background load runs
				// only for conference pages.
				if (!conf.equals("allconf")) {
					(new Thread(new Runnable() {
						public void run() {
							try {
								final StandingsCache cache = StandingsCache.getTempInstance();
								cache.setCurrentConference(conf, mLeague);
								cache.LoadFromCache();
								// If the activity is gone by the time the cache is loaded, the
								// result is dropped and the page keeps its placeholder.
								if (activity != null) {
									activity.runOnUiThread(new Runnable() {
										public void run() {
											instantiateItem(container, position, cache);
										}
									});
								}
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					})).start();
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}

		// Runs immediately for every non-marker page, returning the page title as the pager key
		// while any cache load finishes later.
		return instantiateItem(container, position, null);
	}

	public Object instantiateItem(final ViewGroup container, final int position, StandingsCache cache) {
		String conf = "";
		String name = "";
		try {
			name = getTitle(position);
			// A page seen for the first time defaults to actual standings.
			if (pageStates.get(name) == null) {
				pageStates.put(name, PAGE_STATE_ACTUAL);
			}
			String message = "Loading...";
			if (position >= 0 && position < mItems.size()) {
				ScCode code = mItems.get(position);
				conf = code.getCode();
				if (conf.equals("allconf")) {
					// show standings for all conferences
					ListView listView = getNewListView(true, false);
					if (listView != null) {
						ConferenceAdapter adapter = new ConferenceAdapter(mLeague,"standings");
						adapter.setListView(listView);
						// top level of attached view is a swipe refresh layout
						View swipeRefreshParent = (View) listView.getParent();
						// Tagging with the title lets findViewWithTag and getListViewFromTag
						// locate this page in later passes.
						swipeRefreshParent.setTag(name);
						container.addView(swipeRefreshParent);
						listView.setOnItemClickListener(mOnItemClickListener);
						return name;
					}
				} else {
					if (cache == null) {
						// The first pass has no cache yet, so it starts a network fetch through
						// the helper and falls through to the "Loading..." text view below.
						mPufiPagerAdapterHelper.getStandings(mItems.get(position), position, mContainer, mLeague);
					} else {
						// When the list page already exists, its adapter is refilled from the
						// cache in place instead of being rebuilt.
						ListView listView = getListViewFromTag(container, name);
						if (listView != null) {
							Adapter adapter = listView.getAdapter();
							if (adapter instanceof LeagueStandingsListAdapter) {
								adapter = (LeagueStandingsListAdapter) adapter;
								((LeagueStandingsListAdapter) adapter).buildAdapterFromCache(cache);
							}
							return name;
						} else {
							// This removes the placeholder text view from the first pass, which
							// carries the same title tag, so the page does not end up with two
							// views.
							View view = container.findViewWithTag(name);
							if (view != null) {
								container.removeView(view);
							}
							// An empty cache falls through to the "No standings" text view.
							if (cache.size() > 0) {
								LeagueStandingsListAdapter adapter = new LeagueStandingsListAdapter(cache, mLeague, conf);
								// For motor racing, every page after the first has row clicks
								// turned off.
								if (Constants.isMotorRacing(Constants.leagueFromCode(mLeague)) && position != 0) {
									adapter.setOnClickDisabled(true);
								}
								listView = getNewListView(false, false);
								if (listView != null) {

									// add standings page view
									View standingsPage = LayoutInflater.from(getContext()).inflate(R.layout.standings_page, container, false);

									// add standings column selector
									final View columnSelector = standingsPage.findViewById(R.id.standings_column_selector);
									if (columnSelector != null) {
										// The selector and the group headers use opposite tests on
										// extra-column visibility, so leagues with projections
										// show exactly one of them and other leagues show neither.
										columnSelector.setVisibility(shouldShowColumnSelector() ? View.VISIBLE : View.GONE);
										final TextView actualSelector = (TextView) standingsPage.findViewById(R.id.standings_column_selector_actual);
										final TextView projectedSelector = (TextView) standingsPage.findViewById(R.id.standings_column_selector_projected);
										// The title is copied to a final local so the click
										// listeners below can store state under it.
										final String pageName = name;

										// handle actual selector click
										actualSelector.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
										actualSelector.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												projectedSelector.setSelected(false);
												actualSelector.setSelected(true);
												adapter.setShowProjected(false);
												pageStates.put(pageName, PAGE_STATE_ACTUAL);
												trackState();
											}
										});

										// handle projected selector click
										projectedSelector.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
										projectedSelector.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												projectedSelector.setSelected(true);
												actualSelector.setSelected(false);
												adapter.setShowProjected(true);
												pageStates.put(pageName, PAGE_STATE_PROJECTED);
												trackState();
											}
										});

										// set selected state
										String pageState = pageStates.get(pageName);
										boolean projectedState = PAGE_STATE_PROJECTED.equals(pageState);
										projectedSelector.setSelected(projectedState);
										actualSelector.setSelected(!projectedState);
										adapter.setShowProjected(projectedState);
									}

									// add column headers
									final View columnGroupHeaders = standingsPage.findViewById(R.id.standings_column_group_headers);
									if (columnGroupHeaders != null) {
										columnGroupHeaders.setVisibility(shouldShowColumnGroupHeaders() ? View.VISIBLE : View.GONE);
									}

									// add list view to the pager page
									final FrameLayout listContainer = (FrameLayout) standingsPage.findViewById(R.id.standings_list_container);

									View swipeRefreshParent = (View) listView.getParent();

									listContainer.addView(swipeRefreshParent);
									listView.setTag(AbsBaseAdapter.class.getSimpleName());
									adapter.setListView(listView);

									standingsPage.setTag(name);
									container.addView(standingsPage);

									return name;
								}
							} else {
								message = "No standings";
							}
						}
					}
				}
			} else {
				message = "No standings";
			}
			// error: standings for this conference are not available
			if (activity != null && (mLeagueInt != 33 || mItems.size() > 0)) {
				TextView tv = new TextView(activity);
				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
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

	private void trackState() {
		// These four league numbers match sportHasProjectedStandings, and only they report
		// conference and projected/actual state.
		if (mLeagueInt == 0 || mLeagueInt == 3 || mLeagueInt == 4 || mLeagueInt == 2) {
			String pageTitle = getTitle(mCurIndex);
			String pageState = pageStates.get(getTitle(mCurIndex));
			// A page saved as projected still reports "standings-actual" when the selector is
			// hidden, for example when extra columns are visible in that configuration.
			String omniPageName = PAGE_STATE_PROJECTED.equals(pageState)
					&& shouldShowColumnSelector() ? "standings-projected" : "standings-actual";
			omnitureData = OmnitureData.newInstance(omniPageName, mLeague);
			omnitureData.setConference(pageTitle);

		} else {
			omnitureData = OmnitureData.newInstance("standings", mLeague);
		}
		omnitureData.trackState();
	}

	private boolean shouldShowColumnSelector() {
		return !LeagueStandingsListAdapter.isVisibleExtraColumns() && sportHasProjectedStandings();
	}

	private boolean shouldShowColumnGroupHeaders() {
		return LeagueStandingsListAdapter.isVisibleExtraColumns() && sportHasProjectedStandings();
	}

	private boolean sportHasProjectedStandings() {
		return mLeagueInt == 0
				|| mLeagueInt == 3
				|| mLeagueInt == 4
				|| mLeagueInt == 2;
	}

	/**
	 * Only rows tagged with an ScCode, the conference rows of the all-conferences list, open a
	 * StandingsFragment for that conference in a new FragmentActivity.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Object tag = v.getTag();
			if (tag instanceof ScCode) {
			    Intent intent = new Intent(v.getContext(), FragmentActivity.class);
                intent.putExtra("classname", StandingsFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putString("league", mLeague);
                bundle.putParcelable("conference", (ScCode) tag);
                intent.putExtra("arguments", bundle);
			    activity.startActivity(intent);
			}
		}
	};

	/**
	 * Only the all-conferences list and placeholder text views are re-themed here; standings pages
	 * are left alone.
	 */
	private void onApplyOnThemeChanged(int position) {
		synchronized (csLock) {
			if(mContainer == null) return;
			ListView listView = getListViewFromTag(getTitle(position));
			if(listView != null) {
				ScCode code = mItems.get(position);
				if(code.getCode().equals("allconf"))
					Utils.updateListViewTheme(listView, true, false);
			} else {
				View view = mContainer.findViewWithTag(getTitle(position));
				if(view instanceof TextView) {
					TextView tv = (TextView)view;
					ThemeHelper.setPrimaryTextColor(tv);
				}
			}
		}
	}

	/**
	 * Extra-column visibility can change with the configuration, so the selector and headers are
	 * shown or hidden again on any page found by its title tag.
	 */
	private void onApplyOnConfigurationChanged(int position) {
		synchronized (csLock) {
			if (mContainer == null) return;
			View view = mContainer.findViewWithTag(getTitle(position));
			if (view != null) {
				View columnSelector = view.findViewById(R.id.standings_column_selector);
				if (columnSelector != null) {
					columnSelector.setVisibility(shouldShowColumnSelector() ? View.VISIBLE : View.GONE);
				}
				View columnGroupHeaders = view.findViewById(R.id.standings_column_group_headers);
				if (columnGroupHeaders != null) {
					columnGroupHeaders.setVisibility(shouldShowColumnGroupHeaders() ? View.VISIBLE : View.GONE);
				}
			}
		}
	}

	@Override
	protected void onDoRefresh(SwipeRefreshLayout refreshView, int index) {
		mPufiPagerAdapterHelper.setRefreshLayout(refreshView);
		mPufiPagerAdapterHelper.getStandings(mItems.get(index), index, mContainer, mLeague);
	}
}
