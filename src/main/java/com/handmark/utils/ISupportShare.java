/*
 * Contract for one share target: its label, action code, and icon as a resource id, bitmap or
 * drawable. It also covers whether links are shortened, credential checks and setup, and the
 * intent to launch.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ISupportShare {
    public boolean shortenUrl();
    public int getAction();
    public String getLabel();
    public int getIconResourceId();
    public Bitmap getIconBitmap();
    public Drawable getIconDrawable();
    public boolean credentialsSet();
    public void configureCredentials(Context context);
    public Intent getIntent(Context context);
}
