/*
 * Holds a section header's label and row height in pixels and applies them to a reused TextView
 * holder. The one-argument constructor picks 16 dp for a null or empty label and 44 dp otherwise;
 * the two-argument one takes the height as given.
 */
package com.handmark.sportcaster.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

public class HeaderRV {
    int height;
    CharSequence label;

    public HeaderRV(CharSequence label) {
        this.label = label;
        if (label == null || label.length() == 0) {
        	height = Utils.getDIP(16);
        } else {
        	height = Utils.getDIP(44);
        }
    }

    public HeaderRV(CharSequence label, int height) {
        this.label = label;
        this.height = height;
    }
    
    public void bindToHolder(ViewHolder holder) {
        // A null or empty label clears any text left from earlier reuse.
        if (label != null && label.length() != 0) {
        	holder.label.setText(label);
        } else {
        	holder.label.setText("");
        }
        // The height is written into the label's existing layout params, so the label must already
        // have params from inflation.
        if (holder.label.getLayoutParams().height != height) {
        	holder.label.getLayoutParams().height = height;
        }
    }


	public static View createViewForHolder(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header_item, parent, false);
	}
	
	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}
	
    public static class ViewHolder {
    	TextView label;
    	
		ViewHolder(View v) {
	    	label = (TextView) v.findViewById(R.id.text);
		}
	}
}
