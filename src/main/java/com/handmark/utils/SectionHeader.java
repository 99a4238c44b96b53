/*
 * Builds a section-header row holding a text label and an optional divider stroke. It inflates
 * layoutid, or reuses convertView when that view already carries the id. layoutid is protected, so
 * subclasses can substitute another layout that has the same text and stroke ids.
 */
package com.handmark.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.cysario.sclib.R;

public class SectionHeader {
	
	protected String text;
	/**
	 * When true the divider is hidden; otherwise getView colours it with ThemeHelper.getColor(3)
	 * and shows it.
	 */
	protected boolean suppressDiv = false;
	protected int layoutid = R.layout.section_header;
	
	public SectionHeader(String s){
		text = s;
	}
	
	public SectionHeader(String s, boolean bNoDiv){
		suppressDiv = bNoDiv;
		text = s;
	}
	
	public void setText(String s) {
		text = s;
	}
	
	public View getView(View convertView, ViewGroup parent) {
		View v = convertView;
		// The font and text colour are applied only on inflation. Marking the root with layoutid
		// lets later calls reuse the view.
		if(v == null || v.getId() != layoutid) {
			final Context context = parent.getContext();
			final LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(layoutid, null);
			TextView t_section_text = (TextView)v.findViewById(com.urbanairship.R.id.text);
			t_section_text.setTypeface(Configuration.getProximaNovaBoldFont());
			ThemeHelper.setTertiaryTextColor(t_section_text);
			v.setId(layoutid);
		}
		
		View stroke = v.findViewById(R.id.stroke);
		// A layout without a stroke view is allowed, and then the divider setting has no effect.
		if (stroke != null) {
			if (suppressDiv) {
				stroke.setVisibility(View.GONE);
			}
			else {
				stroke.setBackgroundColor(ThemeHelper.getColor(3));
				stroke.setVisibility(View.VISIBLE);				
			}
		}
		
		// The text is set on every call, so a reused row always shows this header's current text.
		TextView tv = (TextView) v.findViewById(com.urbanairship.R.id.text);
		tv.setText(text);
        
        return v;
	}
}
