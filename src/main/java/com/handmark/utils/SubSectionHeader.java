/*
 * A section-header row that shows one string. A view is reused only when its id matches the header
 * layout; otherwise it is inflated and tagged with that id. The semibold typeface is set once, at
 * inflation, while stroke colors, text color, text and background are reapplied on every call.
 */
package com.handmark.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cysario.sclib.R;

public class SubSectionHeader {

	private String text;
	
	public SubSectionHeader(String text) {
        this.text = text;
    }
    
    public View getView(View convertView, ViewGroup parent)  {
        if (convertView == null || convertView.getId() != R.layout.sub_section_header) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_section_header, null);
            convertView.setId(R.layout.sub_section_header);

            // The typeface stays on the recycled view, so it is set only at inflation.
            TextView tv = (TextView)convertView.findViewById(com.urbanairship.R.id.text);
            tv.setTypeface(Configuration.getProximaNovaSboldFont());
        }
        
        // handle theme for divider lines
        ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        
        TextView tv = (TextView)convertView.findViewById(com.urbanairship.R.id.text);
        if (tv != null) {
        	ThemeHelper.setTertiaryTextColor(tv);
        	tv.setText(text);
        }
        
        ThemeHelper.setBackgroundColor(convertView);
        return convertView;
    }
}
