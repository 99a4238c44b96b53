/*
 * Wraps a LineScoreView as a list row: createViewForHolder builds it full width with content
 * height, generateHolder keeps it in a ViewHolder, and bindToHolder passes it the game controller.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.View;
import android.view.ViewGroup;

public class LineScoreRV {

    BaseGameTrackerController controller;

    public LineScoreRV (BaseGameTrackerController controller) {
        this.controller = controller;
    }

    public void bindToHolder(ViewHolder holder) {
        holder.root.setController(controller);
    }

    public static View createViewForHolder(ViewGroup parent) {
        View view = new LineScoreView(parent.getContext());
        ViewGroup.LayoutParams rootVp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(rootVp);
        return view;
    }

    public static Object generateHolder (View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder {

        LineScoreView root;

        /**
         * root is set only when the view is a LineScoreView, as createViewForHolder produces.
         */
        ViewHolder(View view) {
            if (view instanceof LineScoreView) {
                this.root = (LineScoreView) view;
            }
        }
    }
}
