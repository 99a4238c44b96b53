/*
 * A content provider that owns this app's copy of the database file and hands it to other apps
 * only through openFile. attachInfo builds the content URI from the provider's authority. onCreate
 * builds the file path in the app's files directory, creates the file holding an empty serialized
 * HashMap if it is missing, and registers the request receiver for both broadcast actions. query,
 * insert, update, delete and getType only return null or 0. localDatabaseURI and localDatabasePath
 * are static so that GlobalStorageManager can read them.
 */
package com.adobe.adobepass.accessenabler.services.storage.android.global;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class GlobalStorageProvider extends ContentProvider {
    final private static String LOG_TAG = GlobalStorageProvider.class.getName();


    private final static String DATABASE_FILENAME = ".adobepassdb";
    private final static String DATABASES_PATH = "databases";
    /**
     * The version is added to both the file name and the URI, so changing it points at a new,
     * empty file.
     */
    private final static String DATABASE_VERSION = "7";

    public static Uri localDatabaseURI;
    public static String localDatabasePath;


    // Called when content provider is created
    @Override
    public void attachInfo(Context context, ProviderInfo info){
        // The platform calls onCreate from inside super.attachInfo, so the path and receiver are
        // set up before localDatabaseURI is assigned on the next line.
        super.attachInfo(context, info);

        localDatabaseURI = Uri.parse("content://" + info.authority + "/" + DATABASES_PATH + "/" + DATABASE_FILENAME + "_" + DATABASE_VERSION);
        Log.d(LOG_TAG, "Database LOCAL file URI: " + localDatabaseURI);
    }

    /*** mode letters "w", "r" and "+" map to write, read and append flags ***/
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri argument is ignored; every call opens the one file at localDatabasePath.
        File privateFile = new File(localDatabasePath);

        // A null mode is reported as FileNotFoundException, the only exception this method
        // declares.
        if(mode == null)
            throw new FileNotFoundException();

        // The letters combine flags. "r" gives read-only, "w" gives write-only, "rw" gives both
        // (read-write), and "+" adds append. No create flag is added, so the file that onCreate
        // made has to exist.
        int m = 0;
        if(mode.contains("w"))
            m |= ParcelFileDescriptor.MODE_WRITE_ONLY;
        if(mode.contains("r"))
            m |= ParcelFileDescriptor.MODE_READ_ONLY;
        if(mode.contains("+"))
            m |= ParcelFileDescriptor.MODE_APPEND;

        return ParcelFileDescriptor.open(privateFile, m);
    }

    @Override
    public boolean onCreate() {

        // initialize global database to the internal global provider directory
        localDatabasePath = new ContextWrapper(getContext()).getFilesDir().getPath() + File.separator + DATABASE_FILENAME + "_" + DATABASE_VERSION;

        File defaultDatabaseFile = new File(localDatabasePath);

        if (!defaultDatabaseFile.exists()) {

            try {
                // If the file appears between the exists check and this call, createNewFile
                // returns false and the existing file is left untouched.
                if (defaultDatabaseFile.createNewFile()) {

                    //DEBUG
                    Log.d(LOG_TAG, "Database LOCAL file initialisation: " + localDatabasePath);

                    FileOutputStream fileOutputStream = new FileOutputStream(defaultDatabaseFile);
                    try {
                        ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                        // An empty map is written so a new file already holds one readable
                        // serialized object instead of being zero bytes.
                        objectOutputStream.writeObject(new HashMap<String, String>());
                        objectOutputStream.close();
                    } finally {
                        fileOutputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file is deleted, so the next onCreate sees no file and tries to
                // create it again.
                defaultDatabaseFile.delete();
            }
        }

        //DEBUG
        Log.d(LOG_TAG, "Database LOCAL file path: " + localDatabasePath);

        //register broadcast receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_INQUIRY_ACTION);
        filter.addAction(GlobalStorageBroadcastRequestReceiver.GLOBAL_DATABASE_URI_ELECTION_ACTION);
        GlobalStorageBroadcastRequestReceiver globalStorageBroadcastRequestReceiver = new GlobalStorageBroadcastRequestReceiver();

        // exported so that broadcasts from other apps holding the global storage permission reach the receiver
        new ContextWrapper(getContext()).registerReceiver(globalStorageBroadcastRequestReceiver, filter, GlobalStorageBroadcastRequestReceiver.GLOBAL_STORAGE_PERMISSION, null, Context.RECEIVER_EXPORTED);

        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }
}
