// Stands in for the expandable-list library's AbsWrapperListAdapter (not in the sources; DrareNexListAdapter
// extends it): a ListAdapter that hands every call on to the adapter it wraps.
package com.drarenex;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Each override passes the call straight to the wrapped adapter, so a null wrapped adapter makes
 * every call except getWrappedAdapter throw NullPointerException.
 */
public abstract class AbsWrapperListAdapter extends BaseAdapter implements WrapperListAdapter {
	protected final ListAdapter wrapped;

	public AbsWrapperListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	@Override public ListAdapter getWrappedAdapter() { return wrapped; }
	@Override public int getCount() { return wrapped.getCount(); }
	@Override public Object getItem(int position) { return wrapped.getItem(position); }
	@Override public long getItemId(int position) { return wrapped.getItemId(position); }
	@Override public boolean hasStableIds() { return wrapped.hasStableIds(); }
	@Override public int getItemViewType(int position) { return wrapped.getItemViewType(position); }
	@Override public int getViewTypeCount() { return wrapped.getViewTypeCount(); }
	@Override public boolean isEmpty() { return wrapped.isEmpty(); }
	@Override public boolean areAllItemsEnabled() { return wrapped.areAllItemsEnabled(); }
	@Override public boolean isEnabled(int position) { return wrapped.isEnabled(position); }
	@Override public void registerDataSetObserver(DataSetObserver observer) { wrapped.registerDataSetObserver(observer); }
	@Override public void unregisterDataSetObserver(DataSetObserver observer) { wrapped.unregisterDataSetObserver(observer); }
	@Override public View getView(int position, View view, ViewGroup parent) { return wrapped.getView(position, view, parent); }
}
