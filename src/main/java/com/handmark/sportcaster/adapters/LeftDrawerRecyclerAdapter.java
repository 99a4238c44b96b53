/*
 * Builds and runs the rows of a left navigation drawer in a RecyclerView. buildItems fills the
 * single list mItems from preferences and caches: a logo, home shortcuts, featured leagues, a
 * Sports section, an optional More Sports group, Radio and TV rows, app links and a Settings
 * button. getItemViewType, onCreateViewHolder and the ViewHolder constructor map each row class to
 * the same integer type. The click listener expands or collapses league and More Sports rows in
 * place, inserting or removing sub-rows and expanded dividers and sending matching notify calls.
 * The constructor registers a broadcast receiver that rebuilds the list on every broadcast it
 * receives, and only onDestroy unregisters it.
 */
package com.handmark.sportcaster.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.utils.NotificationsHelper;
import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.RadioShow;
import com.handmark.data.RadioShowsCache;
import com.handmark.data.ScCode;
import com.handmark.data.TvGuideCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.RadioService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class LeftDrawerRecyclerAdapter extends RecyclerView.Adapter<LeftDrawerRecyclerAdapter.ViewHolder> {

	private static final String TAG = "LeftDrawerAdapter";
	/**
	 * Every adapter position is an index into this mixed-type list, so each insert or remove must
	 * be paired with a notify call for the same positions.
	 */
	protected final ArrayList<Object> mItems = new ArrayList<>();
	/**
	 * Set only by selectLeagueAction; the CODES_UPDATED handler uses it to mark that league's code
	 * as expanded again before rebuilding.
	 */
	private String mSelectedLeague;
	/**
	 * Replaced on every buildItems; null when no league is disabled, so there is no More Sports
	 * group.
	 */
	private LeftDrawerMoreSportsItem moreSportsItem;
	/**
	 * Used only for scrolling after an expansion; set by setRecyclerView and cleared in onDestroy.
	 */
	private RecyclerView myRecyclerView;


	/**
	 * Attached to the Settings button that buildItems adds as the last row.
	 */
	Runnable onShowSettings = new Runnable() {
		@Override
		public void run() {
			Context c = Configuration.getActivityContext();
			c.startActivity(new Intent(c, SettingsActivity.class));
		}
	};

	/**
	 * Expandable Row onClickListener.
	 * Called when user clicks on Sports or League item
	 *
	 */
	View.OnClickListener onExpandItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (v == null)
				return;

			try {
				// The clicked view's tag is the row object; only league rows and the More Sports
				// row are handled, and other tags are ignored.
				if (v.getTag() instanceof LeftDrawerLeagueItem) {
					LeftDrawerLeagueItem expandedItem = (LeftDrawerLeagueItem) v.getTag();
					ArrayList<LeftDrawerLeagueSubItem> content = expandedItem.getExpandedContent();
					if (expandedItem.isExpanded()) {

						//collapse

						// start from index of clicked item in full list
						int startPos = mItems.indexOf(expandedItem);
						final int size = content.size();
						// If an expanded divider sits just above the league it is removed, so the
						// league moves up one place. Example: league at 5, divider at 4; after
						// removal the league is at 4 and its sub-items are at 5 to 4+size.
						if (removeDividerForExpandedContent(startPos - 1)) //if there is a divider before index of clicked item then
							startPos--; 										//shift start position to account for removed item

						// Removes from the last sub-item back to the first so lower indices stay
						// valid; with startPos 4 and size 3 it removes 7, 6, 5. The divider that
						// then sits at startPos+1 is removed next.
						final int endPos = startPos + size;
						for (int i = endPos; i >= startPos + 1; i--) {    //from last to first removing items from expanded content
							mItems.remove(i);
						}

						//remove divider after expanded content if any
						removeDividerForExpandedContent(startPos + 1);

						// The range notify covers only the sub-items, because each divider removal
						// already sent its own notify.
						expandedItem.toggleExpandedState();
						notifyItemRangeRemoved(startPos + 1, size);
					} else {
						//expand

						collapseCurrentExpanded();

						// Any other open league was collapsed just above, so indexOf is read only
						// after those removals have shifted positions.
						if (content != null) {
							int startPos = mItems.indexOf(expandedItem);
							// When a divider is inserted at the league's own index, the league
							// moves down one place. The next increment points at the slot after
							// it. Example: league at 6 gives a divider at 6, the league at 7 and
							// sub-items from 8.
							if (addDividerForExpandedContent(startPos, false)) //add divider if there is no one yet
								startPos++; 									//shift start position to account for added item

							startPos++;
							for (int i = 0; i < content.size(); i++) {
								mItems.add(startPos + i, content.get(i));
							}

							notifyItemRangeInserted(startPos, content.size());

							// Row count used to estimate the height of the open branch at
							// Utils.getDIP(55.0) per row.
							final int size = content.size() + 1;    //+1 for expandedItem itself

							// scroll so that the expanded branch becomes visible, if it does not fit below the clicked item
							SportCaster.postRunnable(new Runnable() {
								@Override
								public void run() {
									try {

										// Runs 150 ms after the insertion, through
										// SportCaster.postRunnable, and reads the clicked row's
										// top at that time.
										float y = v.getTop();
										final int maxHeight = Configuration.getScreenHeight();

										// Example, if getDIP(55.0) gives 110 and getDIP(12.0)
										// gives 24: with 4 sub-items size is 5, so needsHeight is
										// 550. With maxHeight 1920 and top 1600 only 320 fits, so
										// the list scrolls by -(1920-1600-550-24) = 254.
										int needsHeight = size * Utils.getDIP(55.0);
										// If the branch is taller than the whole screen, the
										// clicked row is scrolled to getDIP(16.0) below the top.
										if (needsHeight >= maxHeight) {  //need to scroll at max
											myRecyclerView.smoothScrollBy(0, (int) y - Utils.getDIP(16.0));
										} else if (needsHeight > maxHeight - y) {  //not enough place to show whole, lets scroll just a bit
											myRecyclerView.smoothScrollBy(0, -(int) (maxHeight - y - needsHeight - Utils.getDIP(12.0)));
										}
										// if needsHeight <= maxHeight - y then there is room for entire expanded branch, so do not scroll
									} catch (Exception ex) {
										Diagnostics.e(TAG, ex);
									}
								}
							}, 150);
							//add Divider
							addDividerForExpandedContent(content.size() + startPos, false);
							// The trailing divider goes right after the last sub-item. The state
							// toggles only after all list edits, so isExpanded reports the old
							// state while they run.
							expandedItem.toggleExpandedState();
						}
					}
				} else if (v.getTag() instanceof LeftDrawerMoreSportsItem) {
					// The More Sports leagues sit above this row, before the divider that precedes
					// it, so startPos below is that divider's index.
					LeftDrawerMoreSportsItem item = (LeftDrawerMoreSportsItem) v.getTag();
					final ArrayList<LeftDrawerLeagueItem> expandedContent = item.getExpandedContent();
					if (item.isExpanded()) {
						collapseCurrentExpanded();
						//remove subitems
						int startPos = mItems.indexOf(item) - 1;
						// collapseCurrentExpanded first folds the first open league it finds. Each
						// removal at startPos-size takes the next league row. Example: row at 20
						// with 3 leagues gives startPos 19 and removes index 16 three times.
						final int size = expandedContent.size();
						for (int i = 0; i < size; i++) {
							mItems.remove(startPos - size);
						}
						notifyItemRangeRemoved(startPos - size, size);
					} else {
						//add subitems

						if (expandedContent != null) {
							// Each league is inserted before the divider. offset moves later
							// inserts past the sub-rows and dividers added for an already expanded
							// league.
							int startPos = mItems.indexOf(item) - 1;
							int realExpandedItems = expandedContent.size();
							int offset = 0;
							for (int i = 0; i < expandedContent.size(); i++) {
								LeftDrawerLeagueItem leagueItem = expandedContent.get(i);
								mItems.add(startPos + i + offset, leagueItem);

								if (leagueItem.isExpanded()) {    //league is expanded too, so add its subitems as well
									ArrayList<LeftDrawerLeagueSubItem> content = leagueItem.getExpandedContent();

									// The divider at the new league's index pushes the league down
									// one place, so its sub-items start at startPos+i+2.
									addDividerForExpandedContent(startPos + i, false);
									mItems.addAll(startPos + i + 2, content);

									//add divider after it, forced if not last
									addDividerForExpandedContent(content.size() + startPos + i + 2, i + 1 != expandedContent.size());

									// The notify count covers leagues plus their sub-items; the
									// dividers were notified as they were added.
									realExpandedItems += content.size();
									offset = content.size() + 2;
								}
							}

							// If the row above the insertion point is a league sub-item, an
							// expanded divider separates it from the inserted leagues.
							if (mItems.get(startPos - 1) instanceof LeftDrawerLeagueSubItem) {

								if (addDividerForExpandedContent(startPos, false)) //add divider if there is no one yet
									startPos++;
							}

							notifyItemRangeInserted(startPos, realExpandedItems);

							scrollToExposedContent(startPos, expandedContent.size());

						}
					}
					// Toggled once after both branches; this overload also receives the clicked
					// view.
					item.toggleExpandedState(v);
				}
			} catch (Exception ex) {
				Diagnostics.e(TAG, ex);
			}
		}
	};

	/**
	 * Brings the last revealed row into view. Except on xlarge layouts and on large layouts in
	 * portrait, at most 8 rows are counted. Example: start 19 and size 12 on a phone scroll to
	 * position 27.
	 */
	private void scrollToExposedContent(int start, int size) {
		if (myRecyclerView !=null) {
			if((!Configuration.isXLargeLayout())&&(!Configuration.isLargeLayout() || !Configuration.isPortrait())){
				//we do not fit more than 8 views on screen, so reveal at most 8 items
				size = Math.min(8, size);
			}
			myRecyclerView.scrollToPosition(start + size);
		}
	}

	private BroadcastReceiver broadcastReceiver;
	private OmnitureData omnitureData;

	/**
	 * The stored league is looked up first by league and then by code. If found, it is marked
	 * expanded so that buildItems opens it on the first build.
	 */
	public LeftDrawerRecyclerAdapter() {
		String league = Preferences.getLeagueActionTeam()[0];
		ScCode code = CodesCache.getInstance().getCodeForLeague(league);
		if (code == null) {
			code = CodesCache.getInstance().getCodeByCode(league);
		}
		if (code != null) {
			code.setProperty("expanded", "1");
		}

		buildItems();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.handmark.sportcaster.THEME_CHANGED");
		filter.addAction("com.handmark.sportcaster.CODES_UPDATED");
		filter.addAction("com.handmark.sportcaster.LEAGUES_CHANGED");

		filter.addAction("com.handmark.sportcaster.radioservice.started");
		filter.addAction("com.handmark.sportcaster.radioservice.stopped");
		filter.addAction("com.handmark.sportcaster.radioservice.failed");
		filter.addAction("com.handmark.sportcaster.radioservice.paused");

		filter.addAction("videosUpdated");
		filter.addAction("tvProviderSelected");
		filter.addAction("guideUpdated");

		// Every action ends in a full update(). Radio actions also refresh the radio row first,
		// and CODES_UPDATED marks the selected league's code as expanded again before the rebuild.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				Diagnostics.d(TAG, "onBroadcastReceived, action=" + action);
				if(action.equals("com.handmark.sportcaster.radioservice.started")
						|| action.equals("com.handmark.sportcaster.radioservice.stopped")
						|| action.equals("com.handmark.sportcaster.radioservice.failed")
						|| action.equals("com.handmark.sportcaster.radioservice.paused")) {
					updateLiveRadio();
				}else if (action.equals("com.handmark.sportcaster.CODES_UPDATED")) {
					ScCode code = CodesCache.getInstance().getCodeForLeague(mSelectedLeague);
					if (code == null) {
						code = CodesCache.getInstance().getCodeByCode(mSelectedLeague);
					}
					if (code != null) {
						code.setProperty("expanded", "1");
					}
				}else if (action.equals("com.handmark.sportcaster.LEAGUES_CHANGED")) {
				}
				update();
			}
		};

		// Registered on the application context, so it keeps receiving broadcasts until onDestroy
		// unregisters it.
		SportcasterApp.getAppContext().registerReceiver(broadcastReceiver, filter);
		omnitureData = OmnitureData.newInstance("left drawer", null);
	}

	public void setRecyclerView(RecyclerView recyclerView) {
		myRecyclerView = recyclerView;
	}

	public void onResume() {
		if (AdobePassHelper.isSignedIn()) {
			TvGuideCache.getInstance().getLiveItem();
		}
	}

	/**
	 * Nulling the receiver after unregistering makes a second onDestroy call skip the unregister.
	 */
	public void onDestroy() {
		myRecyclerView = null;
		if (broadcastReceiver != null) {
			SportcasterApp.getAppContext().unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}
	}

	/**
	 * Posts a radio notification only when the radio service URL matches the live show's URL. The
	 * action is pause if that URL is paused, otherwise play.
	 */
	public void onPause() {
		final String url = RadioService.getCurrentUrl();
		if (url != null) {
			final RadioShow liveItem = RadioShowsCache.getInstance().getLiveShow();
			if (liveItem != null && url.equals(liveItem.getLiveRadioUrl())) {
				String action = "com.handmark.sportcaster.radioservice.play";
				if (RadioService.isPaused(liveItem.getLiveRadioUrl())) {
					action = "com.handmark.sportcaster.radioservice.pause";
				}
				NotificationsHelper
						.setRadioNotification(SportcasterApp.getAppContext(), liveItem, action);
			}
		}
	}

	/**
	 * Refreshes only the first radio row found and sends no notify; nothing happens when no live
	 * show exists.
	 */
	public void updateLiveRadio() {
		final RadioShow liveItem = RadioShowsCache.getInstance().getLiveShow();
		if (liveItem != null) {
			for (Object item : mItems) {
				if (item instanceof LeftDrawerRadioItem) {
					((LeftDrawerRadioItem) item).updateLiveRadio();
					break;
				}
			}
		}
	}

	/**
	 * Rebuilds every row and redraws the whole list; exceptions are logged, not thrown.
	 */
	public void update() {
		try {
			buildItems();
			notifyDataSetChanged();
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	public boolean isSelectedLeague(String league) {
		return mSelectedLeague != null && mSelectedLeague.equals(league);
	}

	public void selectLeagueAction(String league, String action, String teamid) {
		try {

			mSelectedLeague = league;
			// Stored as league, action and teamid joined by dashes, e.g. "nfl", "scores", "12"
			// gives "nfl-scores-12".
			Preferences.setSimplePref("league-action-teamid", league + "-" + action + "-" + teamid);
			notifyDataSetChanged();
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	private void buildItems() {
		mItems.clear();

		// league-order is a comma-separated list; matching codes get order values from 10 upward,
		// e.g. "nfl,nba" gives nfl 10 and nba 11.
		String leagues = Preferences.getSimplePref("league-order", null);
		if (leagues != null) {
			String[] items = leagues.split(",");
			int num = 10;
			for (String item : items) {

				ScCode code = CodesCache.getInstance().getCodeForLeague(item);
				if (code != null) {
					code.setProperty("order", Integer.toString(num++));
				}

			}

		}
		ArrayList<ScCode> codes = CodesCache.getInstance().getAllLeagues(true);

		Context context = SportcasterApp.getAppContext();

		ArrayList<Object> sportItems = new ArrayList<>();
		ArrayList<LeftDrawerLeagueItem> moreSportsItems = new ArrayList<>();

		mItems.add(new LeftDrawerImageItem(R.drawable.np_logo));

		for (ScCode c : codes) {
			if (c.getCode().equals("myteams") || c.getCode().equals("live") || c.getCode().equals("watchlist")) {
				continue;
			} else if (c.getCode().equals("home")) {
				String placement = c.getPlacement();
				boolean newsAdded = false;
				String[] actions = placement.split(",");
				for (String action : actions) {
					action = action.trim().toLowerCase();
					LeftDrawerLeagueItem sub = null;
					if ("scores".equals(action)) {
						ScCode tmp = new ScCode();
						tmp.setProperty("league", c.getCode());
						tmp.setProperty("action", action);
						tmp.setProperty("type", "scores");
						tmp.setProperty("name", "Scores");
						tmp.setProperty("code", c.getCode());
						sub = new LeftDrawerLeagueItem(tmp);
					} else if (!newsAdded) {
						ScCode tmp = new ScCode();
						tmp.setProperty("league", c.getCode());
						tmp.setProperty("action", action);
						tmp.setProperty("type", "news");
						tmp.setProperty("name", "News");
						tmp.setProperty("code", c.getCode());
						sub = new LeftDrawerLeagueItem(tmp);
						newsAdded = true;
					}
					if (sub != null) {
						mItems.add(sub);
					}
				}
				continue;
			}

			// Enabled leagues go to the Sports section and the rest to More Sports, and the choice
			// is recorded in the enabled property.
			if (c.isEnabled(context)) {
				c.setProperty("enabled", "true");
				sportItems.add(new LeftDrawerLeagueItem(c));
			} else {
				c.setProperty("enabled", "false");
				moreSportsItems.add(new LeftDrawerLeagueItem(c));
			}
		}

		// Featured leagues follow the home rows and sit above the first divider.
		ArrayList<ScCode> featured = CodesCache.getInstance().getFeaturedLeagues();
		for(ScCode c : featured){
			mItems.add(new LeftDrawerLeagueItem(c));
		}

		mItems.add(new LeftDrawerListDividerItem());

		mItems.add(new LeftDrawerHeaderItem("Sports", R.drawable.ov_edit, new Runnable() {
			@Override
			public void run() {
				Context context = Configuration.getActivityContext();
				Intent i = new Intent(context, SettingsActivity.class);
				i.putExtra("type", 1);
				context.startActivity(i);
			}
		}));

		mItems.addAll(sportItems);

		mItems.add(new LeftDrawerListDividerItem());

		// The More Sports row and its trailing divider are added only when at least one league is
		// disabled.
		if (moreSportsItems.size() > 0) {
			moreSportsItem = new LeftDrawerMoreSportsItem(moreSportsItems);
			mItems.add(moreSportsItem);
			mItems.add(new LeftDrawerListDividerItem());
		} else {
			moreSportsItem = null;
		}

		mItems.add(new LeftDrawerHeaderItem("Radio and TV"));

		// Only videos whose isLive is true get a row.
		final int vSize = LiveVideoCache.getInstance().size();
		if (vSize > 0) {
			for (int i = 0; i < vSize; i++) {
				final LiveVideoItem item = LiveVideoCache.getInstance().getItem(i);
				if (item.isLive()) {
					mItems.add(new LeftDrawerVideoItem(item, omnitureData));
				}
			}
		}

		if(AdobePassHelper.isSignedIn()) {
			final LiveVideoItem item = TvGuideCache.getInstance().getLiveItem();
			if (item != null) {
				mItems.add(new LeftDrawerVideoItem(item, omnitureData));
			}
		}

		final RadioShow radioItem = RadioShowsCache.getInstance().getLiveShow();
		if (radioItem != null) {
			mItems.add(new LeftDrawerRadioItem());
		}

		ScCode tmp;

		tmp = new ScCode();
		tmp.setProperty("league", "home");
		tmp.setProperty("action", "tvschedule");
		tmp.setProperty("type", "tvschedule");
		tmp.setProperty("name", "TV Schedule");
		tmp.setProperty("code", "home");
		mItems.add(new LeftDrawerLeagueItem(tmp));

		// The Watch CBS Sports Network row appears only when not signed in.
		if (!AdobePassHelper.isSignedIn()) {
			tmp = new ScCode();
			tmp.setProperty("league", "tv");
			tmp.setProperty("action", "watchCBSSN");
			tmp.setProperty("type", "watchCBSSN");
			tmp.setProperty("name", "Watch CBS Sports Network");
			tmp.setProperty("code", "home");
			mItems.add(new LeftDrawerLeagueItem(tmp));
		}

		// Restores expansion in one pass. The loop stops at the first expanded league or at the
		// More Sports row, whichever comes first, so at most one branch opens.
		for (int i=0; i<mItems.size(); i++) {
			final Object o = mItems.get(i);

			if (o instanceof LeftDrawerLeagueItem) {
				final LeftDrawerLeagueItem leagueItem = (LeftDrawerLeagueItem) o;
				if (leagueItem.isExpanded()) {
					final ArrayList<LeftDrawerLeagueSubItem> items = leagueItem.getExpandedContent();

					if (items != null) {
						mItems.addAll(i + 1, items);
						// Example: league at 5 with 3 sub-items. The sub-items go to 6 to 8, the
						// divider at 5 moves the league to 6 and the sub-items to 7 to 9, and the
						// trailing divider goes to 10 (3+5+2).
						addDividerForExpandedContent(i, false);
						addDividerForExpandedContent(items.size()+i+2, false);
					}
					break;
				}
			} else if (o instanceof LeftDrawerMoreSportsItem) {
				final LeftDrawerMoreSportsItem moreSportsItem = (LeftDrawerMoreSportsItem) o;

				if (moreSportsItem.isExpanded()) {
					final ArrayList<LeftDrawerLeagueItem> items = moreSportsItem.getExpandedContent();

					if (items != null) {
						mItems.addAll(i+1, items);
					}
				}
				break;
			}
		}


		mItems.add(new LeftDrawerHeaderItem("Apps & Games"));

		mItems.add(new LeftDrawerListDividerItem());

		int count = OtherAppsCache.getInstance().size();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				Object app = OtherAppsCache.getInstance().getItem(i);
				// Rows flagged webapp become web app rows. On Amazon distribution, other rows need
				// the amazon flag. App rows also need a non-empty id, which becomes the package.
				if (app instanceof SportsObject) {
					SportsObject obj = (SportsObject) app;
					String webapp = obj.getPropertyValue("webapp");
					if ("true".equals(webapp)) {
						mItems.add(new LeftDrawerWebAppItem(obj));
					} else {
						if (BillingUtils.isAmazonDistribution(context)) {
							// Amazon builds only list apps marked for Amazon
							String amazon = obj.getPropertyValue("amazon");
							if (!"true".equals(amazon)) {
								continue;
							}

						}
						String id = obj.getPropertyValue("id");
						if (id.length() > 0) {
							LeftDrawerAppItem item = new LeftDrawerAppItem();
							item.name = obj.getPropertyValue("name");
							item.icon = obj.getPropertyValue("icon");
							item.pkg = id;

							mItems.add(item);
						}
					}
				}
			}
		}

		mItems.add(new LeftDrawerListDividerItem());
		mItems.add(new LeftDrawerButtonItem("Settings", R.drawable.ic_ab_settings, 0, Utils.getDIP(8.0), onShowSettings));
	}



	@Override
	public final int getItemViewType(int i) {
		final int res;
		final Object o = getItem(i);
		if (o instanceof LeftDrawerLeagueItem) {
			res = 1;
		} else if (o instanceof LeftDrawerHeaderItem) {
			res = 2;
		} else if (o instanceof LeftDrawerRadioItem) {
			res = 3;
		} else if (o instanceof LeftDrawerAppItem) {
			res = 4;
		} else if (o instanceof LeftDrawerLeagueSubItem) {
			res = 0;
		} else if (o instanceof LeftDrawerImageItem) {
			res = 5;
		} else if (o instanceof LeftDrawerMoreSportsItem) {
			res = 6;
		} else if (o instanceof LeftDrawerListDividerItem) {
			res = 7;
		} else if (o instanceof LeftDrawerVideoItem) {
			res = 8;
		} else if (o instanceof LeftDrawerButtonItem) {
			res = 9;
		} else if (o instanceof LeftDrawerWebAppItem) {
			res = 10;
		} else {
			res = -1;
			Diagnostics.e(TAG, "Unknown getItemViewType for " + o);
		}

		return res;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		final View res;

		if (viewType == 1) {
			res = LeftDrawerLeagueItem.createViewForHolder(viewGroup);
		} else if (viewType == 2) {
			res = LeftDrawerHeaderItem.createViewForHolder(viewGroup);
		} else if (viewType == 4) {
			res = LeftDrawerAppItem.createViewForHolder(viewGroup);
		} else if (viewType == 3) {
			res = LeftDrawerRadioItem.createViewForHolder(viewGroup);
		} else if (viewType == 0) {
			res = LeftDrawerLeagueSubItem.createViewForHolder(viewGroup);
		}else if (viewType == 5) {
			res = LeftDrawerImageItem.createViewForHolder(viewGroup);
		}else if (viewType == 6) {
			res = LeftDrawerMoreSportsItem.createViewForHolder(viewGroup);
		}else if (viewType == 7) {
			res = LeftDrawerListDividerItem.createViewForHolder(viewGroup);
		}else if (viewType == 8) {
			res = LeftDrawerVideoItem.createViewForHolder(viewGroup);
		}else if (viewType == 9) {
			res = LeftDrawerButtonItem.createViewForHolder(viewGroup);
		}else if (viewType == 10) {
			res = LeftDrawerWebAppItem.createViewForHolder(viewGroup);
		} else {
			res = null;
			Diagnostics.e(TAG, "Unknown onCreateViewHolder for viewType " + viewType);
		}

		return new ViewHolder(res, viewType);
	}

	@Override
	public void onBindViewHolder(final LeftDrawerRecyclerAdapter.ViewHolder myViewHolder, int i) {
		final Object o = getItem(i);

		if (o instanceof LeftDrawerLeagueItem) {
			final LeftDrawerLeagueItem item = (LeftDrawerLeagueItem) o;
			item.bindToHolder((LeftDrawerLeagueItem.ViewHolder) myViewHolder.rootHolder, onExpandItemClickListener);
		} else if (o instanceof LeftDrawerHeaderItem) {
			final LeftDrawerHeaderItem item = (LeftDrawerHeaderItem) o;
			item.bindToHolder((LeftDrawerHeaderItem.ViewHolder) myViewHolder.rootHolder);
		} else if (o instanceof LeftDrawerAppItem) {
			final LeftDrawerAppItem item = (LeftDrawerAppItem) o;
			item.bindToHolder((LeftDrawerAppItem.ViewHolder) myViewHolder.rootHolder);
		} else if (o instanceof LeftDrawerRadioItem) {
			final LeftDrawerRadioItem item = (LeftDrawerRadioItem) o;
			item.bindToHolder((LeftDrawerRadioItem.ViewHolder) myViewHolder.rootHolder);
		} else if (o instanceof LeftDrawerLeagueSubItem) {
			final LeftDrawerLeagueSubItem item = (LeftDrawerLeagueSubItem) o;
			item.bindToHolder((LeftDrawerLeagueSubItem.ViewHolder) myViewHolder.rootHolder);
		} else if (o instanceof LeftDrawerImageItem) {
			final LeftDrawerImageItem item = (LeftDrawerImageItem) o;
			item.bindToHolder((LeftDrawerImageItem.ViewHolder) myViewHolder.rootHolder);
		} else if (o instanceof LeftDrawerMoreSportsItem) {
			final LeftDrawerMoreSportsItem item = (LeftDrawerMoreSportsItem) o;
			item.bindToHolder((LeftDrawerMoreSportsItem.ViewHolder) myViewHolder.rootHolder, onExpandItemClickListener);
		} else if (o instanceof LeftDrawerListDividerItem) {
			// dividers need no binding
		} else if (o instanceof LeftDrawerVideoItem) {
			final LeftDrawerVideoItem item = (LeftDrawerVideoItem) o;
			item.bindToHolder((LeftDrawerVideoItem.ViewHolder) myViewHolder.rootHolder);
		} else if (o instanceof LeftDrawerButtonItem) {
			final LeftDrawerButtonItem item = (LeftDrawerButtonItem) o;
			item.bindToHolder((LeftDrawerButtonItem.ViewHolder) myViewHolder.rootHolder);
		}else if (o instanceof LeftDrawerWebAppItem) {
			final LeftDrawerWebAppItem item = (LeftDrawerWebAppItem) o;
			item.bindToHolder((LeftDrawerWebAppItem.ViewHolder) myViewHolder.rootHolder);
		} else {
			Diagnostics.e(TAG, "Unknown onBindViewHolder for pos " + i + ", o=" + o);
		}
	}

	/**
	 * Returns null for an index out of range instead of throwing.
	 */
	public Object getItem(int i) {
		return mItems != null && i >= 0 && i < mItems.size() ? mItems.get(i) : null;
	}

	@Override
	public int getItemCount() {
		return mItems == null ? 0 : mItems.size();
	}

	/**
	 * Collapses the first expanded league and stops. Example: divider at 5, league at 6, 3
	 * sub-items. Removing the divider moves the league to 5, then the trailing divider at 9
	 * (3+5+1) goes, then rows 8, 7, 6.
	 */
	private void collapseCurrentExpanded() {
		for (int i=0; i<mItems.size(); i++) {

			if (mItems.get(i) instanceof LeftDrawerLeagueItem) {
				LeftDrawerLeagueItem item = (LeftDrawerLeagueItem) mItems.get(i);
				if (item.isExpanded()) {
					item.toggleExpandedState();
					ArrayList<LeftDrawerLeagueSubItem> content = item.getExpandedContent();
					if (content != null) {

						if (removeDividerForExpandedContent(i - 1))
							i--;    //we removed item so index shifted

						// i is the position of the expanded item, its subitems follow it
						removeDividerForExpandedContent(content.size()+i+1);
						final int endPos = i + content.size();
						for (int j = endPos; j > i; j--) {
							mItems.remove(j);
						}

						notifyItemRangeRemoved(i + 1, content.size());
					}
					return;
				}
			}
		}
	}

	/**
	 * Adds EXPANDED divider
	 * @param i position to insert at
	 * @param force true to add even if there is already a divider at that position
	 * @return true if a divider was added
	 */
	private boolean addDividerForExpandedContent(int i, boolean force) {
		// Never inserts at index 0 or at the end of the list. Without force, it skips a position
		// that already holds a divider.
		if (i > 0 && i < mItems.size() && (!(mItems.get(i) instanceof LeftDrawerListDividerItem) || force)) {
			mItems.add(i, new LeftDrawerListDividerItem(true));
			notifyItemInserted(i);
			return true;
		}
		return false;
	}

	/**
	 * removes ONLY EXPANDED divider (not a regular one)
	 * @param i position to remove from
	 * @return true if a divider was removed
	 */
	private boolean removeDividerForExpandedContent(int i) {
		// Only dividers built for expanded content are removed; plain section dividers stay.
		if (i >= 0 && i < mItems.size() && (mItems.get(i) instanceof LeftDrawerListDividerItem) &&
				 ((LeftDrawerListDividerItem)mItems.get(i)).isForExpandedContent()) {
			mItems.remove(i);
			notifyItemRemoved(i);
			return true;
		}
		return false;
	}

	/**
	 * rootHolder comes from the generateHolder of the row class for this view type, and
	 * onBindViewHolder casts it back.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public Object rootHolder;
		int viewType;

		public ViewHolder(View v, final int type) {
			super(v);
			viewType = type;
			if (viewType == 1) {
				this.rootHolder = LeftDrawerLeagueItem.generateHolder(v);
			} else if (viewType == 2) {
				this.rootHolder = LeftDrawerHeaderItem.generateHolder(v);
			} else if (viewType == 4) {
				this.rootHolder = LeftDrawerAppItem.generateHolder(v);
			} else if (viewType == 3) {
				this.rootHolder = LeftDrawerRadioItem.generateHolder(v);
			} else if (viewType == 0) {
				this.rootHolder = LeftDrawerLeagueSubItem.generateHolder(v);
			}else if (viewType == 5) {
				this.rootHolder = LeftDrawerImageItem.generateHolder(v);
			} else if (viewType == 6) {
				this.rootHolder = LeftDrawerMoreSportsItem.generateHolder(v);
			}else if (viewType == 7) {
				this.rootHolder = LeftDrawerListDividerItem.generateHolder(v);
			}else if (viewType == 8) {
				this.rootHolder = LeftDrawerVideoItem.generateHolder(v);
			}else if (viewType == 9) {
				this.rootHolder = LeftDrawerButtonItem.generateHolder(v);
			}else if (viewType == 10) {
				this.rootHolder = LeftDrawerWebAppItem.generateHolder(v);
			} else {
				throw new IllegalStateException("Unknown type " + type);
			}
		}
	}
}
