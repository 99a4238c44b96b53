/*
 * Dialog fragment base whose activity-created step logs any exception as a warning instead of
 * letting it propagate.
 */
package com.handmark.sportcaster;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.handmark.debug.Diagnostics;

public class MyDialogFragment extends DialogFragment  {
	private static final String TAG = "MyDialogFragment"; 

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
    	try
    	{
    		super.onActivityCreated(savedInstanceState);
    	} 
    	catch (Exception ex) { //do not crash, just log
    		Diagnostics.w(TAG, ex);
    	}
    }
}
