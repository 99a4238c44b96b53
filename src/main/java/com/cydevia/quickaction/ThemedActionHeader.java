/*
 * A header row for a quick-action list that shows its title in a bold font; it adds no icon and
 * attaches no click listener.
 */
package com.cydevia.quickaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.data.Configuration;
import com.cysario.sclib.R;

public class ThemedActionHeader extends ActionItem {

    public ThemedActionHeader(String title) {
        super(title);
    }

    @Override
    public View getView(CustomPopupWindow popup, ViewGroup tracks) {

        LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
        View root = inflater.inflate(R.layout.themed_quickaction_header, null);

        // The text view is made visible and filled only when there is a title; a null title leaves
        // the layout's default state.
        if (title != null) {
            TextView titleView = (TextView) root.findViewById(tv.belsario.R.id.text);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setTypeface(Configuration.getProximaNovaBoldFont());
                titleView.setText(title);
            }
        }

        return root;
    }
}
