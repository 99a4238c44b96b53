/*
 * Row model for a segmented control in a recycler list, together with static helpers that build
 * and hold its views. createViewForHolder builds a horizontal row of three equal-width TextViews
 * that carry the segment ids. generateHolder finds them, and bindToHolder writes this model's
 * labels, selected state, colours and click listener into them. Views beyond the number of labels
 * are hidden, so fewer labels than views is allowed.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * A row of up to three segments (ids segment_0 to segment_2). The selected one shows in the
 * accent colour; a click on any of them goes to the listener, which tells them apart by id.
 */
public class SegmentControlRV {
    /**
     * The array order is the segment index: label i and the selected index refer to the view at
     * position i.
     */
    private static final int[] SEGMENT_IDS = {R.id.segment_0, R.id.segment_1, R.id.segment_2};

    private final CharSequence[] mSegments;
    private final View.OnClickListener mListener;
    /**
     * Index into mSegments. A value outside 0 to length-1 leaves every segment unselected and in
     * the secondary colour.
     */
    private final int mSelected;

    public SegmentControlRV(CharSequence[] segments, View.OnClickListener listener, int selectedIndex) {
        mSegments = segments;
        mListener = listener;
        mSelected = selectedIndex;
    }

    public void bindToHolder(ViewHolder holder) {
        // The loop runs over the holder's views, so labels beyond the number of views are never
        // shown.
        for (int i = 0; i < holder.segments.length; i++) {
            TextView tv = holder.segments[i];
            if (i < mSegments.length) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(mSegments[i]);
                tv.setSelected(i == mSelected);
                tv.setTextColor(ThemeHelper.getColor(i == mSelected ? ThemeHelper.ACCENT : ThemeHelper.SECONDARY));
                tv.setOnClickListener(mListener);
            } else {
                tv.setVisibility(View.GONE);
                // Hidden views lose their listener, so a recycled row does not keep the click
                // handler of an earlier binding.
                tv.setOnClickListener(null);
            }
        }
    }

    public static View createViewForHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ThemeHelper.setBackgroundColor(row);
        for (int id : SEGMENT_IDS) {
            TextView tv = new TextView(parent.getContext());
            tv.setId(id);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, Utils.getDIP(12), 0, Utils.getDIP(12));
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            // Zero width with weight 1 splits the row into equal thirds, or into halves when one
            // segment is gone.
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /**
     * The holder is typed Object, so callers cast it back to ViewHolder before binding.
     */
    public static Object generateHolder(View v) {
        return new ViewHolder(v, false);
    }

    /**
     * outerOnly keeps two segments, segment_0 and segment_2; segment_1 stays hidden.
     */
    public static Object generateHolder(View v, boolean outerOnly) {
        return new ViewHolder(v, outerOnly);
    }

    public static class ViewHolder {
        final TextView[] segments;

        ViewHolder(View v, boolean outerOnly) {
            // With outerOnly, holder index 0 is segment_0 and index 1 is segment_2. A selected
            // index of 1 therefore highlights segment_2.
            int[] ids = outerOnly ? new int[]{R.id.segment_0, R.id.segment_2} : SEGMENT_IDS;
            segments = new TextView[ids.length];
            for (int i = 0; i < ids.length; i++) {
                segments[i] = (TextView) v.findViewById(ids[i]);
            }
            if (outerOnly) {
                // segment_1 is removed from layout, so the two outer weights share the row half
                // and half.
                v.findViewById(R.id.segment_1).setVisibility(View.GONE);
            }
        }
    }
}
