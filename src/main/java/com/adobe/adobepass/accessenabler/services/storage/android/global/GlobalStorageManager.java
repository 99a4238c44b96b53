/*
 * Keeps the shared database URI under one key in a private SharedPreferences file and spreads it
 * between apps by broadcast. The two local methods read and write that key. getGlobalDatabaseUri
 * sends an ordered inquiry to each other package's matching receiver, and its answers arrive later
 * in a GlobalStorageBroadcastResponseReceiver. setLocalDatabaseUriGlobally stores this app's
 * provider URI locally and then sends it to each other package as an election. It reads
 * GlobalStorageProvider.localDatabaseURI, so it depends on the provider's attachInfo having
 * already set that field.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public class GlobalStorageManager {
    final private static String LOG_TAG = GlobalStorageManager.class.getName();

    private final static String sharedPreferencesFile = "com.adobe.adobepass.accessenabler.services.storage.SharedPreferencesFile";
    /**
     * This name is used both as the preferences key and as the election intent's extra name.
     * GlobalStorageBroadcastRequestReceiver reads the extra under this same name.
     */
    final static String globalDatabaseUriKey = "globalDatabaseUriKey";


    public static Uri getGlobalDatabaseUriLocally(Context context){

        Uri uri;
        SharedPreferences sharedPref = context.getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE);
        String localHislavaFileString = sharedPref.getString(GlobalStorageManager.globalDatabaseUriKey, null);

        //DEBUG
        Log.d(LOG_TAG, "GET PREFERENCES context: " + context  + " -> GLOBAL database: " + localHislavaFileString);

        // A missing key gives a null Uri rather than an empty one, and callers treat null as "no
        // URI known".
        if (localHislavaFileString == null){
            uri = null;
        } else{
            uri = Uri.parse(localHislavaFileString);
        }

        return uri;
    }


    public static void setGlobalDatabaseUriLocally(Context context, String globalDatabaseUri) {
                //DEBUG
                Log.d(LOG_TAG, "SET PREFERENCES context: " + context  + " -> GLOBAL database: " + globalDatabaseUri);

                SharedPreferences sharedPref = context.getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(GlobalStorageManager.globalDatabaseUriKey, globalDatabaseUri);
                // apply() writes to disk asynchronously, but the in-memory preferences change at
                // once, so a read in the same process right after this sees the new value.
                editor.apply();
    }

    /**
     * Nothing is returned here. Each answer arrives asynchronously in the single response receiver
     * instance shared by every broadcast sent in this loop.
     */
    public static void getGlobalDatabaseUri(Context context){

        GlobalStorageBroadcastResponseReceiver broadcastResponseReceiver = new GlobalStorageBroadcastResponseReceiver();
        Intent intent = new Intent();
        intent.setAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_INQUIRY_ACTION);
        // The PackageManager is asked which installed receivers match the inquiry action, and each
        // match outside this package gets its own explicit broadcast.
        List<ResolveInfo> infos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for(ResolveInfo info: infos){
            // This app's own package is skipped so it does not query itself.
            if (!info.activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                ComponentName cn=new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                Intent internalIntent=(Intent)intent.clone();
                // Each intent is cloned and aimed at one component, so every target gets a
                // separate ordered broadcast with its own result.
                internalIntent.setComponent(cn);
                // the response receiver collects the result of each ordered broadcast
                context.sendOrderedBroadcast(internalIntent, GlobalStorageBroadcastRequestReceiver.GLOBAL_STORAGE_PERMISSION, broadcastResponseReceiver, null, Activity.RESULT_OK, null, null);

                //DEBUG
                Log.d(LOG_TAG, "BROADCAST REQUEST SEND -> GLOBAL_DATABASE_URI_INQUIRY_ACTION");

            }
        }
    }


    /**
     * The URI is written locally before any broadcast is sent. A later getGlobalDatabaseUriLocally
     * therefore returns it even when no other app receives the election.
     */
    public static void setLocalDatabaseUriGlobally(Context context){

        // store the local database URI locally before announcing it to other apps
        GlobalStorageManager.setGlobalDatabaseUriLocally(context, GlobalStorageProvider.localDatabaseURI.toString());

        Intent intent = new Intent();
        intent.setAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_ELECTION_ACTION);
        // The extra carries the provider URI as a string; a receiving app stores it through
        // setGlobalDatabaseUriLocally.
        intent.putExtra(GlobalStorageManager.globalDatabaseUriKey, GlobalStorageProvider.localDatabaseURI.toString());
        List<ResolveInfo> infos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for(ResolveInfo info: infos){
            if (!info.activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                ComponentName cn=new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                Intent internalIntent=(Intent)intent.clone();
                internalIntent.setComponent(cn);
                // This is a plain broadcast rather than an ordered one, because no result is
                // expected back.
                context.sendBroadcast(internalIntent, GlobalStorageBroadcastRequestReceiver.GLOBAL_STORAGE_PERMISSION);

                //DEBUG
                Log.d(LOG_TAG, "BROADCAST REQUEST SEND -> GLOBAL_DATABASE_URI_ELECTION_ACTION -> " + GlobalStorageProvider.localDatabaseURI.toString());
            }
        }
    }
}
