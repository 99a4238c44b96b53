/*
 * Builds and fills a tablet news card for one LiveVideoItem. A caller inflates the card with
 * createViewForHolder, wraps it with generateHolder, and then calls bindToHolder on the item's
 * instance. generateHolder returns the holder as Object, so it must be cast back to ViewHolder
 * before binding. The ViewHolder looks up the child views once and applies styling that does not
 * depend on the item, while bindToHolder sets the per-item text, icons and click handlers. A live
 * item shows a play bar. An upcoming item shows its start time and, unless
 * BillingUtils.isAmazonDistribution reports true, a bar that toggles a reminder.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class NewsLiveVideoItemTabletRV {
	private static final String TAG = "NewsLiveVideoItemTabletRV";
	
	LiveVideoItem videoItem;
	/**
	 * Shared by every holder and every bind, and loaded once when the class initialises; if the
	 * resource lookup throws, the error is logged and the field keeps Java's default of 0.
	 */
	static int liveColor;
	
	static {
		try {
			liveColor = SportcasterApp.getAppContext().getResources().getColor(R.color.text_live);
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	public NewsLiveVideoItemTabletRV(LiveVideoItem item) {
		videoItem = item;
	}
	
	/**
	 * Caches the card's child views so binding needs no findViewById calls; the constructor also
	 * applies the theme styling that is the same for every item.
	 */
	public static class ViewHolder {
		View root;
		View watch_live_bar;
		TextView live_now_text;
		TextView livevideo_title;
		TextView livevideo_desc;
		TextView watch_live_text;
		ImageView watch_live_image;
		
		ViewHolder(View v) {
			root = v;
			live_now_text = (TextView)root.findViewById(R.id.live_now_text);
			livevideo_title = (TextView)root.findViewById(R.id.livevideo_title);
			livevideo_desc = (TextView)root.findViewById(R.id.livevideo_desc);
			watch_live_text = (TextView)root.findViewById(R.id.watch_live_text);
			watch_live_bar = root.findViewById(R.id.watch_live_bar);
			watch_live_image = (ImageView)root.findViewById(R.id.watch_live_image);
			
			live_now_text.setTextColor(liveColor);
			
			ThemeHelper.setSelectorBackground(watch_live_bar);
			ThemeHelper.setPrimaryTextColor(watch_live_text);
			ThemeHelper.setPrimaryTextColor(livevideo_title);
			ThemeHelper.setSecondaryTextColor(livevideo_desc);
			ThemeHelper.setBottomStrokeBackgroundColor(root.findViewById(R.id.top_stroke));
			
			// Only a CardView root gets pressed-state styling: on Lollipop and later a selector
			// drawable is set as its foreground, and on older versions the card background is
			// filled with liveColor instead.
			if(root instanceof CardView) {
				CardView card = (CardView) root;
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					card.setForeground(root.getContext().getResources().getDrawable(R.drawable.list_selector_holo_dark));
				} else {
					card.setCardBackgroundColor(liveColor);
				}
			}
		}
	}
	
    public static View createViewForHolder(ViewGroup parent) {
		// attachToRoot is false, so the parent's LayoutParams are applied but adding the view to
		// the parent is left to the caller.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_livevideo_card, parent, false);
		return v;
    }
    
    public static Object generateHolder(View v) {
    	ViewHolder holder = new ViewHolder(v);
    	return holder;
    }
    
    /**
     * Every bind sets the whole card's listener and tag; the bar gets the caller's listener only
     * for live items, and is tagged with videoItem so the listener can tell which item was tapped.
     */
    public void bindToHolder(final ViewHolder holder, View.OnClickListener onClickListener) {
    	Context context = holder.root.getContext();
	    if(videoItem.isLive()) {
	    	holder.watch_live_image.setImageResource(R.drawable.av_play_over_video_dk);
	    	holder.watch_live_bar.setBackgroundColor(liveColor);
	    	holder.watch_live_bar.setOnClickListener(onClickListener);
	    	holder.watch_live_bar.setTag(videoItem);
	    	
	    	holder.watch_live_text.setText("Watch live");
            holder.watch_live_text.setTextColor(Color.WHITE);
            
            holder.live_now_text.setText("LIVE NOW");
            holder.live_now_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	    } else {
	    	if(!BillingUtils.isAmazonDistribution(context)) {
				// Captured as a final local so the anonymous listener can pass the same outer
				// listener back into bindToHolder.
				final View.OnClickListener videoListener = onClickListener;
		    	holder.watch_live_bar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(videoItem.isReminderSet()) {
							videoItem.removeReminder(v.getContext());
						} else {
							videoItem.setReminder(v.getContext());
						}
						// Rebinding the same holder redraws the icon and label for the toggled
						// state; for example, tapping "Remind me" sets the reminder, and the bar
						// then reads "Remove reminder".
						bindToHolder(holder, videoListener);
					}
				});
		    	if(videoItem.isReminderSet()) {
		    		holder.watch_live_image.setImageResource(R.drawable.ic_remind_on);
		    		holder.watch_live_text.setText("Remove reminder");
		    	} else {
		    		holder.watch_live_image.setImageResource(R.drawable.ic_remind_of);
		    		holder.watch_live_text.setText("Remind me");
		    	}
			} else {
				holder.watch_live_bar.setVisibility(View.GONE);
			}
	    	// Produces a label of the form "WATCH LIVE <short date> at <time>", with both parts
	    	// taken from the item's start date.
	    	StringBuilder sb = new StringBuilder();
	    	sb.append("WATCH LIVE ");
            sb.append(Utils.formatDateShort(context, videoItem.getStartDate(), false));
            sb.append(" at ");
            sb.append(Utils.formatTime(context, videoItem.getStartDate(), true));
            holder.live_now_text.setText(sb);
            // The longer scheduled label is drawn at 12dip in portrait and at 16dip otherwise; the
            // live branch always uses 16dip.
            if(Configuration.isPortrait()) {
            	holder.live_now_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
            	holder.live_now_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
	    }
	    
	    holder.livevideo_title.setText(videoItem.getTitle());
	    holder.livevideo_desc.setText(videoItem.getSubHeadLine());
	    
	    // Runs for both branches, so a tap anywhere on the card reaches the caller's listener with
	    // the item as its tag.
	    holder.root.setOnClickListener(onClickListener);
	    holder.root.setTag(videoItem);
	}
}
