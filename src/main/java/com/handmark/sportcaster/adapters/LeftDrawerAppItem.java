/*
 * Shows another app as a row in the left drawer and opens it when tapped. The row's view is
 * inflated and held by a ViewHolder; bindToHolder fills in the icon and name and sets this item as
 * the row's click listener. A click launches the app's package, or opens its store page if
 * launching fails.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Utils;
import com.handmark.widget.ProfileBitmapView;

class LeftDrawerAppItem implements View.OnClickListener {
	private static final String TAG = "LeftDrawerAppItem";
	
	String name;
	String icon;	
	String pkg;
	/**
	 * Captured in bindToHolder, so clicks do nothing until the item has been bound once.
	 */
	Context context;

	static class ViewHolder {
		View root;
		ProfileBitmapView bitmap;
		TextView text;
		
		ViewHolder(View v) {
			root = v;
			text = (TextView)v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
			bitmap = (ProfileBitmapView)v.findViewById(R.id.icon);
		}
	}

	@Override
	public void onClick(View v) {
		if (context != null && pkg != null) {
			try {
				// For a package that isn't installed this returns null, and the exception thrown
				// when starting it sends the user to the store instead.
				Intent i = context.getPackageManager().getLaunchIntentForPackage(pkg);
				context.startActivity(i);
			}
			catch (Exception e) {
				Diagnostics.w(TAG, e);
				Utils.openStoreForApp(context, pkg);
			}
		}
	}
	
	static final int VIEW_TYPE = 4;

	public static View createViewForHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.left_drawer_app_item, parent, false);
	}

	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder holder) {
		context = holder.root.getContext();
		holder.root.setOnClickListener(this);
		ImageLoader.displayCachedImage(new ImageCallback(icon, holder.bitmap), holder.bitmap);
		holder.text.setText(name);
	}
}
