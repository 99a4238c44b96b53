/*
 * Fills a summary row of a game view by having an EventController add its content to a
 * LinearLayout and a background view. createViewForHolder inflates the row, generateHolder wraps
 * it in a ViewHolder that looks up views and colours the strokes once, and bindToHolder empties
 * the layout and asks the controller to refill it.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.sportcaster.R;
import com.handmark.sportcaster.viewcontroller.EventController;

public class GameInfoSummaryRV {
    EventController mController;

    public GameInfoSummaryRV(EventController controller) {
        mController = controller;
    }

    public void bindToHolder(ViewHolder holder) {
        // With no controller the holder is left untouched, including any views from an earlier
        // bind.
        if(mController != null) {
            // Emptying the layout first stops a recycled holder from stacking new controller views
            // on top of those from a previous bind.
            holder.content_layout.removeAllViews();
            mController.addSummaryInfo(holder.content_layout, holder.iv_content_bg);
        }
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gameinfo_summary, parent, false);
    }

    public static Object generateHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder {
        LinearLayout content_layout;
        View iv_content_bg;

        ViewHolder(View view) {
            content_layout = (LinearLayout)view.findViewById(R.id.content_layout);
            iv_content_bg = view.findViewById(R.id.iv_content_bg);
            // The top stroke is white at alpha 51 of 255 and the bottom stroke opaque black;
            // neither depends on bound data, so both are set once per holder.
            int strokeColor1 = Color.argb(51, 255, 255, 255);
            int strokeColor2 = Color.rgb(0, 0, 0);

            view.findViewById(R.id.top_stroke).setBackgroundColor(strokeColor1);
            view.findViewById(R.id.bottom_stroke).setBackgroundColor(strokeColor2);
        }
    }
}
