/*
 * Base holder for a stat group header row whose content_layout holds one TextView per column. The
 * constructor takes an already built view, optionally styles the column labels, and themes the
 * bottom stroke and the background. bind then fills each column label by position from the
 * header's labels array.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.eventdetails.v1.ui.model.StatGroupHeader;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class StatGroupHeaderBaseViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout layout;

    /**
     * Every child of content_layout is cast to TextView, so the layout must hold nothing else.
     */
    StatGroupHeaderBaseViewHolder(View v, boolean adjustLabels) {
        super(v);
        layout = v.findViewById(R.id.content_layout);

        int childCount = layout.getChildCount();
        if (adjustLabels) {
            for (int i = 0; i < childCount; i++) {
                TextView child = (TextView) layout.getChildAt(i);
                if (child.getId() == com.handmark.sportcaster.R.id.name)
                    child.setTypeface(Configuration.getProximaNovaBoldFont());

                // The last child's index is passed along so that adjustStatGroupHeader can
                // recognise the rightmost column.
                adjustStatGroupHeader(child, i, childCount-1);
            }
        }

        ThemeHelper.setBottomStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));
        v.setBackgroundResource(android.R.color.white);
    }

    public void bind(StatGroupHeader statGroupHeader) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView child = (TextView) layout.getChildAt(i);
            // labels is read by child index, so it needs at least as many entries as there are
            // children. A null array leaves every label as it was.
            if (statGroupHeader.labels != null)
                child.setText(statGroupHeader.labels[i]);
        }
    }

    private void adjustStatGroupHeader(TextView text, int index, int rightMostIndex) {
        // On narrow screens, give each column a fixed width; the last column gets more room
        if (Configuration.getWidthDp() < 360) {
            if (text != null) {

                // For example, with four children on a screen narrower than 360dp, children 0 to 2
                // get 24 and child 3 gets 32, and each value is passed to Utils.getDIP.
                int widthIndependantPixels = index == rightMostIndex ? 32 : 24;

                ViewGroup.LayoutParams params = text.getLayoutParams();
                // The existing params object is changed in place, and a null text skips this step.
                params.width = Utils.getDIP(widthIndependantPixels);

            }
        }
    }

}
