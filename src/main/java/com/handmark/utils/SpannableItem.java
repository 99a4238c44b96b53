/*
 * A list-row view for styled text. getView reuses convertView only when its id equals the layout
 * id. Otherwise it inflates the summary layout, tags it with that id and adds one TextView sized
 * for the screen class. Each call then finds that TextView by id, applies theme colors and sets
 * the content.
 */
package com.handmark.utils;

import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cysario.sclib.R;

public class SpannableItem {

	protected int layout_id = R.layout.gameinfo_summary;
	private SpannableStringBuilder content;
	
	public SpannableItem(SpannableStringBuilder content) {
        this.content = content;
    }
	
	public View getView(View convertView, ViewGroup parent)  {
        LinearLayout contentLayout;
		TextView tv;
        // The layout id doubles as the view id, so a view recycled from a different row type is
        // inflated fresh instead of reused.
        if (convertView == null || convertView.getId() != layout_id) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout_id, null);
            convertView.setId(layout_id);

			contentLayout = (LinearLayout)convertView.findViewById(R.id.content_layout);
			tv = new TextView(parent.getContext());
			// Extra-large layouts get getDIP(24.0) side padding and 18 dip text; other layouts get
			// getDIP(16.0) and 14 dip.
			if (Configuration.isXLargeLayout()) {
				tv.setPadding(Utils.getDIP(24.0), 0, Utils.getDIP(24.0), 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
			else {
				tv.setPadding(Utils.getDIP(16.0), 0, Utils.getDIP(16.0), 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
			// Later calls find the added TextView by this id; the null check below skips binding
			// when it is absent.
			tv.setId(com.urbanairship.R.id.text);
			contentLayout.addView(tv);
        }
        
        convertView.findViewById(R.id.bottom_stroke).setVisibility(View.VISIBLE);
        
        // handle theme for divider lines
        ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        
        tv = (TextView)convertView.findViewById(com.urbanairship.R.id.text);
        if (tv != null) {
        	ThemeHelper.setSecondaryTextColor(tv);
        	tv.setText(content);
        }

        return convertView;
    }
}
