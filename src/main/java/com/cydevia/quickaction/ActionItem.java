/*
 * Holds the data for one row of a quick-action popup (title, icon, thumbnail, selection flag,
 * click listener and tag) and inflates that row on demand. QuickActionPopover calls getView on
 * each item while building its list and passes itself as the popup. Subclasses override getView to
 * inflate other layouts while reusing these fields.
 */
package com.cydevia.quickaction;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cydevia.sportcaster.SportCaster;
import com.cysario.sclib.R;

public class ActionItem {
	
	protected Drawable icon;
	protected Bitmap thumb;
    protected String title;
	protected boolean selected;
    protected View.OnClickListener listener;
    protected Object tag;

	protected CustomPopupWindow popup;
	
    public ActionItem() {
    	icon = null;
    	thumb = null;
		title = "";
		selected = false;
		listener = null;
	}
    
    public ActionItem(String title, Drawable icon) {
		thumb = null;
    	selected = false;
    	listener = null;
		this.title = title;
		this.icon = icon;
	}

	/**
	 * A drawableId of 0 means no icon; any other id is resolved through the SportCaster instance.
	 */
	public ActionItem(String title, int drawableId) {
		icon = null;
		thumb = null;
		selected = false;
		listener = null;

		this.title = title;
		if (drawableId != 0) {
			this.icon = ContextCompat.getDrawable(SportCaster.getInstance(), drawableId);
		}
	}

	public ActionItem(String title) {
    	icon = null;
		thumb = null;
    	selected = false;
    	listener = null;
		this.title = title;
	}

	public ActionItem(Drawable icon) {
		thumb = null;
		title = "";
		selected = false;
		listener = null;
		this.icon = icon;
	}

	/**
	 * popup is recorded only in getView, so dismissing an item whose row was never inflated does
	 * nothing.
	 */
	protected void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}
	
	/**
	 * Inflates a fresh row on each call and fills the icon and title only when they are set. The
	 * listener goes on the whole row, so a null listener leaves the row without a click handler.
	 */
	public View getView(CustomPopupWindow popup, ViewGroup tracks) {
    	
		LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
		LinearLayout root = (LinearLayout) inflater.inflate(R.layout.quickaction_item, null);
		
		ImageView icon = (ImageView) root.findViewById(tv.belsario.R.id.icon);
		TextView title = (TextView) root.findViewById(tv.belsario.R.id.title);
		
		if (this.icon != null) {
			icon.setImageDrawable(this.icon);
		}
		if (this.title != null) {
			// The title is forced to 16dp unless Configuration reports an extra-large layout,
			// where the layout's own size stays.
			if (!Configuration.isXLargeLayout()) {
				title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			}
			title.setText(this.title);
		}
		
		if (listener != null) {
			root.setOnClickListener(listener);
		}

		this.popup = popup;
		return root;
	}

	public Drawable getIcon() {
		return icon;
	}

	public View.OnClickListener getListener() {
		return listener;
	}

	public Object getTag() {
		return tag;
	}

	public Bitmap getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
	public void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
