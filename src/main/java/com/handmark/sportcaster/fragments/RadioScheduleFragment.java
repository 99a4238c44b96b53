/*
 * Shows one radio show as a scrolling list built by an inner adapter. The list holds the show's
 * billboard image, an optional live-stream row, a section header and the show's podcast items,
 * each with play/pause controls that drive RadioService. The current show lives in mCurShow.
 * layoutFragment builds a fresh list view and adapter for it, and the title-bar spinner swaps
 * mCurShow and calls layoutFragment again. Row clicks and RadioService broadcasts both end in
 * notifyDataSetChanged, so icons re-read the service's pending/playing state. refresh() reloads
 * the show's podcasts over HTTP and rebuilds the adapter's items when the request succeeds.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.utils.NotificationsHelper;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.PodcastItem;
import com.handmark.data.RadioShow;
import com.handmark.data.RadioShowsCache;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.RadioService;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.RadioShowSpinnerAdapter;
import com.handmark.sportcaster.adapters.TitleSpinnerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TvListView;

import java.util.ArrayList;

/**
 * Nothing is laid out until mCurShow is set, either by the one-argument constructor or by a
 * title-spinner selection; every list, click and refresh path reads mCurShow.
 */
public class RadioScheduleFragment extends BaseFragment
{
	private static final String TAG = "RadioScheduleFragment";

	/**
	 * Image-load callback that crops the loaded bitmap with Utils.getCroppedBitmap and shows it
	 * only when the target view is an ImageView. The rectangle given to the three-argument
	 * constructor is what getScaledRect hands the loader; the two-argument constructor leaves it
	 * null.
	 */
	public class ImageCallback extends ImageLoader.AbsLoadImageCallback
	{
		String url;
		Rect rc;

		public ImageCallback(String url, View v)
		{
			super(null, v);
			this.url = url;
		}

		public ImageCallback(String url, View v, Rect rc)
		{
			super(null, v);
			this.url = url;
			this.rc = rc;
		}

		@Override
		public String getUrl()
		{
			return url;
		}

		@Override
		public Rect getScaledRect()
		{
			return rc;
		}

		@Override
		public void stub()
		{
		}

		@Override
		protected void onExisting(Bitmap bitmap)
		{
			onReady(bitmap);
		}

