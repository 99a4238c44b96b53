/*
 * Loads a list one page at a time: fireLoadNextData asks the subclass's loadData for next_page and
 * appends what comes back. The status field tells the UI whether more pages can be loaded.
 * invalidate clears the list and raises the generation, so results from an earlier request are
 * dropped.
 */
package com.handmark.tweetcaster.data;

import android.app.Activity;

import java.util.ArrayList;

public abstract class PageDataList<T> extends DataList<T> {

	public final static int STATUS_NO_NEXT_DATA = 0;
	public final static int STATUS_NEXT_DATA_AVAILABLE = 1;
	public final static int STATUS_NEXT_DATA_LOADING = 2;
	public final static int STATUS_NEXT_DATA_LOADING_ERROR = 3;

	/**
	 * A page of exactly PER_PAGE items means more may follow; 20 keeps paging, 13 ends it.
	 */
	protected static int PER_PAGE = 20;
	private final ArrayList<T> data = new ArrayList<T>();

	private int next_page = 1;
	private int status = STATUS_NEXT_DATA_AVAILABLE;
	/**
	 * Raised by each invalidate so pending callbacks can tell their results are stale.
	 */
	private int generation = 0;

	PageDataList() {

	}

	@Override
	public void invalidate() {
		data.clear();
		next_page = 1;
		generation++;
		status = STATUS_NEXT_DATA_AVAILABLE;
		fireOnChange();
	}

	@Override
	public final int getNextDataStatus() {
		return status;
	}

	@Override
	public final void fireLoadNextData(Activity activity) {
		// Starts only when data is available or after an error, so at most one load is in flight;
		// calls while loading or finished are ignored.
		if (status == STATUS_NEXT_DATA_AVAILABLE
				|| status == STATUS_NEXT_DATA_LOADING_ERROR) {
			status = STATUS_NEXT_DATA_LOADING;
			final int cursor = next_page;
			final int requestGeneration = generation;
			loadData(next_page, activity,
					new SessionBase.TwitSerivceCallbackResultData<ArrayList<T>>() {
						@Override
						public void ready(
								SessionBase.TwitSerivceResultData<ArrayList<T>> result) {
							// ignore results of a load that was superseded by invalidate()
							if (cursor == next_page && requestGeneration == generation) {
								if (result.success) {
									data.addAll(result.data);
									next_page++;
									status = result.data.size() == PER_PAGE ? STATUS_NEXT_DATA_AVAILABLE
											: STATUS_NO_NEXT_DATA;
								} else {
									status = STATUS_NEXT_DATA_LOADING_ERROR;
								}
								fireOnChange();
							}
						}
					});
		}
	}

	@Override
	public final int size() {
		return data.size();
	}

	@Override
	public final T get(int position) {
		// Out-of-range positions return null instead of throwing.
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public final ArrayList<T> getAll() {
		return new ArrayList<T>(data);
	}

	abstract void loadData(Integer page, Activity activity,
			SessionBase.TwitSerivceCallbackResultData<ArrayList<T>> callback);

	public static abstract class EventsListener {
		public abstract void onChange();
	}

}
