package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.MyTextView;

/**
 * A recycler item that shows one error message in the error_info_item layout.
 */
public class TvErrorInfoItemRV 
{
	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder 
	{
		View			root;
	    MyTextView		text;

		ViewHolder(View v)
	    {
	        root = v;
	        text = (MyTextView) v.findViewById(R.id.text);

            ThemeHelper.setPrimaryTextColor(this.text);
            root.setBackgroundColor(ThemeHelper.getColor(14));
	    }
	}
	
	String errorMessage;
	
	// Provide a suitable constructor (depends on the kind of dataset)
	public TvErrorInfoItemRV(String errorMessage) 
	{
		this.errorMessage = errorMessage;
	}

	public void bindToHolder(TvErrorInfoItemRV.ViewHolder holder)
	{
        holder.text.setText(errorMessage);
	}

	// Create new views (invoked by the layout manager)
	static public View	createViewForHolder(ViewGroup parent) 
	{
		// create a new view
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.error_info_item, parent, false);
	}

	/**
	 * The holder is returned as Object. Callers cast it back to TvErrorInfoItemRV.ViewHolder
	 * before calling bindToHolder.
	 */
	static public Object generateHolder(View v)
	{
		return new TvErrorInfoItemRV.ViewHolder(v);
	}
}
