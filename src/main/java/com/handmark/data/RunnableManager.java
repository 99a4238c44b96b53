/*
 * Single process-wide request queue built on RunnableManagerBase, allowing up to five worker
 * threads; it is created on the first getInstance call.
 */
package com.handmark.data;

public class RunnableManager extends RunnableManagerBase {
	private final String TAG = "RunnableManager";
	private static RunnableManager _SingleInstance = null;
		
	private RunnableManager() /* private constructor - singleton */
	{ 
		mMaxThreads = 5;
	}
	
	public static RunnableManager getInstance()
	{		
		if (_SingleInstance ==null) {
			_SingleInstance = new RunnableManager();						
		}		
		return _SingleInstance;
	}			
	
	protected String TAG() { return TAG; }
}
