/*
 * Shows a section title row in the round-by-round list. The adapter inflates rbr_header, wraps it
 * in a ViewHolder, and bindToHolder copies the label into its text view.
 */
package com.cydevia.fantasy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.utils.ThemeHelper;
import com.cysario.sclib.R;

public class RoundByRoundHeader {
    String label;

    public RoundByRoundHeader(String title) {
        label = title;
    }


    public static View createViewForHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.rbr_header, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public void bindToHolder(ViewHolder holder) {
        holder.text.setText(label);
    }

    static class ViewHolder {
        TextView text;

        public ViewHolder(View v) {
            // The text view id comes from the urbanairship library's R class. In the dark theme
            // the white_22 color is applied once, when the holder is made.
            text = (TextView) v.findViewById(com.urbanairship.R.id.text);

            if (ThemeHelper.isDarkTheme()) {
                text.setTextColor(v.getResources().getColor(R.color.white_22));
            }
        }
    }
}
