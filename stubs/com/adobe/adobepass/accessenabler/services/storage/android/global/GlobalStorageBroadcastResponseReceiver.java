// Stands in for the Adobe Pass AccessEnabler SDK's GlobalStorageBroadcastResponseReceiver (not in the sources):
// the result receiver of GlobalStorageManager's ordered inquiry broadcast. The answering app sets the global
// database URI as result data; it is kept locally as the in-source request receiver does.
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GlobalStorageBroadcastResponseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String globalDatabaseUri = getResultData();
        if (globalDatabaseUri != null) {
            GlobalStorageManager.setGlobalDatabaseUriLocally(context, globalDatabaseUri);
        }
    }
}
