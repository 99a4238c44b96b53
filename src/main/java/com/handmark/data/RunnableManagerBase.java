/*
 * Runs queued Runnables on a small pool of worker threads whose size and name the subclass sets.
 * Requests are deduplicated by their toString value. A key stays in mRequestMap from queueing
 * until its run finishes, so an equal request pushed in between is dropped. Each push starts a
 * worker if fewer than mMaxThreads exist and wakes one waiting worker. Workers drain the queue,
 * wait on csLock, and exit when a wait is followed by no work.
 */
package com.handmark.data;

import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class RunnableManagerBase {
	protected final ArrayList<RunnableRequest> mRequests = new ArrayList<RunnableRequest>();
	/**
	 * Keys of requests that are queued or running. Only the Runnable's toString forms the key, so
	 * the tag plays no part in deduplication.
	 */
	protected final HashMap<String, Boolean> mRequestMap = new HashMap<String, Boolean>();
	protected int mThreadCount = 0;
	protected int mMaxThreads = 3;
	protected Object csLock = new Object();
	/**
	 * Milliseconds an idle worker waits for new work before it checks the queue again and, if
	 * nothing ran, exits.
	 */
	protected long mThreadTTL = 30*1000;
	
	protected class RunnableRequest {
		public Runnable mReq = null;
		public Object mTag = null;
		public RunnableRequest(Runnable req) { mReq = req; }
		public RunnableRequest(Runnable req, Object tag) { mReq = req; mTag = tag; }
		public String toString() {
			String str = mReq.toString();				
			if (mTag!=null) { str += mTag.toString(); }
			return str;
			}
	}

	protected RunnableManagerBase() { }
	
	
	abstract protected String TAG();
	
	
	
	/**
	 * Jumps the queue. A request whose key is already queued or running is ignored, not moved.
	 */
	public void pushRequestAtFront(Runnable item) { 
		synchronized(mRequests)
		{
		String key = item.toString();				
		if (!mRequestMap.containsKey(key))
		{
			RunnableRequest req = new RunnableRequest(item);
			mRequestMap.put(key, true);
			mRequests.add(0, req);				
			startNextThread();
		}
		}		
	}
	public void pushRequest(Runnable item) { pushRequest(item, null); }
	
	public void pushRequest(Runnable item, Object tag) { 
		synchronized(mRequests)
		{					
		String key = item.toString();
		if (!mRequestMap.containsKey(key))
		{
			RunnableRequest req = new RunnableRequest(item, tag);
			mRequestMap.put(key, true);
			mRequests.add(req);				
			startNextThread();
		}
		}
	}
	/**
	 * Removes only requests still waiting; one already running goes on. Tags are compared with
	 * equals. tag must not be null, because it is logged first.
	 */
	public void removeRequestsWithTag(Object tag)
	{
		Diagnostics.d(TAG(), "removeRequestsWithTag tag="+tag.toString());
		synchronized(mRequests)
		{					
			// Matches are gathered first and removed afterwards, because removing from mRequests
			// while iterating over it would fail.
			ArrayList<RunnableRequest> toRemove = new ArrayList<RunnableRequest>();
			for(RunnableRequest req : mRequests)
			{
				if (req.mTag!=null && req.mTag.equals(tag))
				{
					toRemove.add(req);					
				}					
			}
			for(RunnableRequest req : toRemove)
			{
				mRequestMap.remove(req.mReq.toString());
				mRequests.remove(req);
			}
		}
		
	}

	protected Runnable popRequest()
	{
		Runnable item = null;
		synchronized(mRequests)
		{
			if (mRequests.size()>0)	{
				RunnableRequest req = mRequests.remove(0); item = req.mReq;
			}
		}
		return item;
	}
		
	/**
	 * Both callers hold mRequests, which also guards mThreadCount. The notify wakes at most one
	 * worker waiting on csLock.
	 */
	private void startNextThread()
	{
		if (mThreadCount < mMaxThreads)
		{
			mThreadCount++;
			Thread thread = new Thread(new RunnableProc());
			thread.setPriority(Thread.NORM_PRIORITY-1);
			thread.setName(TAG()+" "+mThreadCount);
			thread.start();
		}
		synchronized(csLock)
		{
			csLock.notify();
		}
	}
			
	protected class RunnableProc implements Runnable {
		public void run() { 
			boolean bFirstpass = true;
			boolean anythingRan = false;
			while(true) {
				try {
					anythingRan = false;
					Runnable req;
					while((req = popRequest())!=null)
					{
						try {
							req.run();
						} finally {
							synchronized(mRequests)
							{
								mRequestMap.remove(req.toString());
							}
						}
						anythingRan = true;								
						// The key is freed only after run() returns, so a running request cannot
						// be queued again. If run() throws, the key is still freed and the worker exits.
					}

					// The first pass always waits, so a new worker whose queue was already drained
					// by another stays for one TTL. After that, a wait followed by no work ends
					// the thread.
					if (!anythingRan && !bFirstpass)
					{
						break; // nothing to do		
					}
					else
					{
						synchronized (csLock) {
							csLock.wait(mThreadTTL);
						}
						bFirstpass = false;
					}
				} catch (InterruptedException e) {	e.printStackTrace(); break; }
				catch (Exception e) { e.printStackTrace(); break; }
		 	 }
			Diagnostics.d(TAG(), "---------- "+TAG()+" EXIT ---------------");
			synchronized(mRequests)
			{
				// Decremented under the same lock held when startNextThread increments it, so the
				// count tracks live workers.
				mThreadCount--;
			}
		}		
	}
	
}
