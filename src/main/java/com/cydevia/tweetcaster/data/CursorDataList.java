/*
 * Pages through a list by cursor. fireLoadNextData passes the current cursor to the subclass's
 * loadData; on success it appends the items, stores the returned cursor and treats "0" as the end.
 * status keeps a second load from starting while one is marked loading, and lets a failed load be
 * retried.
 */
package com.cydevia.tweetcaster.data;

import android.app.Activity;

import com.cydevia.tweetcaster.data.SessionBase.TwitSerivceCallbackResultData2;
import com.cydevia.tweetcaster.data.SessionBase.TwitSerivceResultData2;

import java.util.ArrayList;

public abstract class CursorDataList<T> extends DataList<T> {
	public final static int STATUS_NO_NEXT_DATA         = 0;
	public final static int STATUS_NEXT_DATA_AVAILABLE  = 1;
	public final static int STATUS_NEXT_DATA_LOADING    = 2;
	public final static int STATUS_NEXT_DATA_LOADING_ERROR = 3;

	private final ArrayList<T> data = new ArrayList<T>();
	private String             next_cursor = "-1";
	protected int              status = STATUS_NEXT_DATA_AVAILABLE;

	abstract void loadData(String next_cursor, final Activity activity, final TwitSerivceCallbackResultData2<ArrayList<T>, String> callback);

	CursorDataList() {}

	@Override
	public void invalidate() {
		data.clear();
		// A new String object, so the callback of a load still running compares its captured
		// cursor by identity, finds a different object and discards its result.
		next_cursor = new String("-1");
		status = STATUS_NEXT_DATA_AVAILABLE;
		fireOnChange();
	}

	@Override
	public final int getNextDataStatus() {
		return status;
	}

	@Override
	public final void fireLoadNextData(final Activity activity) {

		if(status != STATUS_NEXT_DATA_AVAILABLE && status != STATUS_NEXT_DATA_LOADING_ERROR)
			return;

		status = STATUS_NEXT_DATA_LOADING;
		final String cursor = next_cursor;

		loadData(cursor, activity, new TwitSerivceCallbackResultData2<ArrayList<T>, String>() {
			@Override
			public void ready(TwitSerivceResultData2<ArrayList<T>, String> result) {
				if(cursor == next_cursor) {
					if(result.success) {
						data.addAll(result.data1);
						next_cursor = result.data2;
						status = !"0".equals(next_cursor) ? STATUS_NEXT_DATA_AVAILABLE : STATUS_NO_NEXT_DATA;
					} else {
						status = STATUS_NEXT_DATA_LOADING_ERROR;
					}

					fireOnChange();
				}
			}
		});
	}

	@Override
	public final int size() {
		return data.size();
	}

	@Override
	public final T get(int position) {

		// Past the end returns null instead of throwing.
		if(position >= data.size())
			return null;

		return data.get(position);
	}

    @Override
	public final ArrayList<T> getAll() {
		// A copy, so callers cannot change the held list.
		return new ArrayList(data);
	}
	
}
