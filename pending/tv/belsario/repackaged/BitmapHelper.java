package tv.belsario.repackaged;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

import tv.belsario.utils.Logger;

public class BitmapHelper {
    private static final String TAG = "BitmapHelper";

    /**
     * Returns a power of two, at least 1. Example: 2000x1000 image, request 500x250; halves are
     * 1000x500; steps 1 -> 2 -> 4, stopping at 4 since 500/4 < 250, so the bitmap decodes at
     * 500x250.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When neither dimension exceeds the request, the image decodes at full size.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decode the resource into a more memory efficient format, resampling
     *
     * @return The decoded Bitmap
     */
    public static Bitmap decodeResourceCached(Resources res, int resId, int reqWidth, int reqHeight)
    {

        try {
            // Check in cache
            String cacheKey = String.format(Locale.US, "%d-%d-%d", reqWidth, reqHeight, resId);
            Bitmap bmp = ImageCache.getInstance().get(cacheKey);
            if (bmp != null) {
                return bmp;
            }

            // Calculate sample size
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // The first pass fills only outWidth and outHeight, with no pixel allocation.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeResource(res, resId, options);

            // Cache resized bitmap
            ImageCache.getInstance().put(cacheKey, bmp);

            return bmp;

        } catch (OutOfMemoryError e) {
            // Catch out of memory error without the app crashing
            Logger.e(TAG, e.getMessage());
            return null;
        }

    }

    /**
     * Same two-pass decode without the cache or the out-of-memory catch; bytes must be non-null.
     */
    public static Bitmap decodeBytes(byte[] bytes, int reqWidth, int reqHeight) {
        // Calculate inSampleSize
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

}
