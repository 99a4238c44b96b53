/*
 * Lists the child codes of one parent ScCode, taken from the CodesCache singleton, as themed
 * drop-down style rows. The constructor loads the items at once, and each row is tagged with its
 * ScCode for whoever handles taps.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

public class ScCodeFolderAdapter extends AbsBaseAdapter {
	
	private final static String TAG = "ScCodeFolderAdapter";
	
	private ScCode parent;
	
	public ScCodeFolderAdapter(ScCode parent) {
		this.parent = parent;
		// Loads the items before the adapter is first used; this call does not refresh the list by
		// itself.
		updateAvailableItems(false);
	}

	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	public void onPause() {		
	}

	@Override
	public void onResume() {
	}

	@Override
	public void updateAvailableItems(boolean bMore) {
    	// With a null parent the previous contents of mItems stay as they are. The bMore flag is
    	// not read.
    	if (parent != null) {
			mItems.clear();
			mItems.addAll(CodesCache.getInstance().getChildCodes(null, parent.getID(), true));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The bold font is set only when a row is first inflated. The stroke and text colours
		// below are applied on every bind, so reused rows follow the current theme.
		if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            convertView = li.inflate(R.layout.scores_dropdown_item, null);
            TextView tv = (TextView) convertView.findViewById(R.id.text);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
        }
		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));	
        ScCode code = (ScCode)getItem(position);
        // A null item leaves the recycled text unchanged, and the row's tag becomes null.
        if (code != null) {
        	TextView tv = (TextView) convertView.findViewById(R.id.text);
        	ThemeHelper.setPrimaryTextColor(tv);
        	tv.setText(code.getName());
        }
        convertView.setTag(code);
		return convertView;
	}
}
