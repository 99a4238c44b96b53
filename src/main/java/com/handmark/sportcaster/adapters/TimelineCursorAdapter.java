/*
 * Shows a merged tweet timeline from the local tweet cache in a ListView, built from several
 * Joined sources that each supply an SQL selection. fillSelections, constructSelection and
 * updateSelection OR the enabled selections into one query, optionally AND a text filter onto it,
 * and swap in a new cursor, while update() keeps the reader's place by tweet id. Cursor rows carry
 * a type: 0 is a tweet, 1 a load-more row and 2 a gap row. Clicks on load-more and gap rows start
 * a fetch through the active session, and its callback rebuilds the id map and the selection.
 * fillHolder fills one tweet row from the cursor plus user and retweet lookups, using static
 * column indices read in the constructor and shared by every instance.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Enclosure;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.Joined;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.PhotoDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.tweetcaster.data.SessionBase;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.ThumbHelper;
import com.handmark.utils.TweetHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProfileBitmapView;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.handmark.widget.TweetTriangle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also registered as the list's recycler listener, so preview bitmaps are dropped from views that
 * go to the scrap heap.
 */
public class TimelineCursorAdapter extends AbsBaseAdapter implements AbsListView.RecyclerListener  {

	public static final String TAG = "TimelineCursorAdapter";
	/**
	 * OnStartLoading is called directly on the thread that issues a fetch; the count and stop
	 * events are posted to the UI thread.
	 */
	private OnTweetLoadedListener mOnTweetLoadedListener;
	/**
	 * Current merged query result, replaced and closed by setFilter and updateSelection, and null
	 * when no source has a usable selection; rows must have a "type" column.
	 */
	public Cursor cursor;
	/**
	 * Page size requested when several sources are fetched together.
	 */
	public static final int TWEET_COUNT = 20;
	/**
	 * Page size requested when one source is fetched, either because the list holds a single
	 * Joined or because one index is loaded on its own.
	 */
	public static final int TWEET_COUNT_BIG = 100;
	/**
	 * The ORed selections of the enabled sources in parentheses, or null when there are none; the
	 * text filter is never stored in it.
	 */
	private String selection;
	/**
	 * Search text currently applied, or null for none; getCount and updateSelection both test it.
	 */
	private String filter;
	/**
	 * Id of the tweet that was at the first visible row before the cursor was last replaced, which
	 * update() scrolls back to; reset to 0 to drop the saved place.
	 */
	private long tweetIdBeforeUpdate = 0;
	/**
	 * Maps each cached tweet id to the index in list of the first enabled Joined whose selection
	 * returned it, rebuilt by updateIds; the entry decides the row's side and whether
	 * getItemViewType treats the row as a known tweet.
	 */
	protected HashMap<Long, Integer> tweets = new HashMap<Long, Integer>();
	/**
	 * Tweet-table column indices read from a cursor's column layout in each constructor call, -1
	 * where a column is absent (fillHolder checks this for the video column); static so the static
	 * fillHolder can use them.
	 */
	public static int columnTId;
	public static int columnTText;
	public static int columnTUser;
	public static int columnTScreenName;
	public static int columnTRetweetedStatus;
	public static int columnTCreatedAt;
	public static int columnTSource;
	public static int columnTInReplyToScreenName;
	public static int columnTInReplyToStatus;
	public static int columnTInReplyToUser;
	public static int columnTProfileImageUrl;
	public static int columnFavorited;
	public static int columnTVideoUrl;
	/**
	 * User-table column indices, filled the same way from a user cursor.
	 */
	public static int columnUUserName;
	public static int columnUScreenName;
	public static int columnUProfileImageUrl;
	public Activity activity;
	/**
	 * Sources merged into this timeline, replaced wholesale by setItems and by each successful
	 * fetch; indexes into it are stored in tweets, so updateIds must run after every replacement.
	 */
	protected List<Joined> list;
	private String mLeague;
	private OmnitureData omnitureData;
	/**
	 * Row view types; the largest value, 8, stays below the count reported by getViewTypeCount.
	 */
	protected static final int VIEWTYPE_NORMAL = 0;
	protected static final int VIEWTYPE_NORMAL_SELECTED = VIEWTYPE_NORMAL + 2;
	protected static final int VIEWTYPE_LOADMORE = VIEWTYPE_NORMAL + 4;
	protected static final int VIEWTYPE_LOADMORE_LOADING = VIEWTYPE_NORMAL + 5;
	protected static final int VIEWTYPE_GAP = VIEWTYPE_NORMAL + 6;
	protected static final int VIEWTYPE_GAP_LOADING = VIEWTYPE_NORMAL + 7;
	protected static final int VIEWTYPE_INVALIDTWEETID = VIEWTYPE_NORMAL + 8;

	/**
	 * Team colours for the side bars, made fully opaque by setTeamColors and drawn only while
	 * teamsSet is true.
	 */
	private int awayColor = 0xFF233A17;
	private int homeColor = 0xFF233A17;
	/**
	 * Reset by setItems, so bars stay hidden for new sources until setTeamColors is called again.
	 */
	private boolean teamsSet = false;
	/**
	 * Cursor position, headers excluded, of the expanded row that shows the action buttons, or -1
	 * for none.
	 */
	protected int mSelectedPosition = -1;
	/**
	 * Position of the saved tweet, found by update() and read later in its posted UI runnable; -1
	 * means do not scroll.
	 */
	private int currentPos = -1;

