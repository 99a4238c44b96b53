/*
 * Shows a period label as a header row in the game summary list. The adapter calls
 * createViewForHolder to inflate the layout, generateHolder to wrap it, and then bindToHolder with
 * that holder to set the label text.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

public class SummaryDriveHeaderRV {

    String periodLabel;

    public SummaryDriveHeaderRV(String periodLabel){
        this.periodLabel = periodLabel;
    }

    public void bindToHolder(ViewHolder holder) {
        holder.periodLabel.setText(this.periodLabel);
    }

    public static View createViewForHolder(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.game_tracker_summary_drive_header, parent, false);
    }

    public static Object generateHolder(View v){
        return new ViewHolder(v);
    }


    public static class ViewHolder {

        View root;
        TextView periodLabel;

        /**
         * Keeps the root view and applies the theme's accent colour to the label once, when the
         * holder is built, so bindToHolder only has to set the text.
         */
        ViewHolder(View v){
            this.root = v;
            this.periodLabel = (TextView) v.findViewById(R.id.period_label);
            ThemeHelper.setAccentTextColor(this.periodLabel);

        }
    }
}
