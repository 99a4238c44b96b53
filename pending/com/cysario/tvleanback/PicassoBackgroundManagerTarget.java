package com.cysario.tvleanback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.renderscript.RenderScript;
import android.support.v17.leanback.app.BackgroundManager;

import com.handmark.app.SportcasterApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target used to asynchronously operate on app background.
 *
 */
public class PicassoBackgroundManagerTarget implements Target {
    
    BackgroundManager mBackgroundManager;

    public PicassoBackgroundManagerTarget(BackgroundManager backgroundManager) {
        mBackgroundManager = backgroundManager;
    }
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Blurs at radius 17 and darkens. If processing returns null, the unprocessed bitmap is
        // shown instead. A RenderScript context is created for each load and destroyed after it.
        final RenderScript rs = RenderScript.create(SportcasterApp.getAppContext());
        final Bitmap blurbitmap;
        try {
            blurbitmap = RenderScriptHelper.blurAndDarkenBitmap(rs,
                    bitmap,17, true);
        } finally {
            rs.destroy();
        }
        mBackgroundManager.setBitmap((blurbitmap != null) ? blurbitmap : bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        mBackgroundManager.setDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * Equality and hash follow the wrapped BackgroundManager, so two targets around the same
     * manager are equal. mBackgroundManager must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        PicassoBackgroundManagerTarget that = (PicassoBackgroundManagerTarget) o;

        return mBackgroundManager.equals(that.mBackgroundManager);
    }

    @Override
    public int hashCode() {
        return mBackgroundManager.hashCode();
    }
}
