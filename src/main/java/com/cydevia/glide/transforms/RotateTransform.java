/*
 * A Glide bitmap transformation that rotates by a fixed angle. equals, hashCode and the disk-cache
 * key are all built from the same id string and angle, so Glide keeps results for different angles
 * apart.
 */
package com.cydevia.glide.transforms;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rotates a bitmap clockwise by the given number of degrees.
 */
public class RotateTransform extends BitmapTransformation {

    private static final String ID = "com.cydevia.glide.transforms.RotateTransform";

    private final float rotateRotationAngle;

    public RotateTransform(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        // The whole source bitmap is used and the target size is not applied, so the output's size
        // follows the rotation: 90 degrees on a 100x50 bitmap gives 50x100. Filtering is on.
        matrix.postRotate(rotateRotationAngle);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RotateTransform && ((RotateTransform) other).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.hashCode(rotateRotationAngle);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // After the id, the angle is written as 4 big-endian float bytes, so 90f and 180f give
        // different keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(rotateRotationAngle).array());
    }
}
