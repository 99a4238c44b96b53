/*
 * Request queue on RunnableManagerBase with mMaxThreads set to 1; clear and size hold the
 * mRequests lock while touching the request collections.
 */
package com.handmark.data;

public class TorqDataQueue extends RunnableManagerBase {

	private static final String TAG = "TorqDataQueue";

	public TorqDataQueue() {
		mMaxThreads = 1;
	}

	protected String TAG() {
		return TAG;
	}

	public void clear() {
		synchronized (mRequests) {
			mRequests.clear();
			mRequestMap.clear();
		}
	}

	public int size() {
		synchronized (mRequests) {
			return mRequests.size();
		}
	}
}
