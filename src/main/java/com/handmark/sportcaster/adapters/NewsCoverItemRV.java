/*
 * Binds a news item's cover card: an HTML title, an optional author line and a cropped cover
 * image, with the item set as the root's tag and the caller's click listener attached. The
 * ViewHolder styles the card and its text once when the view is created, and bindToHolder fills in
 * per-item content each time the row is shown.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsItem;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;
import com.cydevia.widget.PercentageCropImageView;

class NewsCoverItemRV {

	private NewsItem newsItem;
	/**
	 * Parsed HTML title, cached after the first bind so Html.fromHtml runs once per item.
	 */
	private CharSequence title;

	NewsCoverItemRV(NewsItem newsItem) {
		this.newsItem = newsItem;
	}

	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	public static View createViewForHolder(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_cover_card, parent, false);
	}

	public void bindToHolder(ViewHolder vh, View.OnClickListener onClickListener) {
		if (title == null) {
			title = Html.fromHtml(newsItem.getCoverTitle());
		}
		
		vh.cover_title.setText(title);
		String author = newsItem.getPropertyValue("author");
		// The author is hidden when empty or when it begins with "null ".
		if (author.length() > 0 && !author.startsWith("null ")) {
			vh.cover_author.setText(author);
			vh.cover_author.setVisibility(View.VISIBLE);
		} else {
			vh.cover_author.setVisibility(View.GONE);
		}
		// Clearing first keeps a reused view from showing the previous item's picture while the
		// new one loads.
		vh.cover_image.setImageBitmap(null);
		String url = newsItem.getCoverUrl();
		if (url.length() > 0) {
			vh.cover_image.setVisibility(View.VISIBLE);
			Rect dstRect;
			// The target decode size is 220x150 dp on large layouts and 350x240 dp otherwise;
			// extra-large layouts also force the image height to 240 dp, or 180 dp in portrait.
			if (Configuration.isLargeLayout()) {
				dstRect = new Rect(0, 0, Utils.getDIP(220), Utils.getDIP(150));
			} else {
				dstRect = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
			}
			if (Configuration.isXLargeLayout()) {
				int height = Utils.getDIP(240);
				if (Configuration.isPortrait()) {
					height = Utils.getDIP(180);
				}
				vh.cover_image.getLayoutParams().height = height;
			}
			vh.cover_image.setCropXCenterOffsetPct(0.5f);
			vh.cover_image.setCropYCenterOffsetPct(0);
			ImageLoader.displayImage(
					new NewsRecyclerAdapter.NewsImageCallback(url, vh.cover_image, dstRect),
					vh.cover_image);
		} else {
			vh.cover_image.setVisibility(View.GONE);
		}

		vh.root.setOnClickListener(onClickListener);
		vh.root.setTag(newsItem);
	}

	public static class ViewHolder {
		View root;
		TextView cover_title;
		TextView cover_author;
		PercentageCropImageView cover_image;

		ViewHolder(View v) {
			root = v;
			// On API 21 and later the card gets a selector drawable as its foreground; earlier
			// versions only get a solid dark background colour.
			if (root instanceof CardView) {
				CardView card = (CardView)root;
				if (Build.VERSION.SDK_INT >= 21) {
					card.setForeground(ContextCompat.getDrawable(root.getContext(), R.drawable.list_selector_holo_dark));
				} else {
					card.setCardBackgroundColor(Color.rgb(38, 45, 51));
				}
			}

			cover_title = (TextView)root.findViewById(R.id.cover_title);
			cover_title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
			cover_title.setTextColor(Color.WHITE);
			cover_author = (TextView)root.findViewById(R.id.cover_author);
			cover_author.setTypeface(Configuration.getProximaNovaSboldFont());
			cover_author.setTextColor(ContextCompat.getColor(root.getContext(), R.color.accent_dark));
			cover_image = (PercentageCropImageView)root.findViewById(R.id.cover_image);
		}
	}
}
