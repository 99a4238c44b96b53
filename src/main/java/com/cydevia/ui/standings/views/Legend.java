/*
 * Inflates and styles a legend row for the standings list. A recycled view is reused only when its
 * id matches the legend's layout id. The top and bottom stroke lines are hidden on large and
 * x-large layouts and coloured by the theme otherwise. The direct text children of the content
 * groups are then recoloured and given the regular font.
 */
package com.cydevia.ui.standings.views;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.utils.ThemeHelper;
import com.cysario.sclib.R;

public class Legend {

	int layoutid;

	public Legend(int layoutid) {
		this.layoutid = layoutid;
	}

	/**
	 * The layout id is also stamped as the root view's id, so the getId check tells whether a
	 * recycled view came from this same layout; any mismatch forces a fresh inflate. Inflating
	 * with a null root means no parent layout params are applied to the root.
	 */
	public View getView(View convertView, ViewGroup parent) {
		if (convertView == null || convertView.getId() != layoutid) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(layoutid, null);
			convertView.setId(layoutid);
		}

        if (Configuration.isLargeLayout() || Configuration.isXLargeLayout()) {
            convertView.findViewById(R.id.top_stroke).setVisibility(View.GONE);
            convertView.findViewById(R.id.bottom_stroke).setVisibility(View.GONE);
        }
        else {
            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        }

        // content_layout must exist, since the helper below dereferences it; inner_content_layout
        // is optional.
        ViewGroup vg = (ViewGroup) convertView.findViewById(R.id.content_layout);
        ViewGroup innerVg = (ViewGroup) convertView.findViewById(R.id.inner_content_layout);

        updateViewGroupChildTextColor(vg);
        if (innerVg != null) {
            updateViewGroupChildTextColor(innerVg);
        }

        return convertView;
	}

    /**
     * Only direct TextView children are restyled, and nested groups are left as they are. Text is
     * white on the dark theme and grey (153,153,153) otherwise.
     */
    private void updateViewGroupChildTextColor(ViewGroup vg) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            if (vg.getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) vg.getChildAt(i);

                if (ThemeHelper.isDarkTheme()) {
                    tv.setTextColor(Color.rgb(255,255,255));
                } else {
                    tv.setTextColor(Color.rgb(153,153,153));
                }

                tv.setTypeface(Configuration.getProximaNovaRegFont());
            }
        }
    }
}
