/*
 * Answers two broadcasts that apps sharing the global database exchange. An inquiry is answered by
 * returning the locally stored database URI as the result data of the ordered broadcast. An
 * election stores the URI carried in the intent's extra. GlobalStorageProvider.onCreate registers
 * this receiver with the global storage permission. Inquiry answers reach the sender's
 * GlobalStorageBroadcastResponseReceiver.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class GlobalStorageBroadcastRequestReceiver extends BroadcastReceiver {
    final private static String LOG_TAG = GlobalStorageBroadcastRequestReceiver.class.getName();

    protected static final String GLOBAL_DATABASE_URI_INQUIRY_ACTION = "com.adobe.adobepass.accessenabler.services.storage.global.GLOBAL_DATABASE_URI_INQUIRY";
    protected static final String GLOBAL_DATABASE_URI_ELECTION_ACTION = "com.adobe.adobepass.accessenabler.services.storage.global.GLOBAL_DATABASE_URI_ELECTION";
    // signature permission (AndroidManifest.xml) that senders and receivers of both actions must hold
    protected static final String GLOBAL_STORAGE_PERMISSION = "com.adobe.adobepass.accessenabler.services.storage.global.permission.GLOBAL_STORAGE";

    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        String action = intent.getAction();
        // An intent with no action is ignored, and an action that matches neither case falls
        // through the switch without doing anything.
        if (action != null) {

            switch (action) {
                case GLOBAL_DATABASE_URI_INQUIRY_ACTION:

                    //DEBUG
                    Log.d(LOG_TAG, "BROADCAST REQUEST RECEIVED -> GLOBAL_DATABASE_URI_INQUIRY_ACTION");

                    Uri globalDatabaseUri;
                    // When no URI is stored, setResult is skipped, so the result stays as the
                    // sender set it: RESULT_OK with null data.
                    if ((globalDatabaseUri = GlobalStorageManager.getGlobalDatabaseUriLocally(context)) != null) {
                        setResult(Activity.RESULT_OK, globalDatabaseUri.toString(), null);
                    }
                    break;

                case GLOBAL_DATABASE_URI_ELECTION_ACTION:

                    //DEBUG
                    Log.d(LOG_TAG, "BROADCAST REQUEST RECEIVED -> GLOBAL_DATABASE_URI_ELECTION_ACTION");

                    // The URI string is read from the extra named by globalDatabaseUriKey. If the
                    // extra is absent, null is passed on to the preferences editor.
                    GlobalStorageManager.setGlobalDatabaseUriLocally(context, intent.getStringExtra(GlobalStorageManager.globalDatabaseUriKey));
                    break;
            }
        }
    }
}
