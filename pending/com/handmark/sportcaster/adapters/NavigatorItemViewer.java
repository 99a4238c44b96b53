/*
 * Builds and renders the rows of a navigation drawer list. In normal mode mItems holds, in order:
 * fixed entries, featured leagues, enabled leagues under a heading, an optional live radio row,
 * disabled leagues, and promoted apps, and getView picks a renderer by each row's type. The chosen
 * league, action and team are saved as one dash-joined preference, restored in the constructor,
 * and used for bold styling and for scrolling the list. A long press switches mItems to bare
 * ScCode rows with checkboxes for reordering; each drop saves a comma-joined league order, which
 * updateAvailableItems reads back as "order" properties. Broadcasts about codes, leagues and radio
 * state rebuild the list, except while reordering.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.RadioShow;
import com.handmark.data.RadioShowsCache;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.ActionItem;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.RadioService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.FeaturedLeagueCallback;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.NotificationsHelper;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProfileBitmapView;
import com.handmark.widget.ProgressView;
import com.handmark.widget.ReorderableListView;
import com.cysario.sclib.R;
import com.drarenex.IExpandableListItem;
import com.drarenex.DrareNexListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Adapter for the drawer list, and also the drop target while reorder mode is active. The row set
 * is rebuilt from the caches and preferences on every updateAvailableItems call, so any row object
 * is discarded at the next rebuild.
 */
public class NavigatorItemViewer extends AbsBaseAdapter implements ReorderableListView.DropListener{


	/**
	 * The current selection; the league is matched against ScCode codes, and a null action or team
	 * id means none was chosen.
	 */
	private String mSelectedLeague, mSelectedAction, mSelectedTeamid;
	public static final String MORE_SPORTS = "more-sports";

	/**
	 * While true, mItems holds bare ScCode rows, broadcasts are ignored and handleClick consumes
	 * taps; only update() sets it back to false.
	 */
	private boolean mReorderMode = false;
	
	/**
	 * A long press enters reorder mode only when the hosting activity has a contextual_header
	 * view. It returns true only in that case, so otherwise the press is not consumed.
	 */
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Activity a = (Activity)v.getContext();
			final View header = a.findViewById(R.id.contextual_header);
			
