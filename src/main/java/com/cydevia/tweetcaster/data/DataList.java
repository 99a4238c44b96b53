package com.cydevia.tweetcaster.data;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Base class for data lists that notify registered listeners when the data
 * changes.
 */
public abstract class DataList<T> {
	protected Exception lastException;
	private final ArrayList<EventsListener> listeners = new ArrayList<EventsListener>();

	public final synchronized void addEventsListener(final EventsListener l) {
		listeners.add(l);
	}
	public final synchronized void removeEventsListener(final EventsListener l) {
		listeners.remove(l);
	}

	/**
	 * Callbacks run on a copy, so a listener may add or remove listeners from onChange without
	 * breaking the loop. The lock is held throughout, so other threads wait until all callbacks
	 * return.
	 */
	final synchronized void fireOnChange() {
		if(!listeners.isEmpty()) {
			int sz = listeners.size();
			EventsListener [] ls = new EventsListener[sz];
			listeners.toArray(ls);
			for(int i = 0; i < sz; ++i) {
				ls[i].onChange();
			}
		}
	}

	/**
	 * Returns 0 unless overridden.
	 */
	public int getNextDataStatus() {
		return 0;
	}

	/**
	 * Returns a reference to the data object for the item at the specified
	 * position.
	 * 
	 * @param position
	 *            The position of the item whose data we want within the
	 *            list's data set.
	 * @return The data at the specified position.
	 */
	public abstract T get(final int position);

	/**
	 * Returns all current data objects
	 * @return The data array
	 */
	public abstract ArrayList<T> getAll();
	
	/**
	 * Returns size of list
	 * @return Size of data list
	 */
	public abstract int size();
	
	/**
	 * Changes validity state of list.
	 */
	public abstract void invalidate();
	
	/**
	 * Requests the next portion of data; does nothing by default.
	 * @param activity 
	 */
	public void fireLoadNextData(Activity activity) {		
	}
	
	public abstract static class EventsListener {
		/**
		 * Called when a data set changes.
		 */
		public abstract void onChange();
	}
	
	/**
	 * Null until a subclass records a failure in lastException.
	 */
	public Exception getError() {
		return lastException;
	}
}
