/*
 * A clickable popover row that fills in icon, title, optional subtitle, click listener and tag,
 * then records the popup it belongs to. The one-argument constructor uses the themed item layout;
 * the constructor taking an id switches to the favorite layout. Colors and subtitle are read only
 * in getView, so setters must run before the popover is shown.
 */
package com.handmark.quickaction;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cysario.sclib.R;

/**
 * New quick action list item, to be used directly on the popup portion
 */
public class ThemedActionItem extends ActionItem {
    protected int layout_id = R.layout.themed_quickaction_item;
    /**
     * Replaced in both constructors by the text_primary_light color; WHITE acts as the "keep the
     * layout's color" value in getView.
     */
    protected int titleColor = Color.WHITE;
    private String subTitle = null;

    public ThemedActionItem(String label) {
        super(label);
        titleColor = Configuration.getApplicationContext().getResources().getColor(R.color.text_primary_light);
    }

    public ThemedActionItem(String label, int id) {
        super (label, id);
        titleColor = Configuration.getApplicationContext().getResources().getColor(R.color.text_primary_light);
        layout_id = R.layout.favorite_quickaction_item;
    }

    public void setTitleColor( int color ) {
    	titleColor = color;
    }
    
    public void setSubTitle( String text ) {
    	subTitle = text;
    }
    
    /*
     * (non-Javadoc)
     * @see com.handmark.quickaction.ActionItem#getView(com.handmark.quickaction.CustomPopupWindow, android.view.ViewGroup)
     */
    @Override
    public View getView(CustomPopupWindow popup, ViewGroup tracks) {
        LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
        View container = inflater.inflate(layout_id, null);
        if (icon != null) {
            ImageView iv = (ImageView) container.findViewById(com.urbanairship.R.id.icon);
            if (iv != null) {
                iv.setImageDrawable(icon);
                iv.setVisibility(View.VISIBLE);
            }
        }
        
        if ( title != null ) {
            TextView text = (TextView) container.findViewById(com.urbanairship.R.id.text);
            if (text != null) {
                text.setTypeface(Configuration.getProximaNovaRegFont());
                text.setText(title);
                // A title color equal to Color.WHITE is not applied, so a white color set here
                // leaves the layout's own text color in place.
                if (titleColor != Color.WHITE) {
                    text.setTextColor(titleColor);
                }
            }
        }
        
        if (subTitle != null ) {
            TextView subtext = (TextView) container.findViewById(R.id.subtext);
            if (subtext != null) {
                subtext.setTypeface(Configuration.getProximaNovaRegFont());
                subtext.setText(subTitle);
                subtext.setVisibility(View.VISIBLE);
            }
        }

        if (listener != null) {
            container.setOnClickListener(listener);
        }

        // Stores the owning popup in the inherited popup field.
        this.popup = popup;

        // The tag is set even when it is null, replacing any tag the layout gave the row.
        container.setTag(tag);

        return container;
    }

	/**
	 * Switches the title to the accent_light color; it shows only in views built after this call.
	 */
	public void setActive() {
        titleColor = Configuration.getApplicationContext().getResources().getColor(R.color.accent_light);
	}
}
