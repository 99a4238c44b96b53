/*
 * Holds a set of objects by weak reference, so being listed here does not keep an object alive.
 * References whose objects have been collected are dropped whenever the list is read or searched.
 * Every public method locks the inner list. add skips an object that is already present by equals.
 * getItems returns a new list of strong references.
 */
package com.cydevia.data;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CleanWeakReferenceArray<T> {
	
	// We will prune our list of weak references if accessed.
	private ArrayList<WeakReference<T>> items = new ArrayList<WeakReference<T>>();
	
	public void add(T strongObjReference) {
		
		synchronized(items) {
			
			// contains takes the same lock again. Java monitors are reentrant, so this does not
			// deadlock, and the check plus the add happen atomically.
			if (false == contains(strongObjReference)) {				
				WeakReference<T> newWeakRef = new WeakReference<T>(strongObjReference);
				items.add(newWeakRef);
			}
		}
	}
	
	public ArrayList<T> getItems() {
		
		// The returned list is a separate snapshot: changing it leaves the array untouched, and it
		// keeps its elements alive while the caller holds it.
		ArrayList<T> strongRefItems = new ArrayList<T>();
		
		synchronized(items) {
			
			purgeDeadObjects();
			
			for (WeakReference<T> weakRefitem : items) {
				
				T strongRefItem = weakRefitem.get();
				
				// An item can still be null here, because the garbage collector may clear it
				// between the purge and get().
				if (strongRefItem != null) {
					
					strongRefItems.add(strongRefItem);
				}
			}
			
			return strongRefItems;
		}
	}
	
	public boolean contains(Object strongObjReference) {

		synchronized(items) {

			ArrayList<WeakReference> deadItems = null;

			// Dead references are gathered into a separate list because removing them during the
			// for-each would throw ConcurrentModificationException. The finally block removes them
			// even when the loop returns early.
			try {
				for (WeakReference<T> weakRefitem : items ) {
							
					T strongRefItem = weakRefitem.get();
		
					if (strongRefItem == null) {
						
						if (null == deadItems) {
							
							deadItems = new ArrayList<WeakReference>(1);
						}
						
						deadItems.add(weakRefitem);
					}
					else if (strongRefItem.equals(strongObjReference)) {
						
						return true;
					}
				}
			}
			finally {

				if (null != deadItems) {
					
					for (WeakReference deadItem : deadItems) {

						// WeakReference does not override equals, so remove(Object) matches by
						// identity and removes exactly this reference.
						items.remove(deadItem);
					}
				}
			}
			
			return false;
		}
	}
	
	public void remove(Object strongObjRef) {
		
		synchronized(items) {

			ArrayList<WeakReference> deadItems = null;

			try {

				for (WeakReference<T> weakRefitem : items ) {

					T strongRefItem = weakRefitem.get();
		
					if (strongRefItem == null) {
						
						if (null == deadItems) {
							
							deadItems = new ArrayList<WeakReference>(1);
						}
						
						deadItems.add(weakRefitem);
					}
					else if (strongRefItem.equals(strongObjRef)) {
						
						// With no dead items seen yet, the match is removed directly; this is safe
						// because the method returns right away and iteration stops. Otherwise the
						// match is queued with the dead references.
						if (null == deadItems) {
							
							items.remove(weakRefitem);
						}
						else {
							
							deadItems.add(weakRefitem);
						}
						
						return;
					}
				}				
			}
			finally {

				if (null != deadItems) {
					
					for (WeakReference deadItem : deadItems) {

						items.remove(deadItem);
					}
				}
			}
		}
	}
	
	/**
	 * Called only while the caller holds the lock on items.
	 */
	private void purgeDeadObjects() {
		
		ArrayList<WeakReference> deadItems = null;
		
		for (WeakReference<T> weakRefitem : items ) {
			
			T strongRefItem = weakRefitem.get();

			if (strongRefItem == null) {
				
				if (null == deadItems) {
					
					deadItems = new ArrayList<WeakReference>(1);
				}
				
				deadItems.add(weakRefitem);
			}
		}
		
		if (null != deadItems) {
			
			for (WeakReference deadItem : deadItems) {

				items.remove(deadItem);
			}
		}
	}
}
