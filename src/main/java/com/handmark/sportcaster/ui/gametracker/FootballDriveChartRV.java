/*
 * Supplies a football drive chart row. createViewForHolder builds a full-width
 * FootballDriveChartView, generateHolder wraps it, and bindToHolder hands it the controller and
 * the drive given to the constructor.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;

public class FootballDriveChartRV {
    private static final String TAG = "FootballDriveChartRV";
    FootballController controller;
    SportsAction drive;

    public FootballDriveChartRV(FootballController controller, SportsAction drive) {
        this.controller = controller;
        this.drive = drive;
        // A null drive is still stored; with diagnostics on, the warning and stack dump show where
        // it was created.
        if (drive == null && Diagnostics.getInstance().isEnabled()) {
            Diagnostics.w(TAG, "setController with null drive");
            Thread.dumpStack();
        }
    }

    public void bindToHolder(ViewHolder holder) {
        // root is null when the holder wrapped some other view type, and binding then does
        // nothing.
        if (holder.root != null)
            holder.root.setController(controller, drive);
    }

    public static View createViewForHolder(ViewGroup parent) {
        View v = new FootballDriveChartView(parent.getContext());
        // The row spans the parent's width with a fixed height of Utils.getDIP(56.0).
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                         Utils.getDIP(56.0)));
        return (v);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        FootballDriveChartView root;

        ViewHolder(View v) {
            if (v instanceof FootballDriveChartView) {
                root = (FootballDriveChartView) v;
            }

        }
    }
}