		@Override
		protected void onReady(Bitmap bitmap)
		{
			// Cropping allocates another bitmap, so an OutOfMemoryError is caught here and memory
			// recovery is attempted instead of letting the error escape the loader callback.
			try
			{
				Bitmap croppedBitmap = Utils.getCroppedBitmap(bitmap);
				if(view instanceof ImageView)
				{
					ImageView iv = (ImageView) view;
					iv.setImageBitmap(croppedBitmap);
					iv.setVisibility(View.VISIBLE);
				}
			}
			catch(OutOfMemoryError e)
			{
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * List item for the show's billboard image. It creates its own ImageView on the first getView
	 * and returns that same view on every later call, ignoring convertView, so the image is
	 * requested from the loader only once per item.
	 */
	class ImageHeader extends ImageLoader.AbsLoadImageCallback
	{
		private String mUrl;
		private Rect mRect;
		private ImageView mImageView;
		
		public ImageHeader(String url)
		{
			super(null, null);
			mUrl = url;
		}

		@Override
    	public String getUrl() 
    	{
    		return mUrl;
    	}

    	@Override
    	public Rect getScaledRect() 
    	{
    		// The rectangle is computed once and cached in mRect. For screens 970 pixels wide or
    		// more it stays null, so null is returned and the check runs again on each call.
    		if(mRect != null)
    			return mRect;
    		
    		int w = Configuration.getScreenWidth();
    		if(w < 970)
    		{
    			//original size: 907x412.
    			int h = w * 412 / 907;
    	    	// Height keeps the image's aspect ratio: a 720-pixel-wide screen gives 720 * 412 /
    	    	// 907 = 327 in integer math, so the rect is 720x327.
    	    	mRect = new Rect(0, 0, w, h);
    		}
    		
    		return mRect;
    	}

    	@Override
    	public void stub() 
    	{
    	}

    	@Override
    	protected void onExisting(Bitmap bitmap) 
    	{
    		onReady(bitmap);
    	}

    	@Override
    	protected void onReady(Bitmap bitmap) 
    	{
    		try
    		{
        		// Bitmaps that arrive before getView has built mImageView are dropped;
        		// displayImage is only started from getView, after mImageView exists.
        		if(mImageView != null)
        		{
    				mImageView.setImageBitmap(bitmap);
    	            mImageView.setVisibility(View.VISIBLE);
        		}
    		}
    		catch(OutOfMemoryError e)
    		{
    			e.printStackTrace();
    			Utils.tryMemoryRecovery();
    		}
            catch(Exception e)
            {
                e.printStackTrace();
            }
    	}
		
		public View getView(View convertView, ViewGroup parent)
		{
			// Both mImageView and the inherited view field are set before displayImage starts, so
			// the callback's target is in place when the loader answers.
			if(mImageView == null)
			{
				mImageView	= new ImageView(parent.getContext());
				view		= mImageView;
				
				ImageLoader.displayImage(this, mImageView);
			}

    		return mImageView;
		}
	}
	
	/**
	 * Row for the current show's live stream. Its tag is the RadioShow itself, which is how
	 * onClickListener tells a live-row click apart from the other rows.
	 */
	class LiveShowItem
	{
		public View getView(View convertView, ViewGroup parent)
		{
			// The view's id is set to the layout resource id as a marker of the row type; any
			// recycled view without that marker is discarded and a new row is inflated.
			if(convertView==null || convertView.getId()!=R.layout.liveshow_item_layout)
			{
		    	LayoutInflater inflator = LayoutInflater.from(parent.getContext());
		    	
		    	convertView = inflator.inflate(R.layout.liveshow_item_layout, null);
		    	
		    	convertView.setOnClickListener(onClickListener);
		    	convertView.setId(R.layout.liveshow_item_layout);

		    	((TextView)convertView.findViewById(R.id.headline_title)).setTypeface(Configuration.getProximaNovaBoldFont());
			}

			ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			ThemeHelper.setSelectorBackground(convertView);

			ImageView pause_play = (ImageView) convertView.findViewById(R.id.play_pause_icon);
			
			// Three states: pending shows the progress spinner in place of the icon, playing shows
			// a pause icon with "Now Playing", and anything else shows a play icon with "Listen
			// Live".
			if(RadioService.isPending(mCurShow.getLiveRadioUrl()))
			{
				((TextView)convertView.findViewById(R.id.headline_title)).setText("Listen Live");
				
				ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
				progress.setVisibility(View.VISIBLE);
				pause_play.setVisibility(View.GONE);
			}
			else if(RadioService.isPlaying(mCurShow.getLiveRadioUrl()))
			{
				((TextView) convertView.findViewById(R.id.headline_title)).setText("Now Playing");
				pause_play.setImageResource(R.drawable.av_pause_over_video_dk);
				
				ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
				progress.setVisibility(View.GONE);
				pause_play.setVisibility(View.VISIBLE);
			}
			else
			{
				((TextView)convertView.findViewById(R.id.headline_title)).setText("Listen Live");
				pause_play.setImageResource(R.drawable.av_play_over_video_dk);
				
				ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
				progress.setVisibility(View.GONE);
				pause_play.setVisibility(View.VISIBLE);
			}

    		convertView.setTag(mCurShow);
    		
    		return convertView;
		}
	}

	/**
	 * Adapter over a mixed item list: ImageHeader, LiveShowItem, SectionHeader, the show's
	 * NewsItem entries, or a ready-made TextView placeholder. getView dispatches on the item's
	 * type. The constructor fills the list at once, so the adapter is already populated when
	 * layoutFragment checks its count.
	 */
	class PodcastsAdapter extends AbsBaseAdapter
	{
		public PodcastsAdapter()
		{
	        updateAvailableItems(true);
		}
		
		@Override
		public String TAG() 
		{
			return "PodcastsAdapter";
		}

		@Override
    	public void onResume()
    	{
			// Looks for a podcast in this list whose URL equals the service's current URL. After
			// the first match, bCancel stops further comparisons. A match cancels the ongoing
			// notification; a null current URL cancels nothing.
			String	currs		= RadioService.getCurrentUrl();
			boolean	bCancel		= false;
			
			for(int i = 0; i < getCount(); ++i)
			{
				Object item = getItem(i);				
				if(item instanceof PodcastItem)
				{
					PodcastItem p = (PodcastItem)item;
					
					if(currs != null && !bCancel)
					{
						String u = p.getPodcastUrl();
						if(currs.equals(u))
						{
							bCancel = true;
						}
					}
				}
			}
			
			if(bCancel)
			{
    			NotificationsHelper.cancelOngoing();
			}
    	}
        
        @Override
        public void onPause()
        {
        	// For the first podcast matching the service's current URL, posts the radio
        	// notification with the play action string if the stream is playing or pending,
        	// otherwise with the pause string. The early return means the log line below runs only
        	// when no podcast matched.
        	String currs = RadioService.getCurrentUrl();
        	
        	if(currs != null)
        	{
				for(int i = 0; i < getCount(); ++i)
				{
					Object item = getItem(i);				
					if(item instanceof PodcastItem)
					{
						PodcastItem p = (PodcastItem)item;
						if(currs.equals(p.getPodcastUrl()))
						{
							String url = p.getPodcastUrl();
							if(RadioService.isPlaying(url) || RadioService.isPending(url))
					    	{
					    		NotificationsHelper.setRadioNotification(getActivity(), p, "com.handmark.sportcaster.radioservice.play");
					    	}
							else
							{
								NotificationsHelper.setRadioNotification(getActivity(), p, "com.handmark.sportcaster.radioservice.pause");					
							}
							
							return;
						}
					}
				}
        	}
        	
			Diagnostics.v(TAG, "onPause, nothing playing? " + currs );
        }

		@Override
		public void updateAvailableItems(boolean bRefreshData) 
		{
			// Without an activity the existing items are kept as they were, not even cleared.
			if(getActivity() == null)
	        {
	        	Diagnostics.w(TAG, "getActivity() == null");
	        }
	        else
	        {
	        	mItems.clear();
	        	
		    	// An empty billboard property means no image header is added, so the list then
		    	// starts with the live row or the section header.
		    	String url = mCurShow.getPropertyValue("ShowImageBillboard");
		    	if(url.length() > 0)
		    	{
		    		mItems.add(new ImageHeader(url));
		    	}

	        	// The live row is added only for shows that report isLive(); it sits between the
	        	// image and the section header.
	        	if(mCurShow.isLive())
	        	{
	        		mItems.add(new LiveShowItem());
	        	}

	        	mItems.add(new SectionHeader("RECENT HEADLINES & PODCASTS"));	        	
	        		        	
	        	int count = mCurShow.getPodcasts().size();
	            for(int i  = 0; i < count; ++i)
	            {
	            	NewsItem item = mCurShow.getPodcasts().getItem(i);
	            	mItems.add(item);
	            }
	            
	            // With no podcasts, a centred TextView is added as an item in its own right and
	            // returned directly by getView. One specific show ID gets a styled, clickable link
	            // that opens WebViewActivity; all other shows get the plain "No podcasts
	            // available." message.
	            if(count == 0)
	            {
	            	TextView tv = new TextView(getActivity());
					ThemeHelper.setPrimaryTextColor(tv);
	            	tv.setPadding(Utils.getDIP(20), Utils.getDIP(24), Utils.getDIP(20), 0);
	            	tv.setGravity(Gravity.CENTER);
	            	mItems.add(tv);

	            	if(mCurShow.getID().equals("1691"))
	            	{
	            		SpannableStringBuilder sb = new SpannableStringBuilder();
	            		sb.append("Sign up for Alex Sample's podcasts\nat ");
	            		// s marks where the link text starts, so the colour, bold and underline
	            		// spans cover exactly the appended link and not the lead-in text.
	            		int s = sb.length();
	            		sb.append("http://alexsample.example/");
	            		if(ThemeHelper.isDarkTheme())
	            		{
		            		sb.setSpan(new ForegroundColorSpan(Color.rgb(255,255,255)), s, sb.length(), 0);
	            		}
	            		else
	            		{
		            		sb.setSpan(new ForegroundColorSpan(Color.rgb(5, 45, 88)), s, sb.length(), 0);
	            		}
	            		sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), s, sb.length(), 0);
	            		sb.setSpan(new UnderlineSpan(), s, sb.length(), 0);
	            		tv.setText(sb);
	            		tv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								Intent intent = new Intent(v.getContext(), WebViewActivity.class);
		    					intent.putExtra("url", "http://alexsample.example/");
		    					intent.putExtra("no-readability", true);
		            			intent.putExtra("league", Constants.leagueDescFromId(94));
		    					v.getContext().startActivity(intent);
							}
						});
	            	}
	            	else
	            	{
	            		tv.setText("No podcasts available.");
	            	}
	            }
	        }
		}

	    @Override
		public View getView(int position, View convertView, ViewGroup parent)
	    {
			// Each branch returns the view for one item type; any type not matched falls through
			// to the base adapter's getView.
			Object item = getItem(position); 
	    	if(item instanceof PodcastItem)
	    	{
	    		Context context = parent.getContext();
	    		if(convertView==null || convertView.getId()!=R.layout.podcast_item_layout)
	    		{
	    	    	LayoutInflater inflator = LayoutInflater.from(context);
	    	    	
	    	    	convertView = inflator.inflate(R.layout.podcast_item_layout, null);
	    	    	
	    	    	convertView.setOnClickListener(onClickListener);
	    	    	convertView.setId(R.layout.podcast_item_layout);
		    	    ((TextView)convertView.findViewById(R.id.headline_title)).setTypeface(Configuration.getProximaNovaBoldFont());
		    	    ((TextView)convertView.findViewById(R.id.headline_desc)).setTypeface(Configuration.getProximaNovaRegFont());
		    	    ((TextView)convertView.findViewById(R.id.headline_timestamp)).setTypeface(Configuration.getProximaNovaRegFont());
	    		}
		    	
		    	ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		    	ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
		    	ThemeHelper.setSelectorBackground(convertView);
		    	
	    	    TextView title = (TextView)convertView.findViewById(R.id.headline_title);
				ThemeHelper.setPrimaryTextColor(title);
	    	    TextView desc = (TextView)convertView.findViewById(R.id.headline_desc);
				ThemeHelper.setSecondaryTextColor(desc);
	    	    TextView timestamp = (TextView)convertView.findViewById(R.id.headline_timestamp);
				ThemeHelper.setSecondaryTextColor(timestamp);
				
		    	PodcastItem p = (PodcastItem)item;

		    	// Duration is in seconds and split into m:ss. For example, 125 gives minutes 2 and
		    	// seconds 5, so the title becomes "Title (2:05)"; a seconds value under 10 gets a
		    	// leading zero. A duration of 0 or below leaves the title unchanged.
		    	int duration = p.getPropertyValueInt("duration");
		    	int minutes = duration / 60;
		    	StringBuilder sb = new StringBuilder(Html.fromHtml(p.getTitle()));
		    	if(duration > 0)
		    	{			    			
		    		int seconds = duration - (minutes * 60);
		    		sb.append(" (");
		    		sb.append(minutes);
		    		sb.append(":");
		    		if(seconds < 10)
		    		{
		    			sb.append("0");
		    		}
		    		sb.append(seconds);
		    		sb.append(")");
		    	}
		    	
		    	title.setText(sb);
		    	desc.setText(Html.fromHtml(p.getDesc()));
		    	timestamp.setText(p.getPubDate(context));
		    	
		    	// Podcasts without a URL hide both the play icon and the progress spinner.
		    	// Otherwise the icon is tagged with the item, so onClickPlayListener can find
		    	// which podcast to toggle.
		    	if(p.getPodcastUrl().length() > 0)
		    	{
		    		ImageView pause_play = (ImageView) convertView.findViewById(R.id.play_pause_icon);
		    		pause_play.setOnClickListener(onClickPlayListener);
		    		pause_play.setTag(p);
		    		ThemeHelper.setSelectorBackground(pause_play);
		    		
		    		// Same three states as the live row, but the play/pause drawables are chosen
		    		// for the dark or light theme.
		    		if(RadioService.isPending(p.getPodcastUrl()))
		    		{
		    			ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
		    			progress.setVisibility(View.VISIBLE);
						pause_play.setVisibility(View.GONE);
		    		}
			    	else if(RadioService.isPlaying(p.getPodcastUrl()))
			    	{
			    		if(ThemeHelper.isDarkTheme())
			    		{
			    			pause_play.setImageResource(R.drawable.av_pause_dk);
			    		}
			    		else
			    		{
			    			pause_play.setImageResource(R.drawable.av_pause_lt);
			    		}
			    		
		    			ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
		    			progress.setVisibility(View.GONE);
						pause_play.setVisibility(View.VISIBLE);
			    	}
		    		else
		    		{
			    		if(ThemeHelper.isDarkTheme())
			    		{
			    			pause_play.setImageResource(R.drawable.av_play_dk);
			    		}
			    		else
			    		{
			    			pause_play.setImageResource(R.drawable.av_play_lt);
			    		}

		    			ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
		    			progress.setVisibility(View.GONE);
						pause_play.setVisibility(View.VISIBLE);
		    		}
		    		
		    	}
		    	else
		    	{
	    			ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.play_pause_progress);
	    			progress.setVisibility(View.GONE);
		    		ImageView pause_play = (ImageView) convertView.findViewById(R.id.play_pause_icon);
					pause_play.setVisibility(View.GONE);
		    	}
		    	
		    	// Tagging the row with the PodcastItem makes a tap on the row open the details
		    	// screen, while a tap on the icon goes to onClickPlayListener.
		    	convertView.setTag(item);
	    	}
	    	else if(item instanceof SectionHeader)
	    	{
	    		convertView = ((SectionHeader) item).getView(convertView, parent);
	    	}
	    	else if(item instanceof ImageHeader)
	    	{
	    		// The click listener and tag are re-applied on every bind; the ImageHeader tag
	    		// makes a tap open the show's blog.
	    		convertView = ((ImageHeader)item).getView(convertView, parent);
	    		convertView.setOnClickListener(onClickListener);
		    	convertView.setTag(item);
	    	}
	    	else if(item instanceof LiveShowItem)
	    	{
	    		convertView = ((LiveShowItem)item).getView(convertView, parent);
	    	}
	    	else if(item instanceof TextView)
	    	{
	    		convertView = (TextView)item;
	    	}
	    	else
	    	{
	    		convertView = super.getView(position, convertView, parent);
	    	}
	    	
	    	// A null view here would be handed back to the list as is; it is only logged.
	    	if(convertView == null)
	    	{
	    		Diagnostics.e(TAG, "no view!");
	    	}

	    	return convertView;
	    }
		
	}
	
	/**
	 * Toggles one podcast: it pauses if that URL is playing, otherwise it records a play-start
	 * action, when analytics exist, and plays it. The redraw is posted 500 ms later so the icons
	 * re-read the service state after play or pause has taken effect; service broadcasts also
	 * trigger redraws.
	 */
	OnClickListener onClickPlayListener = new OnClickListener() {

		@Override
		public void onClick(View v) 
		{
			if(v.getTag() instanceof PodcastItem)
			{
				PodcastItem p = (PodcastItem)v.getTag();
				String url = p.getPodcastUrl();
				if(url.length()>0)
				{
					if(RadioService.isPlaying(url))
					{
						RadioService.pause();
					}
					else
					{
						OmnitureData od = getOmnitureData();
						if(od != null)
						{
							od.trackAction("videoPlayStart", p.getID(), p.getTitle(), "audio");
						}
						
						RadioService.play(p);
					}
					
					SportCaster.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							mAdapter.notifyDataSetChanged();
							
						}
					}, 500);
				}
			}
		}};
		
	/**
	 * Sent as the int "league" extra when the billboard opens the show blog.
	 */
	private int leagueint = 94;
		
	/**
	 * Created anew for each show in layoutFragment; it stays null until the first layout, which is
	 * why the click handlers check it.
	 */
	private OmnitureData omnitureData;
	
	@Override
	public String getFragmentName() {
		return "RadioScheduleFragment";
	}

	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	/**
	 * Dispatches on the clicked view's tag. PodcastItem opens ChannelDetails for that item,
	 * RadioShow toggles the live stream, and ImageHeader opens the show's blog. Any Throwable is
	 * caught and logged, so a failing click never leaves the listener.
	 */
	OnClickListener onClickListener = new OnClickListener()
    {
		@Override
		public void onClick(View v) 
    	{
			try
			{
		    	if(v.getTag() instanceof PodcastItem)
		    	{
			    	PodcastItem p = (PodcastItem)v.getTag();
			    	// The show's whole podcast list is installed as the NewsCache instance before
			    	// ChannelDetails is started. The item itself goes in as a parcelable inside a
			    	// bundle under the "newsitem" extra.
			    	NewsCache.setInstance(mCurShow.getPodcasts());
			        Intent intent = new Intent(v.getContext(), ChannelDetails.class); 
			        Bundle bundle = new Bundle();
			        bundle.putParcelable("newsitem", p);
			        intent.putExtra("newsitem", bundle);
			        intent.putExtra("league", Constants.leagueDescFromId(94));
			        intent.putExtra("title", mCurShow.getShowName());
					v.getContext().startActivity(intent);
		    	}
		    	else if(v.getTag() instanceof RadioShow)
		    	{
		    		RadioShow s = (RadioShow)v.getTag();
		    		String url = s.getLiveRadioUrl();
					if(url.length()>0)
					{
						if(RadioService.isPlaying(url))
						{
							RadioService.pause();
						}
						else
						{
							OmnitureData od = getOmnitureData();
							if(od != null)
							{
								od.trackAction("videoPlayStart", s.getID(), s.getShowName(), "live audio");
							}
							
							RadioService.play(s);
						}
					}
					
		    		// The redraw is posted even when the live URL is empty, 100 ms later here
		    		// against 500 ms for podcasts.
		    		SportCaster.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							mAdapter.notifyDataSetChanged();
							
						}
					}, 100);
		    	}
		    	else if(v.getTag() instanceof ImageHeader)
		    	{
		    		Intent intent = new Intent(v.getContext(), WebViewActivity.class);
					intent.putExtra("url", mCurShow.getShowBlog());
					intent.putExtra("league", leagueint);
					v.getContext().startActivity(intent);
		    	}
			}
	    	catch(Throwable e)
	    	{
	    		Diagnostics.e(TAG, e);
	    	}
    	}
    };
	
	/**
	 * Replaced on every layoutFragment; the previous adapter gets onPause first so its
	 * notification logic runs before it is dropped.
	 */
	private AbsBaseAdapter mAdapter;
	
	private QuickActionPopover titlePopup;
	
	private RadioShow mCurShow;

	/**
	 * Listens for the radio service's started, stopped, paused and failed actions;
	 * onBroadcastReceived answers each of them by redrawing the rows.
	 */
	@Override
	protected void setReceiverFilters(IntentFilter filter) 
	{
		filter.addAction("com.handmark.sportcaster.radioservice.started");
		filter.addAction("com.handmark.sportcaster.radioservice.stopped");
		filter.addAction("com.handmark.sportcaster.radioservice.paused");
		filter.addAction("com.handmark.sportcaster.radioservice.failed");
		
		super.setReceiverFilters(filter);
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) 
	{
    	if(mAdapter != null)
    	{
    		mAdapter.notifyDataSetChanged();
    	}
	}
	
    /**
     * Leaves mCurShow null, so onCreateView skips layoutFragment and the list stays empty until a
     * show is selected in the title spinner.
     */
    public RadioScheduleFragment()
    {
    }
    
    public RadioScheduleFragment(RadioShow show)
    {
    	mCurShow = show;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	Diagnostics.v(TAG, "onCreateView");
        theView = inflater.inflate(R.layout.simple_list_fragment, container, false);
        if(mCurShow != null)
        {
        	layoutFragment(theView);
		}
		
		ThemeHelper.setCardBackgroundColor(theView);

		// The receiver is registered with the filters from setReceiverFilters, so broadcast-driven
		// redraws begin once the view exists.
		doRegisterReceiver();
        
        if(savedInstanceState != null)
        {
        	Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
        }
        
        return theView;
    }
    
    @Override
    public void onResume()
    {
    	// Forwarded to the adapter, which cancels the ongoing notification if one of this show's
    	// podcasts is the current stream.
    	super.onResume();
    	
    	if(mAdapter != null)
    	{
    		mAdapter.onResume();
    	}
    }
    
    @Override
    public void onPause() 
    {
		Diagnostics.d(TAG, "onPause()");
		
        // The popup is dismissed and the adapter's notification step runs before the base class
        // pause.
        if(titlePopup != null)
        {
        	titlePopup.dismiss();
        }
        
    	if(mAdapter != null)
    	{
    		mAdapter.onPause();
    	}
    	
    	super.onPause();
    }
	
	@Override
	public String TAG()
	{
		return TAG;
	}


	@Override
	protected void onAddOverflowItems(QuickActionPopover qa) {

	}

	@Override
	protected void layoutFragment(View screen) {
		// Called from onCreateView and again from each spinner selection with getView(); a null
		// screen does nothing.
		if(screen == null)
		{
			return;
		}
		
	       super.layoutFragment(screen);
	     
			// Each call discards the previous list view and adapter and builds new ones for
			// mCurShow. Analytics state is tracked again for the new show, and a network refresh
			// runs when the adapter is empty or the podcast list is stale.
			if(mCurShow != null)
			{
				setTitlebarText(mCurShow.getShowName());
		    	
		    	enableSearch(false);
		    	enableRefresh(false);
			
		    	FrameLayout view_frame = (FrameLayout)screen.findViewById(R.id.view_frame);
		    	
		    	// Walks the children backwards because removing a child shifts the indexes of the
		    	// ones after it.
		    	for(int i = view_frame.getChildCount() - 1; i >= 0; --i)
		    	{
		    		if(view_frame.getChildAt(i) instanceof TvListView)
		    		{
		    			view_frame.removeViewAt(i);
		    		}
		    	}
		    	
		    	TvListView listview = new TvListView(screen.getContext());
		    	view_frame.addView(listview);
		    	
		    	Utils.updateListViewTheme(listview, false, false);
				ThemeHelper.setCardBackgroundColor(listview);
		        
		        if(mAdapter != null)
		        {
		        	mAdapter.onPause();
		        }
		        
		        mAdapter = new PodcastsAdapter();
		        mAdapter.setListView(listview);
		        
		    	omnitureData = OmnitureData.newInstance("cbs radio", null);
		    	omnitureData.setShowName(mCurShow.getShowName());
		    	omnitureData.trackState();

		        if(mAdapter.getCount() == 0 || mCurShow.getPodcasts().isStale())
		        {
		        	refresh();
		        }
			}
			
		
	}
	
	

    @Override
    protected void updateTitleLayout(View layout) {
        // The spinner appears only when the shows cache has at least one show. The current show is
        // located by ID; if it is absent or null, position 0 is selected.
        final ArrayList<RadioShow> shows = RadioShowsCache.getInstance().getShows();
        if (shows != null && shows.size() != 0) {
            showTitlebarSpinner();
            final TitleSpinnerAdapter.OnSelectedListener selectedListener = new TitleSpinnerAdapter.OnSelectedListener() {
                @Override
                public void onSelected(View view, int position) {
                    try {
                        // Switches the show and rebuilds the screen, then calls onResume on the
                        // new adapter so its notification check runs. layoutFragment has already
                        // run onPause on the old adapter.
                        mCurShow = shows.get(position);
                        layoutFragment(getView());
                        
                        if(mAdapter != null)
                        {
                        	mAdapter.onResume();
                        }
                        
                    } catch (Exception e) {
                    	Diagnostics.e(TAG, e);                        
                    }
                }
            };

            int pos = 0;
            if (mCurShow != null) {
                for (int i = 0; i < shows.size(); i++) {
                    if (mCurShow.getID().equals(shows.get(i).getID())) {
                        pos = i;
                        break;
                    }
                }
            }

          fillTitlebarSpinnerForRadioShow(shows, pos, selectedListener);
        }
    }

    protected void fillTitlebarSpinnerForRadioShow(ArrayList<RadioShow> shows, int pos,
                                                final TitleSpinnerAdapter.OnSelectedListener selectedListener) {
        try {
            Spinner spinner = (Spinner) getTitlebarHeader().findViewById(R.id.title_spinner);
            if (spinner != null && shows != null) {
                ArrayList<String> items = new ArrayList<String>();
                for (RadioShow s : shows) {
                    items.add(s.getShowName());
                }
                RadioShowSpinnerAdapter spinner_ArrayAdapter = new RadioShowSpinnerAdapter(
                        getActivity(), R.layout.title_spinner_item, items);
                spinner_ArrayAdapter.setShows(shows);

                spinner_ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinner_ArrayAdapter);
                spinner.setSelection(pos);
                // The shown position is stored on the spinner so that a selection callback for the
                // same position, such as the one Spinner delivers for the initial setSelection,
                // does not rebuild the screen.
                spinner.setTag(R.id.pos, Integer.valueOf(pos));

                AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {

                        Spinner spinner = (Spinner) parent;
                        Integer old_pos = (Integer) spinner.getTag(R.id.pos);
                        // A missing tag counts as a change, so the first real selection still
                        // reaches selectedListener.
                        if (old_pos == null || old_pos.intValue() != position) {
                            spinner.setTag(R.id.pos, Integer.valueOf(position));

                            if (selectedListener != null) {
                                selectedListener.onSelected(view, position);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                };

                spinner.setOnItemSelectedListener(spinnerListener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Diagnostics.e(TAG(), th);
        }
    }

	@Override
	protected String onSetAdPlacementId() {
		return "radio";
	}

	@Override
	protected void onClickRefresh(View v) 
	{
		refresh();
	}

	@Override
	protected void onClickBack(View v) {
		
        finish();
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(R.drawable.ic_menu_white_24dp);
	}
	
	/**
	 * Starts an HTTP reload of the current show's podcasts and shows the progress indicator. On
	 * completion the indicator is hidden in every case. Only when there is no response error, an
	 * adapter exists and the activity is not finishing are the items rebuilt and redrawn, on a
	 * posted runnable.
	 */
	private void refresh()
	{
		HttpRequestListener listener = new HttpRequestListener() {
			
			@Override
			public void onStartProgress(ServerBase ps) {
				
			}
			
			@Override
			public void onFinishedProgress(ServerBase ps, int completionCode) {
				showUpdateProgress(false);
				
				if(!ps.isResponseError() && mAdapter != null && getActivity() != null && !getActivity().isFinishing())
				{
					SportCaster.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							mAdapter.updateAvailableItems(true);
			    			mAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		};
		
		mCurShow.getPodcasts().refresh(listener);
		
		showUpdateProgress(true);
	}

}
