/*
 * Describes a drawer header row with a title, an optional image and an optional second text.
 * Tapping the image or the second text runs one supplied Runnable. createViewForHolder inflates
 * the layout, generateHolder caches its child views, and bindToHolder shows or hides the optional
 * parts depending on what the item holds.
 */
package com.handmark.sportcaster.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;

public class LeftDrawerHeaderItem implements View.OnClickListener {

    static final int VIEW_TYPE = 2;
    CharSequence text;
    CharSequence text2;
    /**
     * -1 marks "no image"; the title-only constructor sets it, and bindToHolder then hides the
     * image view.
     */
    int imageId;
    View view;
    Runnable onClick;

	public LeftDrawerHeaderItem(CharSequence text, int imageId, CharSequence text2, Runnable onClickImage) {
		this.text = text;
		this.text2 = text2;
		this.imageId = imageId;
		this.onClick = onClickImage;
	}

	/**
	 * text2 stays null here, so bindToHolder hides the second text view.
	 */
	public LeftDrawerHeaderItem(CharSequence text, int imageId, Runnable onClickImage) {
		this.text = text;
		this.imageId = imageId;
		onClick = onClickImage;
	}

	public LeftDrawerHeaderItem(CharSequence text) {
		this.text = text;
		this.imageId = -1;
	}

	static public View createViewForHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.left_drawer_header_item, parent, false);
	}

	static public Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder viewHolder) {
		viewHolder.text.setText(text);

		// Both branches set visibility because holders are reused; without the GONE branch, a
		// reused header would still show the previous item's image.
		if (imageId != -1) {
			viewHolder.image.setImageResource(imageId);
			viewHolder.image.setVisibility(View.VISIBLE);
			viewHolder.image.setOnClickListener(this);
		} else {
			viewHolder.image.setVisibility(View.GONE);
		}

		// Empty or null text2 hides the view, for the same reuse reason as the image.
		if (!TextUtils.isEmpty(text2)) {
			viewHolder.text2.setText(text2);
			viewHolder.text2.setVisibility(View.VISIBLE);
			viewHolder.text2.setOnClickListener(this);
		} else {
			viewHolder.text2.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The image and the second text both route here, while the title gets no listener. With
	 * onClick null, as from the title-only constructor, taps do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (onClick != null)
			onClick.run();
		
	}
	
	static class ViewHolder {
		TextView text;
		TextView text2;
		ImageView image;

		ViewHolder(View v) {
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
			text2 = (TextView) v.findViewById(R.id.text2);
			text2.setTypeface(Configuration.getProximaNovaSboldFont());
			image = (ImageView) v.findViewById(R.id.image);
		}
	}
}
