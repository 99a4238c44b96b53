/*
 * A list that grows page by page: `fireLoadNextData` asks the subclass's `loadData` for the next
 * page and appends the result asynchronously. A status field tracks whether more pages exist, are
 * loading or failed. A generation counter bumped by `invalidate` makes late responses from an
 * older request be ignored. Listeners inherited from DataList are notified through `fireOnChange`
 * after each reset or accepted response.
 */
package com.cydevia.tweetcaster.data;

import android.app.Activity;

import java.util.ArrayList;

public abstract class PageDataList<T> extends DataList<T> {

	/**
	 * A response with exactly this many items is taken to mean more pages may follow.
	 */
	protected static int PER_PAGE = 20;
	public final static int STATUS_NO_NEXT_DATA = 0;
	public final static int STATUS_NEXT_DATA_AVAILABLE = 1;
	public final static int STATUS_NEXT_DATA_LOADING = 2;
	public final static int STATUS_NEXT_DATA_LOADING_ERROR = 3;

	private final ArrayList<T> data = new ArrayList<T>();
	/**
	 * Pages are 1-based and advance only after a successful, current response.
	 */
	private int next_page = 1;
	private int status = STATUS_NEXT_DATA_AVAILABLE;
	private int generation = 0;

	public abstract static class EventsListener {
		public abstract void onChange();
	}

	PageDataList() {

	}

	public void invalidate() {
		data.clear();
		next_page = 1;
		// Changing the generation makes any request still in flight fail the check in its callback
		// and be dropped.
		generation++;
		status = STATUS_NEXT_DATA_AVAILABLE;

		fireOnChange();
	}

	abstract void loadData(Integer page, Activity activity, SessionBase.TwitSerivceCallbackResultData<ArrayList<T>> callback);

	public final int getNextDataStatus() {
		return status;
	}

	public final void fireLoadNextData(final Activity activity) {
		// Calls made while a page is loading, or after the last page, do nothing; a failed load
		// can be retried by calling again.
		if (status != STATUS_NEXT_DATA_AVAILABLE && status != STATUS_NEXT_DATA_LOADING_ERROR)
			return;

		status = STATUS_NEXT_DATA_LOADING;

		final int page = next_page;
		final int requestGeneration = generation;

		loadData(page, activity, new SessionBase.TwitSerivceCallbackResultData<ArrayList<T>>() {
			@Override
			public void ready(SessionBase.TwitSerivceResultData<ArrayList<T>> data) {
				// ignore results of a page request made before the list was invalidated
				if (page == next_page && requestGeneration == generation) {
					if (data.success) {
						PageDataList.this.data.addAll(data.data);

						next_page++;
						// Example: 20 items means AVAILABLE and 7 means NO_NEXT_DATA. If the last
						// page holds exactly 20, one more request returns fewer and ends it.
						status = (data.data.size() == PER_PAGE) ?
							STATUS_NEXT_DATA_AVAILABLE : STATUS_NO_NEXT_DATA;
					} else {
						status = STATUS_NEXT_DATA_LOADING_ERROR;
					}

					fireOnChange();
				}
			}
		});
	}

	public final int size() {
		return data.size();
	}

	public final T get(int i) {
		// Indexes past the end return null instead of throwing; a negative index still throws.
		return (i >= data.size()) ? null : data.get(i);
	}

	public final ArrayList<T> getAll() {
		// Returns a copy, so callers can't change the internal list.
		return new ArrayList<T>(data);
	}
}
