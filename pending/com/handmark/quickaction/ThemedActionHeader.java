/*
 * A non-clickable header row for the popover list. getView inflates the header layout and, when a
 * title is set, shows it in the bold font. Unlike ThemedActionItem, it attaches no listener or tag
 * and does not record the popup.
 */
package com.handmark.quickaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cysario.sclib.R;

/**
 * New quick action list item, to be used directly on the popup portion
 */
public class ThemedActionHeader extends ActionItem {
    

    public ThemedActionHeader(String label) {
        super(label);
    }

    /*
     * (non-Javadoc)
     * @see com.handmark.quickaction.ActionItem#getView(com.handmark.quickaction.CustomPopupWindow, android.view.ViewGroup)
     */
    @Override
    public View getView(CustomPopupWindow popup, ViewGroup tracks) {
        LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
        
        View container = inflater.inflate(R.layout.themed_quickaction_header, null);
        
        // With a null title the text view keeps whatever visibility and text the layout gives it.
        if ( title != null ) {
            TextView text = (TextView) container.findViewById(com.urbanairship.R.id.text);
            if (text != null) {
                text.setVisibility(View.VISIBLE);
                text.setTypeface(Configuration.getProximaNovaBoldFont());
                text.setText(title);
            }
        }
        
        return container;
    }
}
