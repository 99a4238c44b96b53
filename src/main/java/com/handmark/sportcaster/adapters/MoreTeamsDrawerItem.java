/*
 * Inflates and binds the drawer row that invites adding more teams. bindToHolder attaches the
 * given listener only to the add_more text, so this code leaves the rest of the row without a
 * click listener. The item keeps no state of its own.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.sportcaster.R;

public class MoreTeamsDrawerItem
{
	public static final int VIEW_TYPE = 15;

	public static View createViewForHolder(ViewGroup parent)
	{
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.more_teams_drawer_item, parent, false);
	}

	public static Object generateHolder(View v)
	{
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder holder, View.OnClickListener listener)
	{
		holder.add_more.setOnClickListener(listener);
	}

	public static class ViewHolder
	{
		View root;
		TextView add_more;

		ViewHolder(View v)
		{
			root = v;
			add_more = (TextView) v.findViewById(R.id.add_more);
		}
	}
}
