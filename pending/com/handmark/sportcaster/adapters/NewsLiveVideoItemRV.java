/*
 * Binds one live video entry to a card row in a news list. createViewForHolder inflates the card
 * and generateHolder wraps it in a ViewHolder, which looks up the child views and sets fonts and
 * the play overlay once. bindToHolder then fills in title, time and reminder icon from the item
 * and routes card taps to the caller's listener. The item is stored as the card's tag, so that
 * listener can read it back from the clicked view.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoItem;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

public class NewsLiveVideoItemRV implements View.OnClickListener {
	private static final String TAG = "NewsLiveVideoItemRV";
	/**
	 * Title parsed from the item's HTML on the first bind and reused on later binds.
	 */
	CharSequence title;
	LiveVideoItem videoItem;

	public NewsLiveVideoItemRV(LiveVideoItem item) {
		this.videoItem = item;
	}
	
	public static class ViewHolder {
		View root;
		TextView headlineTimestamp;
		TextView headlineTitle;
		ImageView headlineImage;
		ImageView icon;
		
		ViewHolder(View v) {
			this.root = v;
			headlineTimestamp = (TextView) root.findViewById(R.id.headline_timestamp);
			headlineTimestamp.setTypeface(Configuration.getProximaNovaSboldFont());
			headlineTitle = (TextView) root.findViewById(R.id.headline_title);
			headlineTitle.setTypeface(Configuration.getJubilatBoldFont());
			icon = (ImageView) root.findViewById(R.id.icon);
			headlineImage = (ImageView) root.findViewById(R.id.headline_image);
			headlineImage.setImageResource(R.drawable.av_play_over_video_dk);
			if (root instanceof CardView) {
				CardView card = (CardView)root;
				// Lollipop and later get a pressed-state foreground on the card; older versions
				// instead get a solid card color from resources.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				    card.setForeground(root.getContext().getResources().getDrawable(R.drawable.list_selector_holo_dark));
				} else {
					int color = SportcasterApp.getAppContext().getResources().getColor(R.color.text_live);
				    card.setCardBackgroundColor(color);
				}
			}
		}
	}	

	@Override
	public void onClick(View v) {
	}

	public void bindToHolder(ViewHolder holder, View.OnClickListener onClickListener) {
		Context context;
		
		context = holder.root.getContext();
		// The HTML title is parsed once per item, not on every rebind.
		if (title == null) {
			title = Html.fromHtml(videoItem.getTitle());
		}
		holder.headlineTitle.setText(title);
		// Live items show "LIVE" instead of their start time.
		if (videoItem.isLive())
			holder.headlineTimestamp.setText("LIVE");
		else
			holder.headlineTimestamp.setText(Utils.formatTime(context, videoItem.getStartDate(), true));
		// The reminder icon shows only for upcoming preview items, on or off by the item's
		// reminder state, and is hidden otherwise so a recycled card does not keep it.
		if (!videoItem.isLive() && videoItem.isPreview()) {
			if (videoItem.isReminderSet())
				holder.icon.setImageResource(R.drawable.ic_remind_on);
			else
				holder.icon.setImageResource(R.drawable.ic_remind_of);
			holder.icon.setVisibility(View.VISIBLE);
		} else
			holder.icon.setVisibility(View.GONE);
		// Taps go to the caller's listener, which reads the item from the card tag set next.
		holder.root.setOnClickListener(onClickListener);
		holder.root.setTag(videoItem);
	}
	
	public static View createViewForHolder(ViewGroup parent) {
		// Inflated without attaching, so the list adds the card to the parent itself.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.livevideo_item_card, parent, false);
	}
	
	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

}
