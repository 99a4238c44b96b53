/*
 * Pages through a cursor-based result set, appending each page to an in-memory list.
 * fireLoadNextData starts a load with the current cursor, and the callback stores the returned
 * next cursor and sets the status from it; a cursor of "0" means no more pages. invalidate clears
 * the list and restarts from cursor "-1".
 */
package com.handmark.tweetcaster.data;

import android.app.Activity;

import com.handmark.tweetcaster.data.SessionBase.TwitSerivceCallbackResultData2;
import com.handmark.tweetcaster.data.SessionBase.TwitSerivceResultData2;

import java.util.ArrayList;

public abstract class CursorDataList<T> extends DataList<T>{
	
	public static final int STATUS_NO_NEXT_DATA = 0;
	public static final int STATUS_NEXT_DATA_AVAILABLE = 1;
	public static final int STATUS_NEXT_DATA_LOADING = 2;
	public static final int STATUS_NEXT_DATA_LOADING_ERROR = 3;
	
	private final ArrayList<T> data = new ArrayList<T>();
	private String next_cursor = "-1";
	protected int status = STATUS_NEXT_DATA_AVAILABLE;
	
	public static abstract class EventsListener {
		public abstract void onChange();
	}
	
	CursorDataList() {
	}
	
	abstract void loadData(String cursor, Activity activity, TwitSerivceCallbackResultData2<ArrayList<T>, String> callback);
	
	@Override
	public void invalidate(){
		data.clear();
		// A fresh String object is needed so any response started before the reset fails the
		// cursor identity check.
		next_cursor = new String("-1");
		status = STATUS_NEXT_DATA_AVAILABLE;
		fireOnChange();
	}
	
	@Override
	public final int size(){
		return data.size();
	}

	@Override
	public final T get(int position){
		return position >= data.size() ? null : data.get(position);
	}
	
	@Override
	public final ArrayList<T> getAll(){
		return new ArrayList<T>(data);
	}
	
	@Override
	public final int getNextDataStatus(){
		return status;
	}
	
	@Override
	public final void fireLoadNextData(Activity activity) {
		// Loads start only when idle with more data or after an error, so a page in flight is
		// never requested twice.
		if (status == STATUS_NEXT_DATA_AVAILABLE || status == STATUS_NEXT_DATA_LOADING_ERROR) {
			status = STATUS_NEXT_DATA_LOADING;
			final String cursor = next_cursor;
			loadData(next_cursor, activity, new TwitSerivceCallbackResultData2<ArrayList<T>, String>(){
				@Override
				public void ready(TwitSerivceResultData2<ArrayList<T>, String> result) {
					// identity check: a reset in between leaves a fresh cursor object
					if (cursor == next_cursor) {
						if (result.success) {
							data.addAll(result.data1);
							next_cursor = result.data2;
							status = "0".equals(next_cursor) ? STATUS_NO_NEXT_DATA : STATUS_NEXT_DATA_AVAILABLE;
						}
						else 
							status = STATUS_NEXT_DATA_LOADING_ERROR;
						fireOnChange();
					}
				}
			});
		}
	}

}
