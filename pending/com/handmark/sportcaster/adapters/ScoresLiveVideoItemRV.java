/*
 * Builds and fills one live-video cell in the scores list, inflated as a card or as a grid cell
 * depending on BaseScoresItem.useCards(). Callers inflate the view with createViewForHolder, wrap
 * it with generateHolder, and bind it with bindToHolder. generateHolder returns the holder as
 * Object, so it must be cast to ViewHolder first. As a SpanSizeProvider, the class also reports
 * how many grid columns the cell takes.
 */
package com.handmark.sportcaster.adapters;

import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.LiveVideoItem;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

public class ScoresLiveVideoItemRV implements SpanSizeProvider {
	private static final String TAG = "ScoresLiveVideoItemRV";
	
	LiveVideoItem videoItem;
	
	/**
	 * Parsed from HTML on the first bind and reused on later binds, so later changes to the item's
	 * title or SubHeadLine do not show through this instance.
	 */
	CharSequence title, subtitle;
	
	public ScoresLiveVideoItemRV(LiveVideoItem item) {
		videoItem = item;
	}
	
	public static class ViewHolder {
		View root;
		TextView status;
		TextView liveText;
		TextView videoTitle;
		TextView videoSubtitle;
		
		ViewHolder(View v) {
			root = v;
			status = (TextView)v.findViewById(R.id.status);
			liveText = (TextView)v.findViewById(R.id.live_video);
			liveText.setTypeface(Configuration.getProximaNovaSboldFont());
			videoTitle = (TextView)root.findViewById(R.id.video_title);
			videoTitle.setTypeface(Configuration.getProximaNovaSboldFont());
			videoSubtitle = (TextView) root.findViewById(R.id.video_subtitle);
			videoSubtitle.setTypeface(Configuration.getProximaNovaRegFont());
			
			// Only the card layout gets the selector background, and it is set on the inner
			// content_root view rather than on the card itself.
			if(root instanceof CardView) {
				root.findViewById(R.id.content_root).setBackgroundResource(R.drawable.list_selector_holo_dark);
			}
		}
	}
	
    public static View createViewForHolder(ViewGroup parent) {
		View v;
    	if(BaseScoresItem.useCards()) {
    		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_cell_video_card, parent, false);
    	} else {
    		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_cell_video_grid, parent, false);
		}
		return v;
    }
    
    public static Object generateHolder(View v) {
    	ViewHolder holder = new ViewHolder(v);
    	return holder;
    }
    
    public void bindToHolder(final ViewHolder holder, View.OnClickListener onClickListener) {
		if(title == null) {
			title = Html.fromHtml(videoItem.getTitle());
		}
		holder.videoTitle.setText(title);
		ThemeHelper.setPrimaryTextColor(holder.videoTitle);
		
		if(subtitle == null) {
			subtitle = Html.fromHtml(videoItem.getPropertyValue("SubHeadLine"));
		}
		holder.videoSubtitle.setText(subtitle);
		holder.videoSubtitle.setTextColor(BaseScoresItem.TERTIARY);
		
		// Style code handed to BaseScoresItem.setViewBackground: 1 for a live item and 2 for a
		// scheduled one.
		int chrome;
		if(videoItem.isLive()) {
			holder.status.setText("IN PROGRESS - WATCH NOW");
			holder.status.setTextColor(BaseScoresItem.SKY_BLUE);
			holder.status.setTypeface(Configuration.getProximaNovaSboldFont());
			holder.liveText.setVisibility(View.VISIBLE);
			chrome = 1;
		} else {
			// Resets the colour and font that an earlier live bind on this holder may have set,
			// then hides the live label and shows only the start time.
			ThemeHelper.setPrimaryTextColor(holder.status);
			holder.liveText.setVisibility(View.GONE);
			holder.status.setText(Utils.formatTime(holder.root.getContext(), videoItem.getStartDate(), false));
			holder.status.setTypeface(Configuration.getProximaNovaRegFont());
			chrome = 2;
		}
		
		BaseScoresItem.setViewBackground(holder.root, null, null, chrome);
		
		holder.root.setOnClickListener(onClickListener);
		holder.root.setTag(videoItem);
	}

	/**
	 * Returns 1 when the league is motor racing or equals 29, or when the tablet layout is active,
	 * and returns max otherwise; for example, a different league on a non-tablet layout with max 3
	 * gets 3.
	 */
	@Override
	public int getSpanSize(int league, int max) {
		boolean fullWidth = (Constants.isMotorRacing(league)) || (league == 29); 
		if(fullWidth || Configuration.isTabletLayout()) {
			return 1;
		} else {
			return max;
		}
	}
}
