/*
 * Produces a themed table header row from a layout resource. It reuses a convert view only when
 * that view's id equals the layout id, and stamps this id onto fresh inflations. Every call
 * recolours the text and background, so reused views pick up theme changes.
 */
package com.handmark.sportcaster.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.utils.ThemeHelper;

public class TableHeader {
    int layout_id;

    public TableHeader(int layout_id) {
        this.layout_id = layout_id;
    }

    public View getView(View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getId () != layout_id) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false);
            convertView.setId(layout_id);
        }

        ViewGroup vg = (ViewGroup) convertView;
        // Only direct children are recoloured; TextViews nested in inner groups are left as they
        // are.
        for (int i = 0, count = vg.getChildCount(); i < count; ++i) {
            View child = vg.getChildAt(i);
            if (child instanceof TextView) {
                ThemeHelper.setTertiaryTextColor((TextView) child);
            }
        }

        ThemeHelper.setBackgroundColor(convertView);
        
        return convertView;
    }
}
