/*
 * Holds a thread-safe set of objects by weak reference, so listing an object here does not keep it
 * alive. add skips objects equal to one already present. Each public method synchronizes on the
 * backing list and drops references whose targets have been garbage collected. getItems returns
 * strong references in a new list, which keeps those objects alive while the caller holds it.
 */
package com.handmark.data;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CleanWeakReferenceArray<T>
{
	private ArrayList<WeakReference<T>> items = new ArrayList<WeakReference<T>>();
	public void add(T strongObjReference)
	{
		synchronized(items)
		{
			// contains also prunes dead references, so once an object has been collected an equal
			// object can be added again.
			if (!this.contains(strongObjReference))
			{
				WeakReference<T> objRef = new WeakReference<T>(strongObjReference);
				items.add(objRef);
			}
		}
	}
	
	public ArrayList<T> getItems()
	{		
		ArrayList<T> acquiredItems = new ArrayList<T>();
		synchronized(items)
		{
			// Prunes collected entries so the list shrinks; the null check below still covers
			// objects collected after this point.
			this.purgeDeadObjects();
			for (WeakReference<T> objRef: items)
			{
				T item = objRef.get();
				if (item != null)
					acquiredItems.add(item);
			}
		}
		return acquiredItems;
	}
	
	public boolean contains(Object strongObjReference)
	{		
		synchronized(items)
		{
			boolean contains = false;
			ArrayList<WeakReference<T>> dead = null;
			for (WeakReference<T> objRef : items)
			{
				T obj = objRef.get();
				if (obj == null)
				{
					// Dead entries are gathered and removed after the loop, because removing
					// inside a for-each over the same list would throw
					// ConcurrentModificationException.
					if (dead == null) dead = new ArrayList<WeakReference<T>>(1);
					dead.add(objRef);
				}
				else if (obj.equals(strongObjReference))
				{
					contains = true;
					break;
				}
			}
			if (dead != null)
			{
				for (WeakReference<T> deadRef : dead)
					items.remove(deadRef);
			}
			return contains;
		}
	}

	public void remove(Object strongObjRef)
	{
		synchronized(items)
		{
			ArrayList<WeakReference<T>> dead = null;
			for (WeakReference<T> objRef : items)
			{
				T obj = objRef.get();
				if (obj == null)
				{
					if (dead == null) dead = new ArrayList<WeakReference<T>>(1);
					dead.add(objRef);
				}				
				else if (obj.equals(strongObjRef))
				{
					// Direct removal works only because the loop breaks right after; when dead
					// entries were already found, the match joins the batch removal instead.
					if (dead == null)
						items.remove(objRef);
					else
						dead.add(objRef);
					
					break;
				}
			}

			if (dead != null)
			{
				for (WeakReference<T> deadRef : dead)
					items.remove(deadRef);
			}
		}
	}
	
    private void purgeDeadObjects()
    {
        ArrayList<WeakReference<T>> dead = null;
        for (WeakReference<T> objRef : items)
        {
            if (objRef.get() == null) 
            {
                if (dead == null) dead = new ArrayList<WeakReference<T>>(1);
                dead.add(objRef);
            }
        }
        
        if (dead != null)
        {
            for (WeakReference<T> deadRef : dead)
                items.remove(deadRef);
        }
    }
}
