/*
 * Writes a bitmap as a JPEG into a folder on external storage after Glide rotates it, then shows
 * the saved path in a toast and asks the media scanner to index the file. Checks run in order:
 * storage mounted, write permission held, folder present or created; a failed check shows a toast
 * or requests permission and returns without saving. The file is written later, in Glide's target
 * callback, and MyMediaScannerClient then runs its own connect, scan and disconnect cycle.
 */
package com.cydevia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.glide.transforms.RotateTransform;
import com.cysario.sclib.R;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSaver {
    public static void savePhoto(final Activity activity, Bitmap bitmap, float rotation) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(activity, R.string.no_sd, Toast.LENGTH_LONG).show();
            return;
        }
        final File path = new File(Environment.getExternalStorageDirectory(), "SportCaster");
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Nothing is saved on this path; the result for request code 11 arrives at the
            // activity, and savePhoto must be called again to save.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
        } else if (path.exists() || path.mkdirs()) {
            // The name is the time in whole seconds, so two saves in the same second share a name
            // and the later write replaces the earlier file.
            final File destinationFile = new File(path, ""+(System.currentTimeMillis()/1000)+ ".jpg");
            // The rotated bitmap produced by RotateTransform, not the argument, is what reaches
            // onResourceReady.
            GlideWrapper.loadWith(activity, bitmap).load(bitmap)
                    .transform(new RotateTransform(rotation))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(destinationFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                // Closing here flushes the bytes before the scanner is asked to
                                // read the file; the finally block still passes the stream to
                                // closeStream if compress throws.
                                out.close();


                                String title = String.valueOf(activity.getText(R.string.photo_saved));
                                title += "\n" + destinationFile.getAbsolutePath();

                                Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
                                // No reference is kept, because the client connects in its
                                // constructor and disconnects itself in onScanCompleted.
                                new MyMediaScannerClient(activity, destinationFile.getAbsolutePath(), "image/*");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                            } finally {
                                Helper.closeStream(out);
                            }

                        }
                    });
        } else {
            Toast.makeText(activity, R.string.failed_saving_image, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Connects on construction and requests one scan of the path once connected. Disconnects
     * when the scan completes.
     */
    private static class MyMediaScannerClient implements
            MediaScannerConnection.MediaScannerConnectionClient {

        private String mPath;
        private String mMimeType;
        private MediaScannerConnection mConnection;

        public MyMediaScannerClient(Context context, String path,
                                    String mimeType) {
            mPath = path;
            mMimeType = mimeType;
            mConnection = new MediaScannerConnection(context, this);
            mConnection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A scan can be requested only once the connection is up, so it is issued from this
            // callback rather than from the constructor.
            mConnection.scanFile(mPath, mMimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mConnection.disconnect();
        }

    }
}
