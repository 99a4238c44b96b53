/*
 * Abstract base for list-style data sources: subclasses give indexed access, size, a full list and
 * invalidation, and this class keeps the change listeners. fireOnChange notifies each registered
 * listener in order. getError returns lastException, which nothing here sets. Paging hooks default
 * to 0 and a no-op.
 */
package com.handmark.tweetcaster.data;

import android.app.Activity;

import java.util.ArrayList;

public abstract class DataList<T> {
	
	protected Exception lastException;	
	
	public abstract static class EventsListener {		
		public abstract void onChange();
	}
	
	private final ArrayList<EventsListener> listeners = new ArrayList<EventsListener>();
	
	public final synchronized void addEventsListener(EventsListener listener) {
		listeners.add(listener);
	}	
	
	public final synchronized void removeEventsListener(EventsListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Copies the listeners into an array before the loop, so a listener that adds or removes
	 * listeners inside onChange does not upset the iteration. Callbacks run on the calling thread
	 * while it holds this object's lock.
	 */
	final synchronized void fireOnChange() {
		if (!listeners.isEmpty()) {
			EventsListener[] el = new EventsListener[listeners.size()];
			listeners.toArray(el);
			for (int i = 0; i < el.length; i++) {
				el[i].onChange();
			}	
		}		
	}
	
	public abstract T get(int index);
	public abstract int size();	
	public abstract ArrayList<T> getAll();
	public abstract void invalidate();
	
	/**
	 * Defaults to 0 for subclasses that have no next-page loading.
	 */
	public int getNextDataStatus() {
		return 0;
	}
	
	public void fireLoadNextData(Activity activity) {
	}
	
	public Exception getError() {
		return lastException;
	}
	
}
