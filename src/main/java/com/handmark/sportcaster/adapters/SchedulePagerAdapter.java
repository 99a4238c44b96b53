/*
 * Pages a schedule cursor by calendar month for a view pager. The constructor walks the cursor
 * once and groups consecutive rows whose local_date falls in the same month into buckets. Each
 * bucket records a start row, a row count and an upper-cased month-year label. Each page is a list
 * view whose own ScheduleCursorAdapter reads the shared cursor, limited to its bucket's row range,
 * and the bucket label serves as the page key, the view tag and the page title. Tapping a row
 * starts a web view, game tracker or game details screen, an analytics state is tracked whenever
 * the primary page changes, and onDestroy closes the cursor.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.ui.gametracker.GameTracker;
import com.handmark.utils.NoDataDoThis;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public class SchedulePagerAdapter extends PagerAdapter implements TitleProvider, OmnitureData.OmnitureDataProvider {
	/**
	 * One month of schedule rows: startoffset is the cursor position of its first row and count
	 * the number of consecutive rows, so the bucket covers positions startoffset to startoffset +
	 * count - 1. showleague is set when a soccer schedule holds a row from another league.
	 */
	private class Bucket {
		int count;
		int startoffset;
		String label;
		boolean showleague;
	}

	private static final String TAG = "SchedulePagerAdapter";

	protected Activity activity;
	protected BaseFragment fragment;
	protected final Handler mHandler = new Handler();
	protected String mLeague;
	protected int mCurIndex = -1;
	protected TvViewPager mContainer;
	private final ArrayList<Bucket> buckets = new ArrayList<Bucket>();
	private OmnitureData omnitureData;
	private Cursor cursor;
	private String mCbsTeamId;
	private String mTeamName;
	/**
	 * Index of the page to open first, chosen by segmentByMonth; -1 until then.
	 */
	private int nActiveBucket = -1;

	/**
	 * Only stores the team id and name; they are read when setPrimaryItem builds the next
	 * analytics object, so call this before the pager settles on a page.
	 */
	public void setOmnitureData(String teamid, String teamname) {
		mCbsTeamId = teamid;
		mTeamName = teamname;
	}

	public SchedulePagerAdapter(Activity activity, String league, Cursor cursor) {
		super();
		this.mLeague = league;
		this.activity = activity;
		this.cursor = cursor;
		segmentByMonth();
	}

	public SchedulePagerAdapter(BaseFragment fragment, String league, Cursor cursor) {
		super();
		this.mLeague = league;
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.cursor = cursor;
		segmentByMonth();
	}

	public int getDefaultItemIndex() {
		return nActiveBucket;
	}

	public void setContainer(TvViewPager container) {
		this.mContainer = container;
		mContainer.setAdapter(this);
	}

	public void update() {}

	
	/**
	 * The cursor is shared by every page's list adapter, so closing it here ends all of them; the
	 * pager reference is dropped too.
	 */
	public void onDestroy() {
		if (cursor != null) {
			cursor.close();
		}
		this.mContainer = null;
	}

	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	@Override
	public String getTitle(int position) {
		return (position >= 0 && position < buckets.size()) ? buckets.get(position).label : null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getTitle(position);
	}

	@Override
	public int getCount() {
		// With no buckets the pager still reports one page, which instantiateItem fills with the
		// No games text.
		return buckets == null || buckets.size() == 0 ? 1 : buckets.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		Object oTag = view.getTag();
		// Page keys are the strings returned by instantiateItem (a bucket label, or an empty
		// string for the empty page), matched against the tag set on each view.
		return oTag != null ? oTag.equals(o) : false;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Reacts only when the primary page actually changes, so repeated calls for the same
		// position don't track the state again.
		if (mCurIndex != position) {
			mCurIndex = position;
			omnitureData = OmnitureData.newInstance("team page - schedule", mLeague).setTeamId(mCbsTeamId).setTeamName(mTeamName);
			omnitureData.trackState();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		String name = getTitle(position);
		Diagnostics.w(TAG, "destroyItem " + name);
		// Pages are found by their tag, the bucket label; the page's list adapter gets its
		// onDestroy before the view is removed.
		View v = container.findViewWithTag(name);
		if (v instanceof TvListView) {
			ListAdapter adapter = ((TvListView)v).getAdapter();
			if (adapter instanceof AbsBaseAdapter) {
				((AbsBaseAdapter)adapter).onDestroy();
			}
		}
		
		if (v != null) {
			container.removeView(v);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (buckets != null && position >= 0 && position < buckets.size()) {
			Bucket bucket = buckets.get(position);
			if (bucket != null) {
				TvListView listView = getNewListView();
				if (listView != null) {
					// Each page builds its own adapter over the shared cursor, limited to this
					// bucket's rows; a bucket with startoffset 5 and count 3 gets the range 5 to
					// 8, that is rows 5, 6 and 7.
					final ScheduleCursorAdapter adapter = new ScheduleCursorAdapter(cursor, mLeague);
					adapter.updateActiveBucket(bucket.startoffset, bucket.startoffset + bucket.count);
					adapter.setListView(listView);
					adapter.setShowLeague(bucket.showleague);
					container.addView(listView);
					listView.setTag(bucket.label);
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							if (activity != null) {
								// getData may return null, and then the tap does nothing;
								// otherwise NoDataDoThis gets element 6 and, when it returns true,
								// takes over the tap.
								String data[] = adapter.getData(position);
								if (data == null) {
									return;
								}
								if (NoDataDoThis.doThis(activity, mLeague, data[6])) {
									return;
								}

								Intent intent;
								// League code 33 opens the event's web page from its event-url
								// property, titled from elements 3 and 4 of the row data; other
								// leagues open a game screen chosen by tablet layout first, then
								// GameTracker support.
								if (Constants.leagueFromCode(mLeague) == 33) {
						        	intent = new Intent(activity, WebViewActivity.class);
						        	// getItem yields an int array whose element 1 indexes the
						        	// sports event whose URL is passed on.
						        	int[] iData = (int[]) adapter.getItem(position);
						        	intent.putExtra("url", adapter.getSportsEvent(iData[1]).getPropertyValue("event-url"));
					        		intent.putExtra("title", data[3] + " @ " + data[4]);
									intent.putExtra("league", 33);
								} else {
						        	if (Configuration.isTabletLayout()) {
						        		intent = new Intent(activity, GameDetailsTablet.class);
									} else if (GameTracker.supportsLeague(mLeague)) {
										intent = new Intent(activity, GameTracker.class);
									} else {
										intent = new Intent(activity, GameDetails.class);
									}
									intent.putExtra("type", 1);
									intent.putExtra("data", data);
		
									Bundle mBundle = new Bundle();
									// Element 1 of the item array again selects the sports event,
									// which travels inside a Bundle under the sportsevent key.
									int[] iData = (int[]) adapter.getItem(position);
									mBundle.putParcelable("sportsevent", adapter.getSportsEvent(iData[1]));
									intent.putExtra("sportsevent", mBundle);
								} 
								activity.startActivity(intent);
							}
						}
					});
					return bucket.label;
				}
			}
		}

		// Reached for an out-of-range position, a missing bucket, or when getNewListView returned
		// null; the page is keyed by an empty string.
		TextView empty = new TextView(activity);
		ThemeHelper.setPrimaryTextColor(empty);
		empty.setGravity(Gravity.CENTER);
		empty.setTypeface(Configuration.getProximaNovaBoldFont());
		empty.setPadding(Utils.getDIP(24.0), 0, Utils.getDIP(24.0), 0);
		empty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		empty.setText("No games");
		empty.setTag("");
		container.addView(empty);
		return "";
	}

	/**
	 * Returns null when creating the list view throws OutOfMemoryError, after asking the app to
	 * recover memory; instantiateItem then falls back to the No games page.
	 */
	protected TvListView getNewListView() {
		TvListView lv = null;
		try {
			lv = new TvListView(activity);
			Utils.updateListViewTheme(lv, false, false);
		} catch (OutOfMemoryError e) {
			SportcasterApp.tryMemoryRecovery();
			e.printStackTrace();
		}

		return lv;
	}

	/**
	 * Runs once from each constructor. Rows are grouped only while consecutive, because a new
	 * bucket starts whenever a row's month differs from the previous row's, so a month that
	 * reappears later in the cursor opens a second bucket.
	 */
	private void segmentByMonth() {
		if (cursor != null && cursor.moveToFirst()) {
			buckets.clear();
			// datePrev starts at 0, so the first row is compared with that value; the null check
			// on bucket below keeps a row from being counted before any bucket exists.
			long datePrev = 0;
			boolean bAdjustBucket = false;
			int league = Constants.leagueFromCode(mLeague);

			int colTypeIndex = cursor.getColumnIndex("type");
			int colLeague = cursor.getColumnIndex("league");
			int colDate = cursor.getColumnIndex("local_date");
			if (nActiveBucket == -1) {
				bAdjustBucket = true;
			}

			Bucket bucket = null;
			do {
				long date = cursor.getLong(colDate);
				if (!Utils.isSameMonth(date, datePrev)) {
					bucket = new Bucket();
					bucket.startoffset = cursor.getPosition();
					bucket.count = 0;
					bucket.label = Utils.formatMonthYear(activity, date).toUpperCase();
					bucket.showleague = false;
					buckets.add(bucket);
				}

				// The active page is the bucket of the first row dated in the current month or of
				// the first row whose type column is 2, whichever comes first in the cursor.
				if (bAdjustBucket) {
					if (Utils.isThisMonth(date)) {
						nActiveBucket = buckets.size() - 1;
						bAdjustBucket = false;
					} else if (cursor.getInt(colTypeIndex) == 2) {
						nActiveBucket =  buckets.size() - 1;
						bAdjustBucket = false;
					}
				}

				if (bucket != null) {
					// For soccer, a row whose league column maps to a different league code than
					// the adapter's marks the bucket, so its list shows league names.
					if (Constants.isSoccerLeague(league)) {
						int event_league = Constants.leagueFromCode(cursor.getString(colLeague));
						if (league != event_league) {
							bucket.showleague = true;
						}
					}
					bucket.count++;
				}

				datePrev = date;
			} while (cursor.moveToNext());
			
			
			// When no row matched, the last bucket becomes the active page.
			if (nActiveBucket == -1) { 
				if (bAdjustBucket) {
					nActiveBucket =  buckets.size() - 1;
				} else {
					nActiveBucket =  0;
				}
			}
		}
	}
}
