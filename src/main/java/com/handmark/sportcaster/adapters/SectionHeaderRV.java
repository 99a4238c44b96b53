/*
 * Section header for a recycled list. generateHolder caches the label and an optional divider from
 * the inflated section_header layout. bindToHolder sets the label text and either hides the
 * divider or colors and shows it.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

public class SectionHeaderRV {
    private static final String TAG = "ScoresHeaderRV";
    protected String text;
    /**
     * When true, bindToHolder hides the divider instead of showing it.
     */
    protected boolean suppressDiv = false;

    public SectionHeaderRV(String t) {
        super();
        text = t;
    }

    public SectionHeaderRV(String t, boolean suppress) {
        super();
        suppressDiv = suppress;
        text = t;
    }

    public void bindToHolder(ViewHolder holder) {
        // The divider may be absent from the layout, so binding skips it when findViewById
        // returned null.
        if (holder.stroke != null) {
            if (suppressDiv) {
                holder.stroke.setVisibility(View.GONE);
            } else {
                holder.stroke.setBackgroundColor(ThemeHelper.getColor(3));
                holder.stroke.setVisibility(View.VISIBLE);
            }
        }
        holder.label.setText(text);
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        final TextView label;
        final View stroke;

        ViewHolder(View v) {
            this.label = v.findViewById(R.id.text);
            this.label.setTypeface(Configuration.getProximaNovaSboldFont());
            this.label.setTextColor(label.getResources().getColor(R.color.text_tertiary));

            this.stroke = v.findViewById(R.id.stroke);
        }
    }
}
