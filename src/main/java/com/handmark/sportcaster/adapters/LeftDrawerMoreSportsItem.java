/*
 * Drives the "More Sports…" / "Fewer Sports…" toggle row of the left drawer. The item holds the
 * list of extra league items and an expanded flag. toggleExpandedState flips the flag and relabels
 * a row that is already shown. bindToHolder sets the label from the current flag, attaches the
 * supplied listener and tags the root with this item. getExpandedContent returns the stored list
 * itself, so changes by the caller are seen here.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.R;

import java.util.ArrayList;

public class LeftDrawerMoreSportsItem
{
	private static final String TAG = "LeftDrawerMoreSportsItem";

	private static final String LESS_SPORTS = "Fewer Sports…";
	private static final String MORE_SPORTS = "More Sports…";
	public static final int VIEW_TYPE = 6;
	/**
	 * Kept by reference exactly as passed to the constructor, null included.
	 */
	ArrayList<LeftDrawerLeagueItem> moreLeaguesCodesList;

	public LeftDrawerMoreSportsItem(ArrayList<LeftDrawerLeagueItem> moreLeagues)
	{
		super();
		this.moreLeaguesCodesList = moreLeagues;
	}

	/**
	 * Starts collapsed, so a newly bound item shows MORE_SPORTS.
	 */
	private boolean expanded = false;

	public ArrayList<LeftDrawerLeagueItem> getExpandedContent()
	{
		return moreLeaguesCodesList;
	}

	/**
	 * The flag flips even when rootView is null or has no R.id.text; only the visible relabel is
	 * skipped in that case.
	 */
	public void toggleExpandedState(View rootView)
	{
		expanded = !expanded;
		if (rootView != null)
		{
			TextView text = (TextView) rootView.findViewById(R.id.text);
			if (text != null)
			{
				text.setText(expanded ? LESS_SPORTS : MORE_SPORTS);
			}
		}
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	static class ViewHolder
	{
		View rootView;
		TextView text;

		ViewHolder(View v)
		{
			rootView = v;
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
		}
	}

	public static Object generateHolder(View v)
	{
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder holder, View.OnClickListener expandOrCollapseListener)
	{
		if (isExpanded())
		{
			holder.text.setText(LESS_SPORTS);
		}
		else
		{
			holder.text.setText(MORE_SPORTS);
		}
		holder.rootView.setOnClickListener(expandOrCollapseListener);
		// The tag lets the shared expand/collapse listener recover which item was clicked from the
		// view it receives.
		holder.rootView.setTag(this);
	}

	public static View createViewForHolder(ViewGroup parent)
	{
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.left_drawer_more_sports, parent, false);
	}
}
