/*
 * Shows a single title string as a themed sub-section header row. The adapter inflates the layout
 * with createViewForHolder, wraps it with generateHolder, and then calls bindToHolder with that
 * holder. Font and theme colours are applied once, when the holder is built, so each bind only has
 * to set the text.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

public class SubSectionHeaderRV {
    String mText;

    public SubSectionHeaderRV(String title) {
        this.mText = title;
    }


    public void bindToHolder(ViewHolder holder) {
        holder.text.setText(mText);
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_section_header, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        TextView text;

        /**
         * Looks up the text view and the top and bottom stroke views in the inflated layout. The
         * layout must contain all three ids, and the styling is done here so it is not repeated on
         * every bind.
         */
        ViewHolder(View v) {
            this.text = (TextView) v.findViewById(R.id.text);
            text.setTypeface(Configuration.getProximaNovaSboldFont());
            ThemeHelper.setTertiaryTextColor(text);
            ThemeHelper.setTopStrokeBackgroundColor( v.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor( v.findViewById(R.id.bottom_stroke));
            ThemeHelper.setBackgroundColor(v);
            
        }

    }



}