			boolean bLongClick = false;
			if (header!=null) {
				bLongClick = true;
				
				mReorderMode = true;
				AnimationUtils.quickFadeIn(header, null, 0);
				View btn = header.findViewById(R.id.contextual_done);
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Done fades the header out, and update() drops the drop listener, leaves
						// reorder mode and rebuilds the normal rows.
						AnimationUtils.quickFadeOut(header, null, 0);
						update();
					}
				});
				// The empty listener makes the header take taps itself, so they do not reach the
				// list underneath it.
				header.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) { 
					}
				});


				((ReorderableListView) mListView).setDropListener(NavigatorItemViewer.this);
				((ReorderableListView) mListView).setHeights(48, 48);
				// The rebuild must follow the mode flag: with mReorderMode already true it
				// produces checkbox rows instead of expandable league rows.
				updateAvailableItems(true);
				notifyDataSetChanged();
			}
			
			return bLongClick;
		}
	};
	
	private Context mContext;
	
	public NavigatorItemViewer(Context context) {
		mContext = context;
		
		// The preference holds league, action and team id joined by '-', with null values written
		// as the text "null" by selectLeagueAction. It is split from the right, so a league code
		// containing dashes stays whole. For "home-scores-null", teamSep is 11 and actionSep is 4,
		// giving league "home", action "scores" and team id null.
		String s = Preferences.getSimplePref("league-action-teamid", null);
		if (s==null)
			s = "home-scores-null";
		int teamSep = s.lastIndexOf('-');
		int actionSep = s.lastIndexOf('-', teamSep-1);
		String league = s.substring(0, actionSep);
		String action = s.substring(actionSep+1, teamSep);
		if (action.equals("null"))
			action = null;
		String teamid = s.substring(teamSep+1);
		if (teamid.equals("null"))
			teamid = null;
		
		// The lookup tries the league name first and then the raw code. The match is marked
		// expanded so the restored league shows its sub-actions at first draw.
		ScCode code = CodesCache.getInstance().getCodeForLeague(league);
		if (code==null)
			code = CodesCache.getInstance().getCodeByCode(league);
		if (code!=null) {
			code.setProperty("expanded", "1");
		}
		
		selectLeagueAction(league, action, teamid);
		
		updateAvailableItems(true);
	}
	
	public String TAG() {
		return TAG_STRING;
	}
	private final static String TAG_STRING = "NavigatorItemViewer";
	
	/**
	 * If the stream now playing belongs to the current live show, the ongoing notification is
	 * removed; the in-list radio row shows the same play state.
	 */
	public void onResume() {
		String url = RadioService.getCurrentUrl();
		if (url!=null) {
			RadioShow item = RadioShowsCache.getInstance().getLiveShow();
			if (item!=null) {
				if (url.equals(item.getLiveRadioUrl())) {
					NotificationsHelper.cancelOngoing();
				}
			}
		}
	}
	
	/**
	 * This mirrors onResume. On leaving, a live show that is still the current stream gets a
	 * notification, and its action is pause when the stream is paused and play otherwise.
	 */
	public void onPause() {
		String url = RadioService.getCurrentUrl();
		if (url!=null) {
			RadioShow item = RadioShowsCache.getInstance().getLiveShow();
			if (item!=null) {
				if (url.equals(item.getLiveRadioUrl())) {
					String action = "com.handmark.sportcaster.radioservice.play";
					if (RadioService.isPaused(item.getLiveRadioUrl())) {
						action = "com.handmark.sportcaster.radioservice.pause";
					}
					NotificationsHelper.setRadioNotification(SportcasterApp.getAppContext(), item, action);
				}
			}
		}
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		filter.addAction("com.handmark.sportcaster.CODES_UPDATED");
		filter.addAction("com.handmark.sportcaster.LEAGUES_CHANGED");
		filter.addAction("com.handmark.sportcaster.radioservice.started");
		filter.addAction("com.handmark.sportcaster.radioservice.stopped");
		filter.addAction("com.handmark.sportcaster.radioservice.failed");
		filter.addAction("com.handmark.sportcaster.radioservice.paused");
	}
	
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// All broadcasts are dropped in reorder mode, so a rebuild never replaces the rows under a
		// drag. Every action that is handled ends in update(), which rebuilds all rows.
		if (!mReorderMode) {
			String action = intent.getAction();
			Diagnostics.d(TAG(), "onBroadcastReceived, action="+action);
			if (action.equals("com.handmark.sportcaster.radioservice.started")
					|| action.equals("com.handmark.sportcaster.radioservice.stopped")
					|| action.equals("com.handmark.sportcaster.radioservice.failed")
					|| action.equals("com.handmark.sportcaster.radioservice.paused")) {
				updateLiveRadio(context);
			
			} else if (action.equals("com.handmark.sportcaster.CODES_UPDATED")) {
				// Whatever code the cache now returns for the selected league is marked expanded
				// again, so the selection stays open after a codes refresh.
				ScCode code = CodesCache.getInstance().getCodeForLeague(mSelectedLeague);
				if (code==null)
					code = CodesCache.getInstance().getCodeByCode(mSelectedLeague);
				if (code!=null) {
					code.setProperty("expanded", "1");
				}
				
			} else if (action.equals("com.handmark.sportcaster.LEAGUES_CHANGED")) {
				// reset the list
				ListView lv = getListView();
				// Detaching and reattaching installs a new wrapper adapter and scrolls again to
				// the selected league.
				setListView(null);
				setListView(lv);
			}
			
			update();
		}
	}
	
	
	/**
	 * Returns true only in reorder mode, where a tap on a league row toggles whether that league
	 * is enabled.
	 */
	public boolean handleClick(int position, View v) {
		boolean bHandled = false;
		if (mReorderMode) {
			// clicks are consumed while reordering
			bHandled = true;

			Object item = v.getTag();
			if (item instanceof ScCode) {
				ScCode scode = (ScCode)item;
				
				// The "enabled" text was set by updateAvailableItems in its reorder branch. "true"
				// becomes false and anything else becomes true, and the change is written to the
				// property, the preferences and the checkbox together.
				boolean checked = !(scode.getPropertyValue("enabled").equals("true"));
				scode.setProperty("enabled", checked ? "true" : "false"); 
				Preferences.setLeagueEnabled(v.getContext(), scode.getCode(), checked);
				
				CheckBox cb = (CheckBox)v.findViewById(R.id.checkbox);
				cb.setChecked(checked);
			}
		}
		
		return bHandled;
	}
	
	
	/**
	 * Moves one row in mItems and saves the new league order. The codes "home" and "more-sports"
	 * are left out of the saved list. Example: rows a,b,c with drop(2,0) become c,a,b, and "c,a,b"
	 * is stored.
	 */
	public void drop (int from, int to) {
		Object ritem = mItems.remove(from);
		mItems.add(to, ritem);
		
	    StringBuilder sb = new StringBuilder();
	    Iterator<Object> it = mItems.iterator();
	    while (it.hasNext()) {
	    	Object item = it.next();
	    	if (item instanceof ScCode) {
	    		ScCode code = (ScCode)item;
	    		if ((code!=null)&&!code.getCode().equals("home")&&!code.getCode().equals("more-sports")) {
	    			if (sb.length()>0)
	    				sb.append(',');
	    			sb.append(code.getCode());
	    		}
	    	}
		}
	    
	    // If no league code was collected, the previously saved order is kept.
	    if (sb.length()>0) {
	    	Preferences.setSimplePref("league-order", sb.toString());
	    }
	    
	    notifyDataSetChanged();
	}
	
	public boolean isReorderMode() {
		return mReorderMode;
	}
	
	/**
	 * Re-binds only the first LiveRadioItem, in place, without notifyDataSetChanged. Nothing
	 * happens when no live show is cached.
	 */
	public void updateLiveRadio(Context context) {
		RadioShow item = RadioShowsCache.getInstance().getLiveShow();
		if (item!=null) {
			Iterator<Object> it = mItems.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof LiveRadioItem) {
					LiveRadioItem lri = (LiveRadioItem)obj;
					lri.updateLiveRadio();
					break;
				}
			}
		}
	}
	
	/**
	 * Leaves reorder mode: the drop listener is cleared, the rows are rebuilt in normal form and
	 * the list is refreshed. Any exception is logged and swallowed.
	 */
	public void update() {
		try {
			if (mListView!=null) {
				((ReorderableListView)mListView).setDropListener(null);
			}
			
			mReorderMode = false;
			updateAvailableItems(true);
			notifyDataSetChanged();
		} catch (Exception e) {
			Diagnostics.e("NavigatorItemViewer", e);
		}
	}
	
	public void setListView(ListView listview) {
		if (listview==null)
			mListView = null;
		else {
			// The ListView is given a DrareNexListAdapter wrapping this adapter, not this
			// adapter directly; resetting the list view, as on LEAGUES_CHANGED, installs a fresh
			// wrapper.
			DrareNexListAdapter adapter = new DrareNexListAdapter(this);
			// The list gets a DrareNexListAdapter wrapping this adapter; that wrapper drives the
			// expand and collapse callbacks of ExpandableListItem.
			listview.setAdapter(adapter);

			mListView = listview;
			
			// Scrolls to the row of the selected league, unless it equals the description for id
			// 97. pos counts every entry in mItems, headers included, so it matches the adapter
			// position.
			if (mSelectedLeague!=null && !mSelectedLeague.equals(Constants.leagueDescFromId(97))) {
				int pos = 0;
				Iterator<Object> it = mItems.iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					if (obj instanceof ExpandableListItem) {
						ExpandableListItem listitem = (ExpandableListItem)obj;
						ScCode code = (ScCode)listitem.getTag();
						if (code.getCode().equals(mSelectedLeague)) {
							mListView.setSelection(pos);
							break;
						}
					}
					pos++;
				}
					
			}
		}
	}
	
	public boolean isSelectedLeague(String league) {
		return mSelectedLeague!=null && mSelectedLeague.equals(league);
	}
	
	/**
	 * Saves the selection and redraws so bold styling follows it. String concatenation writes a
	 * null action or team id as "null", which the constructor turns back into null.
	 */
	public void selectLeagueAction(String league, String action, String teamid) {
		try {
			mSelectedLeague = league;
			mSelectedAction = action;
			mSelectedTeamid = teamid;
			
			Preferences.setSimplePref("league-action-teamid", league+"-"+action+"-"+teamid);
			
			notifyDataSetChanged();
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
	
	public void updateAvailableItems(boolean bRefreshData) {
		
			mItems.clear();

			// Stamps each league in the saved order with "order" 10, 11, and so on. A name with no
			// cached code is skipped and uses up no number: for "a,b,c" with b missing, a gets 10
			// and c gets 11.
			String leagueorder = Preferences.getSimplePref("league-order", null);
			if (leagueorder!=null) {
				int order = 10;
				String[] arr = leagueorder.split(",");
				for (String s:arr) {
					ScCode keyCode = CodesCache.getInstance().getCodeForLeague(s);
					if (keyCode!=null) {
						keyCode.setProperty("order", Integer.toString(order));
						order += 1;
					}
				}
			}
			
			ScCode keyCode;
			ArrayList<ScCode> arr = CodesCache.getInstance().getAllLeagues(true);
			
			Context context = SportcasterApp.getAppContext();

			// In reorder mode each league except home, myteams, live and watchlist becomes a bare
			// ScCode row. Its "enabled" text mirrors isEnabled, and getView and handleClick read
			// it.
			if (mReorderMode) {

				arr = CodesCache.getInstance().getAllLeagues(true);
				
				Iterator<ScCode> it = arr.iterator();
				while (it.hasNext()) {
					ScCode code = it.next();
					if (!code.getCode().equals("home")&&!code.getCode().equals("myteams")&&!code.getCode().equals("live")&&!code.getCode().equals("watchlist")) {
						code.setProperty("enabled", code.isEnabled(context) ? "true" : "false"); 
						mItems.add(code);
					}
				}

			} else {
				
				// In normal mode the four fixed codes go straight into mItems in cache order. The
				// other leagues are split into enabled and disabled lists and added later under
				// their headings.
				ArrayList<Object> myleagues = new ArrayList<Object>();	
				ArrayList<Object> remainingleagues = new ArrayList<Object>();

				Object obj;
				
				Iterator<ScCode> it = arr.iterator();
				while (it.hasNext()) {
					keyCode = it.next();
					if (keyCode.getCode().equals("home")
							||keyCode.getCode().equals("myteams")
							||keyCode.getCode().equals("live")
							||keyCode.getCode().equals("watchlist")) {
						obj = new ExpandableListItem(keyCode);
						mItems.add(obj);
						
					} else {
						if (keyCode.isEnabled(context)) {
							keyCode.setProperty("enabled", "true");
							obj = new ExpandableListItem(keyCode);
							myleagues.add(obj);
						} else {
							keyCode.setProperty("enabled", "false");
							obj = new ExpandableListItem(keyCode);
							remainingleagues.add(obj);
						}
					}
				}
				
				//== Featured
				ArrayList<ScCode> fArr = CodesCache.getInstance().getFeaturedLeagues();
				Iterator<ScCode> it2 = fArr.iterator();
				while (it2.hasNext()) {
					keyCode = it2.next();
					obj = new ExpandableListItem(keyCode);
					mItems.add(obj);
				}
				
				
				//== USER'S LEAGUES ==
				mItems.add(new Header("MY LEAGUES"));
				mItems.addAll(myleagues);
				
				//== Live Radio ==
				if (RadioShowsCache.getInstance().getLiveShow()!=null) {
					// The heading is plain text followed by "LIVE" drawn in red through a color
					// span over that suffix.
					SpannableStringBuilder builder = new SpannableStringBuilder();
					
					String radio = "CBS SPORTS RADIO ";
					builder.append(radio);
					int j = builder.length();
					String live = "LIVE";
					builder.append(live);
					builder.setSpan(new ForegroundColorSpan(Color.rgb(255,68,60)), j, builder.length(), 0);

					mItems.add(new Header(builder));
					mItems.add(new LiveRadioItem());
				}
				//===========================================
				//== OTHER LEAGUES
				mItems.add(new Header("MORE LEAGUES"));
				mItems.addAll(remainingleagues);
		
				//== More apps
				
				int len = OtherAppsCache.getInstance().size();
				// The apps section is left out when the cache is empty or when
				// BillingUtils.isAmazonDistribution is true. Cache entries that are not
				// SportsObject are skipped, but the heading is still added.
				if ((len>0)&&!BillingUtils.isAmazonDistribution(context)) {
					mItems.add(new Header("MORE APPS & GAMES"));
					for (int i=0; i<len; i++) {
						Object appObject = OtherAppsCache.getInstance().getItem(i);
						if (appObject instanceof SportsObject) {
							SportsObject appsObject = (SportsObject)appObject;
							CbsAppItem ci = new CbsAppItem();
							ci.name = appsObject.getPropertyValue("name");
							ci.icon = appsObject.getPropertyValue("icon");
							ci.pkg  = appsObject.getPropertyValue("id");
							
							mItems.add(ci);
						}
					}
				}
			}
	}
	
	/**
	 * Only bare ScCode rows, which exist only in reorder mode, report themselves enabled. Headers
	 * and league, radio and app rows rely on their own click listeners.
	 */
	@Override
	public boolean isEnabled(int position) {
		Object item = getItem(position);
		return item instanceof ScCode;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Dispatches on the row object's type. A type that matches none of these falls back to the
		// base adapter.
		Object item = getItem(position);
		Context context = parent.getContext();
		View view;
		if (item instanceof Header) {
			view = ((Header)item).getView(convertView, parent);
		} else if (item instanceof LiveRadioItem) {
			view = ((LiveRadioItem)item).getView(convertView, parent);
		} else if (item instanceof ExpandableListItem) {
			view = ((ExpandableListItem)item).getView(convertView, parent);
		} else if (item instanceof CbsAppItem) {
			view = ((CbsAppItem)item).getView(convertView, parent);
		} else if (item instanceof ScCode) {
			// reorder mode row: grip, league name and enable checkbox
			if (convertView==null || convertView.getId()!=R.layout.nav_reorder_item) {
				convertView = LayoutInflater.
						from(context).
						inflate(R.layout.nav_reorder_item,
								null);
				convertView.setId(R.layout.nav_reorder_item);
			}
			
			ImageView grip = (ImageView)convertView.findViewById(R.id.icon);
			if (ThemeHelper.isDarkTheme()) {
				grip.setImageResource(R.drawable.reorder_grip);
			} else {
				grip.setImageResource(R.drawable.reorder_grip_lt);
			}
			
			TextView tv = (TextView)convertView.findViewById(R.id.text);
			ImageView icon_view = (ImageView)convertView.findViewById(R.id.league_icon);
			CheckBox cb = (CheckBox)convertView.findViewById(R.id.checkbox);
			
			try {
				ScCode code = (ScCode)item;
				tv.setText(code.getName());
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
				cb.setChecked(code.getPropertyValue("enabled").equals("true"));
				
				// A non-zero id is a bundled icon. Otherwise, when a "path-and" image path exists,
				// the icon is cleared first so a recycled row does not show its old image, and
				// then loaded through the image cache.
				int id = Constants.leagueOverviewIconFromCode(code);
				
				if (id!=0) {
					icon_view.setImageResource(id);
				} else if (code.getPropertyValue("path-and").length()>0) {
					icon_view.setImageBitmap(null);
					FeaturedLeagueCallback callback = new FeaturedLeagueCallback(code.getPropertyValue("path-and"), icon_view);
					ImageLoader.displayCachedImage(callback, icon_view);
				}
			} catch (java.lang.OutOfMemoryError e) {
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e("NavigatorItemViewer", e);
			}
			
			// handleClick reads this tag to find which league to toggle.
			convertView.setTag(item);
			view = convertView;
		} else {
			view = super.getView(position, convertView, parent);
		}
		return view;
	}
	
	
	/**
	 * A league row with expandable sub-actions. The expanded state is kept in the code's
	 * "expanded" property, not in this wrapper, because updateAvailableItems makes new wrappers on
	 * each rebuild.
	 */
	class ExpandableListItem implements IExpandableListItem {
		private ScCode code;
		
		public ExpandableListItem(ScCode code) {
			this.code = code;
		}
		
		public View getView(View convertView,
				ViewGroup parent) {
			
			// Uses the same layout-id marker as the reorder row. The long-click listener is
			// attached only on inflation, to base_layout, so a recycled row keeps the listener it
			// already has.
			if (convertView==null || convertView.getId()!=R.layout.nav_list_item) {
				convertView = LayoutInflater.
						from(parent.getContext()).
						inflate(R.layout.nav_list_item,
								null);
				convertView.setId(R.layout.nav_list_item);
				
				View base = getBaseView(convertView);
				base.setOnLongClickListener(onLongClickListener);
			}

			TextView tv = (TextView)convertView.findViewById(R.id.text);
			ImageView icon_view = (ImageView)convertView.findViewById(R.id.league_icon);
			
			try {
				SpannableStringBuilder sb = new SpannableStringBuilder();
				// A name containing "NFL Draft" is shown as a fixed prefix plus a colored 14dp
				// "LIVE" suffix; any other name is shown as it is.
				if (code.getName().contains("NFL Draft")) {
					String s = "NFL Draft ";
					sb.append(s);
					int i = sb.length();
					sb.append("LIVE");
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(6)), i, sb.length(), 0);
					sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(14), null, null), i, sb.length(), 0);
				} else {
					sb.append(code.getName());
				}
				tv.setText(sb);

				int id = Constants.leagueOverviewIconFromCode(code);
				
				if (id!=0) {
					icon_view.setImageResource(id);
				} else if (code.getPropertyValue("path-and").length()>0) {
					icon_view.setImageBitmap(null);
					FeaturedLeagueCallback callback = new FeaturedLeagueCallback(code.getPropertyValue("path-and"), icon_view);
					ImageLoader.displayCachedImage(callback, icon_view);
				}

			} catch (java.lang.OutOfMemoryError e) {
				SportcasterApp.tryMemoryRecovery();
				Diagnostics.e("NavigatorItemViewer", e);
			}
			
			// The selected league gets a fully opaque icon and a semibold font. Other icons use
			// alpha 179 of 255, about 70%, and the regular font. Each branch sets every property
			// so recycled rows are fully reset.
			if (mSelectedLeague!=null && code.getCode().equals(mSelectedLeague)) {
				if (Build.VERSION.SDK_INT >= 16) {
					icon_view.setImageAlpha(255);
				} else {
					icon_view.setAlpha(255);
				}
				
				tv.setTypeface(Configuration.getProximaNovaSboldFont());
				convertView.setBackgroundResource(R.drawable.list_selector_holo_dark);
				
			} else {
				if (Build.VERSION.SDK_INT >= 16) {
					icon_view.setImageAlpha(179);
				} else {
					icon_view.setAlpha(179);
				}
				
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				convertView.setBackgroundResource(R.drawable.myteams_list_selector);
			}
			
			// The sub-items of an expanded row are rebuilt on each bind, so they follow the
			// current selection.
			if (isExpanded()) {
				ViewGroup v = (ViewGroup)getExpandedView(convertView);
				addExpandedContent(v);
			}
			
			convertView.setTag(this);
			return convertView;
		}

		public boolean isExpanded() {
			return code.getPropertyValue("expanded").equals("1");
		}
		
		public Object getTag() {
			return code;
		}
		
		
		/**
		 * Builds one sub-row for each comma-separated token in the league's placement; the home
		 * league also gets a tvguide entry. A placement with a single token adds nothing;
		 * performClick navigates directly in that case.
		 */
		private void addExpandedContent(ViewGroup v) {
			String needleItem;
			
			if (v==null)
				return;

			v.removeAllViews();
			String placement = code.getPlacement();
			
			if (code.getCode().equals("home")) {
				placement += ",tvguide";
			}
			String[] ordering = placement.split(",");
			if (ordering.length==1)
				return;
			
			ArrayList<ActionItem> items = new ArrayList<ActionItem>();
			int leagueint = Constants.leagueFromCode(code.getCode());

			ActionItem ai;
			boolean bNewsDefined = false; 
			// Tokens are trimmed and lowercased first, and the lowercased token becomes the
			// sub-item's "action". Tweets and Videos are skipped once News has appeared:
			// "scores,news,tweets" yields Scores and News, but "tweets,news" yields Tweets and
			// News.
			for (String o:ordering) {
				o = o.trim().toLowerCase();
				ai = null;
				if (o.equals("scores")) {
					ai = new ActionItem("Scores");
					// Scores is titled Schedule, and teams become Drivers or Golfers, for motor
					// racing leagues and for league 29.
					if (Constants.isMotorRacing(leagueint) || (leagueint==29)) {
						ai.setTitle("Schedule");
					}
				} else if (o.equals("tweets")) {
					if (!bNewsDefined)
						ai = new ActionItem("Tweets");
				} else if (o.equals("videos")) {
					if (!bNewsDefined)
						ai = new ActionItem("Videos");
				} else if (o.equals("news")) {
					ai = new ActionItem("News");
					bNewsDefined = true;
				} else if (o.equals("fantasy")) {
					ai = new ActionItem("Fantasy");
				} else if (o.equals("polls")) {
					ai = new ActionItem("Rankings");
				} else if (o.equals("standings")) {
					ai = new ActionItem("Standings");
				} else if (o.equals("teams")) {
					if (Constants.isMotorRacing(leagueint)) {
						ai = new ActionItem("Drivers");
					} else if (leagueint==29) {
						ai = new ActionItem("Golfers");
					} else {
						ai = new ActionItem("Teams");
					}
				} else if (o.equals("powerrankings")) {
					ai = new ActionItem("Power Rankings");
				} else if (o.equals("leagueleaders")) {
					ai = new ActionItem("League Leaders");
				} else if (o.equals("leaderboard")) {
					ai = new ActionItem("Leaderboard");
				} else if (o.equals("tvguide")) {
					ai = new ActionItem("TV Listings");
				} else {
					// An unknown token is looked up as a code under this league. A code of type
					// tweets gets the title Tweets, others use the code's name, and a token with
					// no match adds no row.
					needleItem = o;
					ScCode codeitem = CodesCache.getInstance().getCodeByCode(needleItem, code.getCode());
					if (codeitem!=null) {
						if (codeitem.getType().equals("tweets"))
							ai = new ActionItem("Tweets");
						else
							ai = new ActionItem(codeitem.getName());
					}
				}
				if (ai!=null) {
					ScCode placeCode = new ScCode();
					placeCode.setProperty("league", code.getCode());
					placeCode.setProperty("action", o);
					ai.setTag(placeCode);
					items.add(ai);
				}
			}
			
			// League 98 also lists the saved favorite teams. Each entry is "teamid-leaguecode";
			// for example "12-abc" gives team id 12 in league abc. leagueint is overwritten for
			// each entry so the name formatting follows that team's league.
			if (leagueint==98) {
				String items_arr = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
				
				String[] recent = null;
				
				if (items_arr.length()>0)
					recent = items_arr.split(",");
				
				if (recent!=null && recent.length>0) {
					ArrayList<ScCode> teams = new ArrayList<ScCode>();
					for (String r:recent) {
						String[] item = r.split("-");
						int teamid = Utils.ParseInteger(item[0]);
						leagueint = Constants.leagueFromCode(item[1]);

						StringBuilder sb = new StringBuilder();
						Team team = Kernel.getDBCacheManager().getTeam(teamid, leagueint);
						if (team!=null) {
							// Motor racing and league 29 names stored as "Last, First" become
							// "First Last". League 33 adds the abbreviation, and elsewhere the
							// city is prefixed when it differs from the team name, with a marker
							// for leagues 1 and 5. A team missing from the database gives an empty
							// name.
							if (Constants.isMotorRacing(leagueint)||(leagueint==29)) {
								String display = team.getTeamName();
								String[] name = display.split(",");
								
								if (name.length==2) {
									sb.append(name[1].trim());
									sb.append(" ");
									sb.append(name[0]);
								} else
									sb.append(display);

							} else if (leagueint == 33) {
								sb.append(team.getTeamName()).append(' ').append(team.getAbbreviatedName());
							} else {
								String cityname = team.getCityName();
								String teamname = team.getTeamName();
								if (!cityname.equals(teamname)) {
		
									if (leagueint==1)
										sb.append("(FB) ");
									else if (leagueint==5)
										sb.append("(BB) ");
									
									sb.append(cityname);
									sb.append(" ");
								}
								sb.append(teamname);
							}
						}
						
						// Team sub-items navigate as league "myteams" with action "team" and carry
						// the team id that the selection is matched against.
						ScCode tCode = new ScCode(sb.toString(), item[1]);
						tCode.setProperty("teamid", item[0]);
						tCode.setProperty("league", "myteams");
						tCode.setProperty("action", "team");
						teams.add(tCode);
					}
					
					// Teams are sorted case-insensitively by display name; a single team needs no
					// sort.
					if (teams.size()>1)
						Collections.sort(teams, new SortOrder());
					
					Iterator<ScCode> teamsIt = teams.iterator();
					while (teamsIt.hasNext()) {
						ScCode tcode = teamsIt.next();
						ai = new ActionItem(tcode.getName());
						ai.setTag(tcode);
						items.add(ai);
					}
				}
			}
			

			Iterator<ActionItem> it = items.iterator();
			while (it.hasNext()) {
				ai = it.next();
				
				View view = LayoutInflater.
						from(v.getContext()).
						inflate(R.layout.nav_list_subitem,
								null);
				
				TextView tv = ((TextView)view.findViewById(R.id.text));
				tv.setTypeface(Configuration.getProximaNovaLightFont());
				tv.setText(ai.getTitle());
				
				ScCode code = (ScCode)ai.getTag();
				
				// A sub-item is bold when its action and league match the selection. When a team
				// is selected, its team id must match too.
				if (mSelectedAction!=null && code.getPropertyValue("action").equals(mSelectedAction) &&
						mSelectedLeague!=null && code.getPropertyValue("league").equals(mSelectedLeague)) {
					
					if (mSelectedTeamid==null) {
						tv.setTypeface(Configuration.getProximaNovaSboldFont());
					} else if (code.getPropertyValue("teamid").equals(mSelectedTeamid)) {
						tv.setTypeface(Configuration.getProximaNovaSboldFont());
					}
				}
				
				v.addView(view);
				view.setOnClickListener(onClickAction);
				view.setTag(code);
			}
		}
		
		/**
		 * Passes the tapped sub-item's ScCode to the Navigator activity from Configuration. A
		 * failed cast or a failed action is logged.
		 */
		View.OnClickListener onClickAction = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Object item = v.getTag();
					if (item instanceof ScCode) {
						ScCode scode = (ScCode)item;
						Navigator a = (Navigator)Configuration.getActivityContext();
						a.performAction(scode);
					}
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}
		};

		public View getBaseView(View view) {
			return view.findViewById(R.id.base_layout);
		}

		public View getExpandedView(View view) {
			return view.findViewById(R.id.expanding_layout);
		}

		/**
		 * Fills the expanding area before it opens, so the animation shows the sub-rows.
		 */
		public void onBeforeExpand(View view) {
			ViewGroup v = (ViewGroup)getExpandedView(view);
			addExpandedContent(v);
		}

		/**
		 * The expand and collapse callbacks record "1" or "0", the value isExpanded compares
		 * against.
		 */
		public void onAfterExpand() {
			code.setProperty("expanded", "1");
		}

		public void onBeforeCollapse(View view) {
		}

		public void onAfterCollapse() {
			code.setProperty("expanded", "0");
		}
		/**
		 * Navigates straight to the league only when the placement has no comma, meaning a single
		 * action. Leagues with several actions do nothing here.
		 */
		public void performClick() {
			String placement = code.getPlacement();
			if (!placement.contains(",")) {
				try {
					Navigator a = (Navigator)Configuration.getActivityContext();
					a.performLeague(code);
				} catch (Exception e) {
					Diagnostics.e(TAG(), e);
				}
			}
		}
	}
	
	/**
	 * Orders ScCode items case-insensitively by name. It assumes both arguments are ScCode.
	 */
	class SortOrder implements Comparator<Object> {
		public int compare(Object item1, Object item2) {
			ScCode code1 = (ScCode)item1;
			ScCode code2 = (ScCode)item2;
			return code1.getName().compareToIgnoreCase(code2.getName());
		}

	}
	
	
	/**
	 * A section heading, built once and cached; convertView is ignored, so each header keeps its
	 * own view until the next rebuild replaces it.
	 */
	class Header {
		
		String text;
		SpannableStringBuilder sbText;
		
		View view;
		
		public Header(String text) {
			this.text = text;
		}
		
		public Header(SpannableStringBuilder text) {
			this.sbText = text;
		}
		
		public View getView(View convertView,
				ViewGroup parent) {
			
			if (view==null) {
				RelativeLayout layout = new RelativeLayout(parent.getContext());
				
				TextView tv = new TextView(parent.getContext());
				
				int dip16 = Utils.getDIP(16);
				int dip8  = Utils.getDIP(8);
				tv.setPadding(dip16, dip16, dip8, dip8);
				// Text is white at alpha 0x99, about 60%. The 2dp bottom stroke is white at 0x1A,
				// about 10%.
				tv.setTextColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));

				tv.setTypeface(Configuration.getProximaNovaSboldFont());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
				
				// A spanned title takes precedence over the plain text.
				if (sbText!=null)
					tv.setText(sbText);
				else
					tv.setText(text);
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				layout.addView(tv, params);
				
				ImageView stroke = new ImageView(parent.getContext());
				stroke.setBackgroundColor(Color.argb(0x1A, 0xFF, 0xFF, 0xFF));
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDIP(2));
				params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layout.addView(stroke, params2);
				
				view = layout;
			}
			
			return view;
		}
	}
	
	/**
	 * The live radio row. Its view is built once and cached so updateLiveRadio can re-bind it
	 * without an adapter refresh.
	 */
	class LiveRadioItem {
		View view;
		
		public void updateLiveRadio() {
			// Re-binding is done only after the row has been drawn at least once. mListView is
			// passed as the parent, but it is not used because the view already exists.
			if (view!=null) {
				Diagnostics.d("LiveRadioItem", "updateLiveRadio");
				getView(null, mListView);
			}
		}
		
		public View getView(View convertView,
				ViewGroup parent) {
			
			if (view==null) {
				view = LayoutInflater.
						from(parent.getContext()).
						inflate(R.layout.liveradio_list_item,
								null);
	
				TextView tv = ((TextView)view.findViewById(R.id.text));
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				
				view.setOnClickListener(onClickLiveRadio);
				
				View v = view.findViewById(R.id.icon);
				v.setOnClickListener(onClickPlayPause);
			}
			
			// Pending shows the spinner and hides the button. Playing stops the spinner and shows
			// the pause icon. In any other state both are hidden.
			RadioShow item = RadioShowsCache.getInstance().getLiveShow();
			if (item!=null) {
	
				ProfileBitmapView icon = (ProfileBitmapView)view.findViewById(R.id.icon);
				String url = item.getShowImageUrl();
				ImageCallback cb = new ImageCallback(url, icon);
				ImageLoader.displayCachedImage(cb, icon);
				
				
				ImageView pause_play = (ImageView)view.findViewById(R.id.play_pause_icon);
				url = item.getLiveRadioUrl();
				if (RadioService.isPending(url)) {
					Diagnostics.d("LiveRadioItem", "RadioService.isPending");
					ProgressView progress = (ProgressView)view.findViewById(R.id.play_pause_progress);
					progress.setVisibility(View.VISIBLE);
					progress.start();
					pause_play.setVisibility(View.GONE);
					
				} else if (RadioService.isPlaying(url)) {
					Diagnostics.d("LiveRadioItem", "RadioService.isPlaying");
					ProgressView progress = (ProgressView)view.findViewById(R.id.play_pause_progress);
					progress.setVisibility(View.GONE);
					progress.stop();
					pause_play.setImageResource(R.drawable.av_pause_dk);
					pause_play.setVisibility(View.VISIBLE);
					
				} else {
					Diagnostics.d("LiveRadioItem", "else... not playing");
					ProgressView progress = (ProgressView)view.findViewById(R.id.play_pause_progress);
					progress.setVisibility(View.GONE);
					progress.stop();
					pause_play.setVisibility(View.GONE);
				}
				
				TextView tv = (TextView)view.findViewById(R.id.text);
				String name = item.getShowName();
				tv.setText(name);
			}
	  
			return view;
		}
		
		/**
		 * Tapping the row opens the live show's schedule and shows the right-hand pane; the
		 * context is assumed to be the Navigator.
		 */
		View.OnClickListener onClickLiveRadio = new View.OnClickListener() {
			public void onClick(View v) {
				Navigator nav = (Navigator)v.getContext();
				nav.showRadioSchedule(RadioShowsCache.getInstance().getLiveShow());
				nav.showRightHandSide(true);
			}
		};
		
		/**
		 * Toggles between pause and play for the live stream. The row is re-bound after a short
		 * delay (100 passed to SportCaster.postRunnable) so the pending or playing state shows;
		 * any throwable is logged.
		 */
		View.OnClickListener onClickPlayPause = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String url = RadioShowsCache.getInstance().getLiveRadioUrl();
					if (url!=null && url.length()>0) {
						if (RadioService.isPlaying(url)) {
							RadioService.pause();
						} else {
							RadioService.play(RadioShowsCache.getInstance().getLiveShow());
						}
						
						Runnable r = new Runnable() {
							public void run() {
								updateLiveRadio();
							}
						};
						SportCaster.postRunnable(r, 100);
					}
						
				} catch (Throwable e) {
					Diagnostics.e(TAG(), e);
				}

			}
		};
	}
	
	/**
	 * A promoted-app row that reuses the live radio layout. The icon loads only on first
	 * inflation, while the name is set on every bind.
	 */
	class CbsAppItem implements View.OnClickListener {
		
		String name, icon, pkg;
		
		View view;
		
		public CbsAppItem() {
		}
		
		public View getView(View convertView,
				ViewGroup parent) {
			
			if (view==null) {
				view = LayoutInflater.
						from(parent.getContext()).
						inflate(R.layout.liveradio_list_item,
								parent, false);
	
				TextView tv = ((TextView)view.findViewById(R.id.text));
				tv.setTypeface(Configuration.getProximaNovaRegFont());
				
				ProfileBitmapView iv = (ProfileBitmapView)view.findViewById(R.id.icon);
				ImageCallback cb = new ImageCallback(icon, iv);
				ImageLoader.displayCachedImage(cb, iv);
				
				view.setOnClickListener(this);
			}
			
			TextView tv = (TextView)view.findViewById(R.id.text);
			tv.setText(name);

	  
			return view;
		}

		/**
		 * Opens the market: details URI for the package through the context given to the
		 * constructor, and does nothing if either is null.
		 */
		public void onClick(View v) {
			if (mContext!=null && pkg!=null) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW,
						  Uri.parse("market://details?id=" + pkg)));
			}
		}
		
	}
	
}
