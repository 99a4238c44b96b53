/*
 * Shows the live feed for one game in a ListView, with a feedback row at the top, posts below it,
 * and one expandable selected row. refresh() builds a request URL from the game date and the two
 * team abbreviations and runs a CbsGameFeedRequest on a new thread. That request parses the XML
 * reply into a temporary NewsCache, and the listener then posts a runnable that inserts the new
 * items into mItems. Between refreshes the adapter keeps scrape_number and mLocalETag, so later
 * requests ask only for newer data. Clicks set mSelectedPosition, which getView and fillHolder
 * read to choose the expanded layout. setListView must run before any refresh completes, because
 * the posted update reaches the no-data view through mListView.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.api.Api;
import com.handmark.data.Configuration;
import com.handmark.data.Enclosure;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.GameFeedHandler;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.PhotoDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.ThumbHelper;
import com.handmark.utils.TweetHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProfileBitmapView;
import com.cydevia.widget.SpannableLinkMovementMethod;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GameFeedAdapter extends AbsBaseAdapter
{
	/**
	 * Log tag returned by TAG() and used directly by the static nested callbacks.
	 */
	public static final String TAG = "GameFeedAdapter";
	
	/**
	 * Row kinds returned by getItemViewType: a plain post, the expanded post at mSelectedPosition,
	 * and the feedback banner.
	 */
	protected static final int VIEWTYPE_NORMAL = 0;
	protected static final int VIEWTYPE_NORMAL_SELECTED = 1;
	protected static final int VIEWTYPE_FEEDBACK = 2;

	/**
	 * Receives start and stop notices around each refresh; it may be null, and every call checks
	 * for that.
	 */
	private OnItemsLoadedListener mOnItemsLoadedListener;
	/**
	 * ETag from the last response, sent back as If-None-Match so the server can skip an unchanged
	 * feed; it stays null until a response carries one.
	 */
	private String mLocalETag;
	
	/**
	 * Read once when the adapter is built; fillHolder compares it with 500 to pick the smaller
	 * profile image.
	 */
	private int screen_width = Configuration.getScreenWidth();
    /**
     * Highest "scrape_number" seen in any loaded item; 0 means nothing has loaded yet, so the
     * first request has no start_scrape parameter.
     */
    private int scrape_number = 0;

	/**
	 * Adapter index of the expanded row, or -1 when no row is expanded; click handlers change it
	 * and getView reads it.
	 */
	protected int mSelectedPosition = -1;
	
	/**
	 * League key passed on to link handling, profile and photo screens, and the feedback page.
	 */
	private String mLeague = "nba";
	
	/**
	 * getCount reports one row for an empty list only when this is non-null.
	 */
	private String filter;

	OmnitureData omnitureData;
	
	/**
	 * Parts of the game string in the request URL, joined with underscores as date_away_home.
	 */
	String date_str; 
	String away_abb; 
	String home_abb; 
	
	
	/**
	 * Callback for the screen that hosts the list.
	 */
	public interface OnItemsLoadedListener
	{
		public void OnStartLoading();
		public void OnStopLoading();
		public void OnTweetLoaded(int count);
	}

	/**
	 * Both team abbreviations are upper-cased here, so each URL built by refresh uses upper case;
	 * a null abbreviation throws at this point.
	 */
	public GameFeedAdapter(Activity activity, String date_str, String away_abb, String home_abb, OmnitureData data)
	{
		omnitureData = data;
		
		this.date_str = date_str; 
		this.away_abb = away_abb.toUpperCase(); 
		this.home_abb = home_abb.toUpperCase(); 
	}

	@Override
	public String TAG()
	{
		return TAG;
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}
	
	/**
	 * Attaches this adapter to the list and sends both taps and long presses to onHandleClick; a
	 * long press returns true so it does not also count as a normal click.
	 */
	@Override
	public void setListView(ListView l)
	{
		// Stored even when null, in which case no listeners are attached.
		mListView = l;
		if (mListView != null)
		{
			Utils.updateListViewTheme(mListView, true, false);
			mListView.setAdapter(this);
			mListView.setOnItemLongClickListener(new OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
				{
					onHandleClick(parent, v, position, id);
					return true;
				}
			});
			mListView.setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
					onHandleClick(parent, v, position, id);
				}
			});
		}
	}

	/**
	 * Set it before refresh() to get the start and stop notices for that load.
	 */
	public void setOnItemsLoadedListener(OnItemsLoadedListener listener)
	{
		mOnItemsLoadedListener = listener;
	}

	/**
	 * Each call starts its own request thread. Items from the reply are added to the existing list
	 * and replace nothing, so repeated calls pile up rows unless start_scrape limits the reply to
	 * newer scrapes.
	 */
	public void refresh()
	{
		StringBuilder url = new StringBuilder(); 
		
		// For example, date "20240101", away "bos" and home "lal" give
		// gamestring=20240101_BOS_LAL, since the constructor upper-cased the abbreviations.
		url.append(Api.getHost() + "/api/gamedata.php?gamestring=");
		url.append(date_str);
		url.append("_");
		url.append(away_abb);
		url.append("_");
		url.append(home_abb);
		url.append("&amount_stories=200");
		
        // After the first load, asks only for scrapes after the newest one held: if the highest
        // seen is 57, the URL gets start_scrape=58.
        if (scrape_number != 0) {
        	url.append("&start_scrape=");
        	url.append(scrape_number + 1);
        }
     
		// Start time of the request, used only for the timing log at the end of the callback.
		final long start = System.currentTimeMillis();
		HttpRequestListener listener = new HttpRequestListener()
		{
			@Override
			public void onStartProgress(ServerBase ps)
			{
				if (mOnItemsLoadedListener != null)
					mOnItemsLoadedListener.OnStartLoading();
			}

			
			
			// Gathers items from the request's cache and tracks the highest scrape, then hands the
			// list and view updates to SportCaster.postRunnable instead of making them here. Any
			// exception in this part is swallowed, so a failed load just adds nothing.
			@Override
			public void onFinishedProgress(ServerBase ps, int completionCode)
			{
				try
				{
					// Final because the posted runnable captures it.
					final ArrayList<Object> newitems = new ArrayList<Object>();

					// The cast holds because this listener is only handed to the
					// CbsGameFeedRequest built at the end of refresh().
					NewsCache cache = ((CbsGameFeedRequest) ps).getCache();
					int count = cache.size();
					for (int i = 0; i < count; i++)
					{
						NewsItem item = cache.getItem(i);
						if (item != null)
						{
                    		// Updating scrape_number here is what makes the next refresh ask only
                    		// for newer scrapes.
                    		int scrape = item.getPropertyValueInt("scrape_number");
                    		if(scrape > scrape_number)
                    			scrape_number = scrape;
							newitems.add(item);
						}
					}

					SportCaster.postRunnable(new Runnable()
					{
						public void run()
						{
							// An empty reply leaves mItems unchanged and does not add the feedback
							// row.
							if (newitems.size() > 0)
							{
								// The feedback banner goes in once, at index 0, before the first
								// batch of posts.
								if (mItems.size() == 0) {
									mItems.add(new FeedbackItem());
								}
								// Inserting at index 1 keeps the banner first and puts each new
								// batch above the older posts.
								mItems.addAll(1, newitems);
							}

							// Uses the hosting activity's gamefeed_no_data view if it has one; it
							// shows only while the list is still empty.
							View nodata = Utils.getActivityFromContext(mListView.getContext()).findViewById(R.id.gamefeed_no_data);
							if(nodata != null) {
								if (mItems.size() == 0) {
									TextView tv = (TextView) nodata;
									ThemeHelper.setPrimaryTextColor(tv);
									tv.setTypeface(Configuration.getProximaNovaBoldFont());
									tv.setVisibility(View.VISIBLE);
								}
								else {
									nodata.setVisibility(View.GONE);
								}
							}

							// The stop notice and notifyDataSetChanged run after the list change
							// so the hosting screen sees the merged data.
							if (mOnItemsLoadedListener != null)
								mOnItemsLoadedListener.OnStopLoading();
							notifyDataSetChanged();
						}
					});
				} catch (Exception ex) {
				}
				// Elapsed milliseconds, logged only when diagnostics level 4 is enabled.
				long end = System.currentTimeMillis() - start;
				if (Diagnostics.getInstance().isEnabled(4))
				{
					Diagnostics.e(TAG(), "finished in " + end + "ms");
				}
			}
		};
		(new Thread(new CbsGameFeedRequest(listener, url.toString()))).start();
	}
	
	/**
	 * Rows whose view carries a ViewHolder tag are posts. Tapping one that has a "twitter" screen
	 * name expands it. Any other row, such as the feedback banner, opens the feedback page in a
	 * WebViewActivity.
	 */
	private void onHandleClick(AdapterView<?> parent, View v, final int position, long id)
	{
		if (v.getTag() instanceof ViewHolder)
		{
			// Reads the item one place before the list position, and stores that same shifted
			// index in mSelectedPosition below.
			int len = ((NewsItem) getItem(position - 1)).getPropertyValue("twitter").length();
			if (len != 0)
			{
				int firstPos = mListView.getFirstVisiblePosition();
				int lastPos = mListView.getLastVisiblePosition();

				// Scrolls the list so the taller expanded row stays in view: it moves down 40dp at
				// the top edge and up 88dp at the last or next-to-last visible row.
				if (position == firstPos)
				{
					mListView.setSelection(firstPos);
				 	mListView.smoothScrollBy(-Utils.getDIP(40), 300);
				}
				else if (position == lastPos)
				{
					mListView.setSelection(firstPos + 1);
				 	mListView.smoothScrollBy(Utils.getDIP(88), 300);
				}
				else if (position == lastPos - 1)
				{
				 	mListView.smoothScrollBy(Utils.getDIP(88), 300);
				}
				// Setting the index and calling notifyDataSetChanged makes getView inflate
				// tweet_selected for that row.
				mSelectedPosition = position - 1;
				notifyDataSetChanged();
			}
		}
		else
		{
			Intent intent = new Intent(v.getContext(),WebViewActivity.class);
		 	intent.putExtra("url","http://s.feedback.example/w/UBP");
		 	intent.putExtra("league",mLeague);
		 	v.getContext().startActivity(intent);
		}
	}

	@Override
	public boolean isEnabled(int position)
	{
		return true;
	}

	/**
	 * Leaves ten extra type slots above the base adapter's count so the three VIEWTYPE values fit
	 * beside any types the base class uses.
	 */
	@Override
	public int getViewTypeCount()
	{
		return super.getViewTypeCount() + 10;
	}

	/**
	 * A selected post gets its own type so the list never recycles an expanded view into a plain
	 * row or the other way round.
	 */
	@Override
	public int getItemViewType(int position)
	{
		Object item = getItem(position);
		if (item instanceof NewsItem)
		{
			return (mSelectedPosition == position ? VIEWTYPE_NORMAL_SELECTED : VIEWTYPE_NORMAL);
		}
		else if (item instanceof FeedbackItem)
		{
			return VIEWTYPE_FEEDBACK;
		}
		return super.getItemViewType(position);
	}

	
	/**
	 * When mItems is empty the count is 1 only if filter is set, and that single row is drawn by
	 * super.getView; otherwise the count is 0.
	 */
	@Override
	public int getCount()
	{
		int count = mItems.size();
		if (count <= 0)
		{
			if (count == 0 && filter != null)
			{
				count = 1;
			}
			else
			{
				count = 0;
			}
		}
		return count;
	}

	
	/**
	 * The selection check comes first, so whatever row sits at mSelectedPosition gets the expanded
	 * layout.
	 */
	protected int getLayoutId(int type, int position)
	{
		int layout_id = R.layout.tweet;
		if (mSelectedPosition == position)
			layout_id = R.layout.tweet_selected;
		else if (type == VIEWTYPE_FEEDBACK)
			layout_id = R.layout.gamefeed_feedback_item;
		return layout_id;
	}

	protected ViewHolder getViewHolder(View convertView)
	{
		return ViewHolder.bind(convertView);
	}

	/**
	 * An empty list falls back to the base adapter's view. Otherwise the layout id is stored as
	 * the view id and used as a reuse marker: a convertView is reused only when its id matches the
	 * layout now needed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View result = null;
		if (mItems.size() == 0)
		{
			result = super.getView(position, convertView, parent);
		}
		else
		{
			final Context context = parent.getContext();

			int type = getItemViewType(position);
			int layout_id = getLayoutId(type, position);

			Object item = getItem(position);

			if (item instanceof NewsItem)
			{
				ViewHolder h;

				// A reused view keeps the ViewHolder that ViewHolder.bind stored in its tag.
				if (convertView != null && convertView.getId() == layout_id)
				{
					h = (ViewHolder) convertView.getTag();
				}
				else
				{
					convertView = LayoutInflater.from(context).inflate(layout_id, null);
					convertView.setId(layout_id);

					// Action listeners are attached only when an expanded view is inflated. They
					// read mSelectedPosition when clicked, so a reused expanded view acts on
					// whichever row is selected at that moment.
					if (layout_id == R.layout.tweet_selected)
					{
						convertView.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Tapping the expanded row again collapses it.
								mSelectedPosition = -1;
								notifyDataSetChanged();
							}
						});
						convertView.findViewById(R.id.action_share).setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								Object item = getItem(mSelectedPosition);
								if (item instanceof NewsItem)
								{
									NewsItem tweet = (NewsItem) item;
									String share_text = createShareText(context, tweet);
									if (share_text != null)
									{
										Intent intent = new Intent(Intent.ACTION_SEND);
										intent.setType("text/plain");
										intent.putExtra(Intent.EXTRA_SUBJECT, context.getText(R.string.text_subject_share));
										intent.putExtra(Intent.EXTRA_TEXT, share_text);
										
										// The chooser opens only if some activity can handle the
										// send intent; otherwise the tap does nothing.
										if (intent.resolveActivity(context.getPackageManager()) != null)
										{
											context.startActivity(Intent.createChooser(intent, context.getText(R.string.title_share)));
										}
									}
								}
							}
						});
						convertView.findViewById(R.id.action_reply).setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Reply, retweet and favorite all need a current session; without
								// one, the sign-in dialog opens in place of the action.
								if (SportCaster.getKernel().getCurrentSession() == null)
								{
									showDialogSignIn(v.getContext());
								}
								else
								{
									Object item = getItem(mSelectedPosition);
									if (item instanceof NewsItem)
									{
										TweetHelper.onReply(v.getContext(), (NewsItem) item, true);
									}
								}
							}
						});
						convertView.findViewById(R.id.action_retweet).setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Popover with two choices: a plain retweet and a retweet with
								// comment that passes the screen name and the plain text of the
								// post.
								final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
								qa.setRequiredDimensions(Utils.getDIP(240), 0);

								ThemedActionItem menuitem;
								menuitem = new ThemedActionItem("Retweet");
								qa.addActionItem(menuitem);
								menuitem.setOnClickListener(new OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										if (SportCaster.getKernel().getCurrentSession() == null)
										{
											showDialogSignIn(v.getContext());
										}
										else
										{
											Object item = getItem(mSelectedPosition);
											if (item instanceof NewsItem)
											{
												TweetHelper.onRetweet(v.getContext(), GameFeedAdapter.this, (NewsItem) item);
											}
											// The popover closes only after an action runs; if the
											// user is sent to sign in, it stays open.
											qa.dismiss();
										}
									}
								});
								
								menuitem = new ThemedActionItem("Retweet with comments");
								qa.addActionItem(menuitem);
								menuitem.setOnClickListener(new OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										if (SportCaster.getKernel().getCurrentSession() == null)
										{
											showDialogSignIn(v.getContext());
										}
										else
										{
											Object item = getItem(mSelectedPosition);
											if (item instanceof NewsItem)
											{
												NewsItem tweet = (NewsItem) item;
												TweetHelper.onRetweetWithComment(v.getContext(),
																tweet.getPropertyValue("twitter"),
																Html.fromHtml(tweet.getPropertyValue("text")).toString());
											}
											qa.dismiss();
										}
									}
								});
								
								qa.show();
							}
						});
						convertView.findViewById(R.id.action_favorite).setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (SportCaster.getKernel().getCurrentSession() == null)
								{
									showDialogSignIn(v.getContext());
								}
								else
								{
									Object item = getItem(mSelectedPosition);
									if (item instanceof NewsItem)
									{
										// The last argument picks the action: true favorites the
										// post here, and the unfavorite button below passes false.
										TweetHelper.onFavorite(v.getContext(), GameFeedAdapter.this, (NewsItem) item, true);
									}
								}
							}
						});
						convertView.findViewById(R.id.action_unfavorite).setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (SportCaster.getKernel().getCurrentSession() == null)
								{
									showDialogSignIn(v.getContext());
								}
								else
								{
									Object item = getItem(mSelectedPosition);
									if (item instanceof NewsItem)
									{
										TweetHelper.onFavorite(v.getContext(), GameFeedAdapter.this, (NewsItem) item, false);
									}
								}
							}
						});
					}
					h = getViewHolder(convertView);
				}
				// The dark-theme flag is passed on, and team colors are off here, so the vertical
				// bar stays hidden.
				fillHolder(context, h, (NewsItem)item, position, mSelectedPosition, false, (ThemeHelper.isDarkTheme()?true:false), false, 0, 0, mLeague);
			}
			else if (item instanceof FeedbackItem)
			{
				// The banner text is built only when a view is inflated, since a reused banner
				// view already holds it.
				if (convertView == null || convertView.getId() != layout_id)
				{
					convertView = LayoutInflater.from(context).inflate(layout_id, null);
					convertView.setId(layout_id);

					// "BETA" is styled orange and bold; the spans cover only those first four
					// characters because they are set before the rest of the text is appended.
					SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append("BETA");
					sb.setSpan(new ForegroundColorSpan(Color.rgb(255, 147, 0)), 0, sb.length(), 0);
					sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
					sb.append(" - Tap here to give feedback on our new Game Feed");

					TextView tv = (TextView) convertView.findViewById(R.id.text);
					// Tablet layouts get a fixed 22dp text size.
					if (Configuration.isTabletLayout())
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					}
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setText(sb);
				}
			}
			result = convertView;
		}
		return result;
	}

	
	private String createShareText(Context context, NewsItem tweet)
	{
		String screenName = tweet.getPropertyValue("twitter");
		String text = Html.fromHtml(tweet.getPropertyValue("text")).toString();
		return "@" + screenName + ": " + text + "\n" + context.getText(R.string.text_shared_via_sportcaster);
	}
	
	/**
	 * Fills one post row from the item's properties. It sets the favorite and unfavorite buttons
	 * on the expanded row, the name line, the age, the marks, a preview thumbnail of the first
	 * linked image, and the profile picture. Any exception or OutOfMemoryError is logged and
	 * leaves the row partly filled.
	 */
	void fillHolder(Context context, ViewHolder h, NewsItem tweet, int position, int activeposition,
									boolean reversed, boolean darktheme, boolean teamsSet, int awayColor, int homeColor, String league)
	{
		try
		{				
			String text_message = Html.fromHtml(tweet.getPropertyValue("text")).toString();
			String user_name = tweet.getPropertyValue("twitter_name");
			String screen_name = tweet.getPropertyValue("twitter");
			String timestamp = tweet.getPropertyValue("timestamp");
			// Only the exact string "true" counts as set for these two flags.
			boolean is_favorited = tweet.getPropertyValue("favorited").equals("true");
			boolean retweetedByMe = tweet.getPropertyValue("retweeted").equals("true");
			boolean twit_marks_visible = false;
			
			// On the expanded row, only one of favorite or unfavorite is shown, matching the
			// current state; unretweet and delete are always hidden.
			if (activeposition == position)
			{
				if (is_favorited)
				{
					h.twit_view.findViewById(R.id.action_unfavorite).setVisibility(View.VISIBLE);
					h.twit_view.findViewById(R.id.action_favorite).setVisibility(View.GONE);
				}
				else
				{
					h.twit_view.findViewById(R.id.action_favorite).setVisibility(View.VISIBLE);
					h.twit_view.findViewById(R.id.action_unfavorite).setVisibility(View.GONE);
				}
				h.twit_view.findViewById(R.id.action_retweet).setVisibility(View.VISIBLE);
				h.twit_view.findViewById(R.id.action_unretweet).setVisibility(View.GONE);
				h.twit_view.findViewById(R.id.action_delete).setVisibility(View.GONE);
			}
	
			ThemeHelper.setTertiaryTextColor(h.twit_text);
			h.twit_text.setText(text_message);
			// Links are styled differently when this row is the selected one.
			TweetHelper.doLinkify(h.twit_text,league,(mSelectedPosition == position));
			
			// With no display name and no screen name, the header is hidden and the avatar is not
			// clickable.
			if (user_name.length() == 0 && screen_name.length() == 0)
			{
				h.image.setOnClickListener(null);
				h.title_layout.setVisibility(View.GONE);
			}
			else 
			{
				ThemeHelper.setPrimaryTextColor(h.user_name);
				h.user_name.setText(user_name);
				ThemeHelper.setSecondaryTextColor(h.screen_name);
				if (screen_name.length() > 0)
				{
					h.screen_name.setText("  @" + screen_name);
				}
				else
				{
					h.screen_name.setText(" ");
				}
				ThemeHelper.setSecondaryTextColor(h.age);
				// The timestamp is in seconds and is multiplied by 1000 to get milliseconds, so
				// "1500" becomes 1,500,000. Any result of zero or less clears the age text.
				long lcreated_at = 1000L * Utils.ParseLong(timestamp);
				if (lcreated_at > 0)
				{
					h.age.setText(TweetHelper.getAge(lcreated_at));
				}
				else
				{
					h.age.setText("");
				}
				// The shared profileClickListener reads the screen name stored in h.image's tag
				// below.
				h.image.setOnClickListener(profileClickListener);
				h.title_layout.setVisibility(View.VISIBLE);
	
			}
	
			
			h.vbar_bg.setVisibility(View.GONE);
		
			
			if (is_favorited)
			{
				h.favorite_mark.setVisibility(View.VISIBLE);
				twit_marks_visible = true;
			}
			else
			{
				h.favorite_mark.setVisibility(View.GONE);
			}
			
			// If the post was retweeted by the user, the retweet mark shows; the green icon set
			// below replaces this gray one.
			if (retweetedByMe)
			{
				h.retwit_mark.setImageResource(R.drawable.tc_retweet_gray);
				h.retwit_mark.setVisibility(View.VISIBLE);
				twit_marks_visible = true;
			}
			else
			{
				h.retwit_mark.setVisibility(View.GONE);
			}
			
			// "by You" is added for a retweet, or for a favorite when there is no retweet;
			// otherwise the text is cleared so a reused view shows nothing old.
			SpannableStringBuilder sb = new SpannableStringBuilder();
			if (retweetedByMe)
			{
				ThemeHelper.setSecondaryTextColor(h.retwit_text);
				h.retwit_mark.setImageResource(R.drawable.tc_retweet_green);
				sb.append(" by You");
			}
			else if (is_favorited)
			{
				if (darktheme)
				{
					h.retwit_text.setTextColor(Color.rgb(0xFF, 0xBB, 0x33));
				}
				else
				{
					h.retwit_text.setTextColor(Color.rgb(0xFF, 0xBB, 0x33));
				}
				sb.append(" by You");
			}
			if (sb.length() > 0)
			{
				h.retwit_text.setText(sb);
			}
			else
			{
				h.retwit_text.setText(null);
			}
			
			h.reply_mark.setVisibility(View.GONE);
			h.image_preview.setVisibility(View.GONE);
	
			// Only the first image link found in the text is used for the preview.
			ArrayList<String[]> urls = ThumbHelper.extractThumbUrls(text_message);
  			int url_count = urls.size();
  		
  			if (url_count > 0)
  			{
	  			Enclosure image = new Enclosure("image/", urls.get(0)[0], "");
	
	  			Rect rc;
	  			// The thumbnail box is 160dp square on extra-large layouts and 96dp square
	  			// elsewhere.
	  			if (Configuration.isXLargeLayout()) {
	  				rc = new Rect(0, 0, Utils.getDIP(160), Utils.getDIP(160));
	  			}
	  			else {
	  				rc = new Rect(0, 0, Utils.getDIP(96), Utils.getDIP(96));
	  			}
	  			// The cache key is the URL plus the box size, so each size is cached apart: a
	  			// 144-pixel box gives "<url>_144_144".
	  			StringBuilder image_key = new StringBuilder();
	  			image_key.append(image.getUrl());
	  			if (rc != null)
	  			{
	  				image_key.append("_");
	  				image_key.append(rc.width());
	  				image_key.append("_");
	  				image_key.append(rc.height());
	  			}
	
	  			Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(image_key.toString());
	  			if (bitmap != null)
	  			{
	  				h.image_preview.setImageBitmap(bitmap);
	  				h.image_preview.setVisibility(View.VISIBLE);
	  				// A cache hit shows the image at once and removes the holder from ImageLoader,
	  				// so a pending load cannot overwrite it.
	  				ImageLoader.removeView(h);
	  			}
	  			else
	  			{
	  				// On a cache miss the preview stays hidden until PreviewImageCallback.onReady
	  				// shows it.
	  				ImageLoader.displayImage(new PreviewImageCallback(image, h, rc), h);
	  			}
	  			
	  			
			  	// The click handler reads the Enclosure from the view tag, which is set just
			  	// below.
			  	h.image_preview.setOnClickListener(new OnClickListener() 
	  			{
	  				public void onClick(View v) 
			  		{
			  			Object tag = v.getTag();
						if (tag instanceof Enclosure)
						{
							Intent intent = new Intent(v.getContext(), PhotoDetails.class);
							intent.putExtra("image-url", ((Enclosure) tag).getUrl());
							intent.putExtra("league",league);
							v.getContext().startActivity(intent);
			  			}
			  		}
			  	});

	  			h.image_preview.setTag(image);
  			}
  			
  			if (twit_marks_visible)
  			{
  				h.twit_marks.setVisibility(View.VISIBLE);
  			}
  			else
  			{
  				h.twit_marks.setVisibility(View.GONE);
  			}

  			// Screens narrower than 500 pixels use "story_image" in place of
  			// "story_image_original".
  			String profile_url = tweet.getPropertyValue("story_image_original");
  			if (screen_width < 500)
  				profile_url = tweet.getPropertyValue("story_image");
			ImageLoader.displayImage(new ProfileImageCallback(profile_url, h.image), h.image);  			
  			if (h.image != null)
  				h.image.setTag(screen_name);
  			
  			// The vertical bar shows only when team colors are supplied, using the home color when
  			// reversed and the away color otherwise.
  			if (teamsSet) {
  				if (reversed) {
  					h.vbar_bg.setBackgroundColor(homeColor);
  				}
  				else {
  					h.vbar_bg.setBackgroundColor(awayColor);
  				}
	  			h.vbar_bg.setVisibility(View.VISIBLE);
  			}
  			
		} 
		catch (OutOfMemoryError e)
		{
			Diagnostics.w(TAG, e);
		}
		catch (Exception e)
		{				
			Diagnostics.w(TAG, e);
		}
	
	} 
	
	/**
	 * Shows a themed dialog with Cancel and Sign In. Sign In opens NewAccountActivity with the
	 * stored OmnitureData and closes the dialog. Any failure while building the dialog is logged,
	 * and no dialog appears.
	 */
	private void showDialogSignIn(Context context)
	{
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_out, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);
			
			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			
			TextView tv = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText("To complete this action, please sign in to Twitter.");

			TextView cancelView = (TextView) view.findViewById(R.id.cancel);
			ThemeHelper.setAccentTextColor(cancelView);
			cancelView.setTypeface(Configuration.getProximaNovaBoldFont());
			cancelView.setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					winDialog.dismiss();
				}
			});

			TextView okView = (TextView) view.findViewById(R.id.ok);
			ThemeHelper.setAccentTextColor(okView);
			okView.setText("Sign In");
			okView.setTypeface(Configuration.getProximaNovaBoldFont());
			okView.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = new Intent(context, NewAccountActivity.class);
					intent.putExtra("omnitureData", omnitureData);
					context.startActivity(intent);
					winDialog.dismiss();
				}
			});
			
			winDialog.setContentView(view);
			winDialog.show();
		} 
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}	
	
	/**
	 * One listener shared by all avatars; it opens the profile for the screen name stored in the
	 * clicked view's tag.
	 */
	View.OnClickListener profileClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			TweetHelper.onProfileOpen(v.getContext(), (String) v.getTag(), mLeague);
		}
	};
	
	/**
	 * Caches a post row's child views so reused views skip repeated findViewById lookups.
	 */
	private static class ViewHolder
	{
		public View twit_view;
		public View title_layout;
		public View twit_marks;
		public TextView user_name;
		public TextView screen_name;
		public TextView age;
		public TextView twit_text;
		public TextView retwit_text;

		public ImageView vbar_bg;
		
		public ImageView retwit_mark;
		public ImageView favorite_mark;
		
		public ImageView image_preview;
		
		public ImageView reply_mark;

		public ProfileBitmapView image;
		
		/**
		 * Looks up each child view and sets fonts, link handling and focus. Both text views are
		 * set not focusable so taps still reach the list row.
		 */
		public static ViewHolder bind(View view)
		{
			ViewHolder h = new ViewHolder();
			h.twit_view = view;
			h.title_layout = view.findViewById(R.id.title_layout);
			h.twit_marks = view.findViewById(R.id.twit_marks_container);
			h.user_name = (TextView) view.findViewById(R.id.user_name);
			h.user_name.setTypeface(Configuration.getProximaNovaBoldFont());
			h.screen_name = (TextView) view.findViewById(R.id.screen_name);
			h.screen_name.setTypeface(Configuration.getProximaNovaRegFont());
			h.age = (TextView) view.findViewById(R.id.ago);
			h.age.setTypeface(Configuration.getProximaNovaRegFont());
			h.twit_text = (TextView) view.findViewById(R.id.twit_text);
			h.twit_text.setMovementMethod(SpannableLinkMovementMethod.getInstance());
			h.twit_text.setTypeface(Configuration.getProximaNovaRegFont());
			h.twit_text.setFocusable(false);
			h.retwit_text = (TextView) view.findViewById(R.id.retwit_text);
			h.retwit_text.setMovementMethod(SpannableLinkMovementMethod.getInstance());
			h.retwit_text.setTypeface(Configuration.getProximaNovaRegFont());
			h.retwit_text.setFocusable(false);
			
			h.favorite_mark = (ImageView) view.findViewById(R.id.favorite_mark);
			h.retwit_mark = (ImageView) view.findViewById(R.id.retwit_mark);
			h.reply_mark = (ImageView) view.findViewById(R.id.reply_mark);

			h.vbar_bg = (ImageView) view.findViewById(R.id.vbar_bg);

			h.image_preview = (ImageView) view.findViewById(R.id.image_preview);
			h.image = (ProfileBitmapView) view.findViewById(R.id.twit_image);
			
			// The tag is what getView reuses and what onHandleClick checks to tell post rows from
			// other rows.
			view.setTag(h);
			return h;
		}
	}

	/**
	 * Loads the preview thumbnail into the ViewHolder passed as its view, scaled to the given box.
	 */
	static class PreviewImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		private Rect rc;

		public PreviewImageCallback(Enclosure e, Object v, Rect rc)
		{
			super(e, v);
			this.rc = rc;
		}

		@Override
		public Rect getScaledRect()
		{
			return rc;
		}
		
		@Override
		public boolean requestScaledImage()
		{
			// A scaled image is requested only when a box was given.
			return (rc != null);
		}

		@Override
		protected void onReady(Bitmap bitmap)
		{
			Diagnostics.i(TAG, "PreviewImageCallback.onReady(), bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
			// The view object here is the ViewHolder passed by fillHolder, not an Android View.
			ViewHolder h = (ViewHolder) view;
			h.image_preview.setImageBitmap(bitmap);
			h.image_preview.setVisibility(View.VISIBLE);
		}

		@Override
		public void stub()
		{
		}
	}
	
	/**
	 * Loads the profile picture from a plain URL into a ProfileBitmapView, fading it in when it
	 * arrives.
	 */
	static class ProfileImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		String url;

		public ProfileImageCallback(String url, View v)
		{
			// No Enclosure is passed; the URL comes from the getUrl override.
			super(null, v);

			this.url = url;
		}
		

		@Override
		public String getUrl()
		{
			return url;
		}
		

		/**
		 * An image that is already available is set without the fade used in onReady.
		 */
		@Override
		protected void onExisting(Bitmap bitmap)
		{
			((ProfileBitmapView) view).setImageBitmap(bitmap);
		}
		
		
		@Override
		protected void onReady(Bitmap bitmap)
		{
			((ProfileBitmapView) view).setImageBitmap(bitmap);
			
			AnimationUtils.fadeIn((ProfileBitmapView) view, null, 0, 300);
		}
		

		/**
		 * Clears the old bitmap, so a reused avatar shows none until its own loads.
		 */
		@Override
		public void stub()
		{	
			((ProfileBitmapView) view).setImageBitmap(null);
		}
	}

	
	/**
	 * Downloads the game feed and parses it into a temporary NewsCache that the refresh listener
	 * reads. It also handles the ETag exchange through the adapter's mLocalETag.
	 */
	class CbsGameFeedRequest extends ServerBase
	{
		private static final String TAG = "CbsGameFeedRequest";
		private NewsCache mTempCache;

		public CbsGameFeedRequest(HttpRequestListener listener, String url)
		{
			super(url, null);
			mListener = listener;

			// A reply with no bytes is not accepted as valid, and no basic auth header is sent.
			mZeroBytesAllowed = false;
			mDoBasicAuth = false;
			// The parse fills this cache, and getCache returns it to the listener.
			mTempCache = NewsCache.getTempInstance();
		}

		@Override
		protected String TAG()
		{
			return TAG;
		}

		public NewsCache getCache()
		{
			return mTempCache;
		}

		/**
		 * Adds If-None-Match only when an ETag from an earlier response is held; the first request
		 * has none.
		 */
		@Override
		public void addCustomConnectionInfo(HttpURLConnection connection)
		{
			if (mLocalETag != null && mLocalETag.length() > 0)
			{
				if (Diagnostics.getInstance().isEnabled(4))
				{
					Diagnostics.e(TAG, "If-None-Match=" + mLocalETag);
				}
				connection.setRequestProperty("If-None-Match", mLocalETag);
			}
			super.addCustomConnectionInfo(connection);
		}
		
		
		/**
		 * Keeps the first ETag value from the response for the next request's If-None-Match
		 * header.
		 */
		@Override
		protected void processResponseHeaders(Map<String, List<String>> headers)
		{
			if (headers != null)
			{
				if (headers.containsKey("ETag"))
				{
					List<String> values = headers.get("ETag");
					if (values != null && values.size() > 0)
					{
						String etag = values.get(0);
						if (Diagnostics.getInstance().isEnabled(4))
						{
							Diagnostics.e(TAG, "etag=" + etag);
						}
						mLocalETag = etag;
					}
				}
			}
		}

		
		/**
		 * Un-gzips the downloaded bytes when the response is marked gzipped, then SAX-parses them
		 * into mTempCache. It returns true whether parsing succeeds or not; a parse error is only
		 * logged.
		 */
		@Override
		public boolean ProcessResponse() throws EOFException
		{
			boolean result = true;

			try
			{
				InputStream is = new ByteArrayInputStream(data);
				if (mResponseGzipped)
					is = new GZIPInputStream(is);

				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// do not resolve external entities from the downloaded feed
				try
				{
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (Exception ignored)
				{
				}
				// GameFeedHandler adds the parsed items to the temporary cache.
				xr.setContentHandler(new GameFeedHandler(mTempCache));

				xr.parse(new InputSource(is));
			}
			catch (Exception ex)
			{
				Diagnostics.w(TAG, "unable to parse response " + ex);
				ex.printStackTrace();
			}
			return result;
		}
	}	
	/**
	 * Marker type for the feedback banner at index 0; getItemViewType and getView check for it
	 * with instanceof.
	 */
	class FeedbackItem {};
}