	/**
	 * Opens the profile whose screen name fillHolder stored as the avatar view's tag, or shows the
	 * sign-in prompt when there is no current session.
	 */
	View.OnClickListener profileClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(SportCaster.getKernel().getCurrentSession() == null)
				doRequestSignin(v.getContext(),omnitureData);
			else TweetHelper.onProfileOpen(v.getContext(), (String) v.getTag(), mLeague);
		}
	};
	
	/**
	 * Opens an Enclosure tag's URL with an ACTION_VIEW intent, only when some activity resolves
	 * it, since startActivity would otherwise throw.
	 */
	View.OnClickListener videoClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if(tag instanceof Enclosure) {
				Enclosure enclosure = (Enclosure) tag;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(enclosure.getUrl()));
				if(intent.resolveActivity(v.getContext().getPackageManager()) != null) {
					v.getContext().startActivity(intent);
				}
			}
		}
	};

	@Override
	public String TAG() {
		return TAG;
	}
	
	/**
	 * getColumnIndex needs only the cursor's columns, not a row, so these lookups work whether or
	 * not a tweet or user with id 1 is cached; a null cursor leaves the previous static values in
	 * place.
	 */
	public TimelineCursorAdapter(Activity activity, ArrayList<Joined> list,OmnitureData _omnitureData) {
		super();
		this.activity = activity;
		this.list = list;
		omnitureData=_omnitureData;
		
		Cursor _cursor = Kernel.getDBCacheManager().getTweet(1);
		if(_cursor!=null){
			columnTId = _cursor.getColumnIndex("tweet_id");
			columnTText = _cursor.getColumnIndex("text");
			columnTUser = _cursor.getColumnIndex("user");
			columnTScreenName = _cursor.getColumnIndex("screen_name");
			columnTRetweetedStatus = _cursor.getColumnIndex("retweeted_status");
			columnTCreatedAt= _cursor.getColumnIndex("created_at");
			columnTSource= _cursor.getColumnIndex("source");
			columnTInReplyToScreenName= _cursor.getColumnIndex("in_reply_to_screen_name");
			columnTInReplyToStatus= _cursor.getColumnIndex("in_reply_to_status");
			columnTInReplyToUser= _cursor.getColumnIndex("in_reply_to_user");
			columnTProfileImageUrl= _cursor.getColumnIndex("profile_image_url");
			columnFavorited= _cursor.getColumnIndex("favorited");
			columnTVideoUrl= _cursor.getColumnIndex("video_url");
			_cursor.close();
		}
		_cursor = Kernel.getDBCacheManager().getUser(1);
		if(_cursor!=null){
			columnUUserName = _cursor.getColumnIndex("name");
			columnUScreenName = _cursor.getColumnIndex("screen_name");
			columnUProfileImageUrl= _cursor.getColumnIndex("profile_image_url");
			_cursor.close();
		}
		
		// With a non-null list, construction already builds the selection and starts a network
		// refresh through fillSelections.
		if (list != null) fillSelections();
	}
	@Override
	public void onResume() {	
	}
	
	@Override
	public void onPause() {		
	}
	
	/**
	 * Stores each colour fully opaque via getColorForLine, e.g. 0x00123456 becomes 0xFF123456, and
	 * enables bars for later getView calls; it does not redraw by itself.
	 */
	public void setTeamColors(int awayColor, int homeColor) {
		this.awayColor = getColorForLine(awayColor);
		this.homeColor = getColorForLine(homeColor);
		teamsSet = true;		
	}
	
	/**
	 * Returns null for positions past the end; a negative position still throws.
	 */
	public Joined getJoinedItem(int position){
		return (list.size() > position) ? list.get(position) : null;
	}
	
	public int getJoinedCount(){
		return list.size();
	}

	/**
	 * The team flag is cleared before fillSelections rebuilds the query and starts a refresh, so
	 * bars stay hidden until setTeamColors is called for the new sources.
	 */
	public void setItems(List<Joined> list) {
		teamsSet = false;
		this.list = list;
		fillSelections();
	}
	
	/**
	 * Both short and long clicks go to onHandleClick; the long-click handler returns true, so the
	 * press is consumed and no normal click follows it.
	 */
	public void setListView(ListView l) {
		mListView = l;		
		if (mListView != null){
			mListView.setAdapter(this);
			mListView.setRecyclerListener(this);
			mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v,
						int position, long id) {
					onHandleClick(parent, v, position, id);
					return true;
				}
			});
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					onHandleClick(parent, v, position, id);				
				}
			});
		}
	}
	
	/**
	 * Acts only while a merged selection exists; otherwise the call is ignored and filter keeps
	 * its old value. The old cursor is closed before the new query, and the saved place is dropped
	 * because row positions change. Clearing the filter jumps to position 1, which needs mListView
	 * to be set.
	 */
	public void setFilter(String filter) {
		if(selection!=null){
			if(cursor != null) cursor.close();
			if(filter != null && filter.length() != 0) {
				// addFilter reads this field rather than its argument, so the text has to be
				// stored before the call.
				this.filter = filter; 
				cursor = Kernel.getDBCacheManager().getTweetsCursor(addFilter(selection));
			}
			else {
				cursor = Kernel.getDBCacheManager().getTweetsCursor(selection);				
				this.filter = null;
			}
			tweetIdBeforeUpdate = 0;
			notifyDataSetChanged();
			if (this.filter == null) {
				mListView.requestFocusFromTouch();
				mListView.setSelection(1);
			}
		}
	}
	
	/**
	 * Rebuilds the selections after sources were enabled or disabled, which also triggers a
	 * refresh.
	 */
	public void notifyEnabledSetChanged() {
		fillSelections();
	}
	
	/**
	 * Fetches every source at once: index -1, no bounds, not a "more" request.
	 */
	public void refresh() {
		if(SportCaster.LOG) System.out.println("upload");
		getJoinedTimeline(list, -1, false);
	}
	
	public void setLeague(String league){
		mLeague = league;
	}
	
	/**
	 * ListView positions count header views, so they are shifted to cursor positions first. Type 0
	 * selects the tweet, type 2 loads the missing range of a gap, and type 1 loads older tweets;
	 * for the last two the row's text column holds the value that names its source. Errors are
	 * logged, not thrown.
	 */
	private void onHandleClick(AdapterView<?> parent, View v, int position, long id) {
		if(cursor==null || cursor.getCount()==0) return;
		
		position -= mListView.getHeaderViewsCount();
		
		if (cursor.moveToPosition(position)) {
			try {
				int _type = cursor.getInt(cursor.getColumnIndex("type"));
				switch(_type) {
					case 0:
					    // handle tweet click
					    Object tag = v.getTag();
					    // Only rows built with a ViewHolder take the selection; clicking another
					    // tweet moves it, and the expanded layout's own click listener clears it.
					    if (tag instanceof ViewHolder) {
					    	ViewHolder holder = (ViewHolder) tag;
							if (holder != null) {
							    mSelectedPosition = position;
							    notifyDataSetChanged();
							}
						}
						break;
					case 2: // more
						{
							// For a gap row, in_reply_to_status holds the lower bound and tweet_id
							// the upper bound of the missing range, e.g. a row storing 1200 and
							// 1500 passes sinceId 1200 and maxId 1500 for that source only.
							String text = cursor.getString(TimelineCursorAdapter.columnTText);
							int jPos = getIndexByValue(text);
							if (jPos != -1){
								long sinceId = cursor.getLong(cursor.getColumnIndex("in_reply_to_status"));
								long maxId = cursor.getLong(cursor.getColumnIndex("tweet_id"));
								getJoinedTimeline(list, jPos, sinceId, maxId, false);
								if(SportCaster.LOG) System.out.println("More "+jPos+" "+sinceId+" "+maxId);
								// Flagging the gap in the cache and requerying re-reads the row
								// before the list is redrawn; getItemViewType takes the loading
								// state of gap and load-more rows from their favorited column.
								Kernel.getDBCacheManager().setGapToLoad(list.get(jPos).selection,true);
								cursor.requery();
								notifyDataSetChanged();
							}
						}
						break;
					case 1: // load more
						{
							String text = cursor.getString(TimelineCursorAdapter.columnTText);
							int jPos = getIndexByValue(text);
							
							if(SportCaster.LOG) System.out.println("Load More "+jPos);
							if (jPos != -1){
								// A "more" request without bounds for this source alone, so the
								// larger page size applies because onlyIndex is set.
								getJoinedTimeline(list, jPos, true);
								Kernel.getDBCacheManager().setLoadMoreToLoad(list.get(jPos).selection,true);
								cursor.requery();
								notifyDataSetChanged();
							}
						}
						break;
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
	}
	
	/**
	 * Restores the reader's place after a cursor swap: it reads the tweet id at the first visible
	 * position and, when that differs from tweetIdBeforeUpdate, scans the cursor for the saved id.
	 * Example: tweet 500 was first visible at position 0; after three newer tweets arrive,
	 * position 0 holds another id, the scan finds 500 at position 3, and the posted runnable
	 * selects 3. The scan runs on the calling thread; the list itself is only touched inside the
	 * runnable.
	 */
	@Override
	public void update() {
		super.update();
		
		if(activity ==null || activity.isFinishing()) return;
		
		currentPos = -1;
		
		if (mListView != null && cursor != null 
				&& !cursor.isClosed() && cursor.getCount() != 0) {
			int pos = mListView.getFirstVisiblePosition();
			long tweetId = 0;
			if (cursor.getCount() > pos) {
				cursor.moveToPosition(pos);
				tweetId = cursor.getLong(columnTId);
			}
			// When the first visible row already shows the saved id, no scan runs and currentPos
			// stays -1.
			if (tweetIdBeforeUpdate != tweetId && cursor.moveToFirst()) {
				do {
					long _idst = cursor.getLong(columnTId);
					if(tweetIdBeforeUpdate == _idst) {
						currentPos = cursor.getPosition();
						break;
					}
				}
				while(cursor.moveToNext());
			}
		}
		// Both branches redraw; only a live, non-empty cursor also allows scrolling to the found
		// position.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(activity ==null || activity.isFinishing()) return;
				
				if(mListView!=null && cursor!=null && !cursor.isClosed() && cursor.getCount()!=0) {
					notifyDataSetChanged();
					if (currentPos != -1) {
						mListView.requestFocusFromTouch();
						mListView.setSelection(currentPos);
					}
				}
				else {
					notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * Drops the preview bitmap of a recycled tweet row so the reused view does not show another
	 * tweet's image; load-more and gap rows have no holder tag, so h is null for them.
	 */
	@Override
	public void onMovedToScrapHeap(View view) {
		ViewHolder h = (ViewHolder) view.getTag();
		if (h != null) {
			h.image_preview.setImageBitmap(null);
		}
	}
	
	/**
	 * Rows with an id in the invalid range cannot be clicked or selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != VIEWTYPE_INVALIDTWEETID;
	}
	
	/**
	 * The largest type returned here is VIEWTYPE_INVALIDTWEETID, 8, and adding 10 to the base
	 * count keeps every type below the count that ListView requires.
	 */
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 10;
	}
	
	/**
	 * Moves the cursor to position as a side effect, and getView relies on that to read the row
	 * without moving it again. Gap and load-more rows map to idle or loading types from their
	 * favorited column; any other value there falls through to the tweet checks. Ids missing from
	 * the map get the base type, ids below 100 are marked invalid, and the rest are normal or
	 * selected. Exceptions are logged and leave VIEWTYPE_NORMAL.
	 */
	@Override
	public int getItemViewType(int position) {
		int res = VIEWTYPE_NORMAL;
		if(cursor==null || cursor.isClosed() || cursor.getCount()==0) return super.getItemViewType(position);
		try {
			if(cursor!=null) cursor.moveToPosition(position);
			int _type = cursor.getInt(cursor.getColumnIndex("type"));
			switch(_type) {
				case 2: // more
					int _loading = cursor.getInt(cursor.getColumnIndex("favorited"));
					switch(_loading) {
					case 0:
					return VIEWTYPE_GAP;
					case 1:
					return VIEWTYPE_GAP_LOADING;
					}
					break;
				case 1: // load more
					int _loading2 = cursor.getInt(cursor.getColumnIndex("favorited"));
					switch(_loading2) {
					case 0:
					return VIEWTYPE_LOADMORE;
					case 1:
					return VIEWTYPE_LOADMORE_LOADING;
					}
					break;
			}
			
			long _id = cursor.getLong(columnTId);
			Integer tweetId = tweets.get(_id);
			if(tweetId == null) {
				res = super.getItemViewType(position);
			} else if(_id < 100) {
				res = VIEWTYPE_INVALIDTWEETID;
			} else {
				if(mSelectedPosition == position) res = VIEWTYPE_NORMAL_SELECTED;
			}
			
		} catch(Exception e) {
			Diagnostics.w(TAG, e);
		}
		return res;
	}
	
	/**
	 * While a filter is active, an empty cursor still reports one row, which getView builds
	 * through the base adapter because the cursor has no rows.
	 */
	@Override
	public int getCount() {
		int cnt = 0;
		if (cursor == null || cursor.isClosed()) {
			cnt = 0;
		} else {
			cnt = cursor.getCount();
			if (cnt <= 0) {
				if (cnt == 0 && filter != null) {
					cnt = 1;
				} else {
					cnt = 0;
				}
			}
		}
		return cnt;
	}
	
	@Override
	public boolean hasStableIds() {
	    return true;
	}
	
	/**
	 * The selected position picks the expanded tweet layout, but gap, load-more and invalid types
	 * override it, so a selected index on such a row still gets their layout.
	 */
	protected int getLayoutId(int viewType, int position) {
		int layout_id = R.layout.tweet;
		
		if(mSelectedPosition == position) {
			layout_id = R.layout.tweet_selected;
		}
		
		switch (viewType) {
			case VIEWTYPE_GAP:
			case VIEWTYPE_GAP_LOADING:
			case VIEWTYPE_LOADMORE:
			case VIEWTYPE_LOADMORE_LOADING:
				layout_id = R.layout.tweet_load_more;
				break;
			case VIEWTYPE_INVALIDTWEETID:
				layout_id = R.layout.tweet_invalid;
				break;
		}
		return layout_id;
	}
	
	/**
	 * Protected hook that binds a holder and stores it as the view's tag.
	 */
	protected ViewHolder getViewHolder(View view) {
		return ViewHolder.bind(view);
	}
	
	/**
	 * The cursor is not moved here: getItemViewType, called first, positions it, and the tweet id
	 * read next depends on that order. The tweet's entry in tweets gives the source index, whose
	 * reversed flag selects the right-hand bar in the home colour.
	 */
	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if(cursor==null || cursor.isClosed() || cursor.getCount()==0) return super.getView(position, view, parent);
		
		final Context context = parent.getContext();
		ViewHolder h = null;
		
		final int viewType = getItemViewType(position);
		final int layout_id = getLayoutId(viewType, position);
		final long _id = cursor.getLong(columnTId);
		final Integer jId = tweets.get(_id);
		boolean reversed = false;
		if(jId!=null) {
			reversed = (list!=null&&list.get(jId).reversed) ? true : false;
		}

		// Each inflated view's id is set to its layout resource id, so a recycled view is reused
		// only when it came from the same layout; otherwise a new one is inflated and, for tweets,
		// its listeners are attached once here.
		if (view == null || view.getId() != layout_id) {
			view = LayoutInflater.from(context).inflate(layout_id, parent, false);
			view.setId(layout_id);
			
		    // tweet init
			if(viewType == VIEWTYPE_NORMAL || viewType == VIEWTYPE_NORMAL_SELECTED) {
				
				h = getViewHolder(view);				
				
				h.image.setOnClickListener(profileClickListener);
				
				// The expanded layout's buttons act on whatever row mSelectedPosition names at
				// click time, moving the shared cursor there before reading it; a click on the
				// expanded row itself collapses it.
				if(layout_id == R.layout.tweet_selected) {
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mSelectedPosition = -1;
						    notifyDataSetChanged();
						}
					});
					
					// share button
					view.findViewById(R.id.action_share).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(cursor.moveToPosition(mSelectedPosition)) {
							    
								// createShareText reads the row the cursor was just moved to.
								String share_text = createShareText(context);
								if (share_text != null) {
									Intent intent = new Intent(Intent.ACTION_SEND);
								    intent.setType("text/plain");								    
								    intent.putExtra(Intent.EXTRA_SUBJECT, context.getText(R.string.text_subject_share));
								    intent.putExtra(Intent.EXTRA_TEXT, share_text);
								    context.startActivity(Intent.createChooser(intent, context.getText(R.string.title_share)));
								}
							}
						}
					});
					
					// reply button
					view.findViewById(R.id.action_reply).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Each action shows the sign-in prompt instead of acting when there is
							// no current session.
							if(SportCaster.getKernel().getCurrentSession() == null)
								doRequestSignin(v.getContext(),omnitureData);
							else if(cursor.moveToPosition(mSelectedPosition)) {
							    long tweetId = cursor.getLong(cursor.getColumnIndex("tweet_id"));
							    TweetHelper.onReply(TimelineCursorAdapter.this, tweetId, true);
							}
						}
					});
					
					// retweet button
					view.findViewById(R.id.action_retweet).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(SportCaster.getKernel().getCurrentSession() == null)
								doRequestSignin(v.getContext(),omnitureData);
							else {
								
								// Offers a plain retweet and a retweet with comment in a popover
								// 240 dip wide; each item re-reads the selected row at click time
								// and dismisses the popover only when that row exists.
								final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
								qa.setRequiredDimensions(Utils.getDIP(240.0), 0);
								ThemedActionItem menuitem = new ThemedActionItem("Retweet");						
								qa.addActionItem(menuitem);
								menuitem.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(cursor.moveToPosition(mSelectedPosition)) {
										    long tweetId = cursor.getLong(cursor.getColumnIndex("tweet_id"));
										    TweetHelper.onRetweet(TimelineCursorAdapter.this, tweetId);
										    qa.dismiss();
										}
									}
								});
								
								ThemedActionItem menuitemWithComment = new ThemedActionItem("Retweet with comments");						
								qa.addActionItem(menuitemWithComment);
								menuitemWithComment.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(cursor.moveToPosition(mSelectedPosition)) {
										    long tweetId = cursor.getLong(cursor.getColumnIndex("tweet_id"));
										    TweetHelper.onRetweetWithComment(TimelineCursorAdapter.this, tweetId);
										    qa.dismiss();
										}
									}
								});
								
								qa.show();
								
							}
						}
					});
					
					// favorite button
					view.findViewById(R.id.action_favorite).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(SportCaster.getKernel().getCurrentSession() == null)
								doRequestSignin(v.getContext(),omnitureData);
							else if(cursor.moveToPosition(mSelectedPosition)) {
							    long tweetId = cursor.getLong(cursor.getColumnIndex("tweet_id"));
							    TweetHelper.onFavorite(TimelineCursorAdapter.this, tweetId, true);
							}
						}
					});
					
					// unfavorite button
					view.findViewById(R.id.action_unfavorite).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(SportCaster.getKernel().getCurrentSession() == null)
								doRequestSignin(v.getContext(),omnitureData);
							else if(cursor.moveToPosition(mSelectedPosition)) {
							    long tweetId = cursor.getLong(cursor.getColumnIndex("tweet_id"));
							    TweetHelper.onFavorite(TimelineCursorAdapter.this, tweetId, false);
							}
						}
					});
					
				}
			}
		} else {
			// bind is never called for load-more and gap layouts, so h is null for those rows.
			h = (ViewHolder) view.getTag();
		}
		
		try {
	    // type specific tuning
		if(viewType == VIEWTYPE_LOADMORE) {
			// An unknown source value hides the row's content and returns early. Otherwise the
			// source title is shown, both spinners are hidden, and one team bar appears: on the
			// right in the home colour for a reversed source, on the left in the away colour
			// otherwise, or none before team colours are set.
			TextView text = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setTertiaryTextColor(text);
			cursor.moveToPosition(position);
			String _title = cursor.getString(columnTText);
			int jPos = getIndexByValue(_title);
			if(jPos == -1) {
				view.findViewById(R.id.layout).setVisibility(View.GONE);
				return view;
			}
			view.findViewById(R.id.progress_right).setVisibility(View.GONE);
			view.findViewById(R.id.progress_left).setVisibility(View.GONE);
			view.findViewById(R.id.layout).setVisibility(View.VISIBLE);
			text.setText(list.get(jPos).title);
			if(!teamsSet) {
				view.findViewById(R.id.image_right).setVisibility(View.GONE);
				view.findViewById(R.id.image_left).setVisibility(View.GONE);
			}
			else {
				if(list.get(jPos).reversed) {
					view.findViewById(R.id.image_right).setBackgroundColor(homeColor);
					view.findViewById(R.id.image_right).setVisibility(View.VISIBLE);
					view.findViewById(R.id.image_left).setVisibility(View.GONE);
				} else {
					view.findViewById(R.id.image_left).setBackgroundColor(awayColor);
					view.findViewById(R.id.image_left).setVisibility(View.VISIBLE);
					view.findViewById(R.id.image_right).setVisibility(View.GONE);
				}
			}
		}
		else if(viewType == VIEWTYPE_LOADMORE_LOADING) {
			// The loading variant leaves the text as inflated and shows a spinner on the same side
			// as the team bar; spinner visibility is set only once team colours are known.
			TextView text = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setTertiaryTextColor(text);
			cursor.moveToPosition(position);
			String _title = cursor.getString(columnTText);
			int jPos = getIndexByValue(_title);
			if(jPos != -1) {
				if(!teamsSet) {
					view.findViewById(R.id.image_right).setVisibility(View.GONE);
					view.findViewById(R.id.image_left).setVisibility(View.GONE);
				}
				else {
					if(list.get(jPos).reversed) {
						view.findViewById(R.id.progress_right).setVisibility(View.VISIBLE);
						view.findViewById(R.id.progress_left).setVisibility(View.GONE);
						view.findViewById(R.id.image_right).setBackgroundColor(homeColor);
						view.findViewById(R.id.image_right).setVisibility(View.VISIBLE);
						view.findViewById(R.id.image_left).setVisibility(View.GONE);
					} else {
						view.findViewById(R.id.progress_left).setVisibility(View.VISIBLE);
						view.findViewById(R.id.progress_right).setVisibility(View.GONE);
						view.findViewById(R.id.image_left).setBackgroundColor(awayColor);
						view.findViewById(R.id.image_left).setVisibility(View.VISIBLE);
						view.findViewById(R.id.image_right).setVisibility(View.GONE);
					}
				}
			}
		}
		else if(viewType == VIEWTYPE_GAP) {
			// Same rules as the idle load-more row, except that an unknown source leaves the row
			// unchanged instead of hiding it.
			TextView text = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setTertiaryTextColor(text);
			cursor.moveToPosition(position);
			String _title = cursor.getString(columnTText);
			int jPos = getIndexByValue(_title);
			if (jPos != -1) {
				text.setText(list.get(jPos).title);
				if(SportCaster.LOG) System.out.println("GETVIEW "+position+" "+jPos+" "+list.get(jPos).title + " " + cursor.getLong(columnTId));
				if(!teamsSet) {
					view.findViewById(R.id.image_right).setVisibility(View.GONE);
					view.findViewById(R.id.image_left).setVisibility(View.GONE);
				}
				else {
					if(list.get(jPos).reversed) {
						view.findViewById(R.id.image_right).setBackgroundColor(homeColor);
						view.findViewById(R.id.image_right).setVisibility(View.VISIBLE);
						view.findViewById(R.id.image_left).setVisibility(View.GONE);
					} else {
						view.findViewById(R.id.image_left).setBackgroundColor(awayColor);
						view.findViewById(R.id.image_left).setVisibility(View.VISIBLE);
						view.findViewById(R.id.image_right).setVisibility(View.GONE);
					}
				}
			}
		}
		else if(viewType == VIEWTYPE_GAP_LOADING) {
			// Loading gap rows follow the loading load-more rules.
			TextView text = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setTertiaryTextColor(text);
			cursor.moveToPosition(position);
			String _title = cursor.getString(columnTText);
			int jPos = getIndexByValue(_title);
			if (jPos != -1){
				if(!teamsSet) {
					view.findViewById(R.id.image_right).setVisibility(View.GONE);
					view.findViewById(R.id.image_left).setVisibility(View.GONE);
				}
				else {
					if(list.get(jPos).reversed) {
						view.findViewById(R.id.progress_right).setVisibility(View.VISIBLE);
						view.findViewById(R.id.progress_left).setVisibility(View.GONE);
						view.findViewById(R.id.image_right).setBackgroundColor(homeColor);
						view.findViewById(R.id.image_right).setVisibility(View.VISIBLE);
						view.findViewById(R.id.image_left).setVisibility(View.GONE);
					} else {
						view.findViewById(R.id.progress_left).setVisibility(View.VISIBLE);
						view.findViewById(R.id.progress_right).setVisibility(View.GONE);
						view.findViewById(R.id.image_left).setBackgroundColor(awayColor);
						view.findViewById(R.id.image_left).setVisibility(View.VISIBLE);
						view.findViewById(R.id.image_right).setVisibility(View.GONE);
					}
				}
			}
		}
		else if(viewType == VIEWTYPE_INVALIDTWEETID)
		{
			
		}
		else {
		    // tweet filling
			if(h==null||h.twit_text==null) return LayoutInflater.from(context).inflate(R.layout.tweet_invalid, parent, false);
			// A holder without tweet fields was answered above with a fresh invalid layout that
			// gets no id or tag, so it is never reused for tweets; here the instance's colours,
			// theme and league go to the shared static filler.
			fillHolder(context, h, cursor, position, mSelectedPosition, reversed, ThemeHelper.isDarkTheme(), teamsSet, awayColor, homeColor, mLeague, omnitureData);			
			view.setVisibility(View.VISIBLE);
		}
		} catch(Exception e) {
			
			// Errors while filling are logged and the partly filled view is still returned.
			Diagnostics.e(TAG, e);
		}

		return view;
	}
	
	/**
	 * The prune starts on its own thread and queries through its own cursors before this adapter's
	 * cursor is closed.
	 */
	@Override
	public void onDestroy() {	
		clean();
		
		if (cursor != null)
			cursor.close();
		
		super.onDestroy();
	}
	
	/**
	 * Appends a LIKE test on the tweet text, doubling single quotes for SQL, e.g. filter it's with
	 * selection (a) gives (a) and text LIKE '%it''s%'; the filter field must be non-null.
	 */
	private String addFilter(String selection) {
		return selection+" and text LIKE '%"+filter.replaceAll("'", "''")+"%'";
	}
	
	/**
	 * This joins the selections of enabled items with "or" inside parentheses, for example "(a or
	 * b)". With no usable selection it becomes null. The filter, when set, is ANDed on in
	 * updateSelection.
	 */
	private void constructSelection() {
		selection = "(";
		for(int i=0;i<list.size();i++) {
			Joined item = list.get(i);
			if(item.enabled&&item.selection!=null&&item.selection.length()!=0) {
				// The first kept selection gets no separator and later ones get " or ", e.g.
				// enabled x and z around a disabled y give (x or z); empty and null selections are
				// skipped.
				if(selection.equals("(")) 
					selection += "";
				else 
					selection += " or ";
				selection += item.selection;
			}
		}
		selection += ")";
		if(selection.equals("()")) selection = null;
		// The selection string is rebuilt even when the activity is finishing, but the cursor swap
		// is then skipped; otherwise updateSelection runs on the UI thread because it touches the
		// ListView.
		if(activity ==null || activity.isFinishing()) return;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				updateSelection();
			}
		});
	}
	
	/**
	 * Saves the tweet id at the first visible row, closes the old cursor and queries the merged
	 * selection, with the filter if set. A non-empty result goes through update() to restore the
	 * saved place, an empty one only redraws. With no selection, the cursor is dropped and the
	 * list updated only if a cursor existed or there are no sources, so an empty source list still
	 * clears the view.
	 */
	public void updateSelection() {
		if(selection!=null) {
			if(cursor!=null) {
				try {
					if (mListView != null && cursor != null 
						&& !cursor.isClosed() && cursor.getCount() != 0) {
						int pos = mListView.getFirstVisiblePosition();
						if (cursor.moveToPosition(pos)) 
							tweetIdBeforeUpdate = cursor.getLong(columnTId);
					} else { 
						tweetIdBeforeUpdate = 0;
					}
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
				
				cursor.close();
			}
			cursor = Kernel.getDBCacheManager().getTweetsCursor(filter != null ? addFilter(selection) : selection);
			if(cursor.moveToFirst()) {
				update();				
			}
			else notifyDataSetChanged();
		}
		else {
			if(cursor!=null||list.size()==0) {
				if(cursor!=null) cursor.close();
				cursor = null;
				update();
			}
		}
	}
	
	private String createShareText(Context context) {
		
		Cursor _cursor = Kernel.getDBCacheManager().getUser(cursor.getLong(columnTUser));
		String screen_name;
		if(!_cursor.moveToFirst()) screen_name = cursor.getString(columnTScreenName);
		else screen_name = _cursor.getString(columnUScreenName);
		_cursor.close();
		
		StringBuilder text = new StringBuilder();
		text.append("@").append(screen_name).append(" ");

		// Re-tweeted only?
		long retweetId = cursor.getLong(TimelineCursorAdapter.columnTRetweetedStatus);
		if(retweetId != 0) {

			// Add re-tweeted text
			Cursor __cursor = Kernel.getDBCacheManager().getTweet(retweetId);
			__cursor.moveToFirst();
			_cursor = Kernel.getDBCacheManager().getUser(__cursor.getLong(TimelineCursorAdapter.columnTUser));
			_cursor.moveToFirst();
			text.append("@").append(_cursor.getString(TimelineCursorAdapter.columnUScreenName)).append(" ");
			text.append(__cursor.getString(TimelineCursorAdapter.columnTText));
			
			// cleaning...
			__cursor.close();
			_cursor.close();
		} 
		else {
			text.append(cursor.getString(TimelineCursorAdapter.columnTText));
		}
		
		StringBuilder share_text = new StringBuilder();
		share_text.append(text).append("\n").append(context.getText(R.string.text_shared_via_sportcaster));
		
		return share_text.toString();
	}
	
	/**
	 * Rebuilds the id map and each enabled source's bounds by querying its selection alone:
	 * sinceId is the id of the first row and maxId of the last, and a source with no rows gets 0
	 * for both. When several sources return the same tweet, the first in list order keeps it;
	 * disabled sources keep their old bounds.
	 */
	private void updateIds() {
		long maxSinceId = 0;
		tweets.clear();
		for(int i=0;i<list.size();i++) {
			Joined item = list.get(i);
			if(item.enabled&&item.selection!=null&&item.selection.length()!=0) {
				Cursor _cursor = Kernel.getDBCacheManager().getTweetsCursor(item.selection);
				if(!_cursor.moveToFirst()) {
					item.sinceId = 0;
					item.maxId = 0;
					_cursor.close();
					continue;
				}
				item.sinceId = _cursor.getLong(columnTId); 
				do {
					if(!tweets.containsKey(_cursor.getLong(columnTId))) tweets.put(_cursor.getLong(columnTId), i);
				} while(_cursor.moveToNext());
				_cursor.moveToLast();
				item.maxId = _cursor.getLong(columnTId);
				if(item.sinceId != item.maxId&&maxSinceId<item.maxId) maxSinceId = item.maxId;
				_cursor.close();
			}
		}
	}
	
	/**
	 * Order matters: each enabled source refreshes its own selection first, then updateIds and
	 * constructSelection read those selections, and refresh starts a fetch whose callback repeats
	 * the last two. list must be non-null.
	 */
	private void fillSelections() {
		for(Joined item : list) {
			if(item.enabled) {
				item.updateSelection(activity);
			}
		}
		updateIds();
		constructSelection();		
		refresh();
	}
	
	/**
	 * A load without id bounds.
	 */
	private void getJoinedTimeline(List<Joined> list, final int onlyIndex, boolean more) {
		getJoinedTimeline(list, onlyIndex, 0, 0, more);
	}
	
	/**
	 * Nothing is requested without an active session, and the start event is then not fired
	 * either. On success the callback replaces list with the returned data, reports the summed
	 * newTweets, and rebuilds ids and selection. On failure it clears both loading flags of the
	 * single source being loaded, requeries the cursor, and updates without restoring the
	 * position. onComlete follows either way.
	 */
	private void getJoinedTimeline(List<Joined> list, final int onlyIndex, long sinceId, long maxId, boolean more) {
		SessionBase.TwitSerivceCallbackResultData<List<Joined>> callback = new SessionBase.TwitSerivceCallbackResultData<List<Joined>>() {
			
			@Override
			public void ready(SessionBase.TwitSerivceResultData<List<Joined>> result) {
				if(result.success) {
					TimelineCursorAdapter.this.list = result.data;
					onTweetLoaded(getNewTweetsCount());
					updateIds();
					constructSelection();
				}
				else {
					if(onlyIndex!=-1) {
						Kernel.getDBCacheManager().setLoadMoreToLoad(TimelineCursorAdapter.this.list.get(onlyIndex).selection, false);
						Kernel.getDBCacheManager().setGapToLoad(TimelineCursorAdapter.this.list.get(onlyIndex).selection, false);
						cursor.requery();
					}
					tweetIdBeforeUpdate = 0;
					update();
				}
				onComlete();
			}
		};		
		// e.g. a list with one source, or onlyIndex 2, asks for "100"; three sources refreshed
		// together ask for "20".
		int count = TWEET_COUNT;
		if((this.list!=null && this.list.size()==1) || onlyIndex!=-1) {
			count = TWEET_COUNT_BIG;
		}
		if(SportCaster.getKernel().getActiveSession() != null) {
			SportCaster.getKernel().getActiveSession().getJoinedTimeline(activity, list, onlyIndex, sinceId, maxId, more, ""+count, callback);
			if(mOnTweetLoadedListener!=null) mOnTweetLoadedListener.OnStartLoading();
		}
	}
	
	/**
	 * Sums newTweets over the current sources, e.g. 3 and 5 give 8, for the listener after a
	 * successful fetch.
	 */
	private int getNewTweetsCount() {
		int c = 0;
		for(Joined item : list) c += item.newTweets;
		return c;
	}
	
	/**
	 * Form for callers without team colours: teamsSet is false, so no team bar is shown.
	 */
	public static void fillHolder(Context context, ViewHolder h, Cursor cursor, int position, int selectedPosition, boolean reversed, boolean darkTheme, String league, OmnitureData data) {
		fillHolder(context, h, cursor, position, selectedPosition, reversed, darkTheme, false, 0, 0, league, data);
	}
	
	/**
	 * Fills a tweet row from the cursor's current row, which the caller must have positioned. The
	 * user, retweet and reply lookups use separate cursors, closed before returning on the normal
	 * path. Errors, including OutOfMemoryError, are logged as warnings and leave the holder partly
	 * filled.
	 */
	public static void fillHolder(Context context, ViewHolder h, Cursor cursor, int position, int selectedPosition, boolean reversed, boolean darkTheme, boolean teamsSet, int awayColor, int homeColor, String league, OmnitureData data) {
	    try {
			String text_message = cursor.getString(columnTText);			
			boolean twit_marks_visible = false;
			Cursor retweet_user = null;
			String retweet_name = null;
			String retweet_screenname = null;
			
			// exist tells whether the author's user row is cached; without it the display name
			// stays empty and the tweet's own screen_name column is used.
			Cursor _cursor = Kernel.getDBCacheManager().getUser(cursor.getLong(TimelineCursorAdapter.columnTUser));
			boolean exist = _cursor.moveToFirst();
			
			boolean is_favorited = (cursor.getInt(TimelineCursorAdapter.columnFavorited) == 1) ? true : false;
			boolean is_retweet = false;
			boolean retweetedByMe = false;
        	
			boolean is_current = (selectedPosition == position);
	  		String inreplytoStatusId = cursor.getString(columnTInReplyToStatus);
	  		String inreplytoScreenName = cursor.getString(columnTInReplyToScreenName);
	  		// A reply needs both the status id and the screen name; either alone counts as no
	  		// reply.
	  		boolean in_reply_to = (inreplytoStatusId!=null&&inreplytoScreenName!=null) ? true : false;
			
			// Only the expanded row shows actions: favourite or unfavourite according to the
			// stored flag, retweet, and never delete.
			if(is_current) {
				if(is_favorited) {
					h.twit_view.findViewById(R.id.action_unfavorite).setVisibility(View.VISIBLE);
					h.twit_view.findViewById(R.id.action_favorite).setVisibility(View.GONE);
				} else {
					h.twit_view.findViewById(R.id.action_favorite).setVisibility(View.VISIBLE);
					h.twit_view.findViewById(R.id.action_unfavorite).setVisibility(View.GONE);
				}
				if(retweetedByMe) h.twit_view.findViewById(R.id.action_retweet).setVisibility(View.GONE);
				else {
					h.twit_view.findViewById(R.id.action_retweet).setVisibility(View.VISIBLE);
					h.twit_view.findViewById(R.id.action_unretweet).setVisibility(View.GONE);
				}
				h.twit_view.findViewById(R.id.action_delete).setVisibility(View.GONE);
			}
			
			String user_name = "";
			String screen_name = "";
			if(exist) {
				user_name = _cursor.getString(columnUUserName);
				screen_name = _cursor.getString(columnUScreenName);
			} else {
				screen_name = cursor.getString(columnTScreenName);
			}
			
			// Re-tweeted only?
			long retweetId = cursor.getLong(TimelineCursorAdapter.columnTRetweetedStatus);
			// For a retweet, the stored author becomes the retweeter and the original tweet's
			// author and text are shown; retweet_user keeps the retweeter's cursor open until the
			// end. If the original author is not cached, the swap is undone and the retweeter
			// cursor becomes _cursor again, so the row shows the retweet's own author and text.
			if(retweetId != 0) {
				Cursor __cursor = Kernel.getDBCacheManager().getTweet(retweetId);
				boolean b = __cursor.moveToFirst();
				if(b) {
					retweet_user = _cursor;
					long __id = __cursor.getLong(TimelineCursorAdapter.columnTUser);
					_cursor = Kernel.getDBCacheManager().getUser(__id);
					if(_cursor.moveToFirst()) {
						retweet_name = user_name;
						retweet_screenname = screen_name;
						text_message = __cursor.getString(TimelineCursorAdapter.columnTText);
						user_name = _cursor.getString(TimelineCursorAdapter.columnUUserName);
						screen_name = _cursor.getString(TimelineCursorAdapter.columnUScreenName);
						is_retweet = true;
					} else {
						Diagnostics.w(TAG, "failed to find retweet user id="+__id);
						_cursor.close();
						_cursor = retweet_user;
						retweet_user = null;
					}
				} else {
					Diagnostics.w(TAG, "failed to find re-tweet id="+retweetId);
				}			
				__cursor.close();
			}
			
			// The expanded row draws every text in white; the others take theme colours.
			if(is_current) h.twit_text.setTextColor(Color.WHITE);
			else ThemeHelper.setPrimaryTextColor(h.twit_text);
			h.twit_text.setText(Html.fromHtml(text_message));
			
        	TweetHelper.doLinkify(h.twit_text, league, is_current);
        	
    		if(is_current) h.user_name.setTextColor(Color.WHITE);
    		else ThemeHelper.setPrimaryTextColor(h.user_name);
    		h.user_name.setText(user_name);
    			
    		if(is_current) h.screen_name.setTextColor(Color.WHITE);
    		else ThemeHelper.setTertiaryTextColor(h.screen_name);
	  		h.screen_name.setText("@"+screen_name);
	  			
			if(is_current) h.age.setTextColor(Color.WHITE);
			else ThemeHelper.setTertiaryTextColor(h.age);			
			h.age.setText(TweetHelper.getAge(cursor.getLong(TimelineCursorAdapter.columnTCreatedAt)));
			
			// reset team bars
			h.vbar_bg.setVisibility(View.GONE);
			// Both bars are hidden first because holders are recycled; at most one is shown again
			// at the end, and only when team colours are set.
			h.vbar_bg_reversed.setVisibility(View.GONE);
			
						
        	// twit_marks_visible records whether any mark is shown, so the marks container is
        	// hidden when none is.
        	if(is_favorited) {
        		h.favorite_mark.setVisibility(View.VISIBLE);
        		twit_marks_visible = true;
        	}
        	else h.favorite_mark.setVisibility(View.GONE);
			
			if(in_reply_to) {
				h.reply_mark.setImageResource(R.drawable.tc_reply);
				h.reply_mark.setVisibility(View.VISIBLE);
    			twit_marks_visible = true;
			}
			else h.reply_mark.setVisibility(View.GONE);
			
			if (retweet_user != null || retweetedByMe) {
				h.retwit_mark.setImageResource(R.drawable.tc_retweet_gray);
				h.retwit_mark.setVisibility(View.VISIBLE);
				twit_marks_visible = true;
			}
			else {
				h.retwit_mark.setVisibility(View.GONE);
			}

			SpannableStringBuilder sb = new SpannableStringBuilder();
			
			
			// Under a plain tweet the line names the replied-to user, underlined and clickable to
			// open that profile, or reads " by You" in amber for a favourited tweet. The reply
			// name is the cached display name, or @ plus the screen name when the user is not
			// cached; the click always opens the screen name.
			if(!is_retweet && !retweetedByMe) {
				if(is_current) h.retwit_text.setTextColor(Color.WHITE);
				else ThemeHelper.setTertiaryTextColor(h.retwit_text);
				
				if(in_reply_to) {
					Cursor replyuser = Kernel.getDBCacheManager().getUser(cursor.getLong(TimelineCursorAdapter.columnTInReplyToUser));
					sb.append(" in reply to ");
					int start = sb.length();
					if(replyuser.moveToFirst()) {
						sb.append(replyuser.getString(columnUUserName));
					} else {
						sb.append("@"+inreplytoScreenName);
					}
					replyuser.close();
					sb.setSpan(new UnderlineSpan(), start, sb.length(), 0);
					
					SimpleClickableSpan cspan = new SimpleClickableSpan(inreplytoScreenName){
						
						@Override
						public void onClick(View view) {
							if(SportCaster.getKernel().getCurrentSession() == null)
								doRequestSignin(view.getContext(),data);
							else TweetHelper.onProfileOpen(view.getContext(), getTag(), league);
						}
					};
					sb.setSpan(cspan, start, sb.length(), 0);
					
				} else if(is_favorited){
					if(is_current) h.retwit_text.setTextColor(Color.WHITE);
					else if(darkTheme) h.retwit_text.setTextColor(Color.rgb(255, 187, 51));
					else h.retwit_text.setTextColor(Color.rgb(255, 187, 51)); 
					sb.append(" by You");
				}
			} else {
				
				
				// For a retweet the line reads " by " plus the retweeter's display name, clickable
				// to open the retweeter's profile by screen name.
				if(retweetedByMe) {
					sb.append(" by You");
				} else {
					sb.append(" by ");
					int start = sb.length();
					sb.append(retweet_name);
					sb.setSpan(new UnderlineSpan(), start, sb.length(), 0);
					SimpleClickableSpan cspan = new SimpleClickableSpan(retweet_screenname){
						
						@Override
						public void onClick(View view) {
							if(SportCaster.getKernel().getCurrentSession() == null)
								doRequestSignin(view.getContext(),data);
							else TweetHelper.onProfileOpen(view.getContext(), getTag(), league);
						}
					};
					sb.setSpan(cspan, start, sb.length(), 0);
				}
				
				if(is_current) h.retwit_text.setTextColor(Color.WHITE);
				else ThemeHelper.setTertiaryTextColor(h.retwit_text);
				
				if(retweetedByMe) {
					h.retwit_mark.setImageResource(R.drawable.tc_retweet_green);
				} else {
					h.retwit_mark.setImageResource(R.drawable.tc_retweet_gray);
				}
			}
			
			// An empty builder clears the text so a recycled row does not keep its old line.
			if (sb.length() > 0) {
				h.retwit_text.setText(sb);
			} else {
				h.retwit_text.setText(null);
			}
			
	        // The preview stays hidden until a bitmap is set. Only the first thumbnail found in
	        // the text is used, and it counts as video when the video_url column exists and holds
	        // a non-empty value for this row.
	        h.image_preview.setVisibility(View.GONE);
	        ArrayList<String[]> thmbs = ThumbHelper.extractThumbUrls(text_message);
	        int thmbsSize = thmbs.size();
	        if (thmbsSize > 0) {
	            Rect rc = null;
				StringBuilder url_key = new StringBuilder();
				String video_url = null;
				if (TimelineCursorAdapter.columnTVideoUrl != -1) {
					video_url = cursor.getString(TimelineCursorAdapter.columnTVideoUrl);
				}
				Enclosure enclosure;
				if (video_url != null && video_url.length() > 0)
				{
					enclosure = new Enclosure("video/", thmbs.get(0)[0], "");
					enclosure.setVideoUrl(video_url);
				} else {
					enclosure = new Enclosure("image/", thmbs.get(0)[0], "");
				}
				url_key.append(enclosure.getUrl());
				// A cached bitmap is shown at once and the holder is passed to
				// ImageLoader.removeView; otherwise the loader fetches the image and
				// PreviewImageCallback shows it. rc is null, so no scaled image is requested.
				Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(url_key.toString());
				if (bitmap != null) {
					h.image_preview.setImageBitmap(bitmap);
					h.image_preview.setVisibility(View.VISIBLE);
					ImageLoader.removeView(h);
				}
				else {
					ImageLoader.displayImage(new PreviewImageCallback(enclosure, h, rc), h);
				}
				 // The enclosure is stored as the preview's tag right after; a click opens
				 // VideoActivity with a play config for video, or PhotoDetails with the image URL
				 // and league for an image.
				 h.image_preview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Object tag = v.getTag();
						if(tag instanceof Enclosure) {
							final Intent intent;
							if (((Enclosure) tag).isVideo()) { 
								intent = new Intent(v.getContext(), VideoActivity.class);
								VideoHelper.PlayVideoConfig playVideoConfig = VideoHelper.PlayVideoConfig.create(v.getContext());
								playVideoConfig.setVideoUrl(((Enclosure) tag).getVideoUrl());
								intent.putExtra("extraPlayConfig", playVideoConfig);
							}
							else {
								intent = new Intent(v.getContext(), PhotoDetails.class);						
								intent.putExtra("image-url", ((Enclosure)tag).getUrl());
								intent.putExtra("league", league);
							}
							v.getContext().startActivity(intent);
						}
						
					}
				});
				 h.image_preview.setTag(enclosure);
	        }
			
			if (twit_marks_visible) {
				h.twit_marks.setVisibility(View.VISIBLE);
			}
			else {
				h.twit_marks.setVisibility(View.GONE);
			}
			
			// The avatar comes from the open user row, the author's or for a retweet the original
			// author's, else from the tweet's own profile image column. On denser screens the size
			// suffix is swapped, e.g. pic_normal.png becomes pic_bigger.png on high density and
			// pic_reasonably_small.png on extra-high, extra-extra-high or tablet layouts.
			String profileImgUrl;
			if (exist || is_retweet)
				profileImgUrl =  _cursor.getString(TimelineCursorAdapter.columnUProfileImageUrl);
			else 	
				profileImgUrl =  cursor.getString(TimelineCursorAdapter.columnTProfileImageUrl); 				
			if (profileImgUrl != null) {
				if (Configuration.isHighDensity()) {
					profileImgUrl = profileImgUrl.replace("_normal.", "_bigger.");
				} else if (Configuration.isXHighDensity() || Configuration.isXXHighDensity() || Configuration.isTabletLayout()) {
					profileImgUrl = profileImgUrl.replace("_normal.", "_reasonably_small.");
				}
			}
			ImageLoader.displayImage(new ProfileImageCallback(profileImgUrl, h.image), h.image);
			if (h.image != null) {
				// This screen name is what profileClickListener opens.
				h.image.setTag(screen_name);
			}
			_cursor.close();
			if(retweet_user != null) retweet_user.close();
			
			// With team colours, the bar on the source's side is coloured and shown: a
			// TweetTriangle is recoloured with its side flag, any other view gets a plain
			// background colour.
			if(teamsSet) {
				
			    if(h.vbar_bg instanceof TweetTriangle){
			    	if(reversed) {
				    	((TweetTriangle)h.vbar_bg_reversed).setColor(true, homeColor);
					} else {
						((TweetTriangle)h.vbar_bg).setColor(false, awayColor);
					}
			    }else if(reversed) {
					h.vbar_bg_reversed.setBackgroundColor(homeColor);
				} else {
					h.vbar_bg.setBackgroundColor(awayColor);
				}
			    
				if(reversed) h.vbar_bg_reversed.setVisibility(View.VISIBLE);
				else h.vbar_bg.setVisibility(View.VISIBLE);
			}		
		} catch (OutOfMemoryError err) {
			Diagnostics.w(TAG, err);
		} catch (Exception e) {
			Diagnostics.w(TAG, e);
		}
	}
	
	/**
	 * Loads a profile image by URL into a ProfileBitmapView; no enclosure is passed, so the URL
	 * comes only from getUrl. A bitmap already available is set directly, a freshly loaded one
	 * fades in with duration 300, and stub clears the view.
	 */
	static class ProfileImageCallback extends ImageLoader.AbsLoadImageCallback {

		String url;
		
		public ProfileImageCallback(String url, View view) {
			super(null, view);
			this.url = url;
		}
		
		@Override
		public String getUrl() {
			return url;
		}
		
		public void stub() {
			if (view instanceof ProfileBitmapView) {
				((ProfileBitmapView) view).setImageBitmap(null);
			}
		}		
		
		@Override
		protected void onExisting(Bitmap bitmap) {
			((ProfileBitmapView) view).setImageBitmap(bitmap);
		}
		
		/**
		 * The view is cast without a check, so the target passed in must be a ProfileBitmapView.
		 */
		@Override
		protected void onReady(Bitmap bitmap) {
			((ProfileBitmapView) view).setImageBitmap(bitmap);
			AnimationUtils.fadeIn((ProfileBitmapView) view, null, 0, 300);
		}
		
	}
	
	/**
	 * Loads a tweet's preview for a ViewHolder, which is passed as the view object and cast back
	 * in onReady. Scaling is requested only when a Rect is given, and fillHolder passes null. stub
	 * does nothing, so the preview stays as fillHolder left it until the image is ready.
	 */
	static class PreviewImageCallback extends ImageLoader.AbsLoadImageCallback {

		private Rect rc;
		
		public PreviewImageCallback(Enclosure enclosure, Object view, Rect rc) {
			super(enclosure, view);
			this.rc = rc;
		}

		@Override
		public Rect getScaledRect() {
			return rc;
		}
		
		@Override
		public boolean requestScaledImage() {
			return rc != null;
		}
		
		public void stub() {
			
		}
		
		@Override
		protected void onReady(Bitmap bitmap) {			
			Diagnostics.i(TAG, "PreviewImageCallback.onReady(), bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());			
			ViewHolder h = (ViewHolder) view;
			h.image_preview.setImageBitmap(bitmap);
			h.image_preview.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Holds the views of one tweet row; bind looks them up once, sets fonts and stores the holder
	 * as the view's tag.
	 */
	static class ViewHolder {
    	public View twit_view;
		public View twit_marks;
        public TextView user_name, twit_text, age, screen_name, retwit_text;
		public ImageView favorite_mark;
		public ImageView retwit_mark;
		public ImageView reply_mark;
		public View vbar_bg;
		public View vbar_bg_reversed;
        public ProfileBitmapView image;
		public ImageView image_preview;
		
		public static ViewHolder bind(View view) {
			ViewHolder h = new ViewHolder();
			h.twit_view = view;			
			h.twit_marks = view.findViewById(R.id.twit_marks_container);
			
			h.user_name = (TextView) view.findViewById(R.id.user_name);
			h.user_name.setTypeface(Configuration.getProximaNovaSboldFont());
            
            h.screen_name = (TextView) view.findViewById(R.id.screen_name);
            h.screen_name.setTypeface(Configuration.getProximaNovaRegFont());
            
            h.age = (TextView) view.findViewById(R.id.ago);
            h.age.setTypeface(Configuration.getProximaNovaRegFont());
            
			h.twit_text = (TextView) view.findViewById(R.id.twit_text);
			h.twit_text.setTypeface(Configuration.getProximaNovaRegFont());
			// The link movement method makes spans in the text clickable, and turning focus off
			// keeps these text views from taking focus from the list row.
			h.twit_text.setMovementMethod(SpannableLinkMovementMethod.getInstance());
			h.twit_text.setFocusable(false);
			
			h.retwit_text = (TextView) view.findViewById(R.id.retwit_text);
			h.retwit_text.setTypeface(Configuration.getProximaNovaRegFont());
			h.retwit_text.setMovementMethod(SpannableLinkMovementMethod.getInstance());
			h.retwit_text.setFocusable(false);
			
			h.favorite_mark = (ImageView) view.findViewById(R.id.favorite_mark);
			h.retwit_mark = (ImageView) view.findViewById(R.id.retwit_mark);
			h.reply_mark = (ImageView) view.findViewById(R.id.reply_mark);
			
			h.vbar_bg = view.findViewById(R.id.vbar_bg);
			h.vbar_bg_reversed = view.findViewById(R.id.vbar_bg_reversed);

	        h.image = (ProfileBitmapView) view.findViewById(R.id.twit_image);
			h.image_preview = (ImageView) view.findViewById(R.id.image_preview);
			
			view.setTag(h);
			return h;
		}
	}
	
	/**
	 * Prunes the cache on a background thread, source by source. A source with 200 or fewer normal
	 * tweets (type 0) is skipped; otherwise the id at index 200 is the cutoff and every stored
	 * tweet with a smaller id is removed, since the delete condition is not limited to that
	 * source's selection.
	 */
	private void clean() {
		if(list != null) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					for(Joined item : list) {
						if(item.selection==null||item.selection.length()==0) continue;
						Cursor cur = Kernel.getDBCacheManager().getTweetsCursor(item.selection+" and type=0");
						if(cur.getCount()<201) {
							cur.close();
							continue;
						}
						// keep the newest 200 normal tweets
						cur.moveToPosition(200); 
						long id = cur.getLong(cur.getColumnIndex("tweet_id"));
						cur.close();
						Kernel.getDBCacheManager().removeTweets("tweet_id<"+id);
					}
				}
			}).start();
		}
	}
	
	/**
	 * Posts the listener's stop event to the UI thread unless the activity is gone or finishing.
	 */
	private void onComlete() {
		if(activity ==null || activity.isFinishing()) return;
		
		if(activity == null) return;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(activity ==null || activity.isFinishing()) return;
				if(mOnTweetLoadedListener!=null) mOnTweetLoadedListener.OnStopLoading();
			}
		});
	}
	
	/**
	 * Finds the first source whose value equals the text stored in a load-more or gap row; returns
	 * -1 when none matches, and a null value never matches.
	 */
	protected int getIndexByValue(String value) {
		for(int i=0;i<list.size();i++) {
			Joined item = list.get(i);
			if((item.value!=null)&&item.value.equals(value)) return i;
		}
		return -1;
	}
	
	/**
	 * Keeps the red, green and blue channels and forces full opacity, e.g. 0x40FF8800 becomes
	 * 0xFFFF8800.
	 */
	protected int getColorForLine(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		return Color.argb(255, red, green, blue);
	}
	
    /**
     * Fetch progress callbacks: start after a request is issued, the summed new-tweet count after
     * a success, and stop after every result.
     */
    public interface OnTweetLoadedListener {
		public void OnTweetLoaded(int newTweets);
		public void OnStartLoading();
		public void OnStopLoading();
	}
    
    public void setOnTweetLoadedListener(OnTweetLoadedListener onTweetLoadedListener) {
    	mOnTweetLoadedListener = onTweetLoadedListener;
    }
    
	/**
	 * Posted to the UI thread and skipped once the activity is finishing.
	 */
	private void onTweetLoaded(final int count) {
		if(activity ==null || activity.isFinishing()) return;
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {				
				if(mOnTweetLoadedListener!=null) mOnTweetLoadedListener.OnTweetLoaded(count);
			}
		});
	}
	
	
	/**
	 * Shows a sign-in prompt: cancel dismisses it, and OK opens NewAccountActivity with data as
	 * the omnitureData extra and then dismisses it. Any failure while building the dialog is
	 * logged and nothing is shown.
	 */
	public static void doRequestSignin(Context context,final OmnitureData data) {
		try {
			View _view = LayoutInflater.from(context).inflate(R.layout.dialog_twittersignin, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);
			ThemeHelper.setCardBackgroundColor(_view.findViewById(R.id.root_view));
			TextView tv = (TextView)_view.findViewById(R.id.text);
				ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			TextView to = (TextView)_view.findViewById(R.id.cancel);
				ThemeHelper.setAccentTextColor(to);
			to.setTypeface(Configuration.getProximaNovaBoldFont());
			to.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});                            	
			to = (TextView)_view.findViewById(R.id.ok);
				ThemeHelper.setAccentTextColor(to);
			to.setTypeface(Configuration.getProximaNovaBoldFont());
			to.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {						
					Intent intent = new Intent(v.getContext(),NewAccountActivity.class);
					intent.putExtra("omnitureData", data);							
					v.getContext().startActivity(intent);
					winDialog.dismiss();
				}
			});                						
			winDialog.setContentView(_view);
			winDialog.show();
		} catch (Exception e) {
			Diagnostics.e("doRequestSignin", e);
		}
	}
}
