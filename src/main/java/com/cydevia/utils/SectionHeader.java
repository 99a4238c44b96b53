/*
 * Builds or reuses a list section header row, setting its text and showing or hiding its divider.
 */
package com.cydevia.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.data.Configuration;
import com.cysario.sclib.R;

public class SectionHeader {
	private boolean suppressDiv = false;
	protected String text;
	protected int layout = R.layout.section_header, layoutId = R.id.section_header;
	
	public SectionHeader(String text){ this.text = text; }
	public SectionHeader(String text, boolean suppressDiv) {
		this.suppressDiv = suppressDiv;
		this.text = text;
	}
	
	public void setText(String text) { this.text = text; }

	public View getView(View v, ViewGroup parent) {
		// A recycled view is reused only if its id equals layoutId. Typeface and text colour are
		// applied only when a new view is inflated. The divider and text below are set on every
		// call because they differ per header.
		if(null == v || v.getId() != layoutId){
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			v = inflater.inflate(layout, parent, false);
			TextView tv = (TextView) v.findViewById(R.id.text);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			ThemeHelper.setTertiaryTextColor(tv);
		}
		
		View divider = v.findViewById(R.id.stroke);
		if(null != divider){
			if(suppressDiv){
				divider.setVisibility(View.GONE);
			}else{
				int color = ThemeHelper.getColor(3);
	            divider.setBackgroundColor(color);
				divider.setVisibility(View.VISIBLE);
			}
		}
		TextView.class.cast(v.findViewById(tv.belsario.R.id.text)).setText(text);
		
		return v;
	}
}
