/*
 * Describes a drawer row that shows one image, with the row view built in code rather than
 * inflated. createViewForHolder tags the ImageView so that the holder can find it with
 * findViewWithTag, and bindToHolder sets or clears the image.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

public class LeftDrawerImageItem {
	int imageResourceId;
	View view;
	static final int VIEW_TYPE = 5;

	public LeftDrawerImageItem(int resourceId) {
		this.imageResourceId = resourceId;
	}

	public static View createViewForHolder(ViewGroup parent) {
		Context context = parent.getContext();

		RelativeLayout layout = new RelativeLayout(context);

		// When the status bar dimension is 0, the image is centered vertically. Otherwise it is
		// pinned to the bottom and lifted by half the status bar height in bottom padding; for
		// example, a 24px status bar gives 12px of padding and a minimum height of 56dp plus 24px.
		final int statusBarHeight = (int) context.getResources().getDimension(R.dimen.transluclent_status_bar_height);
        final int standardTopGap = Utils.getDIP(56);
        layout.setMinimumHeight(standardTopGap + statusBarHeight);
		final int padding = Utils.getDIP(16);
		layout.setPadding(padding, 0, 0, statusBarHeight / 2);

		final ImageView image = new ImageView(context);
		// This tag must match the one ViewHolder searches for, or the holder's image stays null.
		image.setTag("image");
		final RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		if ( statusBarHeight == 0 )
			paramsImage.addRule(RelativeLayout.CENTER_VERTICAL);
		else
		    paramsImage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		
		layout.addView(image, paramsImage);



		return layout;
	}

	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder viewHolder) {
		// -1 clears the drawable so that a reused row does not keep the previous image.
		if (imageResourceId != -1) {
			viewHolder.image.setImageResource(imageResourceId);
		} else {
			viewHolder.image.setImageDrawable(null);
		}
	}


	static class ViewHolder {
		ImageView image;

		ViewHolder(View v) {
			image = (ImageView) v.findViewWithTag("image");
		}
	}
}
