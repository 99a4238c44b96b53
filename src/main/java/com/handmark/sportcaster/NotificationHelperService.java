/*
 * Handles two background jobs sent as intent actions, one at a time on an IntentService worker
 * thread. One resets the stored count for a dismissed notification; the other empties an old
 * external-storage folder. Null intents and unknown actions are ignored, and any exception is
 * logged rather than rethrown.
 */
package com.handmark.sportcaster;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import java.io.File;

public class NotificationHelperService extends IntentService {

	public static final String ACTION_DELETE = "notifDeleted";
	public static final String NOTIFICATION_ID = "notificationId";
	public static final String ACTION_CLEAN_OLD_SD_LOCATION = "cleanOldSdFiles";
	private static final String TAG = "NotificationHelperService";
	
	public NotificationHelperService() {
		super("NotificationHelperService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (intent != null) {
				String action = intent.getAction(); 
				if (ACTION_DELETE.equals(action)) {
					onDeleteAction(intent);
				}
				else if (ACTION_CLEAN_OLD_SD_LOCATION.equals(action)) {
					onCleanOldSdFiles();
				}
			}						
		}
		catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}
	
	private void onCleanOldSdFiles() {
		if(Configuration.getSDCardStatus()) {
			String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File fApp = new File(sdPath+"/CysaRio/SportCaster/"); //clean the old SD card location
			emptyDirectory(fApp);
		}
	}
	
	/**
	 * Children are emptied depth-first because File.delete does not remove a non-empty directory.
	 * The starting directory itself is kept, and failed deletes go unreported.
	 */
	private void emptyDirectory(File f)
	{
		Diagnostics.v(TAG, "emptyDirectory: " + f.getPath());
		if (f.exists() && f.isDirectory()) {	
			File[] files = f.listFiles();
			// listFiles returns null on an I/O error; that case is skipped.
			if (files != null) {
				for (File s : files) {		
					if (s.isDirectory()) {
						emptyDirectory(s);
						s.delete();
					}else {
						s.delete();
						Diagnostics.v(TAG, "deleted file : " + s.getPath());
					}
				}
			}
		}
 	}
	
	private void onDeleteAction(Intent intent) {
		int notificationId = intent.getIntExtra(NOTIFICATION_ID, -1);
		// -1 marks a missing id. For id 7, the preference "notifCount7" is set to 0.
		if (notificationId != -1) {
			Diagnostics.v(TAG, "dismissed id " + notificationId);
			Preferences.setSimplePref("notifCount" + notificationId, 0);
		}
	}
}
