package com.handmark.data;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A collection holding soft references to its items. References that have been
 * cleared are purged from the collection as it is accessed.
 */
public class SoftReferenceArray<T> {
    private ArrayList<SoftReference<T>> items = new ArrayList<SoftReference<T>>();

    /**
     * Add an object of type T to the collection.
     * @param strongObjReference the object to add, unless already present
     */
    public void add(final T strongObjReference) {
        // The check and the add share one lock, so the same object is never added twice.
        // contains() takes the same lock again, which is allowed because Java monitors are
        // reentrant.
        synchronized (items) {
            if (!contains(strongObjReference)) {
                final SoftReference<T> objRef = new SoftReference<T>(strongObjReference);
                items.add(objRef);
            }
        }
    }

    /**
     * @return objects of type T still referenced
     */
    public ArrayList<T> getItems() {
        final ArrayList<T> liveItems = new ArrayList<T>();
        // Purge all dead references before enumerating
        synchronized (items) {
            purgeDeadObjects();
            for (SoftReference<T> objRef : items) {
                final T obj = objRef.get();
                if (obj != null)
                    liveItems.add(obj);
            }
        }
        return liveItems;
    }

    /**
     * Check if the collection contains the specified strongObjReference. This also cleans
     * dead references when found.
     * @param strongObjReference the object to look for
     * @return true if object was found in collection, false otherwise
     */
    public boolean contains(final Object strongObjReference) {
        // Cleared references are gathered and removed in the finally block, because removing from
        // the list during the for-each would throw ConcurrentModificationException. This also runs
        // when true is returned early.
        ArrayList<SoftReference<T>> deadObjects = null;
        synchronized (items) {
            try {
                for (SoftReference<T> objRef : items) {
                    final T obj = objRef.get();
                    if (obj == null) {
                        if (deadObjects == null)
                            deadObjects = new ArrayList<SoftReference<T>>(1);
                        deadObjects.add(objRef);
                    }
                    else if (obj.equals(strongObjReference)) {
                        return true;
                    }
                }
                return false;
            } finally {
                if (deadObjects != null) {
                    for (SoftReference<T> deadRef : deadObjects) {
                        items.remove(deadRef);
                    }
                }
            }
        }
    }

    /**
     * Removes the specified (soft) reference from the collection for the specified strong reference.
     * @param strongObjRef the object to remove
     */
    public void remove(final Object strongObjRef) {
        ArrayList<SoftReference<T>> deadObjects = null;
        synchronized (items) {
            try {
                for (SoftReference<T> objRef : items) {
                    final T obj = objRef.get();
                    if (obj == null) {
                        if (deadObjects == null)
                            deadObjects = new ArrayList<SoftReference<T>>(1);
                        deadObjects.add(objRef);
                    }
                    else if(obj.equals(strongObjRef)) {
                        // Only the first match is removed. A direct removal is safe only because
                        // the loop breaks right after.
                        if (deadObjects != null)
                            deadObjects.add(objRef);
                        else
                            items.remove(objRef);
                        break;
                    }
                }
            } finally {
                if (deadObjects != null) {
                    for (SoftReference<T> deadRef : deadObjects) {
                        // SoftReference does not override equals(), so this removes that exact
                        // reference.
                        items.remove(deadRef);
                    }
                }
            }
        }
    }

    /**
     * The caller must hold the lock on items.
     */
    private void purgeDeadObjects() {
        ArrayList<SoftReference<T>> deadObjects = null;
        for (SoftReference<T> objRef : items) {
            if (objRef.get() == null) {
                if (deadObjects == null)
                    deadObjects = new ArrayList<SoftReference<T>>(1);
                deadObjects.add(objRef);
            }
        }
        if (deadObjects != null) {
            for (SoftReference<T> deadRef : deadObjects) {
                items.remove(deadRef);
            }
        }
    }
}
