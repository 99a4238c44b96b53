/*
 * Makes a list-row view that shows one block of styled text. getView reuses the given view only
 * when its id matches layoutId. Otherwise it inflates the layout and adds a TextView whose padding
 * and text size depend on the screen class. On every call it then shows the bottom stroke, applies
 * theme colours to both strokes and the text, and sets the text.
 */
package com.cydevia.utils;

import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevia.data.Configuration;
import com.cysario.sclib.R;

public class SpannableItem {
	/**
	 * Layout and id are protected, so subclasses can swap them; the id is what marks a recycled
	 * view as reusable.
	 */
	protected int layout = R.layout.gameinfo_summary;
	protected int layoutId = R.id.gameinfo_summary;
    private SpannableStringBuilder content;
	
	public SpannableItem(SpannableStringBuilder content) {
        this.content = content;
    }

    public View getView(View convertView, ViewGroup parent) {
		// A recycled view from another row type has a different id and is replaced rather than
		// reused.
		if (convertView == null || convertView.getId() != layoutId) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(layout, parent, false);

			LinearLayout linLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
			TextView textView = new TextView(parent.getContext());
			// Extra-large layouts get 24dp side padding and 18sp text; all others get 16dp and
			// 14sp.
			if (Configuration.isXLargeLayout()) {
                textView.setPadding(Utils.getDIP(24), 0, Utils.getDIP(24), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                textView.setPadding(Utils.getDIP(16), 0, Utils.getDIP(16), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
			// The id set here is what the lookup after this block uses to find the text view again
			// on reuse.
			textView.setId(tv.belsario.R.id.text);
			linLayout.addView(textView);
		}

		convertView.findViewById(R.id.bottom_stroke).setVisibility(View.VISIBLE);
		
		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

		TextView textView = convertView.findViewById(tv.belsario.R.id.text);
		// A reused view without this text view keeps its strokes but gets no text.
		if (textView != null) {
			ThemeHelper.setSecondaryTextColor(textView);
			textView.setText(content);
		}
			
		return convertView;
	}
}
