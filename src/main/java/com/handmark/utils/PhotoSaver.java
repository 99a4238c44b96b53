/*
 * Saves a bitmap as a JPEG in a "SportCaster" folder on external storage and reports the result in
 * a toast. It then asks the media scanner to index the new file so other apps can list it. The
 * nested scanner client connects as soon as it is built, scans once connected, and disconnects
 * when the scan completes.
 */
package com.handmark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.cysario.sclib.R;

import java.io.File;
import java.io.FileOutputStream;
import com.cydevia.utils.Helper;

public class PhotoSaver 
{
	public static void savePhoto(Context application_context, Bitmap bmp)
	{
		// "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state shows the
		// no-storage message and writes nothing.
		if(Environment.getExternalStorageState().equals("mounted"))
		{
			File destination_dir = new File(Environment.getExternalStorageDirectory(), "SportCaster");
			if(!destination_dir.exists())
				destination_dir.mkdirs();

			// The name is the current time in whole seconds: 1700000000123 ms gives
			// "1700000000.jpg". Two saves in the same second share a name, and the second
			// overwrites the first.
			String destination_filename = (System.currentTimeMillis() / 1000) + ".jpg";

			File destination_file = new File(destination_dir, destination_filename);

			FileOutputStream out = null;
			try 
			{
				out = new FileOutputStream(destination_file);
				// JPEG at quality 90 out of 100.
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				String messages = application_context.getText(R.string.photo_saved) + "\n" + destination_file.getAbsolutePath();
				Toast.makeText(application_context, messages, Toast.LENGTH_LONG).show();
				// The instance is not kept; its constructor starts the connection, and the
				// callbacks below finish the scan.
				new MyMediaScannerClient(application_context, destination_file.getAbsolutePath(), "image/*");
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Toast.makeText(application_context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			finally 
			{
				// Runs on every path, so the stream is also released when the constructor or
				// compress throws.
				Helper.closeStream(out);
			}
		}
		else
			Toast.makeText(application_context, R.string.no_sd, Toast.LENGTH_LONG).show();
	}



	private static class MyMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient 
	{
		private String mPath;
		private String mMimeType;
		private MediaScannerConnection mConnection;

		public MyMediaScannerClient(Context context, String path, String mimeType) 
		{
			mPath = path;
			mMimeType = mimeType;
			mConnection = new MediaScannerConnection(context, this);
			mConnection.connect();
		}

		public void onMediaScannerConnected() 
		{
			mConnection.scanFile(mPath, mMimeType);
		}

		public void onScanCompleted(String path, Uri uri) 
		{
			mConnection.disconnect();
		}
	}

}
