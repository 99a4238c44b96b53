/*
 * Wraps one NewsItem as a drawer row. createViewForHolder inflates the row layout, generateHolder
 * wraps that view in a ViewHolder that caches the title view and sets its font, and bindToHolder
 * fills the holder for this item.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.NewsItem;
import com.handmark.sportcaster.R;

public class MyTeamNewsItem {

	private final static String TAG = "MyTeamNewsItem";
	
	NewsItem item;
	
	MyTeamNewsItem(NewsItem _item) {
		item = _item;
	}

	static class ViewHolder {
		TextView title;
		View rootView;

		ViewHolder(View view) {
			rootView = view;
			title = (TextView) view.findViewById(R.id.title);
			title.setTypeface(Configuration.getProximaNovaRegFont());
		}
	}
	
	public static View createViewForHolder(ViewGroup parent) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.overview_news_item, parent, false);
	}
	
	public static Object generateHolder(View view) {
		return new ViewHolder(view);
	}
	
	public void bindToHolder(ViewHolder holder) {
		// The title is parsed as HTML, so markup in it shows as styled text rather than literal
		// tags.
		holder.title.setText(Html.fromHtml(item.getTitle()));
		// Storing the NewsItem as the root view's tag lets a click listener set on that same view
		// recover which article was tapped.
		holder.rootView.setTag(item);
	}
}
