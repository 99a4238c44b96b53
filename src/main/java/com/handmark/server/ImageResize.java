package com.handmark.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Downloads an image; its bytes are in data. The size, when given, is the box the image is
 * wanted in (width by height): a larger image is scaled down to fit it, keeping its shape.
 */
public class ImageResize extends ServerBase {
    private final int mWidth;
    private final int mHeight;

    public ImageResize(String url) {
        this(url, 0, 0);
    }

    public ImageResize(String url, int width, int height) {
        super(url, null);
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public int doRequest(String url, boolean do_post, String post) throws IOException {
        int totalSize = super.doRequest(url, do_post, post);
        if (totalSize > 0 && mWidth > 0 && mHeight > 0 && !isResponseError()) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, totalSize);
            if (bitmap != null && (bitmap.getWidth() > mWidth || bitmap.getHeight() > mHeight)) {
                // For example, 400x200 in a 100x100 box becomes 100x50.
                float scale = Math.min((float) mWidth / bitmap.getWidth(), (float) mHeight / bitmap.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                data = out.toByteArray();
                totalSize = data.length;
            }
        }
        return totalSize;
    }

    @Override
    protected String TAG() {
        return "ImageResize";
    }
}
